/*
 * Shows an about page in a WebView by posting a signed login form to validlogin.aspx with
 * url=aboutus.aspx. initUI builds the form from the current user, posts it, and installs a
 * WebViewClient and a WebChromeClient. Their callbacks send numbered messages to handler, which
 * drives the progress bar and the loading dialog and closes the screen. Page script can close the
 * activity through a JavaScript bridge named finish, and the back key walks the WebView history
 * before leaving. Errors thrown during setup are logged and appended, through a second handler, to
 * error.txt on external storage.
 */
package com.syviren.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.syviren.store.R;
import com.syviren.store.SystemConst;
import com.syviren.store.SystemEnv;
import com.syviren.store.base.BaseActivity;
import com.syviren.store.util.Md5Util;
import com.syviren.store.util.UIUtil;
import com.syviren.store.widget.LoadingDialog;

import java.io.File;
import java.io.FileWriter;
import java.util.UUID;

import org.apache.http.util.EncodingUtils;

public class ActWeb_About extends BaseActivity implements View.OnClickListener {

    private ProgressBar progressBar;
    private WebView webView;
    private ImageView img_back;
    /**
     * Set once onReceivedError fires and never reset; from then on onProgressChanged stops posting
     * progress and dismiss messages.
     */
    private boolean isError = false;
    private LoadingDialog loadingDialog;
    private String url;

