package com.sc.healthymall.utils;

import com.sc.healthymall.bean.Event;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts app events on the default EventBus; BaseActivity and BaseFragment hand them to receiveEvent.
 */
public class EventBusUtil {
    public static void sendEvent(Event event) {
        EventBus.getDefault().post(event);
    }
}
