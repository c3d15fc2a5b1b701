/*
 * Shows the shop's bound bank cards, using SessionState.queryList as a cache. onCreate shows the
 * cache when it has rows; otherwise it sends transaction 199011 for the shop, and handleResponse
 * stores the reply in the cache before showing it. A ResultCode 3 event, posted by
 * BindBankCardSuccessActivity, makes the live screen query again. AddCardClick opens card binding
 * only when the real-name status allows it and no card is bound yet.
 */
package com.norvetro.wfb.app.bind;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;
import com.norvetro.wfb.d.model.ResultCode;
import com.norvetro.wfb.d.model.TransResponse;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.net.VolleyRequestTask;
import com.norvetro.wfb.util.common.ToastUtil;
import com.norvetro.wfb.widget.adapter.list.SingleLayoutAdapter;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MyBankCardActivity extends BaseActivity {

    /**
     * A static handle to the live screen. It is used as the request and Intent context, and
     * onEventMainThread uses it to ignore events when no screen is live.
     */
    public static MyBankCardActivity instance = null;

    @Bind(R.id.lv_my_bankcard)
    ListView lv_my_bankcard;
    private SingleLayoutAdapter<Map<String, String>> adapter = null;
    public List<Map<String, String>> bankCards = null;

    /**
     * The reply comes back through handleResponse under "myBankInfo", with the nine columns listed.
     */
    private void queryBankCards() {

        Map<String, String> params = new LinkedHashMap<>();
        final String traninfoString = "199011";
        params.put("TRANCODE", traninfoString);
        params.put("SHOPID", SessionState.shopId);
        String[] strs = {"CARDID", "ACCOUNTNAME", "BANKBRANCH", "BANKADDRESS", "BANKNO", "CARDTYPE", "BANKCARDNO", "BANKNAME", "BANKPICTURE"};
        new VolleyRequestTask(params, strs, "myBankInfo", "ams", 2, instance).execute();
    }

    //	跳转到银行卡信息填写页面
    public void AddCardClick(View v) {
        // An empty status, 00, 01 or 03 all block adding a card. Any other value moves on to the
        // single-card check.
        if ("".equals(SessionState.realNameStatus)
                || "00".equals(SessionState.realNameStatus)
                || "03".equals(SessionState.realNameStatus) || "01".equals(SessionState.realNameStatus)) {
            ToastUtil.show("请先通过实名认证！");
        } else {
            // BindBankCardSuccessActivity sets this flag once a card is bound, so a second card is
            // refused here.
            if (SessionState.bankCardBound) {
                ToastUtil.show("暂不支持绑定多张银行卡");
            } else {
                Intent intent = new Intent();
                intent.setClass(instance, BindBankCardActivity.class);
                startActivity(intent);
            }
        }
    }

    public void showBankCards() {
        // A null cache leaves the list without an adapter.
        if (SessionState.queryList != null) {
            adapter = new BankCardAdapter(this, instance,
                    R.layout.item_my_bankcard, SessionState.queryList);
            lv_my_bankcard.setAdapter(adapter);
        }
    }

    @Override
    public void handleResponse(TransResponse response) {
        if ("myBankInfo".equals(response.getTransCode())) {
            // The reply is cached even when null or empty, and onCreate treats such a cache as
            // missing and queries again.
            SessionState.queryList = response.getDataList();
            if (SessionState.queryList == null || SessionState.queryList.size() <= 0) {
                ToastUtil.show("暂无银行卡信息");
                return;
            }
            MyBankCardActivity.this.showBankCards();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_bankcard_layout);
        instance = this;
        ButterKnife.bind(instance);
        // size() <= 0 makes an empty cache behave like a missing one.
        if (SessionState.queryList == null || SessionState.queryList.size() <= 0) {
            queryBankCards();
        } else {
            MyBankCardActivity.this.showBankCards();
        }
    }

    @Override
    protected void onDestroy() {
        // An older screen's onDestroy may run after a newer screen's onCreate has replaced
        // instance. The check stops it from clearing the newer handle.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public void onEventMainThread(ResultCode event) {
        if (instance == null) {
            return;
        }
        // Code 3 comes from BindBankCardSuccessActivity. Other codes, such as 2 from terminal
        // binding, are ignored here.
        if (event.getCode() == 3) {
            queryBankCards();
        }
    }
}
