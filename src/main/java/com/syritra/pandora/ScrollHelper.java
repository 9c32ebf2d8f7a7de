/*
 * Helpers for nested scrolling and touch handling. They decide whether a touch at a point lands on
 * content that can still scroll, and they also scroll and fling lists, measure views and convert
 * dp. The touch searches walk the view tree top-down: isPointInChild finds the child under the
 * point, and the point is shifted into that child's coordinates before recursing and shifted back
 * after. Instances also serve as an Interpolator: MODE_UP gives a quadratic ease-out, and any
 * other mode gives a normalised viscous-fluid curve built from constants set once at class load.
 */
package com.syritra.pandora;

import android.content.res.Resources;
import android.graphics.PointF;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.ScrollingView;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ScrollView;

public class ScrollHelper implements Interpolator {
    /**
     * Holds MODE_DOWN or MODE_UP; only MODE_UP is tested for, so any other value behaves like
     * MODE_DOWN.
     */
    private int mDirection;
    public static int MODE_DOWN = 0;
    public static int MODE_UP = 1;


    public ScrollHelper(int mode) {
        mDirection = mode;
    }

    public static void scrollListBy(@NonNull AbsListView listView, int y) {
        // From KitKat the list scrolls itself. Older ListViews are repositioned by hand, and other
        // lists fall back to smoothScrollBy with zero duration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            listView.scrollListBy(y);
        } else if (listView instanceof ListView) {
            int firstPosition = listView.getFirstVisiblePosition();
            if (firstPosition == ListView.INVALID_POSITION) {
                return;
            }
            View firstView = listView.getChildAt(0);
            if (firstView == null) {
                return;
            }
            // Moving the first row's top up by y scrolls the content by y; for example, a top of
            // -20 and y of 30 give -50.
            int newTop = firstView.getTop() - y;
            ((ListView) listView).setSelectionFromTop(firstPosition, newTop);
        } else {
            listView.smoothScrollBy(y, 0);
        }
    }

    /**
     * Returns false when the root, or a view on the path under the point, is visible and can still
     * scroll up, or when the hit child is tagged "fixed" or "fixed-bottom". Returns true when no
     * child is hit, or when the search reaches a non-group view (or has a null event) that cannot
     * scroll up.
     */
    public static boolean findTouchTarget(@NonNull View root, PointF event) {
        if (canScrollView(root, -1) && root.getVisibility() == View.VISIBLE) {
            return false;
        } else if (root instanceof ViewGroup && event != null) {
            ViewGroup parentView = (ViewGroup) root;
            int childCount = parentView.getChildCount();
            PointF touchPoint = new PointF();
            View target = null;
            // Children are checked from last to first, which is topmost drawn first, so
            // overlapping views resolve to the one on top.
            while (childCount > 0) {
                View view = parentView.getChildAt(childCount - 1);
                if (isPointInChild(parentView, view, event.x, event.y, touchPoint)) {
                    target = view;
                    break;
                }
                childCount--;
            }
            if (target == null) {
                return true;
            }

            if (!"fixed".equals(target.getTag()) && !"fixed-bottom".equals(target.getTag())) {
                // The point is shifted into the child's coordinates for the recursive call and
                // shifted back afterwards, because the caller's PointF is reused.
                event.offset(touchPoint.x, touchPoint.y);
                boolean consumed = findTouchTarget(target, event);
                event.offset(-touchPoint.x, -touchPoint.y);
                return consumed;
            } else {
                return false;
            }
        }
        return true;

    }

    /**
     * Same search for the opposite edge: it returns false when a visible view on the path can
     * still scroll down, or when the hit child is tagged "fixed" or "fixed-top". Scrollable views
     * such as lists are not descended into. For them, for a miss and for a leaf, the answer is
     * isUpDirection or whether the view can still scroll up.
     */
    public static boolean findTouchTargetWithDirection(@NonNull View root, PointF event, boolean isUpDirection) {
        if ((canScrollView(root, 1)) && root.getVisibility() == View.VISIBLE) {
            return false;
        } else if (root instanceof ViewGroup && event != null && !isScrollableView(root)) {
            ViewGroup parentView = (ViewGroup) root;
            int childCount = parentView.getChildCount();
            PointF touchPoint = new PointF();
            View target = null;
            while (childCount > 0) {
                View view = parentView.getChildAt(childCount - 1);
                if (isPointInChild(parentView, view, event.x, event.y, touchPoint)) {
                    target = view;
                    break;
                }
                childCount--;
            }
            if (target == null) {
                return isUpDirection || canScrollView(root, -1);
            }

            if (!"fixed".equals(target.getTag()) && !"fixed-top".equals(target.getTag())) {
                event.offset(touchPoint.x, touchPoint.y);
                boolean consumed = findTouchTargetWithDirection(target, event, isUpDirection);
                event.offset(-touchPoint.x, -touchPoint.y);
                return consumed;
            } else {
                return false;
            }
        } else if (isUpDirection || canScrollView(root, -1)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean canScrollView(@NonNull View view, int direction) {
        // Before Ice Cream Sandwich, lists are judged by their visible positions and edge
        // children, and other views by scrollY. A positive direction asks about content further
        // down, a negative one about content above.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (view instanceof AbsListView) {
                ViewGroup group = (ViewGroup) view;
                int count = group.getChildCount();
                AbsListView list = (AbsListView) view;
                if (direction > 0) {
                    //        down
                    return count > 0 && (list.getLastVisiblePosition() < count - 1
                            || group.getChildAt(count - 1).getBottom() > view.getPaddingBottom());
                } else {
                    //        up
                    return count > 0 && (list.getFirstVisiblePosition() > 0
                            || group.getChildAt(0).getTop() < view.getPaddingTop());
                }
            } else {
                // down "<", up ">"
                return direction > 0 ? (view.getScrollY() < 0) : (view.getScrollY() > 0);
            }
        } else {
            return view.canScrollVertically(direction);
        }
    }

    public static boolean isPointInChild(@NonNull View parent, @NonNull View child, float x, float y, PointF touchPoint) {
        if (child.getVisibility() != View.VISIBLE) {
            return false;
        }
        // The parent's scroll is added and the child's left/top subtracted to get child-local
        // coordinates; for example, x 100, scrollX 0 and left 40 give 60. touchPoint then holds
        // the shift, here -40, which callers add to the event.
        float[] point = {x, y};
        point[0] += parent.getScrollX() - child.getLeft();
        point[1] += parent.getScrollY() - child.getTop();
        boolean result = point[0] >= 0 && point[1] >= 0 && point[0] < child.getWidth()
                && point[1] < child.getHeight();
        if (result && touchPoint != null) {
            touchPoint.set(point[0] - x, point[1] - y);
        }
        return result;
    }

    @Override
    public float getInterpolation(float input) {
        if (mDirection == MODE_UP) {
            // Quadratic ease-out: 0 maps to 0, 0.5 maps to 0.75 and 1 maps to 1.
            return 1.0f - (input - 1.0f) * (input - 1.0f);
        }
        // sScale stretches the curve so that input 1 reaches 1; sOffset is added only to positive
        // values, so input 0 stays 0.
        float interpolated = sScale * viscousFluid(input);
        if (interpolated > 0) {
            interpolated += sOffset;
        }
        return interpolated;
    }

    public static boolean isScrollableView(View view) {
        return view instanceof AbsListView
                || view instanceof ScrollView
                || view instanceof ScrollingView
                || view instanceof WebView
                || view instanceof NestedScrollingChild;
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel; for example, 10.3dp at density
        // 2 gives 21.1, so 21px.
        return (int) (dp * sDensity + 0.5f);
    }

    public static float pxToDp(int px) {
        // A plain inverse with no rounding, so pxToDp(dpToPx(x)) can differ slightly from x.
        return px / sDensity;
    }

    /**
     * Measures a view that may not be laid out yet, to learn its natural height; missing layout
     * params are treated as match-parent width and wrap-content height.
     */
    public static int measureHeight(View child) {
        ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width);
        int childHeightSpec;
        // A positive fixed height is measured exactly; wrap or match (non-positive values) is
        // measured unconstrained, so the full content height comes back.
        if (layoutParams.height > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(layoutParams.height, View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
        return child.getMeasuredHeight();
    }

    public static void flingView(View view, int speed) {

        if (view instanceof ScrollView) {
            ((ScrollView) view).fling(speed);

        } else if (view instanceof AbsListView) {
            // AbsListView.fling is used only from Lollipop, so older lists, like view types not
            // listed here, are not flung.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ((AbsListView) view).fling(speed);
            }
        } else if (view instanceof WebView) {
            ((WebView) view).flingScroll(0, speed);
        } else if (view instanceof NestedScrollView) {
            ((NestedScrollView) view).fling(speed);
        } else if (view instanceof RecyclerView) {
            ((RecyclerView) view).fling(0, speed);
        }


    }

    /**
     * True for scrollable views, pagers and nested-scrolling parents, that is, anything that can
     * take part in nested scrolling.
     */
    public static boolean canNestedScroll(View view){
        return (isScrollableView(view) || view instanceof ViewPager || view instanceof NestedScrollingParent);
    }

    private static float viscousFluid(float x) {
        float ratio = x * VISCOUS_FLUID_SCALE;
        if (ratio < 1.0f) {
            // Below 1 the curve is x minus (1 - e^-x); from 1 on it approaches 1 exponentially.
            ratio -= (1.0f - (float) Math.exp(-ratio));
        } else {
            // This start equals the first branch's value at ratio 1, so the two pieces join
            // without a jump.
            float start = 0.36787945f;
            ratio = 1.0f - (float) Math.exp(1.0f - ratio);
            ratio = start + ratio * (1.0f - start);
        }
        return ratio;
    }

    private static final float sScale;
    private static final float sOffset;
    /**
     * The system display density, read once when the class loads and shared by both dp
     * conversions.
     */
    private static float sDensity = Resources.getSystem().getDisplayMetrics().density;
    /**
     * Controls the viscous fluid effect (how much of it)
     */
    private static final float VISCOUS_FLUID_SCALE = 8.0f;

    static {

        // viscousFluid(1) evaluates at ratio 8, on the exponential branch, so sScale is its
        // reciprocal and sOffset comes out at about zero.
        sScale = 1.0f / viscousFluid(1);
        sOffset = 1.0f - sScale * viscousFluid(1);
    }


}
