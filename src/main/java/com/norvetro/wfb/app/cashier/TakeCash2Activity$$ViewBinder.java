/*
 * Wires the six views of the withdrawal password screen onto TakeCash2Activity's fields by layout
 * id. A click listener is attached only to the back image; the commit button gets its listener
 * from the activity's onCreate instead. Unbind sets all six fields back to null.
 */
package com.norvetro.wfb.app.cashier;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.norvetro.wfb.R;

public class TakeCash2Activity$$ViewBinder<T extends TakeCash2Activity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bm_takecash2_title, "field 'title_text'");
    target.title_text = finder.castView(view, R.id.bm_takecash2_title, "field 'title_text'");
    view = finder.findRequiredView(source, R.id.bm_takecash2_prompt, "field 'prompt_text'");
    target.prompt_text = finder.castView(view, R.id.bm_takecash2_prompt, "field 'prompt_text'");
    view = finder.findRequiredView(source, R.id.bm_takecash2_password, "field 'password_edit'");
    target.password_edit = finder.castView(view, R.id.bm_takecash2_password, "field 'password_edit'");
    view = finder.findRequiredView(source, R.id.bm_takecash2_commit, "field 'commit_btn'");
    target.commit_btn = finder.castView(view, R.id.bm_takecash2_commit, "field 'commit_btn'");
    // The lookup text names both the back field and the goBack method, since this view carries a
    // click listener as well as a field.
    view = finder.findRequiredView(source, R.id.bm_takecash2_back, "field 'back' and method 'goBack'");
    target.back = finder.castView(view, R.id.bm_takecash2_back, "field 'back'");
    view.setOnClickListener(
      new GoBackClickListener(this, target)
    );
    // The amount view is bound last; each lookup stands alone, so the order does not affect the
    // result.
    view = finder.findRequiredView(source, R.id.bm_takecash2_amount, "field 'amount_text'");
    target.amount_text = finder.castView(view, R.id.bm_takecash2_amount, "field 'amount_text'");
  }

  /**
   * All six fields bound above are cleared, including the commit button, whose listener this
   * binder did not set.
   */
  @Override public void unbind(T target) {
    target.title_text = null;
    target.prompt_text = null;
    target.password_edit = null;
    target.commit_btn = null;
    target.back = null;
    target.amount_text = null;
  }
}
