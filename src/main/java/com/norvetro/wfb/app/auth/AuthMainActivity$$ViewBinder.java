/*
 * Connects the views of an AuthMainActivity layout to its fields and click handlers. bind looks up
 * six views by id in the given source, casts each into the matching target field, and wires two of
 * them to call the target's click methods; unbind later clears the same six fields so the target
 * no longer holds the views.
 */
package com.norvetro.wfb.app.auth;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.norvetro.wfb.R;

public class AuthMainActivity$$ViewBinder<T extends AuthMainActivity> implements ViewBinder<T> {
  /**
   * Each lookup is required, so a layout lacking one of these ids fails here instead of leaving a
   * null field; the quoted text names the field and method for that error.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.auth_status_text, "field 'authStatusTxt'");
    target.authStatusTxt = finder.castView(view, R.id.auth_status_text, "field 'authStatusTxt'");
    view = finder.findRequiredView(source, R.id.auth_result_btn, "field 'authResultBtn' and method 'AuthResultClick'");
    target.authResultBtn = finder.castView(view, R.id.auth_result_btn, "field 'authResultBtn'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap reaches AuthResultClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.AuthResultClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.user_name_text, "field 'userNameTxt'");
    target.userNameTxt = finder.castView(view, R.id.user_name_text, "field 'userNameTxt'");
    view = finder.findRequiredView(source, R.id.id_card_num, "field 'idCardNumTxt'");
    target.idCardNumTxt = finder.castView(view, R.id.id_card_num, "field 'idCardNumTxt'");
    view = finder.findRequiredView(source, R.id.supAuthBtn, "field 'promoteBtn' and method 'PromoteClick'");
    target.promoteBtn = finder.castView(view, R.id.supAuthBtn, "field 'promoteBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.PromoteClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.verify_status_text, "field 'verifyStatuTxt'");
    target.verifyStatuTxt = finder.castView(view, R.id.verify_status_text, "field 'verifyStatuTxt'");
  }

  /**
   * Must mirror bind: every field bind assigns is reset here, so a new binding needs its own null
   * line as well.
   */
  @Override public void unbind(T target) {
    target.authStatusTxt = null;
    target.authResultBtn = null;
    target.userNameTxt = null;
    target.idCardNumTxt = null;
    target.promoteBtn = null;
    target.verifyStatuTxt = null;
  }
}
