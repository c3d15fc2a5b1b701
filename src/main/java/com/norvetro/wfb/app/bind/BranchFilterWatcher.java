package com.norvetro.wfb.app.bind;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the branch list by the text typed in the search box.
 */
class BranchFilterWatcher implements TextWatcher {
    final BindingChoiceBranchActivity activity;

    BranchFilterWatcher(BindingChoiceBranchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.filterBranches(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
