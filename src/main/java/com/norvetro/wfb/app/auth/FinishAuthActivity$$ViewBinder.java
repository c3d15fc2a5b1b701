package com.norvetro.wfb.app.auth;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.norvetro.wfb.R;

/**
 * Routes the finish button to confirm.
 */
public class FinishAuthActivity$$ViewBinder<T extends FinishAuthActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.auth_finish_btn, "method 'confirm'");
    view.setOnClickListener(
      new FinishAuthClickListener(
        this, target));
  }

  @Override public void unbind(T target) {
  }
}
