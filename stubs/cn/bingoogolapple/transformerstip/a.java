/*
 * Replaces BGATransformersTip's TransformersTip under its shrunk name `a`
 * (cn.bingoogolapple.transformerstip), written from its callers: a popup tip built from a layout,
 * shown beside an anchor view, drawn as a rounded box with an arrow (and an optional shadow).
 * TransformersTip is a thin alias of this class. The shrunk setters are read from how callers use
 * them (a guess): a(int) arrow gravity, a(boolean) dim the screen behind, b(boolean) dismiss on
 * outside touch, b(int) arrow x offset (dp), c(int) box colour, d(int) corner radius (dp),
 * e(int) shadow colour, f(int) shadow size (dp), g(int) tip gravity, h(int) / i(int) tip x / y
 * offset (dp); d() shows the tip, dismissTip() closes it. Gravities combine a side, 0x01 top or
 * 0x10 bottom (of the anchor for the tip, of the box for the arrow), with an alignment,
 * 0x40 start, 0x80 centre or 0x100 end.
 */
package cn.bingoogolapple.transformerstip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class a extends PopupWindow {

    private static final int TO_TOP = 0x01;
    private static final int TO_BOTTOM = 0x10;
    private static final int ALIGN_START = 0x40;
    private static final int ALIGN_END = 0x100;

    private final View anchor;
    private final FrameLayout container;
    private final float density;
    private final int arrowHeight;
    private int arrowGravity = TO_TOP | 0x80;
    private int arrowOffsetX;
    private int tipGravity = TO_BOTTOM | 0x80;
    private int tipOffsetX;
    private int tipOffsetY;
    private int bgColor = Color.BLACK;
    private int radius;
    private int shadowColor = 0x33000000;
    private int shadowSize;
    private boolean dimBehind;

    public a(View anchorView, @LayoutRes int layoutId) {
        super(anchorView.getContext());
        anchor = anchorView;
        Context context = anchorView.getContext();
        density = context.getResources().getDisplayMetrics().density;
        arrowHeight = dp(6);
        radius = dp(4);
        container = new FrameLayout(context);
        container.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        container.setBackground(new TipBackground());
        View content = LayoutInflater.from(context).inflate(layoutId, container, false);
        container.addView(content);
        setContentView(container);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initView(content);
    }

    /**
     * Sets up the inflated tip layout; by default hands it to a(View).
     */
    protected void initView(View contentView) {
        a(contentView);
    }

    /**
     * Shrunk name of initView, for subclasses that override it under that name.
     */
    protected void a(View contentView) {
    }

    public void a(int gravity) {
        arrowGravity = gravity;
    }

    public void a(boolean dimEnabled) {
        dimBehind = dimEnabled;
    }

    public void b(boolean dismissOnTouchOutside) {
        setOutsideTouchable(dismissOnTouchOutside);
        setFocusable(dismissOnTouchOutside);
    }

    public void b(int offsetXDp) {
        arrowOffsetX = dp(offsetXDp);
    }

    public void c(int color) {
        bgColor = color;
    }

    public void d(int radiusDp) {
        radius = dp(radiusDp);
    }

    public void e(int color) {
        shadowColor = color;
    }

    public void f(int sizeDp) {
        shadowSize = dp(sizeDp);
    }

    public void g(int gravity) {
        tipGravity = gravity;
    }

    public void h(int offsetXDp) {
        tipOffsetX = dp(offsetXDp);
    }

    public void i(int offsetYDp) {
        tipOffsetY = dp(offsetYDp);
    }

    /**
     * Shows the tip beside the anchor, as the tip gravity and offsets say.
     */
    public void d() {
        boolean arrowOnTop = (arrowGravity & TO_BOTTOM) == 0;
        container.setPadding(shadowSize, shadowSize + (arrowOnTop ? arrowHeight : 0),
                shadowSize, shadowSize + (arrowOnTop ? 0 : arrowHeight));
        int screenWidth = anchor.getResources().getDisplayMetrics().widthPixels;
        container.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = container.getMeasuredWidth();
        int height = container.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int x;
        if ((tipGravity & ALIGN_START) != 0) {
            x = location[0];
        } else if ((tipGravity & ALIGN_END) != 0) {
            x = location[0] + anchor.getWidth() - width;
        } else {
            x = location[0] + (anchor.getWidth() - width) / 2;
        }
        int y = (tipGravity & TO_TOP) != 0 ? location[1] - height : location[1] + anchor.getHeight();
        showAtLocation(anchor, Gravity.NO_GRAVITY, x + tipOffsetX, y + tipOffsetY);
        if (dimBehind) {
            dimBehind();
        }
    }

    public void dismissTip() {
        dismiss();
    }

    private void dimBehind() {
        View root = container.getRootView();
        ViewGroup.LayoutParams params = root.getLayoutParams();
        if (params instanceof WindowManager.LayoutParams) {
            WindowManager.LayoutParams windowParams = (WindowManager.LayoutParams) params;
            windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            windowParams.dimAmount = 0.5f;
            WindowManager windowManager = (WindowManager) anchor.getContext().getSystemService(Context.WINDOW_SERVICE);
            windowManager.updateViewLayout(root, windowParams);
        }
    }

    private int dp(float value) {
        return Math.round(value * density);
    }

    /**
     * The rounded box with its arrow, filling the tip's padding frame.
     */
    private class TipBackground extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect bounds = getBounds();
            boolean arrowOnTop = (arrowGravity & TO_BOTTOM) == 0;
            RectF box = new RectF(bounds.left + shadowSize,
                    bounds.top + shadowSize + (arrowOnTop ? arrowHeight : 0),
                    bounds.right - shadowSize,
                    bounds.bottom - shadowSize - (arrowOnTop ? 0 : arrowHeight));
            float arrowX;
            if ((arrowGravity & ALIGN_START) != 0) {
                arrowX = box.left + radius + arrowHeight;
            } else if ((arrowGravity & ALIGN_END) != 0) {
                arrowX = box.right - radius - arrowHeight;
            } else {
                arrowX = box.centerX();
            }
            arrowX += arrowOffsetX;
            float edge = arrowOnTop ? box.top : box.bottom;
            float tip = arrowOnTop ? box.top - arrowHeight : box.bottom + arrowHeight;
            path.reset();
            path.addRoundRect(box, radius, radius, Path.Direction.CW);
            path.moveTo(arrowX - arrowHeight, edge);
            path.lineTo(arrowX, tip);
            path.lineTo(arrowX + arrowHeight, edge);
            path.close();
            paint.setColor(bgColor);
            if (shadowSize > 0) {
                paint.setShadowLayer(shadowSize, 0, 0, shadowColor);
            } else {
                paint.clearShadowLayer();
            }
            canvas.drawPath(path, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
