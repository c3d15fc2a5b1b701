/*
 * Connects RegisterActivity's layout to its nine fields and four click handlers through
 * ButterKnife's ViewBinder contract. bind finds each required view in source, stores it on the
 * target and, for the views with handlers, installs a listener that forwards clicks; unbind clears
 * the same fields. The text fields and the protocol checkbox are only stored, for RegisterActivity
 * to read when the user submits.
 */
package com.norvetro.wfb.app.user;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.norvetro.wfb.R;

public class RegisterActivity$$ViewBinder<T extends com.norvetro.wfb.app.user.RegisterActivity> implements ViewBinder<T> {
  /**
   * Each lookup fails with its quoted description if the id is missing from source. Several field
   * names differ from their ids, for example register_btn is bound to R.id.register and
   * indentify_code_edit to R.id.indentify_code, so renaming a layout id means changing both the
   * lookup and the cast.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.register, "field 'register_btn' and method 'registerOnClick'");
    target.register_btn = finder.castView(view, R.id.register, "field 'register_btn'");
    // DebouncingOnClickListener ignores a click that follows too quickly on an earlier one, so a
    // double tap on submit sends one registration request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.registerOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.register_username, "field 'register_username_edit'");
    target.register_username_edit = finder.castView(view, R.id.register_username, "field 'register_username_edit'");
    view = finder.findRequiredView(source, R.id.register_user_protocol, "field 'register_user_protocol_btn' and method 'userProtocol'");
    target.register_user_protocol_btn = finder.castView(view, R.id.register_user_protocol, "field 'register_user_protocol_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.userProtocol(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.register_help, "field 'register_help_img' and method 'help'");
    target.register_help_img = finder.castView(view, R.id.register_help, "field 'register_help_img'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.help(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.register_confirm_password, "field 'register_confirm_password_edit'");
    target.register_confirm_password_edit = finder.castView(view, R.id.register_confirm_password, "field 'register_confirm_password_edit'");
    view = finder.findRequiredView(source, R.id.register_password, "field 'register_password_edit'");
    target.register_password_edit = finder.castView(view, R.id.register_password, "field 'register_password_edit'");
    view = finder.findRequiredView(source, R.id.cb_checkProtocol, "field 'protocol_checkbox'");
    target.protocol_checkbox = finder.castView(view, R.id.cb_checkProtocol, "field 'protocol_checkbox'");
    view = finder.findRequiredView(source, R.id.indentify_code, "field 'indentify_code_edit'");
    target.indentify_code_edit = finder.castView(view, R.id.indentify_code, "field 'indentify_code_edit'");
    view = finder.findRequiredView(source, R.id.register_get_code, "field 'get_code_btn' and method 'getCodeOnClick'");
    target.get_code_btn = finder.castView(view, R.id.register_get_code, "field 'get_code_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // getCodeOnClick takes no argument, so the clicked view is dropped rather than passed
          // on.
          target.getCodeOnClick();
        }
      });
  }

  /**
   * Only the fields are cleared; the listeners installed in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.register_btn = null;
    target.register_username_edit = null;
    target.register_user_protocol_btn = null;
    target.register_help_img = null;
    target.register_confirm_password_edit = null;
    target.register_password_edit = null;
    target.protocol_checkbox = null;
    target.indentify_code_edit = null;
    target.get_code_btn = null;
  }
}
