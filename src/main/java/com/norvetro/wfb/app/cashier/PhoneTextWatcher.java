package com.norvetro.wfb.app.cashier;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Attached once a contact's number is filled in: a number that is none of the contact's numbers
 * clears the contact's name, which no longer belongs to it.
 */
class PhoneTextWatcher implements TextWatcher {
    final PhoneRechargeActivity activity;

    PhoneTextWatcher(PhoneRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!activity.phoneNumbers.contains(s.toString())) {
            activity.phone_name.setText("");
        }
    }
}
