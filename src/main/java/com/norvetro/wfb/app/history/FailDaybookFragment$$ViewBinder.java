/*
 * Binds lv_fail_daybook to the ListView with id daybook_success_lv, throwing if that view is
 * missing or not a ListView, and nulls the field on unbind.
 */
package com.norvetro.wfb.app.history;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.norvetro.wfb.R;

public class FailDaybookFragment$$ViewBinder<T extends FailDaybookFragment> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        target.lv_fail_daybook = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.daybook_success_lv, "field 'lv_fail_daybook'"), R.id.daybook_success_lv, "field 'lv_fail_daybook'");
    }

    @Override
    public void unbind(T target) {
        target.lv_fail_daybook = null;
    }
}
