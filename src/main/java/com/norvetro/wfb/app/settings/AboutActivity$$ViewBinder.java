/*
 * Wires the about screen's two required image views into the activity's fields and attaches click
 * listeners that route taps to its callUs and surfWeb handlers; unbind clears both fields.
 */
package com.norvetro.wfb.app.settings;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.norvetro.wfb.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field cast and the click listener; the description string labels
    // the error when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.about_hot_line, "field 'hotline' and method 'callUs'");
    target.hotline = finder.castView(view, R.id.about_hot_line, "field 'hotline'");
    view.setOnClickListener(new CallUsClickListener(this, target));
    view = finder.findRequiredView(source, R.id.about_our_web, "field 'web' and method 'surfWeb'");
    target.web = finder.castView(view, R.id.about_our_web, "field 'web'");
    view.setOnClickListener(new SurfWebClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.hotline = null;
    target.web = null;
  }
}
