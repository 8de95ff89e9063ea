/*
 * Wraps an android.os.Message taken from the global pool with Message.obtain, with what set to one
 * of the IMessage codes. The static generateMessage overloads fill any mix of arg1, arg2 and obj.
 * The wrapped message goes to SimpleHandler.sendMessage, which dispatches it directly.
 */
package com.syviren.store.common.handler;

import android.os.Message;

public class SimpleMessage implements IMessage {
    /**
     * Fields that the chosen overload does not set keep the pooled message's cleared values: 0 for
     * arg1 and arg2, and null for obj.
     */
    private Message msg = null;

    public SimpleMessage(int what) {
        this.msg = Message.obtain();
        this.msg.what = what;
    }

    public Message getMessage() {
        return this.msg;
    }

    public static SimpleMessage generateMessage(int what) {
        return new SimpleMessage(what);
    }

    public static SimpleMessage generateMessage(int what, int arg1) {
        SimpleMessage message = new SimpleMessage(what);
        message.getMessage().arg1 = arg1;
        return message;
    }

    public static SimpleMessage generateMessage(int what, int arg1, int arg2) {
        SimpleMessage message = new SimpleMessage(what);
        message.getMessage().arg1 = arg1;
        message.getMessage().arg2 = arg2;
        return message;
    }

    public static SimpleMessage generateMessage(int what, int arg1, int arg2,Object obj) {
        SimpleMessage message = new SimpleMessage(what);
        message.getMessage().arg1 = arg1;
        message.getMessage().arg2 = arg2;
        message.getMessage().obj = obj;
        return message;
    }
    public static SimpleMessage generateMessage(int what, Object obj) {
        SimpleMessage message = new SimpleMessage(what);
        message.getMessage().obj = obj;
        return message;
    }
    public static SimpleMessage generateMessage(int what, int arg1, Object obj) {
        SimpleMessage message = new SimpleMessage(what);
        message.getMessage().arg1 = arg1;
        message.getMessage().obj = obj;
        return message;
    }
}
