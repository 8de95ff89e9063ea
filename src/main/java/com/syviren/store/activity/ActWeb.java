/*
 * Runs a web module inside a WebView. On create it builds a signed login form from the mobile
 * number, a random nonce and an MD5 of them with the app id, then posts it to the login page
 * together with the module page path and the session values. The page calls back through a bridge
 * named "android" to close the screen, download and open attachments, scan codes, capture
 * signatures, refresh the token and pick or take photos. Those requests start other activities,
 * and onActivityResult hands their results to page functions through javascript: URLs or to the
 * pending file-input callback. The shared handler carries work from the WebView callbacks and the
 * download thread onto the views, and showAnnex must set downloadPath and fileName before a
 * download thread reads them.
 */
package com.syviren.store.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.syviren.store.R;
import com.syviren.store.SystemConst;
import com.syviren.store.SystemEnv;
import com.syviren.store.base.BaseActivity;
import com.syviren.store.common.handler.DummyMessageHandler;
import com.syviren.store.common.handler.SimpleHandler;
import com.syviren.store.entity.LoginUserNew;
import com.syviren.store.util.BitmapUtil;
import com.syviren.store.util.DialogUtil;
import com.syviren.store.util.FileHelper;
import com.syviren.store.util.FileUtil;
import com.syviren.store.util.Md5Util;
import com.syviren.store.util.OpenFiles;
import com.syviren.store.util.PhotoUtil;
import com.syviren.store.util.PopupWindowUtil;
import com.syviren.store.util.UIUtil;
import com.syviren.store.webservice.service.WSOLogin;
import com.syviren.store.webservice.service.WSOResponse;
import com.syviren.store.widget.LoadingDialog;
import com.syviren.store.widget.qianming.QianmingActivity;
import com.syviren.store.zxing.camera.MipcaActivityCapture;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

import org.apache.http.util.EncodingUtils;
import org.json.JSONObject;

public class ActWeb extends BaseActivity {

    @Override
    protected boolean initIsOpenKeyboardEvent() {
        return false;
    }

    /**
     * Registered under the JavaScript name "finish", so a page can close this activity by calling
     * its doFinish.
     */
    final class DemoJavaScriptInterface {

        @JavascriptInterface
        public void doFinish() {
            finish();
        }

        @JavascriptInterface
        public void showAnnex(String fileDownloadUrl, String fileName) {
            if (!TextUtils.isEmpty(fileDownloadUrl)) {
                if (!TextUtils.isEmpty(fileName)) {
                }
            }
        }
    }

    /**
     * Pending callback of the page's file input on API 21 and later. It is answered once, either
     * from the photo popup results or from REQUEST_SELECT_FILE, and then set to null.
     */
    public ValueCallback<Uri[]> uploadMessage;
    public static final int REQUEST_SELECT_FILE = 100;
    private static final int FILECHOOSER_RESULTCODE = 2;
    /**
     * Callback from the older openFileChooser entry points, answered under FILECHOOSER_RESULTCODE.
     */
    private ValueCallback<Uri> mUploadMessage;
    private WebView webView;
    /**
     * Login page address; its authority also decides which links stay inside this WebView.
     */
    private String url;
    private LoadingDialog loadingDialog;
    /**
     * Page path placed in front of the query values; onCreate replaces it with the "param" extra,
     * which is null when the extra is absent.
     */
    private String param = "index.html";
    private String assets;
    private ProgressBar pb;
    private PhotoUtil photoUtil;

