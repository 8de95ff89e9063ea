/*
 * Shows a LoadingDialog for the length of a web-service call. doBeforeExec builds and shows the
 * dialog, and cancelling the dialog cancels the call. doAfterExec dismisses the dialog and then
 * hands off to the inherited status dispatch. doBeforeExec has to run before doAfterExec or
 * doCancel, because both use the dialog field it creates.
 */
package com.syviren.store.common.handler;

import android.content.Context;
import android.content.DialogInterface;

import com.syviren.store.R;
import com.syviren.store.webservice.IWSO;
import com.syviren.store.webservice.service.WSOResponse;
import com.syviren.store.widget.LoadingDialog;

public class LoadingDialogHandler extends SimpleMessageHandlerImpl{
    private LoadingDialog dialog = null;
    private String message = null;
    /**
     * Makes the cancel listener call wso.cancel at most once per dialog; doBeforeExec resets it
     * each time it creates a dialog.
     */
    private boolean isFirst = true;
    private Context context;
    public LoadingDialogHandler(Context context, IWSO<? extends WSOResponse<?>> wso) {
        super(context, wso);
        this.context = context;
    }

    public void setMessage(String message){
        this.message = message;
    }
    protected String getMessage(){
        // Falls back to the string resource when setMessage was never called or was given null.
        if (this.message == null) return context.getString(R.string.tv_loading_msg);
        return this.message;
    }

    @Override
    public void doCancel() {
        this.dialog.dismiss();
        super.doCancel();
    }

    @Override
    public void doBeforeExec() {
        this.isFirst = true;
        this.dialog = new LoadingDialog(this.context, 0, this.getMessage());
        this.dialog.setCanceledOnTouchOutside(false);
        // Comes from the overridable getCancelable, which returns true here; a subclass can return
        // false so the dialog cannot be cancelled and the call cannot be stopped from it.
        this.dialog.setCancelable(this.getCancelable());
        this.dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if(isFirst){
                    isFirst = false;
                    wso.cancel();
                }
            }
        });
        this.dialog.show();
    }

    @Override
    public void doAfterExec() {
        // Dismisses only if the dialog is still showing, since a cancel may already have closed
        // it.
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        super.doAfterExec();
    }

    protected boolean getCancelable(){
        return true;
    }
}
