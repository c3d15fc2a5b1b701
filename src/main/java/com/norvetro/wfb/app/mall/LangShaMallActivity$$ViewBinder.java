/*
 * Wires LangShaMallActivity's webview field. bind looks up the required view mall_langsha_webview
 * in the source, reporting the field name if it is absent, and casts it; unbind clears the field.
 */
package com.norvetro.wfb.app.mall;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.norvetro.wfb.R;

public class LangShaMallActivity$$ViewBinder<T extends LangShaMallActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mall_langsha_webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.mall_langsha_webview, "field 'webview'");
  }

  @Override public void unbind(T target) {
    target.webview = null;
  }
}
