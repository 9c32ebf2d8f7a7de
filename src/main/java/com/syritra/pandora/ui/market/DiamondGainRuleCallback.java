/*
 * Passes the diamond gain rules fetched from the network to the mall page through the owning JS
 * interface, and skips the push once release has cleared that interface's web view.
 */
package com.syritra.pandora.ui.market;

import android.support.annotation.NonNull;

import com.syritra.pandora.ResultCallback;
import com.syritra.pandora.network.bean.ResponseDiamondGainRuleBean;

class DiamondGainRuleCallback extends ResultCallback<ResponseDiamondGainRuleBean> {
    final WebMallJSInterface jsInterface;

    DiamondGainRuleCallback(WebMallJSInterface jsInterface) {
        super();
        this.jsInterface = jsInterface;
    }

    @Override
    public void onSuccess(@NonNull ResponseDiamondGainRuleBean responseDiamondGainRuleBean) {
        if (jsInterface.webView != null) {
            jsInterface.pushDiamondRuleStatus(responseDiamondGainRuleBean);
        }
    }
}
