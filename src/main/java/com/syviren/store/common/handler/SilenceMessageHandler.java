/*
 * Adds nothing to SimpleMessageHandlerImpl: there is no UI before the call, and results and errors
 * still go through the inherited doAfterExec, including its toasts.
 */
package com.syviren.store.common.handler;

import android.app.Activity;

import com.syviren.store.webservice.IWSO;
import com.syviren.store.webservice.service.WSOResponse;

public class SilenceMessageHandler extends SimpleMessageHandlerImpl {
    public SilenceMessageHandler(Activity context,IWSO<? extends WSOResponse<?>> wso){
        super(context,wso);
    }
}
