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
  public void bind(Finder paramFinder, final T paramT, Object paramObject)
  {
    paramT.money_edit = ((EditText)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.bm_repaycreditcard_money, "field 'money_edit'"), R.id.bm_repaycreditcard_money, "field 'money_edit'"));
    View localView = (View)paramFinder.findRequiredView(paramObject, R.id.bm_repaycreditcard_getBankName, "field 'get_bank_name_btn' and method 'getBankList'");
    paramT.get_bank_name_btn = ((Button)paramFinder.castView(localView, R.id.bm_repaycreditcard_getBankName, "field 'get_bank_name_btn'"));
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View paramAnonymousView)
      {
        paramT.getBankList(paramAnonymousView);
      }
    });
    paramT.payee_name_edit = ((EditText)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.bm_repaycreditcard_payeeName, "field 'payee_name_edit'"), R.id.bm_repaycreditcard_payeeName, "field 'payee_name_edit'"));
    paramT.credit_card_num_edit = ((EditText)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.bm_repaycreditcard_creditcardNum, "field 'credit_card_num_edit'"), R.id.bm_repaycreditcard_creditcardNum, "field 'credit_card_num_edit'"));
    View localView2 = (View)paramFinder.findRequiredView(paramObject, R.id.bm_repaycreditcard_swipercard, "field 'swiper_card_btn' and method 'repayCreditCardCommit'");
    paramT.swiper_card_btn = ((Button)paramFinder.castView(localView2, R.id.bm_repaycreditcard_swipercard, "field 'swiper_card_btn'"));
    localView2.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View paramAnonymousView)
      {
        paramT.repayCreditCardCommit(paramAnonymousView);
      }
    });
    paramT.payee_phone_num_edit = ((EditText)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.bm_repaycreditcard_payeePhonenum, "field 'payee_phone_num_edit'"), R.id.bm_repaycreditcard_payeePhonenum, "field 'payee_phone_num_edit'"));
    paramT.prompt_txt = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.bm_repay_prompt, "field 'prompt_txt'"), R.id.bm_repay_prompt, "field 'prompt_txt'"));
    ((View)paramFinder.findRequiredView(paramObject, R.id.repay_help, "method 'repayHelp'")).setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View paramAnonymousView)
      {
        paramT.repayHelp(paramAnonymousView);
      }
    });
  }
  
  @Override
  public void unbind(T paramT)
  {
    paramT.money_edit = null;
    paramT.get_bank_name_btn = null;
    paramT.payee_name_edit = null;
    paramT.credit_card_num_edit = null;
    paramT.swiper_card_btn = null;
    paramT.payee_phone_num_edit = null;
    paramT.prompt_txt = null;
  }
}
