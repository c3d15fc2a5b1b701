/*
 * Keeps link navigation inside the same WebView: each requested URL is loaded into that view and
 * reported as handled.
 */
package com.norvetro.wfb.app.cashier;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class BmLifeWebViewClient extends WebViewClient {
final BmLifeActivity activity;
BmLifeWebViewClient(BmLifeActivity activity){
	this.activity = activity;
}
@Override
public boolean shouldOverrideUrlLoading(WebView view, String url) {
	view.loadUrl(url);
	return true;
}
}
