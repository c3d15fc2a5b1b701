/*
 * Debounced confirm handler on TakeCash2Activity. It stores the trimmed password_edit text in
 * activity.password and shows a toast if that text is empty. Otherwise it compares it with
 * MyApplication.getPassWord and either calls submitWithdraw or shows a different toast.
 */
package com.norvetro.wfb.app.cashier;

import android.view.View;

import com.norvetro.wfb.MyApplication;
import butterknife.internal.DebouncingOnClickListener;
import com.norvetro.wfb.util.common.ToastUtil;

class PasswordConfirmClickListener extends DebouncingOnClickListener {
    final TakeCash2Activity activity;PasswordConfirmClickListener(TakeCash2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.password = activity.password_edit.getText().toString().trim();
        String loginPwd = MyApplication.getPassWord();
        if ("".equals(activity.password) || activity.password == null) {
            ToastUtil.show("\u8bf7\u8f93\u5165\u5bc6\u7801");
        } else {
            // 效验两个密码
            if (loginPwd == null || "".equals(loginPwd) || loginPwd.equals(activity.password)) {
                activity.submitWithdraw();
            } else {
                ToastUtil.show("\u8bf7\u786e\u8ba4\u63d0\u73b0\u5bc6\u7801\u4e0e\u767b\u5f55\u5bc6\u7801\u4e00\u81f4");
            }
        }
    }

}
