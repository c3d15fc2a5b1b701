package com.norvetro.wfb.app.cashier;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the bank list by the text typed in the search box.
 */
class FilterTextWatcher implements TextWatcher {
    final ShowBankListActivity activity;

    FilterTextWatcher(ShowBankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.filterList(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
