package com.norvetro.wfb.app.user;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.norvetro.wfb.R;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.forgetpwd_confirm_password, "field 'forgetpwd_confirm_password'");
        target.forgetpwd_confirm_password = finder.castView(view, R.id.forgetpwd_confirm_password, "field 'forgetpwd_confirm_password'");
        view = finder.findRequiredView(source, R.id.forgetpwd_get_code, "field 'forgetpwd_get_code' and method 'getCodeBtn'");
        target.forgetpwd_get_code = finder.castView(view, R.id.forgetpwd_get_code, "field 'forgetpwd_get_code'");
        view.setOnClickListener(new ForgetPwdGetCodeListener(this, target));
        view = finder.findRequiredView(source, R.id.forgetpwd_username, "field 'forgetpwd_username'");
        target.forgetpwd_username = finder.castView(view, R.id.forgetpwd_username, "field 'forgetpwd_username'");
        view = finder.findRequiredView(source, R.id.forgetpwd_help, "field 'forgetpwd_help' and method 'help'");
        target.forgetpwd_help = finder.castView(view, R.id.forgetpwd_help, "field 'forgetpwd_help'");
        view.setOnClickListener(new ForgetPwdHelpListener(this, target));
        view = finder.findRequiredView(source, R.id.forgetpwd_indentify_code, "field 'forgetpwd_indentify_code'");
        target.forgetpwd_indentify_code = finder.castView(view, R.id.forgetpwd_indentify_code, "field 'forgetpwd_indentify_code'");
        view = finder.findRequiredView(source, R.id.forgetpwd, "field 'forget_pwd_btn' and method 'changePwd'");
        target.forget_pwd_btn = finder.castView(view, R.id.forgetpwd, "field 'forget_pwd_btn'");
        view.setOnClickListener(new ForgetPwdChangePwdListener(this, target));
        view = finder.findRequiredView(source, R.id.forgetpwd_password, "field 'forgetpwd_password'");
        target.forgetpwd_password = finder.castView(view, R.id.forgetpwd_password, "field 'forgetpwd_password'");

    }

    @Override public void unbind(T target) {
        target.forgetpwd_confirm_password = null;
        target.forgetpwd_get_code = null;
        target.forgetpwd_username = null;
        target.forgetpwd_help = null;
        target.forgetpwd_indentify_code = null;
        target.forget_pwd_btn = null;
        target.forgetpwd_password = null;
    }
}