    /**
     * Set on a load error so later progress callbacks send no messages and the bar does not come
     * back; it is never reset to false.
     */
    private boolean isError = false;
    /**
     * Created with the activity on the main thread, so messages sent from WebView callbacks and
     * the download thread run on the UI thread. Codes 0, 1 and 2 are page progress, load finished
     * and load failed, and the DOWNLOAD codes drive the attachment dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    // arg1 holds the progress from 0 to 100 as sent by onProgressChanged.
                    int curProgress = msg.arg1;
                    pb.setVisibility(View.VISIBLE);
                    pb.setProgress(curProgress);

                    break;
                case 1:
                    if (loadingDialog != null) {
                        if (loadingDialog.isShowing())
                            loadingDialog.dismiss();
                    }
                    pb.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    pb.setVisibility(View.INVISIBLE);
                    finish();
                    break;
                case DOWNLOAD:
                    // arg1 is the percentage computed by the download thread.
                    dialog.setProgress(msg.arg1);
                    break;
                case DOWNLOAD_FINISH:
                    dialog.dismiss();
                    UIUtil.doToast("下载完成");
                    // Opens the saved file. If no app can open it, the message points the user to
                    // its folder and name.
                    OpenFiles.open(ActWeb.this, new File(downloadPath, fileName), "没有相应软件打开该文件,请到“文件管理”——<" + downloadPath + fileName + ">路径下查看");
                    break;
                case SDK_ERROR:
                    dialog.dismiss();
                    UIUtil.doToast("无法保存到SD卡中");
                    //下载失败，删除文件
                    FileUtil.deleteFile(downloadPath + fileName);
                    break;
                case DOWNLOAD_ERROR:
                    dialog.dismiss();

                    // netWorkState comes from onNetChange. Online, the failure is blamed on the
                    // file format and the partial file is removed; offline, only the network error
                    // is shown.
                    if (netWorkState) {
                        UIUtil.doToast("下载失败可能不支持此文件下载格式！");
                        //下载失败，删除文件
                        FileUtil.deleteFile(downloadPath + fileName);
                    } else {
                        UIUtil.doToast(R.string.net_error);
                    }

                    break;
                case CANCEL_DOWNLOAD:
                    dialog.dismiss();
                    //取消下载，删除文件
                    FileUtil.deleteFile(downloadPath + fileName);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Request codes for the photo intents; onActivityResult routes on them.
     */
    public static final int TAKEPHOTO = 107;// 拍照
    public static final int PICKPHOTO = 108;// 相册
    /**
     * Camera output file in the temp photo folder; it is read back and deleted after a capture.
     */
    public static final String TEMP_PHOTO = "temp_photo.png";// 图片名称

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_web);
        photoUtil = new PhotoUtil(this);
        if (null != getIntent()) {
            param = getIntent().getStringExtra("param");
            assets = getIntent().getStringExtra("assets");
        }

        try {
            // Login base is the user's own mobile URL when set, otherwise the default;
            // validlogin.aspx is appended in both cases.
            LoginUserNew userNew = SystemEnv.getUserNew();
            if (userNew == null) {
                url = SystemConst.DEFAULT_URL + "validlogin.aspx";
            } else {
                if (TextUtils.isEmpty(SystemEnv.getUserNew().getQmobileurl())) {
                    url = SystemConst.DEFAULT_URL + "validlogin.aspx";
                } else {
                    url = SystemEnv.getUserNew().getQmobileurl() + "validlogin.aspx";
                }
            }

            // The loading dialog cannot be cancelled by the user; handler code 1 dismisses it when
            // the page finishes loading.
            loadingDialog = new LoadingDialog(this, 0, R.string.tv_loading_msg);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
            webView = (WebView) findViewById(R.id.webView);
            pb = (ProgressBar) findViewById(R.id.pb);
            WebSettings webSettings = webView.getSettings();
            webSettings.setDefaultTextEncodingName("utf-8");
            webSettings.setDomStorageEnabled(true);

            webSettings.setUseWideViewPort(true); //设置加载进来的页面自适应手机屏幕
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setSupportZoom(true);

            webSettings.setAllowContentAccess(true);

            webSettings.setAllowFileAccess(true); //设置可以访问文件
            // Pages loaded from file URLs may not read other file URLs or other origins.
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);

            webSettings.setBuiltInZoomControls(true);
            webSettings.setJavaScriptEnabled(true);

            // Clearing cache and history before the first load keeps canGoBack empty at start, so
            // the back key closes the screen rather than going back to an older module page.
            webView.clearCache(true);
            webView.clearHistory();
            webView.addJavascriptInterface(new DemoJavaScriptInterface(), "finish");

            String m = SystemEnv.getUser().getMobile();
            // The nonce is a UUID without its dashes, 32 hex characters, so each post carries a
            // fresh value. v is the MD5 of mobile + app id + nonce, which lets the server check
            // all three together.
            String nonce = UUID.randomUUID().toString();
            nonce = nonce.replace("-", "");
            String v = Md5Util.getMd5Key(m + SystemEnv.getUser().getAppid() + nonce);
            // cid stays empty unless a customer id is set; when both user objects have one, the
            // value from getUserNew wins because it is assigned last.
            String cid = "";
            if (SystemEnv.getUser() != null) {
                if (!SystemEnv.getUser().getCustid().isEmpty()) {
                    cid = SystemEnv.getUser().getCustid();
                }
            }


            if (SystemEnv.getUserNew() != null) {
                if (!SystemEnv.getUserNew().getCustid().isEmpty()) {
                    cid = SystemEnv.getUserNew().getCustid();
                }
            }

            // Relative module page path with the session values; param is joined directly before
            // "token=".
            String surl = "inhepandian/html/" + param + "token=" + SystemEnv.getUser().getToken() + "&projectid=" + SystemEnv.getPrj().getProjectid() + "&userid=" + SystemEnv.getUser().getStaff_id() + "&departmentid=" + SystemEnv.getUser().getOrgan_id() + "&modules=" + SystemEnv.getUser().getModules() + "&s=" + SystemEnv.getUser().getSystem_type() + "&from=Pandian";

            // The assets value is appended only when that extra is present and non-empty.
            if (!TextUtils.isEmpty(assets)) {
                surl += "&&assets=" + assets;
            }
            // The page path is encoded so its & and = characters stay inside the url field instead
            // of splitting the form.
            String postData = "m=" + m + "&nonce=" + nonce + "&v=" + v + "&url=" + Uri.encode(surl, "UTF-8") + "&s=" + SystemEnv.getUser().getSystem_type() + "&cid=" + cid + "&proid=" + SystemEnv.getPrj().getProjectid();

            // Sends the form as the POST body; the server answers with the module page.
            webView.postUrl(url, EncodingUtils.getBytes(postData, "BASE64"));

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    try {
                        // Only pages of the module site load here, where the "android" bridge
                        // is exposed; links to other sites open in the browser.
                        if (url.startsWith("tel:") || !TextUtils.equals(Uri.parse(url).getAuthority(), Uri.parse(ActWeb.this.url).getAuthority())) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        } else {
                            view.loadUrl(url);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returning true keeps the WebView from loading the URL on its own, since both
                    // branches already handled it.
                    return true;
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // isError is set before stopping, so progress callbacks after the stop do
                    // nothing. Code 2 then hides the bar and closes the screen.
                    isError = true;
                    view.stopLoading();
                    Message msg = handler.obtainMessage();
                    msg.what = 2;
                    handler.sendMessage(msg);
                    UIUtil.doToast("无法访问服务器，请检查网络是否异常");
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError eror) {
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                    }
                }

            });


            //js方法解析
            webView.addJavascriptInterface(new Object() {
                // Pages call these bridge methods as android.<name>(). They run on a WebView
                // thread rather than the UI thread, which is why the dialog, token and photo calls
                // are posted with runOnUiThread.
                @JavascriptInterface
                public void doFinish() {
                    //结束界面
                    finish();
                }

                @JavascriptInterface
                public void showAnnex(String fileDownloadUrl, String fileName) {
                    // Path and name are kept in fields because the download thread and the handler
                    // read them later.
                    downloadPath = FileUtil.getSDGongWenPath();
                    ActWeb.this.fileName = fileName;

                    Log.i("filepath", fileDownloadUrl);
                    File tempFile = new File(downloadPath);
                    if (!tempFile.exists()) {
                        tempFile.mkdir();
                    }
                    // 本地已存在该文件时直接打开，不再下载
                    File file = new File(downloadPath, ActWeb.this.fileName);
                    // Rejects names that resolve outside the download folder; "../x" resolves to
                    // the parent folder and is refused.
                    if (!isInsideFolder(tempFile, file)) {
                        UIUtil.doToast("文件名无效");
                        return;
                    }
                    if (file.exists()) {
                        OpenFiles.open(ActWeb.this, file, "没有相应软件打开该文件,请到“文件管理”——<" + downloadPath + fileName + ">路径下查看");
                        return;
                    }
                    if (!TextUtils.isEmpty(fileDownloadUrl)) {
                        if (!OpenFiles.checkEndsWithInStringArray(ActWeb.this.fileName, getResources().getStringArray(R.array.fileEndingImage))) {
                            String messge = "确定下载“" + ActWeb.this.fileName + "”文件?";
                            // The page calls in on its bridge thread; the dialog is built on the UI thread.
                            runOnUiThread(() -> DialogUtil.customDialog(ActWeb.this, messge, "确定", "取消", new DialogUtil.DialogSelectListener() {
                                @Override
                                public void yes(String result) {
                                    // Confirming creates the progress dialog and starts the
                                    // download thread.
                                    showDownloadDialog(fileDownloadUrl);
                                }

                                @Override
                                public void no() {

                                }
                            }));
                        }

                    } else {
                        UIUtil.doToast("下载文件网址为空！");
                    }
                }

                @JavascriptInterface
                public void ZCInfo() {
                    //扫描条码
                    Intent intent = new Intent(ActWeb.this, MipcaActivityCapture.class);
                    // Request code 0 comes back to onActivityResult, which reads the "qcode"
                    // extra.
                    startActivityForResult(intent, 0);
                }

                @JavascriptInterface
                public void QZInfo() {
                    //签名
                    Intent intent = new Intent(ActWeb.this, QianmingActivity.class);
                    // Request code 1; the signature screen must finish with result code 1 for the
                    // picture to be read.
                    startActivityForResult(intent, 1);
                }

                @JavascriptInterface
                public void reToken() {
                    //token过期重新请求（在界面线程发起请求）
                    runOnUiThread(() -> getReToken());

                }

                @JavascriptInterface
                public void getImage() {
                    //拍照或选择（在界面线程弹出选择框）
                    runOnUiThread(() -> getPhoto());
                }

            }, "android");
            webView.setWebChromeClient(new WebChromeClient() {

                //For Android API >= 21 (5.0 OS)
                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

                    // An earlier request still waiting is answered with null, so the page is not
                    // left waiting on it before the new callback replaces it.
                    if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(null);
                        uploadMessage = null;
                    }
                    uploadMessage = filePathCallback;

                    // The popup's gallery or camera result returns under PICKPHOTO or TAKEPHOTO,
                    // and the first branch of onActivityResult passes it to uploadMessage.
                    getPhoto();
                    // Returning true tells the WebView this activity will answer the callback.
                    return true;
                }


                // Entry points called by older WebViews; their result returns under
                // FILECHOOSER_RESULTCODE, which onActivityResult handles only below API 21.
                public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                    mUploadMessage = uploadMsg;
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.addCategory(Intent.CATEGORY_OPENABLE);
                    i.setType("image/*");
                    startActivityForResult( Intent.createChooser( i, "File Browser" ), FILECHOOSER_RESULTCODE );
                }

                //The undocumented magic method override
                //Eclipse will swear at you if you try to put @Override here
                protected void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                    mUploadMessage = uploadMsg;
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.addCategory(Intent.CATEGORY_OPENABLE);
                    i.setType("image/*");
                    startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);

                }

                protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
                    mUploadMessage = uploadMsg;
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.addCategory(Intent.CATEGORY_OPENABLE);
                    i.setType("image/*");
                    startActivityForResult(Intent.createChooser(i, "File Chooser"), ActWeb.FILECHOOSER_RESULTCODE);

                }



                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // Mapping, for example: 5 shows the bar at 0, 45 shows 45, and 100 sends code
                    // 1, which hides the bar and the loading dialog. After an error, nothing is
                    // sent.
                    if (newProgress >= 100 && !isError) {
                        // 加载完毕
                        handler.sendEmptyMessage(1);
                    } else if (newProgress > 10 && newProgress < 100 && !isError) {
                        // 更新进度
                        Message msg = Message.obtain();
                        msg.what = 0;
                        msg.arg1 = newProgress;
                        handler.sendMessage(msg);
                    } else if (newProgress <= 10 && !isError) {
                        Message msg = Message.obtain();
                        msg.what = 0;
                        msg.arg1 = 0;
                        handler.sendMessage(msg);
                    }
                    super.onProgressChanged(view, newProgress);
                }

            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the page history first and falls to the default handling only when
        // there is none.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回键退回
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Logs in again with the stored mobile and password; on success the new token goes to the
     * page's getReToken function. The bridge calls it on the UI thread.
     */
    public void getReToken() {
        WSOLogin wsoLogin = new WSOLogin();
        wsoLogin.setHandler(new SimpleHandler(new DummyMessageHandler(this, wsoLogin) {
            @Override
            protected void doSuccess(WSOResponse<?> rsp) {
                String tokenResult = wsoLogin.getTokenResult();
                // The token is placed inside single quotes as a JavaScript string argument.
                webView.loadUrl("javascript:getReToken('" + tokenResult + "')"); //调用客户端本地Js中的方法
            }
        }));
        wsoLogin.reqData(SystemEnv.getUser().getMobile(), SystemEnv.getUser().getPwd());
    }

    @Override
    protected void onDestroy() {
        // 关闭页面释放页面占用
        FileUtil.deleteDir(FileUtil.getSDQianmingPath());

        if (loadingDialog != null) {
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        if (webView != null) {
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.clearCache(true);
            webView.clearHistory();
            webView.clearFormData();
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * 处理扫码、签名、拍照、选图及文件选择的返回结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The page's file input opened the photo popup: the picture goes to its callback.
        if (uploadMessage != null && (requestCode == PICKPHOTO || requestCode == TAKEPHOTO)) {
            // The camera writes to the TEMP_PHOTO file, so its URI is built from that path, while
            // the gallery URI comes from the intent. A cancel or missing URI sends null, which
            // tells the page nothing was chosen. The early return keeps the getImg branches below
            // from also running.
            Uri photo = requestCode == TAKEPHOTO ? Uri.fromFile(new File(FileUtil.getSDTempPhotoPath(), TEMP_PHOTO))
                    : data == null ? null : data.getData();
            uploadMessage.onReceiveValue(resultCode == RESULT_OK && photo != null ? new Uri[]{photo} : null);
            uploadMessage = null;
            return;
        }
        if (requestCode == 0 && resultCode == RESULT_OK) {
            String scanResult = data.getStringExtra("qcode");
            // The scanned text goes to the page as a quoted string literal, never as script.
            webView.evaluateJavascript("getZCInfo(" + JSONObject.quote(scanResult) + ")", null); //调用客户端本地Js中的方法
        } else if (requestCode == 1 && resultCode == 1) {
            //签名操作完成，返回结果，执行js方法
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 2 halves each side, so an 800x400 signature decodes as 400x200.
            options.inSampleSize = 2;
            Bitmap pic = BitmapFactory.decodeFile(FileUtil.getSDQianmingPath() + "qm.png", options);
            // The decoded signature is turned into a string by FileHelper and passed to the page's
            // getQZInfo.
            String pic64 = FileHelper.getPicList_one(pic);
            webView.loadUrl("javascript:getQZInfo('" + pic64 + "')"); //调用客户端本地Js中的方法
        } else if (requestCode == TAKEPHOTO) {
            if (resultCode == RESULT_OK) {
                try {
                    // 判断图片是否存在
                    File temp = new File(FileUtil.getSDTempPhotoPath(), TEMP_PHOTO);
                    if (!temp.exists()) {
                        UIUtil.doToast("拍照失败");
                    }

                    String picPath = FileUtil.getSDTempPhotoPath() + TEMP_PHOTO;
                    Bitmap bitmap = BitmapUtil.getBitmapByPath(picPath);
                    // A nonzero degree from the picture's stored orientation is applied as a
                    // rotation before the picture is sent.
                    int degree = BitmapUtil.getBitmapDegree(picPath);
                    if (degree != 0) {
                        bitmap = BitmapUtil.rotateBitmapByDegree(bitmap, degree);
                    }

                    if (bitmap != null) {
                        // 返回本地获取的图片，执行js方法
                        FileUtil.deleteFile(FileUtil.getSDTempPhotoPath() + TEMP_PHOTO);
                        String b = FileHelper.getPicList_one(bitmap);
                        webView.loadUrl("javascript:getImg('" + b + "')");
                    } else {
                        UIUtil.doToast("拍照失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == PICKPHOTO) {
            if (resultCode == RESULT_OK) {
                try {
                    if (null == data) {
                        UIUtil.doToast("照片选取失败");
                        return;
                    }

                    if (data.getData() == null) {
                        UIUtil.doToast("照片选取失败");
                        return;
                    }
                    // photoUtil turns the gallery intent into a file path that the bitmap helpers
                    // can read.
                    String picPath = photoUtil.getPicPath(data);
                    // 返回本地获取的图片的路径
                    Bitmap bitmap = BitmapUtil.getBitmapByPath(picPath);
                    int degree = BitmapUtil.getBitmapDegree(picPath);
                    if (degree != 0) {
                        bitmap = BitmapUtil.rotateBitmapByDegree(bitmap, degree);
                    }
                    if (bitmap != null) {
                        String b = FileHelper.getPicList_one(bitmap);
                        webView.loadUrl("javascript:getImg('" + b + "')");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        // On API 21 and later, parseResult turns the result code and intent into a Uri array, or
        // null on cancel, for the pending callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == ActWeb.REQUEST_SELECT_FILE) {
                if (uploadMessage == null)
                    return;
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                uploadMessage = null;

            }
        } else if (requestCode == ActWeb.FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage)
                return;
            // A cancelled or empty result is passed as null, which completes the older callback
            // without a file.
            Uri result = data == null || resultCode != ActWeb.RESULT_OK ? null : data.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else
            Toast.makeText(getBaseContext(), "Failed to Upload Image", Toast.LENGTH_LONG).show();

    }


    /**
     * Adds a trailing separator before the prefix test so a sibling folder does not match. With a
     * folder of /sd/gw, the path /sd/gwx/a fails and /sd/gw/a passes; the canonical paths resolve
     * ".." first, and any IOException counts as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base += File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Download message codes for the shared handler, kept apart from the 0, 1 and 2 used for page
     * loading.
     */
    private static final int DOWNLOAD = 101;
    private static final int DOWNLOAD_FINISH = 102;
    private static final int SDK_ERROR = 103;
    private static final int DOWNLOAD_ERROR = 105;
    private static final int CANCEL_DOWNLOAD = 106;

    private ProgressDialog dialog = null;
    private ImageView img_download;
    String downloadPath = "";
    String fileName = "";
    /**
     * Written by the dialog's cancel button on the UI thread and polled by the download thread;
     * volatile makes each write visible to the other thread.
     */
    private volatile boolean cancelUpdate = false;

    private void showDownloadDialog(String fileDownloadUrl) {
        // A new progress dialog per download; its default range of 0 to 100 matches the
        // percentages the thread sends.
        dialog = new ProgressDialog(this);
        dialog.setTitle("下载数据");
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

        dialog.setButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                cancelUpdate = true;
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        new DownloadFuJianThread(fileDownloadUrl).start();
    }

    //下载附件线程
    private class DownloadFuJianThread extends Thread {
        private String downloadUrl = null;

        public DownloadFuJianThread(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        @Override
        public void run() {
            try {
                // An empty download path is reported as a storage error before any network work
                // starts.
                if (TextUtils.isEmpty(downloadPath)) {
                    handler.sendEmptyMessage(SDK_ERROR);
                    return;
                }
                //初始化文件：父路径
                File tempFile = new File(downloadPath);
                // 保证目录存在
                if (!tempFile.exists()) {
                    tempFile.mkdir();
                }
                //子文件路径
                File file = new File(downloadPath, fileName);
                //判断文件是否存在，存在就删除
                if (file.exists()) {
                    file.delete();
                }
                // Cancel is checked once before connecting, then before each read. The flag is
                // reset after handling so the next download is not cancelled at once.
                if (cancelUpdate) {
                    // 在下载过程中点击取消按钮,取消下载
                    handler.sendEmptyMessage(CANCEL_DOWNLOAD);
                    cancelUpdate = false;
                    return;
                }
                URL url = new URL(downloadUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                // 获得文件的大小
                int length = conn.getContentLength();
                InputStream is = null;
                FileOutputStream fos = null;
                try {

                    is = conn.getInputStream();
                    fos = new FileOutputStream(file);
                    byte[] buffer = new byte[1024];
                    // 记录总数
                    int count = 0;
                    // Each pass checks for cancel, reads up to 1024 bytes, reports progress, and
                    // stops when read returns no more data.
                    while (true) {
                        if (cancelUpdate) {
                            // 在下载过程中点击取消按钮,取消下载
                            handler.sendEmptyMessage(CANCEL_DOWNLOAD);
                            cancelUpdate = false;
                            return;
                        }
                        int n = is.read(buffer);
                        count += n;
                        Message msg = new Message();
                        msg.what = DOWNLOAD;
                        // For example, 512 bytes of a 2048-byte file gives 512 / 2048 * 100 = 25.
                        msg.arg1 = (int) ((float) count / length * 100);
                        handler.sendMessage(msg);
                        if (n <= 0) {
                            break;
                        }
                        fos.write(buffer, 0, n);
                    }
                    // The handler then closes the dialog and opens the file.
                    handler.sendEmptyMessage(DOWNLOAD_FINISH);
                } finally {
                    if (fos != null)
                        fos.close();
                    if (is != null)
                        is.close();

                }

            } catch (Exception e) {
                // Any exception, including a connection failure, becomes DOWNLOAD_ERROR, and the
                // handler picks the message from netWorkState.
                e.printStackTrace();
                handler.sendEmptyMessage(DOWNLOAD_ERROR);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Goes back in the page history when possible; otherwise the screen closes.
        if ((webView != null) && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        finish();
    }

    /**
     * False until the first onNetChange call; read by the handler when a download fails.
     */
    private boolean netWorkState;

    /**
     * 网络状态监听，网络变化时回调
     */
    @Override
    public void onNetChange(boolean netWorkState) {
        super.onNetChange(netWorkState);
        this.netWorkState = netWorkState;
    }

    public void getPhoto() {
        // Popup position 1 opens the gallery and position 2 the camera. Their results return as
        // PICKPHOTO or TAKEPHOTO and go either to the page's file input or to getImg.
        PopupWindowUtil.customPhotoPopupWindow(this, R.layout.popupwindow_photo, findViewById(R.id.ll_web), new PopupWindowUtil.PopupWindowSelectListener() {

            @Override
            public void yes(int position) {
                switch (position) {
                    case 1:// 从相册选取
                        photoUtil.pickPhoto(ActWeb.this, PICKPHOTO);
                        break;
                    case 2:// 照相机
                        photoUtil.takePhoto(ActWeb.this, TAKEPHOTO, TEMP_PHOTO);
                        break;
                }
            }
        });
    }
}
