package com.syviren.store.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.syviren.store.R;
import com.syviren.store.base.BaseActivity;

/**
 * Web page screen: shows the "title" extra in the header and loads the "url" extra in a WebView.
 * Used for the agreements, the privacy policy, banner links, customer service and the no-session
 * pages. Back, from the header or the key, closes the screen.
 */
public class ClauseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clause);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        WebView webView = (WebView) findViewById(R.id.webView);
        // The pages are H5 apps, so scripts and DOM storage are on, and links stay in this view.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected boolean initIsOpenKeyboardEvent() {
        return false;
    }
}
