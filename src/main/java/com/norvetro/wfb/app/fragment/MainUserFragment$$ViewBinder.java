/*
 * Connects MainUserFragment to its inflated layout for ButterKnife. bind looks up each view id in
 * source through the Finder, stores nine of the views in the fragment's fields, and attaches seven
 * debounced listeners that call the fragment's handlers with the clicked view. unbind reverses
 * only the field assignments. bind has to run before any field or handler is used; the fragment
 * triggers it through ButterKnife.bind in onCreateView.
 */
package com.norvetro.wfb.app.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.norvetro.wfb.R;

public class MainUserFragment$$ViewBinder<T extends MainUserFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted text names the
    // field or method in that error. castView fails the same way on a wrong view type. A layout
    // edit that drops or retypes one of these views therefore fails at bind time instead of later
    // in a handler.
    view = finder.findRequiredView(source, R.id.user_medal3, "field 'user_medal3_iv'");
    target.user_medal3_iv = finder.castView(view, R.id.user_medal3, "field 'user_medal3_iv'");
    view = finder.findRequiredView(source, R.id.user_balance_txt, "field 'user_balance_txt'");
    target.user_balance_txt = finder.castView(view, R.id.user_balance_txt, "field 'user_balance_txt'");
    // main_user_pic is both a field and a click target, so the same view is cast into user_pic and
    // also gets the upLoadPic listener.
    view = finder.findRequiredView(source, R.id.main_user_pic, "field 'user_pic' and method 'upLoadPic'");
    target.user_pic = finder.castView(view, R.id.main_user_pic, "field 'user_pic'");
    // target is final so the anonymous listener can capture it; every click calls back into the
    // fragment instance passed to this bind call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.upLoadPic(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_num, "field 'user_num_tv'");
    target.user_num_tv = finder.castView(view, R.id.user_num, "field 'user_num_tv'");
    view = finder.findRequiredView(source, R.id.user_medal2, "field 'user_medal2_iv'");
    target.user_medal2_iv = finder.castView(view, R.id.user_medal2, "field 'user_medal2_iv'");
    view = finder.findRequiredView(source, R.id.user_receivables_limit, "field 'user_receivables_limit_tv'");
    target.user_receivables_limit_tv = finder.castView(view, R.id.user_receivables_limit, "field 'user_receivables_limit_tv'");
    view = finder.findRequiredView(source, R.id.user_auth_warn_txt, "field 'user_auth_warn_txt'");
    target.user_auth_warn_txt = finder.castView(view, R.id.user_auth_warn_txt, "field 'user_auth_warn_txt'");
    view = finder.findRequiredView(source, R.id.user_medal1, "field 'user_medal1_iv'");
    target.user_medal1_iv = finder.castView(view, R.id.user_medal1, "field 'user_medal1_iv'");
    view = finder.findRequiredView(source, R.id.user_cash_limit, "field 'user_cash_limit_tv'");
    target.user_cash_limit_tv = finder.castView(view, R.id.user_cash_limit, "field 'user_cash_limit_tv'");
    // The six layouts from here on have no field; each is looked up only to attach its click
    // handler.
    view = finder.findRequiredView(source, R.id.user_bill_layout, "method 'BillClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.BillClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_balance_layout, "method 'BalanceClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.BalanceClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_mirco_shop_layout, "method 'MircoShopClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.MircoShopClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_cardmanage_layout, "method 'CardManageClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.CardManageClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_terminal_layout, "method 'TerminalClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.TerminalClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_auth_layout, "method 'AuthClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.AuthClick(p0);
        }
      });
  }

  /**
   * Clears the nine fields that bind filled in; the click listeners stay set on their views.
   */
  @Override public void unbind(T target) {
    target.user_medal3_iv = null;
    target.user_balance_txt = null;
    target.user_pic = null;
    target.user_num_tv = null;
    target.user_medal2_iv = null;
    target.user_receivables_limit_tv = null;
    target.user_auth_warn_txt = null;
    target.user_medal1_iv = null;
    target.user_cash_limit_tv = null;
  }
}
