/*
 * Looks up the terminal number field, phone number field and bind button of BindTerminalActivity's
 * layout by id and stores each in the matching field. Every lookup is required, so a layout
 * without one of these ids fails during binding. unbind sets all three fields back to null.
 */
package com.norvetro.wfb.app.bind;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.norvetro.wfb.R;

public class BindTerminalActivity$$ViewBinder<T extends BindTerminalActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The quoted description only names the field in the error raised when the id cannot be found.
    view = finder.findRequiredView(source, R.id.terminal_number, "field 'terminal_number'");
    target.terminal_number = finder.castView(view, R.id.terminal_number, "field 'terminal_number'");
    view = finder.findRequiredView(source, R.id.phone_number, "field 'phone_number'");
    target.phone_number = finder.castView(view, R.id.phone_number, "field 'phone_number'");
    view = finder.findRequiredView(source, R.id.bind_terminal_btn, "field 'bind_terminal_btn'");
    target.bind_terminal_btn = finder.castView(view, R.id.bind_terminal_btn, "field 'bind_terminal_btn'");
  }

  @Override
  public void unbind(T target) {
    target.terminal_number = null;
    target.phone_number = null;
    target.bind_terminal_btn = null;
  }
}
