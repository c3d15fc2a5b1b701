/*
 * Fills one list row per bank card record, a map keyed by upper-case field names. Each row shows
 * the bank icon, loaded from an address built by HttpUrls.buildIconUrl with the default card
 * drawable as fallback, plus the bank name, the masked card number and the card type's display
 * name from PosTypeUtils.
 */
package com.norvetro.wfb.app.bind;

import android.content.Context;

import com.norvetro.wfb.R;
import com.norvetro.wfb.net.HttpUrls;
import com.norvetro.wfb.util.PosTypeUtils;
import com.norvetro.wfb.util.common.Logger2;
import com.norvetro.wfb.util.common.StringUtil;
import com.norvetro.wfb.widget.adapter.list.SingleLayoutAdapter;
import com.norvetro.wfb.widget.adapter.list.ViewHolder;

import java.util.List;
import java.util.Map;

class BankCardAdapter extends SingleLayoutAdapter<Map<String, String>> {
    final MyBankCardActivity activity;

    BankCardAdapter(MyBankCardActivity activity, Context context, int layoutId, List<Map<String, String>> data) {
        super(context, layoutId, data);
        this.activity = activity;
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, Map<String, String> record) {
        String cardNumber = record.get("BANKCARDNO");
        String iconID = record.get("BANKPICTURE");
        String bankName = record.get("BANKNAME");
        String cardType = record.get("CARDTYPE");
        // The card number is masked before it is logged as well as before it is shown, so this
        // debug line does not carry the raw number.
        Logger2.debug(TAG, iconID + bankName + cardType + StringUtil.maskBankCard(cardNumber));
        holder.loadImage(R.id.bank_icon, HttpUrls.buildIconUrl(iconID), R.drawable.personal_center_bankcards);
        holder.setText2(R.id.bank_name, bankName);
        holder.setText2(R.id.card_number, StringUtil.maskBankCard(cardNumber));
        holder.setText2(R.id.card_type, PosTypeUtils.getCardTypeName(cardType));
    }
}
