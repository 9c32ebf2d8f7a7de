/*
 * Replaces BGATransformersTip's TransformersTip (cn.bingoogolapple.transformerstip), written from
 * its callers: a thin alias of the shrunk-name class `a`, which does the work. Subclasses override
 * initView(View) (or a(View)) and close the tip with dismissTip().
 */
package cn.bingoogolapple.transformerstip;

import android.support.annotation.LayoutRes;
import android.view.View;

public abstract class TransformersTip extends a {

    public TransformersTip(View anchorView, @LayoutRes int layoutId) {
        super(anchorView, layoutId);
    }
}
