/*
 * Binds the repay screen's views to RepayCreditCardActivity's fields and connects three views to
 * its click handlers, and unbind releases the field references. bind must run after the activity's
 * layout is set, because every lookup is required and fails if its id is missing.
 */
package com.norvetro.wfb.app.cashier;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.norvetro.wfb.R;

public class RepayCreditCardActivity$$ViewBinder<T extends RepayCreditCardActivity>
  implements ViewBinder<T>
{
  @Override
  public void bind(Finder finder, final T target, Object source)
  {
    // Each required lookup fails with the quoted field or method description when the id is
    // missing, and castView checks that the view is the declared widget type before it is
    // assigned.
    target.money_edit = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.bm_repaycreditcard_money, "field 'money_edit'"), R.id.bm_repaycreditcard_money, "field 'money_edit'"));
    // The bank-name view is looked up once and then used for both the field and the click
    // listener.
    View bankNameView = (View)finder.findRequiredView(source, R.id.bm_repaycreditcard_getBankName, "field 'get_bank_name_btn' and method 'getBankList'");
    target.get_bank_name_btn = ((Button)finder.castView(bankNameView, R.id.bm_repaycreditcard_getBankName, "field 'get_bank_name_btn'"));
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been handled, then calls doClick, so rapid taps do not start several bank-list requests.
    bankNameView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.getBankList(view);
      }
    });
    target.payee_name_edit = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.bm_repaycreditcard_payeeName, "field 'payee_name_edit'"), R.id.bm_repaycreditcard_payeeName, "field 'payee_name_edit'"));
    target.credit_card_num_edit = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.bm_repaycreditcard_creditcardNum, "field 'credit_card_num_edit'"), R.id.bm_repaycreditcard_creditcardNum, "field 'credit_card_num_edit'"));
    View swiperCardView = (View)finder.findRequiredView(source, R.id.bm_repaycreditcard_swipercard, "field 'swiper_card_btn' and method 'repayCreditCardCommit'");
    target.swiper_card_btn = ((Button)finder.castView(swiperCardView, R.id.bm_repaycreditcard_swipercard, "field 'swiper_card_btn'"));
    swiperCardView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.repayCreditCardCommit(view);
      }
    });
    target.payee_phone_num_edit = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.bm_repaycreditcard_payeePhonenum, "field 'payee_phone_num_edit'"), R.id.bm_repaycreditcard_payeePhonenum, "field 'payee_phone_num_edit'"));
    target.prompt_txt = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.bm_repay_prompt, "field 'prompt_txt'"), R.id.bm_repay_prompt, "field 'prompt_txt'"));
    ((View)finder.findRequiredView(source, R.id.repay_help, "method 'repayHelp'")).setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.repayHelp(view);
      }
    });
  }
  
  @Override
  public void unbind(T target)
  {
    // Only the fields are nulled here, and the click listeners set in bind stay on the views.
    target.money_edit = null;
    target.get_bank_name_btn = null;
    target.payee_name_edit = null;
    target.credit_card_num_edit = null;
    target.swiper_card_btn = null;
    target.payee_phone_num_edit = null;
    target.prompt_txt = null;
  }
}
