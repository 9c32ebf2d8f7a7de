/*
 * Replaces BGASwipeItemLayout (cn.bingoogolapple.swipeitemlayout), written from its callers: a
 * list row with two children, the menu (first child, laid at the right edge) and the content
 * (second child, full width). Dragging the content left opens the row and shows the menu; the
 * row settles open or closed, and the delegate hears when it starts opening, opens and closes.
 * The delegate keeps the shrunk names callers use: BGASwipeItemLayout.f with a (closed),
 * b (opened) and c (starts opening).
 */
package cn.bingoogolapple.swipeitemlayout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class BGASwipeItemLayout extends FrameLayout {

    /**
     * Hears the row's state changes.
     */
    public interface f {
        /** The row has closed. */
        void a(BGASwipeItemLayout swipeItemLayout);

        /** The row has opened. */
        void b(BGASwipeItemLayout swipeItemLayout);

        /** The row starts to open. */
        void c(BGASwipeItemLayout swipeItemLayout);
    }

    private static final int CLOSED = 0;
    private static final int OPENED = 1;
    private static final int MOVING = 2;

    private final ViewDragHelper dragHelper;
    private f delegate;
    private int status = CLOSED;
    /**
     * Left edge of the content child: 0 when closed, minus the menu width when open.
     */
    private int topLeft;
    private boolean dragged;

    public BGASwipeItemLayout(Context context) {
        this(context, null);
    }

    public BGASwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    public void setDelegate(f delegate) {
        this.delegate = delegate;
    }

    public void openWithAnim() {
        slideTo(-menuWidth());
    }

    public void closeWithAnim() {
        slideTo(0);
    }

    /**
     * Opens at once, without animation.
     */
    public void open() {
        dragHelper.abort();
        moveTo(-menuWidth());
        setStatus(OPENED);
    }

    private View menuView() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private View topView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int menuWidth() {
        View menu = menuView();
        return menu == null ? 0 : menu.getMeasuredWidth();
    }

    private void slideTo(int left) {
        View top = topView();
        if (top == null) {
            return;
        }
        if (left != topLeft) {
            setStatus(MOVING);
        }
        if (dragHelper.smoothSlideViewTo(top, left, top.getTop())) {
            ViewCompat.postOnAnimation(this, settle);
        } else {
            settled();
        }
    }

    private void moveTo(int left) {
        View top = topView();
        if (top != null) {
            top.offsetLeftAndRight(left - top.getLeft());
        }
        topLeft = left;
    }

    private void settled() {
        setStatus(topLeft == 0 ? CLOSED : OPENED);
    }

    private void setStatus(int newStatus) {
        if (status == newStatus) {
            return;
        }
        int oldStatus = status;
        status = newStatus;
        if (delegate == null) {
            return;
        }
        if (newStatus == OPENED) {
            delegate.b(this);
        } else if (newStatus == CLOSED) {
            delegate.a(this);
        } else if (oldStatus == CLOSED) {
            delegate.c(this);
        }
    }

    /**
     * Moves the row one step per animation frame until it settles; frames come whether or not
     * the row is drawn.
     */
    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            if (dragHelper.continueSettling(false)) {
                ViewCompat.postOnAnimation(BGASwipeItemLayout.this, this);
            } else if (status == MOVING) {
                settled();
            }
        }
    };

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragged = false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    /**
     * A drag moves the content; a tap on an open row closes it; any other tap is a click on this
     * view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            dragged = false;
        }
        dragHelper.processTouchEvent(event);
        boolean tapOnOpen = action == MotionEvent.ACTION_UP && !dragged && status == OPENED;
        if (dragged || tapOnOpen) {
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            if (tapOnOpen) {
                closeWithAnim();
            }
        } else {
            super.onTouchEvent(event);
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View menu = menuView();
        View topView = topView();
        if (menu == null || topView == null) {
            return;
        }
        int width = getWidth();
        menu.layout(width - menu.getMeasuredWidth(), menu.getTop(), width, menu.getBottom());
        topLeft = Math.max(-menu.getMeasuredWidth(), Math.min(0, topLeft));
        topView.layout(topLeft, topView.getTop(), topLeft + topView.getMeasuredWidth(), topView.getBottom());
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return child == topView();
        }

        @Override
        public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
            dragged = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return menuWidth();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            return Math.max(-menuWidth(), Math.min(0, left));
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            topLeft = left;
            if (dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING) {
                setStatus(MOVING);
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int menuWidth = menuWidth();
            boolean open = xvel < 0 || (xvel == 0 && topLeft < -menuWidth / 2);
            dragHelper.settleCapturedViewAt(open ? -menuWidth : 0, releasedChild.getTop());
            ViewCompat.postOnAnimation(BGASwipeItemLayout.this, settle);
        }
    }
}
