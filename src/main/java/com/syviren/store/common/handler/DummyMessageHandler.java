/*
 * Variant of SimpleMessageHandlerImpl with no pre-call UI and a no-op cancel, so only the
 * inherited doAfterExec dispatch remains. SimpleMessageHandlerImpl subclasses it anonymously for
 * background requests.
 */
package com.syviren.store.common.handler;

import android.content.Context;

import com.syviren.store.webservice.IWSO;
import com.syviren.store.webservice.service.WSOResponse;

public class DummyMessageHandler extends SimpleMessageHandlerImpl {

    public DummyMessageHandler(Context context,IWSO<? extends WSOResponse<?>> wso){
        super(context,wso);
    }

    @Override
    public void doBeforeExec() {

    }

    @Override
    public void doCancel() {

    }


}
