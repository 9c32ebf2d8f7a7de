/*
 * Receives WeChat Pay results and forwards each pay response's errCode to a payment screen, then
 * finishes. The screen is chosen by the static payType: 1 selects the expiry purchase flow, and
 * any other value selects the order preview. Callers must set payType before payment starts,
 * because this class never resets it.
 */
package com.syritra.pandora.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syritra.pandora.ui.course.buy.ExpireBuyActivity;
import com.syritra.pandora.ui.pay.PayPreviewOrderActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public static String appId = "YOUR_WX_APP_ID";//传对应的微信AppId

    public static int payType = 0;//1为过期支付，其他为订单支付

    private IWXAPI api;
    private Context context;

    /**
     * The value persists across payments until the next call, so a later order payment still
     * routes to the expiry flow if it is not set back.
     */
    public static void setPayType(int payType){
        WXPayEntryActivity.payType = payType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = WXPayEntryActivity.this;
        api = WXAPIFactory.createWXAPI(context, appId);

        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Replacing the stored intent lets a result delivered to an existing instance be handled
        // the same way as in onCreate.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type forward nothing but still finish the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (payType == 1) {
                ExpireBuyActivity.startForPayResult(context, resp.errCode);
            }else {
                PayPreviewOrderActivity.startWithPayCode(context, resp.errCode);
            }
        }
        finish();
    }
}
