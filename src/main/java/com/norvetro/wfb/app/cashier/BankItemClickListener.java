/*
 * Handles a tap on a row of the bank list in ShowBankListActivity. It reads the SortModel at that
 * row from the activity's adapter and returns its name and pinyin as the extras bankName and
 * bankId with RESULT_OK.
 */
package com.norvetro.wfb.app.cashier;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.norvetro.wfb.widget.sortListView.SortModel;

class BankItemClickListener implements AdapterView.OnItemClickListener{ final ShowBankListActivity activity;
    BankItemClickListener(ShowBankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        //这里要利用adapter.getItem(position)来获取当前position所对应的对象
        String bankName = ((SortModel) activity.adapter.getItem(position)).getName();
        // The pinyin value of the row is what gets sent back under the key bankId.
        String bankId = ((SortModel) activity.adapter.getItem(position)).getPinyin();

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("bankName", bankName);
        bundle.putString("bankId", bankId);
        intent.putExtras(bundle);
        // The result is set before finish is called, so whoever started this screen sees RESULT_OK
        // with both extras.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.activity.finish();
    }

}
