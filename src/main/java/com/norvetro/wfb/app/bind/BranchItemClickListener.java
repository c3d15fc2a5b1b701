/*
 * Handles a tap on the branch list. It takes the SortModel at the tapped position from the
 * activity's adapter and sends back its name and pinyin as the "branchname" and "branchcode"
 * extras in a RESULT_OK result. It then finishes the screen.
 */
package com.norvetro.wfb.app.bind;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.norvetro.wfb.widget.sortListView.SortModel;

class BranchItemClickListener
        implements AdapterView.OnItemClickListener {
    final BindingChoiceBranchActivity activity;

    BranchItemClickListener(BindingChoiceBranchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        String branchname = ((SortModel) activity.adapter.getItem(position)).getName();
        // The code sent back is whatever the model holds as its pinyin value.
        String branchcode = ((SortModel) activity.adapter.getItem(position)).getPinyin();
        Intent intent = new Intent(activity.activity, BindBankCardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("branchname", branchname);
        bundle.putString("branchcode", branchcode);
        intent.putExtras(bundle);
        // The result is set before finish so that the caller's onActivityResult receives these
        // extras.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.activity.finish();
    }
}
