/*
 * Binds the activity's device-type ListView for ButterKnife: bind looks up the required view by
 * its id and casts it into the target field, and unbind clears that field.
 */
package com.norvetro.wfb.app.posoperate;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.norvetro.wfb.R;

@SuppressWarnings("unused")
public class DeviceTypeListActivity$$ViewBinder<T extends DeviceTypeListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.device_type_list, "field 'device_type_list'");
        target.device_type_list = (ListView) finder.castView(view, R.id.device_type_list, "field 'device_type_list'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the reference lets the ListView be released once the activity is unbound.
        target.device_type_list = null;
    }
}
