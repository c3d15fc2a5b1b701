package com.norvetro.wfb.app.settings;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norvetro.wfb.R;
import com.norvetro.wfb.widget.dialog.LoadingDialog;

class NotificationWebViewClient extends WebViewClient {
    final NotificationActivity activity;

    NotificationWebViewClient(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (activity.pageLoading) {
            activity.progressDialog.dismiss();
            activity.pageLoading = false;
        }
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap bitmap) {
        if (!activity.pageLoading) {
            activity.pageLoading = true;
            activity.progressDialog = new LoadingDialog(activity, "", R.anim.loading_dialog_anim);
            activity.progressDialog.show();
        }
        super.onPageStarted(view, url, bitmap);
    }
}
