package com.syritra.pandora;

import com.syritra.pandora.bean.event.OpenActivityEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Tells the open screens that the study calendar is being opened (the report screen goes there
 * after a punch).
 */
public class CalendarNotifier {

    public static void notifyCalendarOpening() {
        EventBus.getDefault().post(new OpenActivityEvent("calendar"));
    }
}
