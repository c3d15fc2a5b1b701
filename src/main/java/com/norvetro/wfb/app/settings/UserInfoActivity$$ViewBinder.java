/*
 * ButterKnife binder for UserInfoActivity with no click handling. bind finds sixteen required
 * views in the source, casts twelve of them to TextView and four to ImageView, and stores them in
 * the activity's fields; unbind sets the same sixteen fields back to null. Each lookup stands
 * alone, so the order of the statements does not change the result. Any field added to the
 * activity with @Bind needs a line in both methods.
 */
package com.norvetro.wfb.app.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.norvetro.wfb.R;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity>
  implements ViewBinder<T>
{
  @Override
  public void bind(Finder finder, T target, Object source)
  {
    // Each statement calls findRequiredView and then castView on the same id; the string names the
    // field in the error raised when the id is missing or the view has another type.
    target.medal3 = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.setting_user_info_medal3, "field 'medal3'"), R.id.setting_user_info_medal3, "field 'medal3'"));
    // Field names and ids differ in wording here: accountName_Txt takes the account_num id, while
    // accountBankName_Txt further down takes account_name.
    target.accountName_Txt = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.setting_user_info_account_num, "field 'accountName_Txt'"), R.id.setting_user_info_account_num, "field 'accountName_Txt'"));
    target.medal1 = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.setting_user_info_medal1, "field 'medal1'"), R.id.setting_user_info_medal1, "field 'medal1'"));
    // bankAddress_Txt and bankBranch_Txt take the card_address and card_branch ids.
    target.bankAddress_Txt = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.setting_user_info_card_address, "field 'bankAddress_Txt'"), R.id.setting_user_info_card_address, "field 'bankAddress_Txt'"));
    target.bankBranch_Txt = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.setting_user_info_card_branch, "field 'bankBranch_Txt'"), R.id.setting_user_info_card_branch, "field 'bankBranch_Txt'"));
    target.username_Txt = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.setting_user_info_username, "field 'username_Txt'"), R.id.setting_user_info_username, "field 'username_Txt'"));
    target.icCard_Txt = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.setting_user_info_iccard, "field 'icCard_Txt'"), R.id.setting_user_info_iccard, "field 'icCard_Txt'"));
    // auth_lvTxt and the three medal images are the views that showUserInfo updates from the auth
    // status.
    target.auth_lvTxt = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.setting_user_info_auth_lv, "field 'auth_lvTxt'"), R.id.setting_user_info_auth_lv, "field 'auth_lvTxt'"));
    // bankCardNum_Txt takes the credit_num id.
    target.bankCardNum_Txt = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.setting_user_info_credit_num, "field 'bankCardNum_Txt'"), R.id.setting_user_info_credit_num, "field 'bankCardNum_Txt'"));
    target.medal2 = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.setting_user_info_medal2, "field 'medal2'"), R.id.setting_user_info_medal2, "field 'medal2'"));
    target.shopName_Txt = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.setting_user_info_shopname, "field 'shopName_Txt'"), R.id.setting_user_info_shopname, "field 'shopName_Txt'"));
    target.bankName_Txt = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.setting_user_info_card_bankname, "field 'bankName_Txt'"), R.id.setting_user_info_card_bankname, "field 'bankName_Txt'"));
    target.shopAddress_Txt = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.setting_user_info_shop_address, "field 'shopAddress_Txt'"), R.id.setting_user_info_shop_address, "field 'shopAddress_Txt'"));
    target.shopScope_Txt = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.setting_user_info_shopscope, "field 'shopScope_Txt'"), R.id.setting_user_info_shopscope, "field 'shopScope_Txt'"));
    // user_pic is the view the head image is loaded into in handleResponse.
    target.user_pic = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.setting_user_info_pic, "field 'user_pic'"), R.id.setting_user_info_pic, "field 'user_pic'"));
    // accountBankName_Txt is the last field bound; it receives the masked holder name in
    // showUserInfo.
    target.accountBankName_Txt = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.setting_user_info_account_name, "field 'accountBankName_Txt'"), R.id.setting_user_info_account_name, "field 'accountBankName_Txt'"));
  }

  @Override
  public void unbind(T target)
  {
    // Every field bound above is nulled here, sixteen in all, so the activity must not touch these
    // views after unbind.
    target.medal3 = null;
    target.accountName_Txt = null;
    target.medal1 = null;
    target.bankAddress_Txt = null;
    target.bankBranch_Txt = null;
    target.username_Txt = null;
    target.icCard_Txt = null;
    target.auth_lvTxt = null;
    target.bankCardNum_Txt = null;
    target.medal2 = null;
    target.shopName_Txt = null;
    target.bankName_Txt = null;
    target.shopAddress_Txt = null;
    target.shopScope_Txt = null;
    target.user_pic = null;
    target.accountBankName_Txt = null;
  }
}
