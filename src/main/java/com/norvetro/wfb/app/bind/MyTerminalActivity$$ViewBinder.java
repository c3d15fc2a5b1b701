/*
 * Binds the terminal ListView of MyTerminalActivity. bind looks up the required lv_myTerminal view
 * in the source and casts it into myterminal_list, and unbind clears that field again.
 */
package com.norvetro.wfb.app.bind;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.norvetro.wfb.R;

public class MyTerminalActivity$$ViewBinder<T extends MyTerminalActivity> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this field description if the layout lacks the id.
        view = finder.findRequiredView(source, R.id.lv_myTerminal, "field 'myterminal_list'");
        target.myterminal_list = finder.castView(view, R.id.lv_myTerminal, "field 'myterminal_list'");
    }

    @Override public void unbind(T target) {
        target.myterminal_list = null;
    }
}
