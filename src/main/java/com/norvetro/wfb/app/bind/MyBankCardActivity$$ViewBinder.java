/*
 * Attaches the lv_my_bankcard list of MyBankCardActivity's layout to its field by id and sets the
 * field back to null on unbind. A missing id makes binding fail, and the error names the field.
 */
package com.norvetro.wfb.app.bind;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.norvetro.wfb.R;

public class MyBankCardActivity$$ViewBinder<T extends MyBankCardActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_my_bankcard, "field 'lv_my_bankcard'");
    target.lv_my_bankcard = finder.castView(view, R.id.lv_my_bankcard, "field 'lv_my_bankcard'");
  }

  @Override
  public void unbind(T target) {
    target.lv_my_bankcard = null;
  }
}
