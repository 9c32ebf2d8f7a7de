/*
 * Registers or unregisters a subscriber with the default EventBus only when its state differs, so
 * duplicate calls never reach EventBus twice.
 */
@file:JvmName("EventBusKt")

package com.syritra.pandora.base.extension

import org.greenrobot.eventbus.EventBus

/**
 * 注册事件
 */
inline fun register(subscriber: Any) {
    if(!EventBus.getDefault().isRegistered(subscriber)) {
        EventBus.getDefault().register(subscriber)
    }
}

/**
 * 注销事件
 */
inline fun unregister(subscriber: Any) {
    if(EventBus.getDefault().isRegistered(subscriber)) {
        EventBus.getDefault().unregister(subscriber)
    }
}
