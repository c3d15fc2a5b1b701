/*
 * Wires TransferActivity's views and click handlers once its layout is set. bind looks up each
 * required view by id, casts it into the matching activity field, and attaches debounced listeners
 * that call back into the activity for submit, bank choice and help. unbind sets the same seven
 * view fields back to null so the activity no longer refers to the views.
 */
package com.norvetro.wfb.app.cashier;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.norvetro.wfb.R;

public class TransferActivity$$ViewBinder<T extends TransferActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent from the layout, so
    // binding has to follow setContentView; the submit button gets both the field and its
    // listener.
    view = finder.findRequiredView(source, R.id.bm_transfer_commit, "field 'commit_btn' and method 'transferCommit'");
    target.commit_btn = finder.castView(view, R.id.bm_transfer_commit, "field 'commit_btn'");
    view.setOnClickListener(new TransferCommitClickListener(this, target));
    view = finder.findRequiredView(source, R.id.bm_transfer_get_bankName, "field 'get_bank_name_btn' and method 'getBankList'");
    target.get_bank_name_btn = finder.castView(view, R.id.bm_transfer_get_bankName, "field 'get_bank_name_btn'");
    view.setOnClickListener(new BankListClickListener(this, target));
    target.transfer_money_edit = finder.castView(finder.findRequiredView(source, R.id.bm_transfer_money, "field 'transfer_money_edit'"), R.id.bm_transfer_money, "field 'transfer_money_edit'");
    target.receiver_phone_num_edit = finder.castView(finder.findRequiredView(source, R.id.bm_transfer_receiver_phone_num, "field 'receiver_phone_num_edit'"), R.id.bm_transfer_receiver_phone_num, "field 'receiver_phone_num_edit'");
    target.prompt_text = finder.castView(finder.findRequiredView(source, R.id.bm_transfer_prompt, "field 'prompt_text'"), R.id.bm_transfer_prompt, "field 'prompt_text'");
    target.receiver_name_edit = finder.castView(finder.findRequiredView(source, R.id.bm_transfer_receiver_name, "field 'receiver_name_edit'"), R.id.bm_transfer_receiver_name, "field 'receiver_name_edit'");
    target.receiver_num_edit = finder.castView(finder.findRequiredView(source, R.id.bm_transfer_receiver_num, "field 'receiver_num_edit'"), R.id.bm_transfer_receiver_num, "field 'receiver_num_edit'");
    // The help view is looked up only to attach its listener; no activity field holds it, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.transfer_help, "method 'transferHelp'");
    view.setOnClickListener(new TransferHelpClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.commit_btn = null;
    target.get_bank_name_btn = null;
    target.transfer_money_edit = null;
    target.receiver_phone_num_edit = null;
    target.prompt_text = null;
    target.receiver_name_edit = null;
    target.receiver_num_edit = null;
  }
}
