/*
 * Connects LoginActivity's layout to its fields and click handlers through ButterKnife's
 * ViewBinder contract. bind looks up each required view in source, stores it in the matching
 * target field and, for the clickable ones, installs a listener that forwards the click to a
 * target method; unbind later clears the same nine fields. bind has to run after the activity's
 * layout is set, because each lookup needs its view to exist already.
 */
package com.norvetro.wfb.app.user;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.norvetro.wfb.R;

public class LoginActivity$$ViewBinder<T extends com.norvetro.wfb.app.user.LoginActivity> implements ViewBinder<T> {
  /**
   * Each lookup fails with its quoted description if the id is absent from source, so a layout
   * missing any of these nine ids stops binding at that view. The local view is reused for every
   * id, so each setOnClickListener call applies to the view found just before it.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_callService, "field 'login_callService' and method 'login_callService'");
    target.login_callService = finder.castView(view, R.id.login_callService, "field 'login_callService'");
    // DebouncingOnClickListener ignores a click that follows too quickly on an earlier one, so a
    // quick double tap calls the handler only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.login_callService(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_toregister, "field 'login_toregister' and method 'toRegister'");
    target.login_toregister = finder.castView(view, R.id.login_toregister, "field 'login_toregister'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toRegister(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_login_layout, "field 'all_layout' and method 'hideInput'");
    target.all_layout = finder.castView(view, R.id.user_login_layout, "field 'all_layout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.hideInput(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_login_btn, "field 'user_login_btn' and method 'loginOnClick'");
    target.user_login_btn = finder.castView(view, R.id.user_login_btn, "field 'user_login_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // loginOnClick takes a Button rather than a View, so the clicked view is cast before the
          // call; castParam fails, naming the two methods and argument positions given here, if
          // the view is not a Button.
          target.loginOnClick(finder.<Button>castParam(p0, "doClick", 0, "loginOnClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.login_forget_pwd, "field 'login_forget_pwd' and method 'forgetPwd'");
    target.login_forget_pwd = finder.castView(view, R.id.login_forget_pwd, "field 'login_forget_pwd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.forgetPwd(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_password_show, "field 'login_password_show' and method 'iconChange'");
    target.login_password_show = finder.castView(view, R.id.login_password_show, "field 'login_password_show'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.iconChange(p0);
        }
      });
    // The two text fields get no listener; they are only stored for LoginActivity to read when the
    // login button is pressed.
    view = finder.findRequiredView(source, R.id.login_password_edit, "field 'login_password_edit'");
    target.login_password_edit = finder.castView(view, R.id.login_password_edit, "field 'login_password_edit'");
    view = finder.findRequiredView(source, R.id.login_username_edit, "field 'login_username_edit'");
    target.login_username_edit = finder.castView(view, R.id.login_username_edit, "field 'login_username_edit'");
    view = finder.findRequiredView(source, R.id.login_username_clear, "field 'login_username_clear' and method 'clearInput'");
    target.login_username_clear = finder.castView(view, R.id.login_username_clear, "field 'login_username_clear'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clearInput(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners installed in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.login_callService = null;
    target.login_toregister = null;
    target.all_layout = null;
    target.user_login_btn = null;
    target.login_forget_pwd = null;
    target.login_password_show = null;
    target.login_password_edit = null;
    target.login_username_edit = null;
    target.login_username_clear = null;
  }
}
