/*
 * ButterKnife view binder for SuccessDaybookFragment. bind finds the required list view by id in
 * the source and stores it in the fragment's list field, and it throws if that view is missing.
 * unbind sets the field back to null.
 */
package com.norvetro.wfb.app.history;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.norvetro.wfb.R;

public class SuccessDaybookFragment$$ViewBinder<T extends SuccessDaybookFragment> implements ViewBinder<T> {

    @Override
    public void bind(Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.daybook_success_lv, "field 'lv_success_daybook'");
        target.lv_success_daybook = finder.castView(view, R.id.daybook_success_lv, "field 'lv_success_daybook'");

    }

    @Override
    public void unbind(T target) {
        target.lv_success_daybook = null;
    }
}
