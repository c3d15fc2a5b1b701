/*
 * Lists the user's bound terminals and offers a way to add one. On create it draws from the list
 * cached in SessionState.billList, or asks the server for the list when the cache is empty.
 * handleResponse stores the reply in that same static list and redraws. The static instance points
 * at the live screen and is used as the request callback and as the adapter and intent context, so
 * onCreate sets it before any request goes out.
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
import com.norvetro.wfb.app.posoperate.DeviceTypeListActivity;
import com.norvetro.wfb.d.model.ResultCode;
import com.norvetro.wfb.d.model.TransResponse;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.net.VolleyRequestTask;
import com.norvetro.wfb.util.PosTypeUtils;
import com.norvetro.wfb.util.common.ToastUtil;
import com.norvetro.wfb.widget.adapter.list.SingleLayoutAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

public class MyTerminalActivity extends BaseActivity {

    public static MyTerminalActivity instance = null;

    private SingleLayoutAdapter<Map<String, String>> terminalAdapter = null;

    @Bind(R.id.lv_myTerminal)
    ListView myterminal_list;

    /**
     * This flag is set only by requestTerminalList and cleared by showTerminals once it copies the
     * first row into SessionState. A redraw from the cached list therefore leaves termNo and the
     * machine type untouched.
     */
    public boolean needsReload = false;

    /**
     * Sets needsReload before sending so that the reply, once shown, also copies the first
     * terminal's number and type into SessionState. handleResponse only takes replies tagged
     * "myTerminal", the tag passed here.
     */
    private void requestTerminalList() {
        needsReload = true;
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("TRANCODE", "199009");
        params.put("PHONENUMBER", SessionState.phoneNumber);
        String[] fieldsIndex = new String[]{"DEVICENO", "DEVICETYPE", "PICTURE"};
        new VolleyRequestTask(params, fieldsIndex, "myTerminal", "ams", 2,
                instance).execute();
    }

    public void showTerminals() {
        terminalAdapter = new TerminalAdapter(this, instance, R.layout.item_my_terminal, SessionState.billList);
        myterminal_list.setAdapter(terminalAdapter);

        // Both callers check that billList has at least one row, so get(0) always has a row to
        // read.
        if (needsReload) {
            needsReload = false;
            SessionState.termNo = SessionState.billList.get(0).get("DEVICENO");
            PosTypeUtils.applyMachineType(SessionState.billList.get(0).get("DEVICETYPE"));
        }
    }


    @Override
    public void handleResponse(TransResponse transResponse) {
        if ("myTerminal".equals(transResponse.getTransCode())) {
            // The reply replaces the cached list even when it is null or empty, so the next
            // onCreate sends a fresh request.
            SessionState.billList = transResponse.getDataList();
            if (SessionState.billList != null && SessionState.billList.size() > 0) {
                showTerminals();
            } else {
                ToastUtil.show("该手机号没有对应的终端号");
            }
        }
    }

    public void addTerminalOnClick(View view) {
        // 判断是否绑定设备
        if ("".equals(SessionState.posType) || "None".equals(SessionState.posType)) {
            SessionState.deviceType = "";
            Intent intent2 = new Intent();
            intent2.setClass(instance, DeviceTypeListActivity.class);
            instance.startActivity(intent2);
        } else {
            ToastUtil.show("暂不支持绑定多个设备");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_terminal_layout);
        instance = this;
        ButterKnife.bind(instance);

        if (SessionState.billList != null && SessionState.billList.size() > 0) {
            showTerminals();
        } else {
            requestTerminalList();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears instance only if no newer screen has taken it over in the meantime.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public void onEventMainThread(ResultCode resultCode) {
        // Re-requests the list only while a screen is alive and the code is 2; any other code is
        // ignored.
        if (instance != null && resultCode.getCode() == 2) {
            requestTerminalList();
        }
    }
}
