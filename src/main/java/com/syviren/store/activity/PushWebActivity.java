/*
 * Shows a single advertisement page in a WebView. onCreate registers the activity with App, binds
 * the web view and title through ButterKnife and configures the view, then initData requests
 * advertisement data; the first entry's title fills the header and its click URL is loaded. Links
 * followed inside the page stay in the same view, except tel: links, which are handed to the
 * system. The back arrow closes the screen.
 */
package com.syviren.store.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syviren.store.App;
import com.syviren.store.R;
import com.syviren.store.common.handler.DummyMessageHandler;
import com.syviren.store.common.handler.SimpleHandler;
import com.syviren.store.entity.PdfInfo;
import com.syviren.store.webservice.service.WSOResponse;
import com.syviren.store.webservice.service.tryout.WSOGetAppAdvertisementNew;

import java.util.List;

public class PushWebActivity extends Activity {


    /**
     * Filled by ButterKnife.bind in onCreate and null until then, so initView must run after
     * binding.
     */
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_web);
        App.addActivity(this);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        WebSettings webSettings = webview.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Cache and history are cleared each time the screen is created, so the page is fetched
        // again rather than shown from an earlier visit.
        webview.clearCache(true);
        webview.clearHistory();
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    if (url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } else {
                        view.loadUrl(url);
                    }
                } catch (Exception e) {
                    return false;
                }
                return true;
            }
        });
    }

    private void initData() {
        WSOGetAppAdvertisementNew wsoTable = new WSOGetAppAdvertisementNew();
        wsoTable.setHandler(new SimpleHandler(new DummyMessageHandler(this, wsoTable) {
            @Override
            protected void doSuccess(WSOResponse<?> response) {
                // When the response or its data section is missing nothing loads and the page
                // stays blank; only the first advertisement in the list is used.
                if (wsoTable.getResponse() != null && wsoTable.getResponse().getDataBase() != null) {
                    List<PdfInfo> list = wsoTable.getResponse().getDataBase().getAdvertisement_table();
                    if (list.size() > 0) {
                        PdfInfo info = list.get(0);
                        tv_title.setText(info.getPic_title());
                        webview.loadUrl(info.getPic_clickurl());
                    }
                }
            }
        }));
        wsoTable.reqData(3);
    }


    @OnClick(R.id.img_back)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    final class DemoJavaScriptInterface {

        @JavascriptInterface
        public void doFinish() {
            finish();
        }
    }
}
