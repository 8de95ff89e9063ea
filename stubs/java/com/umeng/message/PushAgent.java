// Stand-in for the Umeng push SDK: the per-app push entry point holding the click handler.
package com.umeng.message;

import android.content.Context;

/**
 * One per process. A tapped notification is handed to getNotificationClickHandler().handleMessage.
 */
public class PushAgent {
    private static PushAgent instance;
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return clickHandler;
    }
}
