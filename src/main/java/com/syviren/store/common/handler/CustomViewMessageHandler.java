/*
 * Makes a caller-supplied view visible while a web-service call runs and hides it before the
 * inherited result handling of SimpleMessageHandlerImpl. A null view just skips the visibility
 * changes.
 */
package com.syviren.store.common.handler;

import android.app.Activity;
import android.view.View;

import com.syviren.store.webservice.IWSO;
import com.syviren.store.webservice.service.WSOResponse;

public class CustomViewMessageHandler extends SimpleMessageHandlerImpl {
    private View view = null;
    public CustomViewMessageHandler(Activity context, IWSO<? extends WSOResponse<?>> wso, View v){
        super(context,wso);
        view = v;
    }
    @Override
    public void doBeforeExec() {
        super.doBeforeExec();
        if (this.view !=null) this.view.setVisibility(View.VISIBLE);
    }
    @Override
    public void doAfterExec() {
        // The view is hidden before super.doAfterExec, so it is already gone when the success or
        // error callbacks run.
        if (this.view !=null) this.view.setVisibility(View.GONE);
        super.doAfterExec();
    }
}
