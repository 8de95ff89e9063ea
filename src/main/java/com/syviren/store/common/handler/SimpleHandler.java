/*
 * Routes SimpleMessage codes to a SimpleMessageHandler. sendMessage passes the wrapped Message to
 * Handler.dispatchMessage, which calls handleMessage at once on the calling thread instead of
 * queuing it. handleMessage maps BEFORE_EXEC, AFTER_EXEC and CANCELED to the matching callback.
 * SUCCESS, ERROR and unknown codes are ignored.
 */
package com.syviren.store.common.handler;

import android.os.Handler;
import android.os.Message;

public final class SimpleHandler implements IMessage {
    private MySimpleHandler handler = null;

    public SimpleHandler(SimpleMessageHandler handler) {
        this.handler = new MySimpleHandler(handler);
    }

    public void sendMessage(SimpleMessage message) {
        this.handler.dispatchMessage(message.getMessage());
    }

    /**
     * The no-argument Handler constructor needs a Looper on the constructing thread, so a
     * SimpleHandler must be created on such a thread even though delivery here never goes through
     * the queue.
     */
    private static class MySimpleHandler extends Handler {
        private SimpleMessageHandler handler = null;

        public MySimpleHandler(SimpleMessageHandler handler) {
            super();
            this.handler = handler;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
                case IMessage.MESSAGE_SUCCCESS:
                    break;
                case IMessage.MESSAGE_ERROR:
                    break;
                case IMessage.MESSAGE_CANCELED:
                    this.handler.doCancel();
                    break;
                case IMessage.MESSAGE_BEFORE_EXEC:
                    this.handler.doBeforeExec();
                    break;
                case IMessage.MESSAGE_AFTER_EXEC:
                    this.handler.doAfterExec();
                    break;
                default:
                    break;
            }
        }
    }


}
