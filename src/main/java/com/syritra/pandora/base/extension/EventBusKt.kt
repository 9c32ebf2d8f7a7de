package com.syritra.pandora.base.extension

import com.syritra.pandora.base.extension.EventBus

/**
 * 注册事件
 */
inline fun register(subscriber: Any) {
    // register and unregister test the same a(subscriber), so only one of c or d can run for a
    // given state.
    if(!EventBus.getDefault().a(subscriber)) {
        EventBus.getDefault().c(subscriber)
    }
}

/**
 * 注销事件
 */
inline fun unregister(subscriber: Any) {
    if(EventBus.getDefault().a(subscriber)) {
        EventBus.getDefault().d(subscriber)
    }
}
