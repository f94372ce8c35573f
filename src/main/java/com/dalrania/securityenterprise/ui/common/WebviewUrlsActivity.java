package com.dalrania.securityenterprise.ui.common;

import android.webkit.WebView;

import com.dalrania.securityenterprise.R;
import com.dalrania.securityenterprise.base.BaseActivity;
import com.dalrania.securityenterprise.weight.MyTitleView;

/**
 * A web page under a title bar: extras "title" and "url" (e.g. the privacy page in the assets).
 */
public class WebviewUrlsActivity extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_webview_urls;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        MyTitleView topTitle = findViewById(R.id.top_title);
        topTitle.setTitle(getIntent().getStringExtra("title"));
        topTitle.setBgColor(2, this);
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(this::finish);
        WebView webView = findViewById(R.id.web_view);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
