/*
 * Cancel button of the PIN dialog: it closes the dialog, sets RESULT_CANCELED with an empty intent
 * so no pwd extra comes back, and finishes the screen.
 */
package com.norvetro.wfb.app.posoperate;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class InputPwdCancelClickListener implements View.OnClickListener {
    final com.norvetro.wfb.app.posoperate.InputPwdNewActivity activity;

    InputPwdCancelClickListener(com.norvetro.wfb.app.posoperate.InputPwdNewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.dialog.dismiss();
        Intent intent = new Intent();
        this.activity.setResult(Activity.RESULT_CANCELED, intent);
        this.activity.activity.finish();
    }
}
