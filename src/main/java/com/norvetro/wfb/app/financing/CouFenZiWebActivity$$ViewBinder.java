/*
 * Finds the view with id financing_coufenzi_webview in the given source and stores it in
 * CouFenZiWebActivity's coufenzi_webview field. findRequiredView reports an error if that view is
 * missing, and unbind sets the field back to null.
 */
package com.norvetro.wfb.app.financing;

import android.view.View;

import butterknife.ButterKnife;

import com.norvetro.wfb.R;

public class CouFenZiWebActivity$$ViewBinder<T extends CouFenZiWebActivity> implements ButterKnife.ViewBinder<T>{
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.financing_coufenzi_webview, "field 'coufenzi_webview'");
    target.coufenzi_webview = finder.castView(view, R.id.financing_coufenzi_webview, "field 'coufenzi_webview'");
  }

  @Override public void unbind(T target) {
    target.coufenzi_webview = null;
  }
}
