/*
 * Shows the outcome of a transaction or a cash withdrawal, using the isSuccess, result and from
 * extras of the launching intent. A null or empty from means an ordinary transaction and shows
 * SessionState.amount; "TakeCash1Activity" means a withdrawal and shows withdrawal wording
 * instead. Back and confirm both end the screen with RESULT_OK. The bill button opens
 * DaybookActivity and ends the screen without setting a result.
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
import com.norvetro.wfb.app.history.DaybookActivity;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.util.common.Logger2;
import com.norvetro.wfb.util.common.ToastUtil;

public class BmResultActivity extends BaseActivity {

    @Bind(R.id.bm_fail_msg_text)
    TextView result_fail_msg_tv;
    @Bind(R.id.bm_msg_amount)
    TextView result_amount_tv;
    @Bind(R.id.bm_msg_text)
    TextView result_tv;
    @Bind(R.id.bm_msg_icon)
    ImageView result_iv;

    @Bind(R.id.bm_result_btn)
    Button bm_result_btn;
    @Bind(R.id.bm_result_bill_btn)
    Button result_bill_btn;

    private BmResultActivity activity = null;

    public void finishWithResult() {
        // The result code is RESULT_OK whatever the transaction outcome was, and no data intent is
        // attached.
        setResult(RESULT_OK);
        activity.finish();
    }

    @Override
    public void back(View view) {
        finishWithResult();
    }

    @OnClick(R.id.bm_result_btn)
    public void confirm(View view) {
        finishWithResult();
    }

    @OnClick(R.id.bm_result_bill_btn)
    public void daybook(View view) {
        startActivity(new Intent(activity, DaybookActivity.class));
        // Finishing here removes the result screen, so going back from the daybook does not return
        // to it.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bm_result_layout);
        activity = this;
        ButterKnife.bind(activity);

        if (getIntent() != null) {
            boolean success = getIntent().getBooleanExtra("isSuccess", false);
            String message = getIntent().getStringExtra("result");
            String from = getIntent().getStringExtra("from");

            // Any non-empty message is toasted and shown in the failure text, even when success is
            // true.
            if (message != null && !"".equals(message)) {
                ToastUtil.show(message);
                result_fail_msg_tv.setVisibility(View.VISIBLE);
                result_fail_msg_tv.setText(message);
            }

            Logger2.debug("BmResultActivity", "result = " + message);
            // A from value other than null, empty or "TakeCash1Activity" skips both inner
            // branches. The icon and texts then keep their layout defaults, while the bill button
            // is still shown or hidden.
            if (success) {
                if (from == null || "".equals(from)) {
                    result_iv.setImageDrawable(getResources().getDrawable(R.drawable.result_success));
                    result_tv.setText("交易成功");
                    result_amount_tv.setText(SessionState.amount + " 元");
                } else if ("TakeCash1Activity".equals(from)) {
                    result_iv.setImageDrawable(getResources().getDrawable(R.drawable.result_success));
                    result_tv.setText("提现申请已提交");
                    result_amount_tv.setText("请稍后查看您的账户");
                }
                result_bill_btn.setVisibility(View.VISIBLE);
            } else {
                if (from == null || "".equals(from)) {
                    result_iv.setImageDrawable(getResources().getDrawable(R.drawable.reuslt_failed));
                    result_tv.setText("交易失败");
                    result_amount_tv.setText(SessionState.amount + " 元");
                } else if ("TakeCash1Activity".equals(from)) {
                    result_iv.setImageDrawable(getResources().getDrawable(R.drawable.reuslt_failed));
                    result_tv.setText("提现失败");
                    // A failed withdrawal puts the message text in the amount line instead of an
                    // amount.
                    result_amount_tv.setText(message + "");
                }
                result_bill_btn.setVisibility(View.GONE);
            }
        }
    }
}
