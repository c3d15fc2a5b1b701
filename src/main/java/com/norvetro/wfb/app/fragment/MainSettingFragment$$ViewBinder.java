/*
 * Attaches click listeners to the five settings rows of MainSettingFragment's layout, each built
 * from this binder and the target; their descriptions name the fragment's security, personal,
 * help, callus and suggest methods. Each row id is required, so a missing one makes bind throw.
 * unbind has nothing to clear.
 */
package com.norvetro.wfb.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.norvetro.wfb.R;

public class MainSettingFragment$$ViewBinder<T extends MainSettingFragment>
implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        ((View)finder.findRequiredView(source, R.id.setting_security_layout, "method 'security'")).setOnClickListener(new SecurityClickListener(this, target));
        ((View)finder.findRequiredView(source, R.id.setting_personal_layout, "method 'personal'")).setOnClickListener(new PersonalClickListener(this, target));
        ((View)finder.findRequiredView(source, R.id.setting_help_layout, "method 'help'")).setOnClickListener(new HelpClickListener(this, target));
        ((View)finder.findRequiredView(source, R.id.setting_callus_layout, "method 'callus'")).setOnClickListener(new CallUsClickListener(this, target));
        ((View)finder.findRequiredView(source, R.id.setting_suggest_layout, "method 'suggest'")).setOnClickListener(new SuggestClickListener(this, target));
    }

    /**
     * bind stores no views on the target, so no fields need resetting.
     */
    @Override
    public void unbind(T target) {
    }
}
