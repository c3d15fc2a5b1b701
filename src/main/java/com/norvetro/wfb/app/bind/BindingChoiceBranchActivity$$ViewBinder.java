/*
 * Attaches BindingChoiceBranchActivity's search box, letter side bar, branch list and the popup
 * text view for the touched letter to its fields by id. unbind sets all four back to null. Each
 * lookup is required, so the layout must contain all four ids or binding fails with the quoted
 * field name.
 */
package com.norvetro.wfb.app.bind;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.norvetro.wfb.R;

public class BindingChoiceBranchActivity$$ViewBinder<T extends BindingChoiceBranchActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bind_choice_filter_edit, "field 'mClearEditText'");
    target.mClearEditText = finder.castView(view, R.id.bind_choice_filter_edit, "field 'mClearEditText'");
    // The side bar and the popup text view are bound separately here, and setupViews later links
    // them through setTextView.
    view = finder.findRequiredView(source, R.id.bind_choice_sidrbar, "field 'mSideBar'");
    target.mSideBar = finder.castView(view, R.id.bind_choice_sidrbar, "field 'mSideBar'");
    view = finder.findRequiredView(source, R.id.bind_choice_country_lvcountry, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.bind_choice_country_lvcountry, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.bind_choice_dialog, "field 'dialog'");
    target.dialog = finder.castView(view, R.id.bind_choice_dialog, "field 'dialog'");
  }

  @Override
  public void unbind(T target) {
    target.mClearEditText = null;
    target.mSideBar = null;
    target.mListView = null;
    target.dialog = null;
  }
}
