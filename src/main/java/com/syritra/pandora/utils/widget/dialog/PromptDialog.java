/*
 * Title-less dialog with a transparent, undimmed background; its layout is inflated and set in the
 * constructor rather than in onCreate. The head and diamond images start shifted down by 80 dp and
 * 30 dp and fully transparent. dismiss cancels and clears any held Toast before closing.
 */
package com.syritra.pandora.utils.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.syritra.pandora.utils.DensityUtils;

import me.alnerix.imaging.R;

public class PromptDialog extends Dialog {
    private Toast toast;
    private View contentView;


    public PromptDialog(Context context) {
        super(context);
        // requestWindowFeature has to be called before setContentView, which is why removing the
        // title comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        contentView = LayoutInflater.from(context).inflate(2131493196, null);
        setContentView(contentView);
        TextView messageText = (TextView) contentView.findViewById(R.id.tv_message_toast);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // A dimAmount of 0 leaves the content behind the dialog undarkened.
            layoutParams.dimAmount=0f;
            window.setAttributes(layoutParams);
        }

        View headImage = contentView.findViewById(me.alnerix.imaging.R.id.head_image);
        View diamondImage = contentView.findViewById(me.alnerix.imaging.R.id.diamond_image);

        // Offsets are converted from dp, so the starting shift is the same physical distance on
        // any screen density.
        headImage.setTranslationY(DensityUtils.dpToPx(80));
        headImage.setAlpha(0f);

        diamondImage.setTranslationY(DensityUtils.dpToPx(30));
        diamondImage.setAlpha(0f);
    }

    @Override
    public void dismiss() {
        // A held toast is cancelled and the reference cleared, so a second dismiss does not cancel
        // it again.
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        super.dismiss();
    }

}
