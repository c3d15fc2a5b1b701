/*
 * Connects the views of an AfterAuthActivity layout to the activity. bind looks up each required
 * view in the source, casts it into the matching activity field, and gives the two buttons click
 * listeners that call authStop and authContinue. unbind clears the five text fields. bind must run
 * before the activity reads those fields.
 */
package com.norvetro.wfb.app.auth;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.norvetro.wfb.R;

// Generated code from Butter Knife. Do not modify!
public class AfterAuthActivity$$ViewBinder<T extends com.norvetro.wfb.app.auth.AfterAuthActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and it uses the quoted
    // description in the error message.
    view = finder.findRequiredView(source, R.id.auth_quota1_msg, "field 'authQuota1Txt'");
    target.authQuota1Txt = finder.castView(view, R.id.auth_quota1_msg, "field 'authQuota1Txt'");
    view = finder.findRequiredView(source, R.id.auth_current_limit, "field 'currentLimitTxt'");
    target.currentLimitTxt = finder.castView(view, R.id.auth_current_limit, "field 'currentLimitTxt'");
    view = finder.findRequiredView(source, R.id.auth_need_msg, "field 'authNeedTxt'");
    target.authNeedTxt = finder.castView(view, R.id.auth_need_msg, "field 'authNeedTxt'");
    view = finder.findRequiredView(source, R.id.auth_quota3_msg, "field 'authQuota3Txt'");
    target.authQuota3Txt = finder.castView(view, R.id.auth_quota3_msg, "field 'authQuota3Txt'");
    view = finder.findRequiredView(source, R.id.auth_quota2_msg, "field 'authQuota2Txt'");
    target.authQuota2Txt = finder.castView(view, R.id.auth_quota2_msg, "field 'authQuota2Txt'");
    view = finder.findRequiredView(source, R.id.auth_after_stop, "method 'authStop'");
    // The debouncing listener ignores taps that come in while an earlier click is still being
    // dispatched, so a double tap cannot start the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.authStop(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.auth_after_continue, "method 'authContinue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.authContinue(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the text views are stored in fields, so only they are cleared here; the buttons keep
    // their listeners.
    target.authQuota1Txt = null;
    target.currentLimitTxt = null;
    target.authNeedTxt = null;
    target.authQuota3Txt = null;
    target.authQuota2Txt = null;
  }
}
