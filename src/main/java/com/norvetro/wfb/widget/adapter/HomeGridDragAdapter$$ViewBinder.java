/*
 * Binds HomeGridDragAdapter's three view fields by resource id from the given source, and clears
 * them again on unbind.
 */
package com.norvetro.wfb.widget.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.norvetro.wfb.R;

public class HomeGridDragAdapter$$ViewBinder<T extends HomeGridDragAdapter> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is missing from source, and the quoted text names the
        // field in that error.
        target.tvAppsName = finder.castView((View) finder.findRequiredView(source, R.id.home_grid_name, "field 'tvAppsName'"), R.id.home_grid_name, "field 'tvAppsName'");
        target.ivAppsIcon = finder.castView((View) finder.findRequiredView(source, R.id.home_grid_icon, "field 'ivAppsIcon'"), R.id.home_grid_icon, "field 'ivAppsIcon'");
        target.ivCancel = finder.castView((View) finder.findRequiredView(source, R.id.home_grid_cancle, "field 'ivCancel'"), R.id.home_grid_cancle, "field 'ivCancel'");
    }

    @Override
    public void unbind(T target) {
        target.tvAppsName = null;
        target.ivAppsIcon = null;
        target.ivCancel = null;
    }
}
