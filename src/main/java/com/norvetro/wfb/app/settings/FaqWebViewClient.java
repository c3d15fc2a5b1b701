/*
 * Shows a LoadingDialog over the FaqActivity while its WebView loads, and keeps its state in that
 * activity's pageLoaded and progressDialog fields. onPageStarted creates and shows the dialog only
 * while pageLoaded is false, and onPageFinished dismisses it only while pageLoaded is true.
 */
package com.norvetro.wfb.app.settings;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norvetro.wfb.R;
import com.norvetro.wfb.widget.dialog.LoadingDialog;

class FaqWebViewClient extends WebViewClient {
	final FaqActivity activity;	

	FaqWebViewClient(FaqActivity activity) {
		this.activity = activity;
	}
	
	 @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // pageLoaded is reset when a page finishes, so each page start creates a dialog.
        if (!this.activity.pageLoaded) {
        	this.activity.pageLoaded = true;
        	this.activity.progressDialog = new LoadingDialog(this.activity.activity, "", R.anim.loading_dialog_anim);
        	this.activity.progressDialog.show();
        }
        super.onPageStarted(view, url, favicon);
    }

	 @Override
    public void onPageFinished(WebView view, String url) {
        // Because of this check, a finish with no start before it does not touch progressDialog.
        if (this.activity.pageLoaded) {
        	this.activity.progressDialog.dismiss();
        	this.activity.pageLoaded = false;
        }
        super.onPageFinished(view, url);
    }
}
