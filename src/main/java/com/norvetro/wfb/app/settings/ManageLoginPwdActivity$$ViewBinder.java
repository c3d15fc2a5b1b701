/*
 * Binds the change-password layout's three EditTexts and its submit button into the activity's
 * fields, and gives the button a ManageLoginPwdClickListener so taps reach manageLoginPwd. Every
 * lookup is required and fails at bind time when its id is missing from the layout. unbind clears
 * all four fields.
 */
package com.norvetro.wfb.app.settings;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.norvetro.wfb.R;

public class ManageLoginPwdActivity$$ViewBinder<T extends ManageLoginPwdActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    // view is only needed for the button, which needs both the field cast and the click listener.
    View view;
    target.manageloginpwd_oldpwd = finder.castView((View) finder.findRequiredView(source, R.id.manageloginpwd_oldpwd, "field 'manageloginpwd_oldpwd'"), R.id.manageloginpwd_oldpwd, "field 'manageloginpwd_oldpwd'");
    target.manageloginpwd_newpwd_confirm = finder.castView((View) finder.findRequiredView(source, R.id.manageloginpwd_newpwd_confirm, "field 'manageloginpwd_newpwd_confirm'"), R.id.manageloginpwd_newpwd_confirm, "field 'manageloginpwd_newpwd_confirm'");
    view = finder.findRequiredView(source, R.id.tomanageloginpwd, "field 'tomanageloginpwd' and method 'manageLoginPwd'");
    target.tomanageloginpwd = finder.castView(view, R.id.tomanageloginpwd, "field 'tomanageloginpwd'");
    view.setOnClickListener(new ManageLoginPwdClickListener(this, target));
    target.manageloginpwd_newpwd = finder.castView((View) finder.findRequiredView(source, R.id.manageloginpwd_newpwd, "field 'manageloginpwd_newpwd'"), R.id.manageloginpwd_newpwd, "field 'manageloginpwd_newpwd'");
  }

  @Override public void unbind(T target) {
    target.manageloginpwd_oldpwd = null;
    target.manageloginpwd_newpwd_confirm = null;
    target.tomanageloginpwd = null;
    target.manageloginpwd_newpwd = null;
  }
}
