/*
 * Shows the help center page in a WebView with JavaScript enabled and hands page events to a
 * FaqWebViewClient built with this activity.
 */
package com.norvetro.wfb.app.settings;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;

public class FaqActivity extends BaseActivity {
	FaqActivity activity = null;
	@Bind(R.id.setting_faq_webview)
	WebView mWebView;
	ProgressDialog progressDialog = null;

	boolean pageLoaded = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_faq_layout);
		activity = this;
		ButterKnife.bind(activity);
		// Enabled before loadUrl so the page's scripts run on the first load.
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.loadUrl("http://company.example/ams/about/helpCenter");
		mWebView.setWebViewClient(new FaqWebViewClient(this));
	}

}
