/*
 * Binds the required view setting_notification_webview, cast to WebView, into
 * NotificationActivity.mWebView. findRequiredView or castView fails with the field description if
 * the view is missing or has another type, and unbind sets mWebView back to null.
 */
package com.norvetro.wfb.app.settings;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.norvetro.wfb.R;

public class NotificationActivity$$ViewBinder<T extends NotificationActivity>
  implements ViewBinder<T>
{
  @Override
  public void bind(Finder finder, T target, Object source)
  {
    target.mWebView = ((WebView)finder.castView((View)finder.findRequiredView(source, R.id.setting_notification_webview, "field 'mWebView'"), R.id.setting_notification_webview, "field 'mWebView'"));
  }

  @Override
  public void unbind(T target)
  {
    target.mWebView = null;
  }
}
