/*
 * ButterKnife binder for ManagePwdActivity: bind finds two required rows in the source, casts them
 * to LinearLayout and stores them in the activity's fields. It attaches a click listener, built
 * from this binder and the target, to each row, and unbind clears both fields.
 */
package com.norvetro.wfb.app.settings;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.norvetro.wfb.R;

public class ManagePwdActivity$$ViewBinder<T extends ManagePwdActivity>
  implements ViewBinder<T>
{
  @Override
  public void bind(Finder finder, T target, Object source)
  {
    // findRequiredView fails with this description if the id is absent, so the text names both the
    // field and the click method.
    View view = (View)finder.findRequiredView(source, R.id.setting_setlogin_password, "field 'setting_setlogin_password' and method 'setLoginPwd'");
    target.setting_setlogin_password = ((LinearLayout)finder.castView(view, R.id.setting_setlogin_password, "field 'setting_setlogin_password'"));
    view.setOnClickListener(new SetLoginPwdClickListener(this, target));
    View view2 = (View)finder.findRequiredView(source, R.id.setting_setgestrue_password, "field 'setting_setgestrue_password' and method 'setGestruePwd'");
    target.setting_setgestrue_password = ((LinearLayout)finder.castView(view2, R.id.setting_setgestrue_password, "field 'setting_setgestrue_password'"));
    view2.setOnClickListener(new SetGesturePwdClickListener(this, target));
  }

  @Override
  public void unbind(T target)
  {
    // Only the fields are cleared; the listeners set in bind stay on the views.
    target.setting_setlogin_password = null;
    target.setting_setgestrue_password = null;
  }
}
