package com.quanolor.v2.utils.bus;

import org.greenrobot.eventbus.EventBus;

/**
 * The one bus the screens and SenderService post on and subscribe to.
 */
public class GlobalBus {

    public static EventBus getBus() {
        return EventBus.getDefault();
    }
}
