/*
 * Attaches the bind_bank_card_success button from the inflated layout to the activity's successBtn
 * field and sets that field back to null on unbind. If the id is missing from the layout,
 * findRequiredView fails, and the error names the field.
 */
package com.norvetro.wfb.app.bind;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.norvetro.wfb.R;

public class BindBankCardSuccessActivity$$ViewBinder<T extends BindBankCardSuccessActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bind_bank_card_success, "field 'successBtn'");
    target.successBtn = finder.castView(view, R.id.bind_bank_card_success, "field 'successBtn'");
  }

  @Override
  public void unbind(T target) {
    target.successBtn = null;
  }
}
