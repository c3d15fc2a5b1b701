/*
 * Confirm button of the PIN dialog. It reads the trimmed keyboard text into the activity's
 * password field. On a valid length it returns the text as the pwd extra with RESULT_OK; otherwise
 * it keeps the dialog up with a prompt.
 */
package com.norvetro.wfb.app.posoperate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norvetro.wfb.util.common.Logger2;

class InputPwdConfirmClickListener implements View.OnClickListener {
    final com.norvetro.wfb.app.posoperate.InputPwdNewActivity activity;

    InputPwdConfirmClickListener(com.norvetro.wfb.app.posoperate.InputPwdNewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.password = this.activity.keyboardInput.getText().toString().trim();
        if((!this.activity.password.equals("")) && (this.activity.password != null)) {
            // Empty text was already rejected, so only exactly six characters after trimming pass:
            // " 123456 " succeeds as 123456, while 12345 or 1234567 get the six-digit prompt.
            if((this.activity.password.length() == 6) || (this.activity.password.length() <= 0)) {
                this.activity.forceDialogShowing(this.activity.dialog, true, "");
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("pwd", this.activity.password);
                intent.putExtras(bundle);
                this.activity.setResult(Activity.RESULT_OK, intent);
                // The log line masks the PIN instead of printing it.
                Logger2.logWithTag("InputPwdNewActivity", "pwd = ******");
                this.activity.dialog.dismiss();
                this.activity.activity.finish();
            }
            else {
                this.activity.forceDialogShowing(this.activity.dialog, false, "请输入六位密码");
            }
        }
        else {
            this.activity.forceDialogShowing(this.activity.dialog, false, "请输入密码");
        }
    }
}
