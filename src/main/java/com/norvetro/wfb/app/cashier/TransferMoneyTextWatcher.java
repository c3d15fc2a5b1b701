/*
 * Keeps the transfer amount field well formed while typing. onTextChanged cuts digits beyond two
 * decimals, turns a lone point into "0." and blocks digits after a leading 0, while the other
 * callbacks do nothing. Each correction rewrites the field and moves the cursor.
 */
package com.norvetro.wfb.app.cashier;

import android.text.Editable;
import android.text.TextWatcher;

class TransferMoneyTextWatcher implements TextWatcher {
final TransferActivity activity;
TransferMoneyTextWatcher(TransferActivity activity){
	this.activity = activity;
}
@Override
	public void afterTextChanged(Editable arg0) {
	}
	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
	}
	@Override
	public void onTextChanged(CharSequence sequence, int arg1, int arg2,
			int arg3) {
		// 判断小数点后只能输入两位
		if (sequence.toString().contains(".")) {
			// For "1.234" the length 5 minus 1 minus index 1 gives 3, which is above 2, so the
			// text is cut to "1.23".
			if (sequence.length() - 1 - sequence.toString().indexOf(".") > 2) {
				sequence = sequence.toString().subSequence(0,
						sequence.toString().indexOf(".") + 3);
				activity.transfer_money_edit.setText(sequence);
				activity.transfer_money_edit.setSelection(sequence.length());
			}
		}

		// 判断准备输入的第一个字符为。则将其变为0。
		if (sequence.toString().trim().substring(0).equals(".")) {
			// A lone "." becomes "0." with the cursor placed after the point.
			sequence = "0" + sequence;
			activity.transfer_money_edit.setText(sequence);
			activity.transfer_money_edit.setSelection(2);
		}

		// 判断非法分割 -----输入0之后不能再输入数字
		if (sequence.toString().startsWith("0")
				&& sequence.toString().trim().length() > 1) {
			// For "05" the second character is not a point, so the field is reset to "0"; "0.5" is
			// kept.
			if (!sequence.toString().substring(1, 2).equals(".")) {
				activity.transfer_money_edit.setText(sequence.subSequence(0, 1));
				activity.transfer_money_edit.setSelection(1);
				return;
			}
		}
	}  
}
