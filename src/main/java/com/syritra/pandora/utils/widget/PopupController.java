package com.syritra.pandora.utils.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Applies CommonPopupWindow.Builder's settings to the popup and dims the owning window.
 */
class PopupController {

    private final Context context;
    private final PopupWindow popupWindow;
    View contentView;
    private Window window;

    PopupController(Context context, PopupWindow popupWindow) {
        this.context = context;
        this.popupWindow = popupWindow;
    }

    /**
     * Inflates the layout; a layout id of 0 keeps the view given by setContentView.
     */
    private void setView(int layoutId) {
        if (layoutId != 0) {
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
        }
        popupWindow.setContentView(contentView);
    }

    private void setWidthAndHeight(int width, int height) {
        if (width == 0 || height == 0) {
            // 没有设置宽高时包裹内容
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
        }
    }

    /**
     * Sets the alpha of the Activity window under the popup; other contexts have no window to dim.
     */
    void setWindowAlpha(float alpha) {
        if (window == null && context instanceof Activity) {
            window = ((Activity) context).getWindow();
        }
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    private void setOutsideTouchable(boolean touchable) {
        // A background is needed for outside touches and back to close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(touchable);
        popupWindow.setFocusable(touchable);
    }

    static class PopupParams {
        final Context context;
        int layoutId;
        View contentView;
        int width;
        int height;
        boolean alphaEnabled;
        float alpha;
        boolean outsideTouchable = true;

        PopupParams(Context context) {
            this.context = context;
        }

        void apply(PopupController controller) {
            if (contentView != null) {
                controller.contentView = contentView;
            }
            controller.setView(layoutId);
            controller.setWidthAndHeight(width, height);
            controller.setOutsideTouchable(outsideTouchable);
            if (alphaEnabled) {
                controller.setWindowAlpha(alpha);
            }
        }
    }
}
