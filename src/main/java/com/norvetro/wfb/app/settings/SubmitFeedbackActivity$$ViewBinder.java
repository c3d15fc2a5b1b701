/*
 * ButterKnife binder for SubmitFeedbackActivity: bind fetches four required views from the source,
 * casts each to its field type and stores it. It wires the submit button and the back image to
 * click listeners built from this binder and the target, and unbind nulls the four fields.
 */
package com.norvetro.wfb.app.settings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.norvetro.wfb.R;

public class SubmitFeedbackActivity$$ViewBinder<T extends SubmitFeedbackActivity>
  implements ViewBinder<T>
{
  @Override
  public void bind(Finder finder, T target, Object source)
  {
    // castView fails with the description if the view found is not an EditText.
    target.setting_submit_comment = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.setting_submit_comment, "field 'setting_submit_comment'"), R.id.setting_submit_comment, "field 'setting_submit_comment'"));
    // The description names both the field and its commit method, so an error for a missing id
    // points at both.
    View view1 = (View)finder.findRequiredView(source, R.id.setting_submit_btn, "field 'setting_submit_btn' and method 'commit'");
    target.setting_submit_btn = ((Button)finder.castView(view1, R.id.setting_submit_btn, "field 'setting_submit_btn'"));
    view1.setOnClickListener(new SubmitFeedbackCommitClickListener(this, target));
    View view2 = (View)finder.findRequiredView(source, R.id.setting_submit_back, "field 'setting_submit_back' and method 'back'");
    target.setting_submit_back = ((ImageView)finder.castView(view2, R.id.setting_submit_back, "field 'setting_submit_back'"));
    view2.setOnClickListener(new SubmitFeedbackBackClickListener(this, target));
    target.setting_submit_phone = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.setting_submit_phone, "field 'setting_submit_phone'"), R.id.setting_submit_phone, "field 'setting_submit_phone'"));
  }

  @Override
  public void unbind(T target)
  {
    // Only the fields are cleared; the listeners stay on the views.
    target.setting_submit_comment = null;
    target.setting_submit_btn = null;
    target.setting_submit_back = null;
    target.setting_submit_phone = null;
  }
}
