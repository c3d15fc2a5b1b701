/*
 * Shows one day-book transaction passed in through intent extras: its serial number, time, type
 * and amount, each copied as text into views that ButterKnife binds. The merchant-name row stays
 * visible only for the collection type. For every other type it is set to GONE, so it takes no
 * space in the layout.
 */
package com.norvetro.wfb.app.history;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;
import com.norvetro.wfb.d.model.TransResponse;
import com.norvetro.wfb.data.model.AppSettings;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.util.common.StringUtil;

public class DayBookItemDetail extends BaseActivity {
    @Bind(R.id.daybook_detail_amount)
    TextView trade_amount_tv;
    @Bind(R.id.daybook_detail_dealing_time)
    TextView trade_time_tv;
    @Bind(R.id.daybook_detail_no)
    TextView trade_no_tv;
    @Bind(R.id.daybook_detail_merName)
    TextView trade_merName_tv;
    @Bind(R.id.daybook_detail_merName_layout)
    RelativeLayout trade_merName_layout;
    @Bind(R.id.daybook_detail_type)
    TextView trade_type_tv;

    @Override
    public void handleResponse(TransResponse msg) {
        if ("posSalesDetail".equals(msg.getTransCode())) {

        }
    }

    @Override
    public void back(View v) {
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daybook_detail_layout);
        // Binding must come after setContentView, because the views are looked up in the layout
        // inflated there.
        ButterKnife.bind(this);
        // getExtras() returns null when the launching intent carries no extras, so callers must
        // always supply the bundle. A missing key yields a null string.
        String logoNo = getIntent().getExtras().getString("logoNo");
        String time = getIntent().getExtras().getString("time");
        String type = getIntent().getExtras().getString("type");
        String amount = getIntent().getExtras().getString("amount");
        // Only collection entries show a merchant name: the version name if set, else
        // SessionState.shopName.
        if ("收款".equals(type)) {
            if (StringUtil.isEmpty(AppSettings.getVersionName())) {
                trade_merName_layout.setVisibility(View.VISIBLE);
                trade_merName_tv.setText(SessionState.shopName);
            } else {
                trade_merName_layout.setVisibility(View.VISIBLE);
                trade_merName_tv.setText(AppSettings.getVersionName());
            }
        }else{
            trade_merName_layout.setVisibility(View.GONE);
        }
        trade_type_tv.setText(type);
        trade_no_tv.setText(logoNo);
        trade_time_tv.setText(time);
        // The amount is shown as given after a yuan sign and a space, so "12.50" becomes "¥
        // 12.50". No formatting or rounding is applied.
        trade_amount_tv.setText("¥ " + amount);
    }
}