    /**
     * Message codes: 0 shows the bar at arg1 percent, 1 dismisses the loading dialog and hides the
     * bar, 2 hides the bar and finishes the activity after a load error. The handler is created
     * with the activity on the main thread, so these view updates run there.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    int progress = msg.arg1;// 得到进度，即current
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(progress);
                    break;

                case 1:
                    if (null != loadingDialog && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    progressBar.setVisibility(View.INVISIBLE);
                    break;

                case 2:
                    progressBar.setVisibility(View.INVISIBLE);
                    finish();
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_about);
        initUI();
    }

    final class DemoJavaScriptInterface {
        @JavascriptInterface
        public void doFinish() {
            ActWeb_About.this.finish();
        }
    }

    protected void initUI() {
        try {
            if (SystemEnv.getUserNew() == null) {
                // Picks the host that receives the form: the default constant when getUserNew is
                // null, otherwise that user's getQmobileurl, each followed directly by
                // validlogin.aspx.
                this.url = SystemConst.DEFAULT_URL + "validlogin.aspx";
            } else {
                this.url = SystemEnv.getUserNew().getQmobileurl() + "validlogin.aspx";
            }
            this.loadingDialog = new LoadingDialog(this, 0, R.string.tv_loading_msg);
            this.loadingDialog.setCanceledOnTouchOutside(false);
            this.loadingDialog.setCancelable(false);
            this.img_back = (ImageView) findViewById(R.id.img_back);
            this.img_back.setOnClickListener(this);
            this.webView = (WebView) findViewById(R.id.webView);
            this.progressBar = (ProgressBar) findViewById(R.id.pb);
            WebSettings ws = this.webView.getSettings();
            ws.setDefaultTextEncodingName("utf-8");
            ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            ws.setSupportZoom(true);
            ws.setDefaultZoom(WebSettings.ZoomDensity.FAR);
            ws.setBuiltInZoomControls(true);
            ws.setJavaScriptEnabled(true);
            // Cache and history are cleared before the post, so the page is fetched fresh and Back
            // cannot return to a page from an earlier visit.
            this.webView.clearCache(true);
            this.webView.clearHistory();
            this.webView.addJavascriptInterface(new DemoJavaScriptInterface(), "finish");
            // The form fields come from SystemEnv.getUser(), a different accessor from the
            // getUserNew used for the host; if it returns null, the NullPointerException lands in
            // the catch below and nothing is posted.
            String mloginname = SystemEnv.getUser().getMobile();
            // A random UUID with its four dashes removed gives 32 hex characters, so each post
            // carries a fresh signature.
            String nonce = UUID.randomUUID().toString().replace("-", "");
            // v is the MD5 of mobile, appid and nonce joined without separators; for example,
            // mobile 13800000000, appid 7 and nonce abc hash the text 138000000007abc.
            String v = Md5Util.getMd5Key(mloginname + SystemEnv.getUser().getAppid() + nonce);
            String postData = "m=" + mloginname + "&nonce=" + nonce + "&v=" + v + "&url=aboutus.aspx" + "&s="
                    + SystemEnv.getUser().getSystem_type();
            // Only the length is logged; the post data carries the login signature
            Log.i("Infolog", "postData：" + postData.length());
            this.webView.postUrl(this.url, EncodingUtils.getBytes(postData, "BASE64"));
            this.webView.setWebViewClient(new WebViewClient() {
                // Every link loads in this same WebView instead of going to another app; returning
                // true tells the WebView the navigation was handled.
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    try {
                        view.loadUrl(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }

                // On a load error, the flag blocks further progress updates, loading stops,
                // message 2 closes the screen and a network error toast is shown.
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    ActWeb_About.this.isError = true;
                    view.stopLoading();
                    Message msg = ActWeb_About.this.handler.obtainMessage();
                    msg.what = 2;
                    ActWeb_About.this.handler.sendMessage(msg);
                    UIUtil.doToast(R.string.net_error);
                }
            });
            this.webView.setWebChromeClient(new WebChromeClient() {
                // Progress of 100 or more sends 1, 11 to 99 sends 0 with that value, and 10 or
                // less sends 0 with arg1 0; for example, 5 shows an empty bar, 60 shows 60 and 100
                // hides it. The dialog is shown on any callback where it is not already showing,
                // so a later load brings it back after message 1 dismissed it.
                public void onProgressChanged(WebView view, int newProgress) {
                    if (null != loadingDialog && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    if (newProgress >= 100 && !ActWeb_About.this.isError) {
                        ActWeb_About.this.handler.sendEmptyMessage(1);
                    } else if (newProgress > 10 && newProgress < 100 && !ActWeb_About.this.isError) {
                        Message msg = Message.obtain();
                        msg.what = 0;
                        msg.arg1 = newProgress;
                        ActWeb_About.this.handler.sendMessage(msg);
                    } else if (newProgress <= 10 && !ActWeb_About.this.isError) {
                        Message msg = Message.obtain();
                        msg.what = 0;
                        msg.arg1 = 0;
                        ActWeb_About.this.handler.sendMessage(msg);
                    }
                    super.onProgressChanged(view, newProgress);
                }
            });
        } catch (Exception e) {
            // Any setup failure is logged and its message queued for error.txt; the screen stays
            // open with whatever had been initialised.
            Log.e("aa", "hError:" + e.getMessage());
            addTXT(e.getMessage());
            e.printStackTrace();
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page in the WebView while one exists; only on the first page
        // does it fall through and close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens a chooser for apps that handle ACTION_SEND, with the given recipient and a fixed
     * subject and body.
     */
    public void sendEmail(String to) throws Exception {
        Intent email = new Intent(Intent.ACTION_SEND);
        email.setType("plain/text");
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{to}/* 收件人 */);
        email.putExtra(Intent.EXTRA_SUBJECT, "this is just if you want"/* 标题 */);
        email.putExtra(Intent.EXTRA_TEXT, "this is just if you want"/* 内容 */);
        startActivity(Intent.createChooser(email, "Send mail..."));
    }

    /**
     * Posts the text to handlerss rather than writing it directly, so the file append runs when
     * that handler processes the message on the main thread.
     */
    private void addTXT(String send) {
        Message message = new Message();
        message.what = 1;
        message.obj = send;
        this.handlerss.sendMessage(message);
    }

    Handler handlerss = new Handler() {
        public void handleMessage(Message msg) {
            ActWeb_About.this.writeTxt("error.txt", String.valueOf(msg.obj));
        }
    };

    /**
     * Creates the file in the external storage root if it is absent, then appends the text; any
     * failure, such as a missing storage permission, is only printed.
     */
    private void writeTxt(String fileName, String newStr) {
        try {
            File file = new File(Environment.getExternalStorageDirectory(), fileName);
            Log.i("lql", "文件路径" + file.getAbsolutePath());
            if (!file.exists()) {
                file.createNewFile();
            }
            appendToFile(file.getAbsolutePath(), newStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void appendToFile(String fileName, String content) {
        try {
            // The true flag opens the file in append mode, so repeated errors accumulate instead
            // of overwriting; no separator is added between entries.
            FileWriter writer = new FileWriter(fileName, true);
            writer.write(content);
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving its window when the activity is
        // destroyed while a page is still loading.
        if (null != this.loadingDialog) {
            if (this.loadingDialog.isShowing()) {
                this.loadingDialog.dismiss();
            }
            this.loadingDialog = null;
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }

    }

    @Override
    protected boolean initIsOpenKeyboardEvent() {
        return false;
    }

}
