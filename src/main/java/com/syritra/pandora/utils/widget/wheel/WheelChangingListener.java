package com.syritra.pandora.utils.widget.wheel;

/**
 * 滚轮当前项变化的监听：手指拖动或 setCurrentItem 使当前项改变时回调。
 */
public interface WheelChangingListener {

    /**
     * @param wheel    当前项改变的滚轮
     * @param oldValue 原来的当前项
     * @param newValue 新的当前项
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
