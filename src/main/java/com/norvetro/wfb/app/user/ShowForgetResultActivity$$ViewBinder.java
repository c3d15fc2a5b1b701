/*
 * Connects the single forget_success button to ShowForgetResultActivity: bind finds it in source,
 * stores it on the target and routes its clicks to returnToLogin, ignoring clicks that follow too
 * quickly; unbind clears the field again.
 */
package com.norvetro.wfb.app.user;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.norvetro.wfb.R;

public class ShowForgetResultActivity$$ViewBinder<T extends com.norvetro.wfb.app.user.ShowForgetResultActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.forget_success, "field 'forget_success' and method 'returnToLogin'");
    target.forget_success = finder.castView(view, R.id.forget_success, "field 'forget_success'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.returnToLogin(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.forget_success = null;
  }
}
