/*
 * Binds MainActivity's annotated view fields to the views with the matching ids in the given
 * source. It attaches click listeners to the four tab buttons that forward to the activity's tab
 * click methods. bind must run after the layout is set, or the lookups fail; unbind only clears
 * the fields again.
 */
package com.norvetro.wfb.app;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvetro.wfb.R;

public class MainActivity$$ViewBinder<T extends com.norvetro.wfb.app.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if no view with this id exists, using the description string in its
    // error message.
    view = finder.findRequiredView(source, R.id.tab_content, "field 'view_pager'");
    // castView casts to the field's declared type and reports a mismatch using the same
    // description.
    target.view_pager = finder.castView(view, R.id.tab_content, "field 'view_pager'");
    view = finder.findRequiredView(source, R.id.user_center, "field 'user_rb' and method 'userClick'");
    target.user_rb = finder.castView(view, R.id.user_center, "field 'user_rb'");
    // DebouncingOnClickListener ignores clicks that arrive before its reset runs, so a quick
    // double tap calls userClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.userClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.home, "field 'home_rb' and method 'homeClick'");
    target.home_rb = finder.castView(view, R.id.home, "field 'home_rb'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.homeClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.settings, "field 'setting_rb' and method 'settingClick'");
    target.setting_rb = finder.castView(view, R.id.settings, "field 'setting_rb'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.settingClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.financing, "field 'financing_rb' and method 'financingClick'");
    target.financing_rb = finder.castView(view, R.id.financing, "field 'financing_rb'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.financingClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.view_pager = null;
    target.user_rb = null;
    target.home_rb = null;
    target.setting_rb = null;
    target.financing_rb = null;
  }
}
