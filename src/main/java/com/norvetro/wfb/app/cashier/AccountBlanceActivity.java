/*
 * Balance query screen. Pressing the query button records this screen as current in SessionState
 * and starts DectectDeviceActivity for a result, with amount "0" and request code 100.
 * onActivityResult reads that reply and either toasts the failure reason or writes the balance
 * into balance_text.
 */
package com.norvetro.wfb.app.cashier;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;
import com.norvetro.wfb.app.posoperate.DectectDeviceActivity;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.util.common.Logger2;
import com.norvetro.wfb.util.common.StringUtil;
import com.norvetro.wfb.util.common.ToastUtil;

public class AccountBlanceActivity extends BaseActivity {

    @Bind(R.id.bm_acountbalance_back)
    ImageView back;
    @Bind(R.id.bm_acountbalance_commit)
    Button commit_btn;
    @Bind(R.id.bm_acountbalance_balance)
    TextView balance_text;

    private AccountBlanceActivity activity;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.debug("AccountBlanceActivity", "requestCode = " + requestCode + "resultCode = " + resultCode);
        // Replies under another request code, or without RESULT_OK such as a cancelled device
        // screen, leave the text unchanged.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // isSuccess defaults to false, so a reply that lacks it is reported as a failure along
            // with its result text.
            boolean success = data.getBooleanExtra("isSuccess", false);
            String result = data.getStringExtra("result");
            if (!success) {
                ToastUtil.show("查询余额失败: " + result);
            } else {
                String balance = data.getStringExtra("blanace");
                if (!"".equals(balance)) {
                    double balanceD = (Double.valueOf(StringUtil.toDouble(balance)) / 100);
                    String balanceStr = "￥" + String.format("%.2f", balanceD) + "元";
                    balance_text.setText(balanceStr);
                } else {
                    // An empty balance string shows ￥0元, without the two decimals used above.
                    balance_text.setText("￥" + 0 + "元");
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bm_accountbalance_layout);
        activity = this;
        ButterKnife.bind(activity);
    }

    @OnClick(R.id.bm_acountbalance_commit)
    public void query(View view) {
        SessionState.currentActivityName = "AccountBlanceActivity";

        Intent tintent = new Intent(this, DectectDeviceActivity.class);
        tintent.putExtra("amount", "0");
        startActivityForResult(tintent, 100);
    }
}
