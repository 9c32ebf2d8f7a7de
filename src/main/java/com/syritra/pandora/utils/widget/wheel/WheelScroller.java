/*
 * Turns vertical touch drags, flings and programmatic scrolls into pixel deltas passed to a
 * ScrollListener. Drags are reported straight from onTouchEvent. Flings and smoothScrollBy run a
 * Scroller animation that a Handler steps one message at a time: message 0 is the main phase and
 * ends in finishScroll, and message 1 is the settle phase and ends in notifyScrollEnd. The
 * scrolling flag pairs onScrollStart with onScrollEnd. The usual order is onScrollStart, then
 * onScroll calls, then onScrollFinished, then onScrollEnd.
 */
package com.syritra.pandora.utils.widget.wheel;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 滚动控制器
 */
public class WheelScroller {
    private ScrollListener listener;
    private GestureDetector gestureDetector;//用于惯性滚动
    private Scroller scroller;//计算滚动位置

    /**
     * Last touch Y in pixels; it only moves forward when a move produces a whole-pixel delta, so
     * sub-pixel motion adds up.
     */
    private float lastTouchY;
    /**
     * Scroller Y at the previous handler step; set to 0 before each animation because startScroll
     * and fling here both begin at Y 0.
     */
    private int lastY;

    /**
     * Set by notifyScrollStart and cleared only by notifyScrollEnd, so onScrollStart fires once
     * per run even across several drags or animations.
     */
    private boolean scrolling;//是否正在滚动

    /**
     * Kept so setInterpolator can build a replacement Scroller.
     */
    private Context context;

    /**
     * Bound to the Looper of the thread that constructs this object. Each message advances the
     * animation by one step and reposts itself with the same what value until the Scroller
     * finishes.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            //计算当前滚动位置
            scroller.computeScrollOffset();

            //获取竖直方向滚动的距离
            int currY = scroller.getCurrY();

            //计算两次的距离
            final int delta = lastY - currY;
            //更新最新滚动的距离
            lastY = currY;

            // Sign example for startScroll(0, 0, 0, 100): at currY 30 with lastY 0, delta is -30,
            // so the listener gets the negated change in Scroller Y.
            if (delta != 0) {
                //更新滚轮
                listener.onScroll(delta);
            }

            // Within one pixel of the end, the animation is forced to finish so the loop stops now
            // instead of waiting out the remaining duration.
            if (Math.abs(currY - scroller.getFinalY()) < 1) {
                //重新获取下final
                currY = scroller.getFinalY();
                //设置滚动结束，参数为true
                scroller.forceFinished(true);
            }

            // If onScrollFinished starts a smoothScrollBy, the sendMessage(1) in finishScroll
            // cancels that call's message 0. That animation then runs under message 1 and ends
            // with onScrollEnd.
            if (!scroller.isFinished()) {
                //当滚轮没有滚动结束的时候，重新发送消息到消息队列
                handler.sendEmptyMessage(message.what);
            } else if (message.what == 0) {
                //惯性滚动结束，完成滚动
                finishScroll();
            } else {
                //刷新结束，提醒监听器
                notifyScrollEnd();
            }
        }
    };

    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {
            // Drag distances are applied in onTouchEvent itself, so nothing is done here.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                               float velocityX, float velocityY) {
            lastY = 0;
            // Vertical bounds are unlimited. A downward fling (velocityY 1000) starts the Scroller
            // at velocity -1000, so currY falls and each delta is positive, the same sign a
            // downward drag gives.
            scroller.fling(0, lastY, 0, (int) -velocityY,
                    0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);

            //开始惯性滚动，通过消息队列刷新滚动
            sendMessage(0);
            return true;
        }
    };

    public WheelScroller(Context context, ScrollListener listener) {
        //初始化手势管理类、滚动类
        gestureDetector = new GestureDetector(context, gestureListener);
        // With long press disabled, holding the finger still before dragging still produces normal
        // move handling.
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context);
        this.listener = listener;
        this.context = context;
    }

    /**
     * 取消全部消息依然存在的消息
     */
    private void cancelMessages() {
        // Both phases are dropped so a new animation or touch never runs alongside an old message
        // loop.
        handler.removeMessages(0);
        handler.removeMessages(1);
    }

    /**
     * 完成滚动
     */
    private void finishScroll() {
        // The listener is called before the settle message is queued, so anything it starts is
        // then stepped under message 1.
        listener.onScrollFinished();
        //通知滚动结束
        sendMessage(1);
    }

    /**
     * 发送消息
     */
    private void sendMessage(int msg) {
        //首先需要取消消息队列中原来的消息
        cancelMessages();
        //handle继续发送消息
        handler.sendEmptyMessage(msg);
    }

    /**
     * 通知滚轮的滚动
     */
    private void notifyScrollStart() {
        if (!scrolling) {
            scrolling = true;
            listener.onScrollStart();
        }
    }

    /**
     * 设置计算滚动的插补器对象。
     */
    public void setInterpolator(Interpolator interpolator) {
        // The old Scroller is stopped first. The handler reads the field on each step, so any
        // later step uses the new one.
        scroller.forceFinished(true);
        scroller = new Scroller(context, interpolator);
    }

    public void stopScroll() {
        // Pending messages stay queued; the next step finds the Scroller finished and goes on to
        // finishScroll or notifyScrollEnd.
        scroller.forceFinished(true);
    }

    /**
     * 滚动多少个像素点
     *
     * @param offset   偏移量
     * @param duration 滚动的时间，为0时使用400毫秒
     */
    public void smoothScrollBy(int offset, int duration) {
        //设置滚动结束
        scroller.forceFinished(true);
        lastY = 0;//重置最近移动的位置
        // A duration of 0 becomes 400 ms; the offset is in pixels and may be negative.
        scroller.startScroll(0, 0, 0, offset,
                duration != 0 ? duration : 400);

        //发送消息队列
        sendMessage(0);

        notifyScrollStart();
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any fling or settle animation. The scrolling flag is left set,
                // so the drag that follows does not fire a second onScrollStart.
                lastTouchY = event.getY();
                scroller.forceFinished(true);
                cancelMessages();
                break;
            case MotionEvent.ACTION_MOVE:
                // The delta is cut to a whole number: moves of 0.6 and then 0.6 more give 0 and
                // then 1, because lastTouchY stays put after the first.
                final int moveY = (int) (event.getY() - lastTouchY);
                if (moveY != 0) {
                    notifyScrollStart();
                    listener.onScroll(moveY);
                    lastTouchY = event.getY();
                }
                break;
        }
        // On ACTION_UP the detector returns true only when it handled the event, for example a
        // fling, which then finishes through its own message loop. Otherwise the scroll finishes
        // here.
        if (!gestureDetector.onTouchEvent(event)) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                finishScroll();
            }
        }
        // Every event is consumed so the view keeps receiving the rest of the gesture.
        return true;

    }

    /**
     * 通知滚动的结束
     */
    void notifyScrollEnd() {
        if (scrolling) {
            listener.onScrollEnd();
            scrolling = false;
        }
    }


    /**
     * Order of calls: onScrollStart, any number of onScroll deltas, onScrollFinished when the drag
     * or fling phase ends, then onScrollEnd after the settle phase.
     */
    public interface ScrollListener {
        void onScroll(int yDistance);

        void onScrollStart();

        void onScrollEnd();

        void onScrollFinished();
    }

}
