/*
 * Shows a spinner ProgressDialog with a title, a message and a cancel button while a web-service
 * call runs. The button cancels the call, and doAfterExec closes the dialog before the inherited
 * result handling. The inner MyProgressDialog pins the style to spinner and turns cancel,
 * back-press and any setCancelable request into no-ops. As a result, the button is how the user
 * stops the call from the dialog.
 */
package com.syviren.store.common.handler;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.syviren.store.webservice.IWSO;
import com.syviren.store.webservice.service.WSOResponse;

public class ProgressMessageHandler extends SimpleMessageHandlerImpl {
    private ProgressDialog dialog = null;
    private String message = null;
    public ProgressMessageHandler(Activity context, IWSO<? extends WSOResponse<?>> wso){
        super(context,wso);
    }

    public void setMessage(String message){
        this.message = message;
    }
    protected String getMessage(){
        // Default text, used when no message has been set.
        if (this.message == null) return "正在加载数据...";
        return this.message;
    }

    @Override
    public void doCancel() {
        this.dialog.dismiss();
        super.doCancel();
    }

    @Override
    public void doBeforeExec() {
        this.dialog = new MyProgressDialog(this.context);
        this.dialog.setTitle("请稍等...");
        this.dialog.setMessage(this.getMessage());
        // The click calls wso.cancel on the shared web-service object. It does not go through
        // dialog.cancel, which MyProgressDialog overrides to do nothing.
        this.dialog.setButton("取消",new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                wso.cancel();
            }
        });
        this.dialog.show();
    }

    @Override
    public void doAfterExec() {
        // Dismisses only if the dialog is still showing, so an earlier dismissal in doCancel does
        // no harm.
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        super.doAfterExec();
    }
    private class MyProgressDialog extends ProgressDialog{
        public MyProgressDialog(Context context) {
            super(context);
            super.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }

        public MyProgressDialog(Context context, int theme) {
            super(context, theme);
            super.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }

        /**
         * Any requested style is replaced by the spinner style.
         */
        @Override
        public void setProgressStyle(int style) {
            super.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        @Override
        public void setCancelable(boolean flag) {
            // The flag is always forced to false, so the dialog stays non-cancelable even if a
            // caller asks for true.
            super.setCancelable(false);
        }

        @Override
        public void cancel(){

        }

        @Override
        public void onBackPressed() {

        }
    }
}
