/*
 * Turns the final status of a web-service object into one callback after the call ends, with no UI
 * of its own. Subclasses override doSuccess, doIOError, doServerError and doError to react, while
 * doBeforeExec and doCancel do nothing here.
 */
package com.syviren.store.common.handler;

import com.syviren.store.webservice.IWSO;
import com.syviren.store.webservice.SimpleStatus;
import com.syviren.store.webservice.service.WSOResponse;

public class BackgroundHandler implements SimpleMessageHandler {
    /**
     * The web-service object whose status and result doAfterExec reads; it is set once by the
     * constructor.
     */
    protected IWSO<? extends WSOResponse<?>> wso = null;
    public BackgroundHandler(IWSO<? extends WSOResponse<?>> wso){
        this.wso = wso;
    }
    @Override
    public void doBeforeExec() {

    }

    @Override
    public void doAfterExec() {
        // Status is tested in a fixed order: IOERROR returns before the result is fetched, then
        // SUCCESS, CANCEL, SERVERERROR and LOCALERROR are checked. Any other status produces no
        // callback.
        SimpleStatus status = this.wso.getStatus();
        if (status == SimpleStatus.IOERROR) {
            doIOError();
            return;
        }
        WSOResponse<?> response = this.wso.getResult();
        if (status == SimpleStatus.SUCCESS) {
            doSuccess(response);
            return;
        }
        if (status == SimpleStatus.CANCEL) {
            doCancel();
            return;
        }
        String message = null;
        // A null response leaves message null, so doServerError and doError may receive null.
        if (response != null) {
            message = response.Error.getErrorMessage();
        }
        if (status == SimpleStatus.SERVERERROR) {
            doServerError(message);
            return;
        }
        if (status == SimpleStatus.LOCALERROR) {
            doError(message);
            return;
        }
    }

    @Override
    public void doCancel() {

    }
    protected void doSuccess(WSOResponse<?> response){

    }
    /**
     * 服务器连接出错 SimpleStatus.IOERROR
     */
    protected void doIOError(){

    }
    /**
     * 业务逻辑错误 SimpleStatus.SERVERERROR
     */
    protected void doServerError(String message){

    }
    /**
     * 业务服务器运行错误  SimpleStatus.LOCALERROR
     */
    protected void doError(String message){

    }
}
