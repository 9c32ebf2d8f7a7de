package com.syritra.pandora;

/**
 * 回调一个值
 *
 * @param <T> 值的类型
 */
public interface ValueCallback2<T> {

    void onReceiveValue(T value);
}
