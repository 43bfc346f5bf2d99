package com.sc.healthymall.ui.activity;

import android.support.v7.widget.Toolbar;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.sc.healthymall.R;
import com.sc.healthymall.ui.base.BaseActivity;

/**
 * Shows the page of the "url" extra (the register agreement, an ad link); the title follows the page.
 */
public class WebActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.web)
    WebView mWebView;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViews() {
        initToolBar(toolbar, tvTitleName, true, "");
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                tvTitleName.setText(title);
            }
        });
    }

    @Override
    protected void initData() {
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }
}
