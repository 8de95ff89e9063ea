/*
 * Default UI reaction to a finished web-service call. doAfterExec reads the status and result from
 * the shared wso and branches to doSuccess, doIOError, doCancel, doServerError or doError. These
 * show toasts or dialogs, and for some error codes they send the user back to the login screen.
 * The login and exit paths cast the context to Activity, so they need an Activity context. exit
 * first asks the server to remove the push tag through a nested request, then calls exitSystem
 * after a success, IO error, server error or local error of that request.
 */
package com.syviren.store.common.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.syviren.store.App;
import com.syviren.store.R;
import com.syviren.store.SystemEnv;
import com.syviren.store.activity.ActLogin;
import com.syviren.store.entity.LoginUser;
import com.syviren.store.util.DialogUtil;
import com.syviren.store.util.JpushUtil;
import com.syviren.store.util.UIUtil;
import com.syviren.store.webservice.IWSO;
import com.syviren.store.webservice.SimpleStatus;
import com.syviren.store.webservice.service.WSODeleteEstatePushTag;
import com.syviren.store.webservice.service.WSOLogin;
import com.syviren.store.webservice.service.WSOResponse;

public class SimpleMessageHandlerImpl implements SimpleMessageHandler {

    /**
     * When null, doAfterExec returns at once and no callback fires.
     */
    protected Context context = null;
    protected IWSO<? extends WSOResponse<?>> wso = null;

    public SimpleMessageHandlerImpl(Context context, IWSO<? extends WSOResponse<?>> wso) {
        this.context = context;
        this.wso = wso;
    }

    @Override
    public void doBeforeExec() {

    }

    @Override
    public void doAfterExec() {
        if (this.context == null) {
            return;
        }

        // IOERROR is handled before the result is read; SUCCESS, CANCEL, SERVERERROR and
        // LOCALERROR follow in that order, and any other status does nothing.
        SimpleStatus status = this.wso.getStatus();
        //服务器连接出错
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
        // Used when there is no response. It matches none of the special codes 1, 2 or 101, so
        // doServerError falls through to its generic toast branch.
        int errorcode = 9999;
        if (response != null) {
            message = response.Error.getErrorMessage();
            errorcode = response.Error.getErrorCode();
        }
        //token出现错误,重新登录
        if (errorcode == 1) {
           doLogin();
        }

        if (status == SimpleStatus.SERVERERROR) {
            doServerError(message, errorcode);
            return;
        }

        if (status == SimpleStatus.LOCALERROR) {
            doError(message);
            return;
        }
    }
    protected void doSuccess(WSOResponse<?> response) {
    }

    /**
     * 服务器连接出错 SimpleStatus.IOERROR
     */
    protected void doIOError() {
        UIUtil.doLongToast(R.string.net_error);
    }

    /**
     * 业务逻辑错误 SimpleStatus.SERVERERROR
     */
    protected void doServerError(String message, int errorCode) {
        // Code 1 re-logs in silently. Code 2 shows a toast and may log the user out. Code 101
        // clears the token and shows a dialog whose confirm button opens the login screen with
        // relogin set to 1. Any other code only shows a toast.
        if (1 == errorCode) {
            doLogin();
        } else if (2 == errorCode) {
            UIUtil.doToast(TextUtils.isEmpty(message) ? message + errorCode : message);
            // An exact match on the expired-session text sets a tag through JpushUtil, cancels
            // pending version-check missions and runs exit. If the message instead contains the
            // login-failure text, setThread is scheduled.
            if ("用户已过登录有效期".equals(message)) {
                JpushUtil util = new JpushUtil(context);
                util.setTag("jpush");
                AllenVersionChecker.getInstance().cancelAllMission();

                exit();
            } else if (message != null && message.contains("登录失败")) {
                setThread();
            }
        } else if (101 == errorCode) {
            // The token is deleted before the dialog appears, so it is gone even if the user never
            // confirms.
            SystemEnv.deleteUserToken();
            DialogUtil.customDialog(context, message, "确定", new DialogUtil.DialogAlertListener() {
                @Override
                public void yes() {
                    Intent intent = new Intent(context, ActLogin.class);
                    intent.putExtra("relogin", 1);
                    context.startActivity(intent);
                    App.clearActivity();
                    ((Activity) context).finish();
                }
            });
        } else {
            // An empty or null message shows a fixed network text instead.
            if (TextUtils.isEmpty(message)) {
                UIUtil.doToast(TextUtils.isEmpty(message) ? "当前网络不稳定!" : message);
                Log.i("cwm", message + errorCode);
            } else if (message.contains("登录失败")) {
                UIUtil.doToast(TextUtils.isEmpty(message) ? message + errorCode : message);
                setThread();
            } else {
                UIUtil.doToast(message);
            }
        }
    }

    protected void doError(String message) {
        UIUtil.doToast((message == null) ? "对不起，系统发生错误" : message);
    }

    private void doLogin() {
        // Logs in again with the stored mobile and password through a DummyMessageHandler, so no
        // progress UI appears. On success getTokenResult is called, and any exception from it is
        // swallowed. If no user is stored, the request is built but never sent.
        WSOLogin wsoLogin = new WSOLogin();
        wsoLogin.setHandler(new SimpleHandler(new DummyMessageHandler(context, wsoLogin) {
            @Override
            protected void doSuccess(WSOResponse<?> response) {
                try {
                    wsoLogin.getTokenResult();
                } catch (Exception e) {
                }
            }
        }));
        LoginUser user = SystemEnv.getUser();
        if (user != null) {
            wsoLogin.reqData(user.getMobile(), user.getPwd());
        }
    }

    /**
     * Runs the logout on a new thread after a 2000 ms sleep. An interrupted sleep is only printed,
     * and the token deletion, login launch with relogin set to 1 and Activity finish still run.
     */
    private void setThread() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SystemEnv.deleteUserToken();
                Intent intent = new Intent(context, ActLogin.class);
                intent.putExtra("relogin", 1);
                context.startActivity(intent);
                ((Activity) context).finish();
            }
        };
        thread.start();
    }


    public void exit() {
        // SystemEnv.getUser must return non-null here or this line throws. A null token skips the
        // server request and logs out at once.
        if (SystemEnv.getUser().getToken() != null) {
            WSODeleteEstatePushTag wms = new WSODeleteEstatePushTag();
            wms.setHandler(new SimpleHandler(new DummyMessageHandler(context, wms) {
                @Override
                protected void doIOError() {
                    super.doIOError();
                    this.exitSystem();
                }

                @Override
                protected void doSuccess(WSOResponse<?> response) {
                    super.doSuccess(response);
                    this.exitSystem();
                }

                @Override
                protected void doServerError(String message, int errorCode) {
                    super.doServerError(message, errorCode);
                    this.exitSystem();
                }

                @Override
                protected void doError(String message) {
                    super.doError(message);
                    this.exitSystem();
                }
            }));
            wms.reqData(SystemEnv.getUser().getToken());
        } else {
            exitSystem();
        }
    }

    public void exitSystem() {
        // Removes the Prj, User and UserNew entries from SystemEnv. It then starts the login
        // screen with CLEAR_TOP and NEW_TASK, so activities above an existing login instance are
        // cleared, and finishes the current Activity.
        SystemEnv.RemovePrj();
        SystemEnv.RemoveUser();
        SystemEnv.RemoveUserNew();

        Intent intent = new Intent(context, ActLogin.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    @Override
    public void doCancel() {

    }

}
