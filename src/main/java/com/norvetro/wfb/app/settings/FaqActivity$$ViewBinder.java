/*
 * Binds the FAQ layout's required WebView into the activity's mWebView field, failing at bind time
 * if the id is missing; unbind drops the reference.
 */
package com.norvetro.wfb.app.settings;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.norvetro.wfb.R;

public class FaqActivity$$ViewBinder<T extends FaqActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.setting_faq_webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.setting_faq_webview, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
  }
}
