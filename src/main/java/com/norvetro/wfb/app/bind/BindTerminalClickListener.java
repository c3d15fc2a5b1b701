/*
 * Debounced click handler that reads the trimmed terminal number and phone number fields, then
 * either shows a toast saying neither may be empty or passes both to the activity's bindTerminal.
 */
package com.norvetro.wfb.app.bind;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import com.norvetro.wfb.util.common.ToastUtil;

class BindTerminalClickListener extends DebouncingOnClickListener {
    final BindTerminalActivity activity;

    BindTerminalClickListener(BindTerminalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view){
        String terminalNumber = activity.terminal_number.getText().toString().trim();
        String phoneNumber = activity.phone_number.getText().toString().trim();
        if (terminalNumber == null || phoneNumber == null
                || "".equals(terminalNumber) || "".equals(phoneNumber)) {
            ToastUtil.show("机具序列号或手机号不能为空");
        } else {
            // The phone number goes first and the terminal number second, the reverse of the order
            // they are read in.
            activity.bindTerminal(phoneNumber, terminalNumber);
        }
    }
}
