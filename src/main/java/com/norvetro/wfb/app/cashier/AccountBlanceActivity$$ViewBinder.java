/*
 * Binds the back image, query button and balance text of the balance screen into
 * AccountBlanceActivity. The query button gets an AccountBalanceClickListener built with this
 * binder and the target. unbind clears all three fields, so the activity keeps no view references
 * afterwards.
 */
package com.norvetro.wfb.app.cashier;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.norvetro.wfb.R;

public class AccountBlanceActivity$$ViewBinder<T extends AccountBlanceActivity> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bm_acountbalance_back, "field 'back'");
        target.back = finder.castView(view, R.id.bm_acountbalance_back, "field 'back'");
        view = finder.findRequiredView(source, R.id.bm_acountbalance_commit, "field 'commit_btn' and method 'query'");
        target.commit_btn = finder.castView(view, R.id.bm_acountbalance_commit, "field 'commit_btn'");
        // The listener goes on the button view found just above, before the next lookup reuses the
        // view variable.
        view.setOnClickListener(new AccountBalanceClickListener(this, target));
        view = finder.findRequiredView(source, R.id.bm_acountbalance_balance, "field 'balance_text'");
        target.balance_text = finder.castView(view, R.id.bm_acountbalance_balance, "field 'balance_text'");
    }

    @Override public void unbind(T target) {
        target.back = null;
        target.commit_btn = null;
        target.balance_text = null;
    }
}
