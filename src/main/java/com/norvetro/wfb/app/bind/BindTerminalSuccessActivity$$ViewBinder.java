/*
 * Attaches the bind_success_btn button of BindTerminalSuccessActivity's layout to its field by id
 * and sets the field back to null on unbind. A missing id makes binding fail, and the error names
 * the field.
 */
package com.norvetro.wfb.app.bind;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.norvetro.wfb.R;

public class BindTerminalSuccessActivity$$ViewBinder<T extends BindTerminalSuccessActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bind_success_btn, "field 'bind_success_btn'");
    target.bind_success_btn = finder.castView(view, R.id.bind_success_btn, "field 'bind_success_btn'");
  }

  @Override
  public void unbind(T target) {
    target.bind_success_btn = null;
  }
}
