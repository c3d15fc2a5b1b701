/*
 * Screen that loads one web page into a bound WebView, using an address that carries the signed-in
 * phone number, and attaches a NotificationWebViewClient built with this activity.
 */
package com.norvetro.wfb.app.settings;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;
import com.norvetro.wfb.globals.SessionState;

public class NotificationActivity extends BaseActivity {
	@Bind(R.id.setting_notification_webview)
	WebView mWebView;
	private NotificationActivity activity = null;
	
	ProgressDialog progressDialog = null;
	boolean pageLoading = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_notification_layout);
		activity = NotificationActivity.this;
		ButterKnife.bind(activity);
		
		// The phone number is concatenated without URL encoding, and a null value becomes the text
		// null in the query.
		String url = "https://wallet.example/ams/about/inform?registerPhone=" + SessionState.phoneNumber;
		
		mWebView.loadUrl(url);
		mWebView.setWebViewClient(new NotificationWebViewClient(this));
		
	}
	

}
