/*
 * Shows a single web page. After binding views it enables JavaScript, prefers cached content over
 * the network and fits the page to the screen width. It then installs BmLifeWebViewClient and
 * loads a fixed page address.
 */
package com.norvetro.wfb.app.cashier;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;

public class BmLifeActivity extends BaseActivity {

    @Bind(R.id.bm_life_webview)
    WebView mWebView;
    @Bind(R.id.bm_life_back)
    ImageView back;
    private BmLifeActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bm_life_layout);
        activity = this;
        // mWebView is null until this bind runs, so the settings are read only after it.
        ButterKnife.bind(activity);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //缓存模式
        webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小

        // Gives the web view focus from touch so that page inputs can receive typing.
        mWebView.requestFocusFromTouch();
        mWebView.setWebViewClient(new BmLifeWebViewClient(this));

        mWebView.loadUrl("http://www.m.dianping.com");
    }
}
