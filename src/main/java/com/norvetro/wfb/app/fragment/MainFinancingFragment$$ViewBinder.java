/*
 * Looks up five views of MainFinancingFragment in the inflated source and stores them in its
 * fields. The jiekuan entry, the licai entry and the user info row also get a click listener built
 * from this binder and the fragment. unbind only sets the five fields back to null.
 */
package com.norvetro.wfb.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.norvetro.wfb.R;

public class MainFinancingFragment$$ViewBinder<T extends MainFinancingFragment> implements ButterKnife.ViewBinder<T>{
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so an error for a missing view mentions
    // both.
    view = finder.findRequiredView(source, R.id.financing_coufenzi_jiekuan, "field 'coufenzi' and method 'toCouFenZi'");
    target.coufenzi = finder.castView(view, R.id.financing_coufenzi_jiekuan, "field 'coufenzi'");
    // view still holds the jiekuan entry at this point, so its listener must be attached before
    // view is reassigned to the next lookup.
    view.setOnClickListener(new CouFenZiClickListener(this, target));
    view = finder.findRequiredView(source, R.id.financing_user_name, "field 'user_name_text'");
    target.user_name_text = finder.castView(view, R.id.financing_user_name, "field 'user_name_text'");
    view = finder.findRequiredView(source, R.id.financing_user_info, "field 'userInfo' and method 'userInfo'");
    target.userInfo = finder.castView(view, R.id.financing_user_info, "field 'userInfo'");
    view.setOnClickListener(new UserInfoClickListener(this, target));
    view = finder.findRequiredView(source, R.id.title_text, "field 'title_txt'");
    target.title_txt = finder.castView(view, R.id.title_text, "field 'title_txt'");
    // The view with id financing_coufenzi_licai is stored in the field woyaodai.
    view = finder.findRequiredView(source, R.id.financing_coufenzi_licai, "field 'woyaodai' and method 'toWoYaoDai'");
    target.woyaodai = finder.castView(view, R.id.financing_coufenzi_licai, "field 'woyaodai'");
    view.setOnClickListener(new WoYaoDaiClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.coufenzi = null;
    target.user_name_text = null;
    target.userInfo = null;
    target.title_txt = null;
    target.woyaodai = null;
  }
}
