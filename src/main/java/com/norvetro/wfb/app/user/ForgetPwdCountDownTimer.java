/*
 * Drives the label of the forgot-password code button. Each tick disables the button and shows the
 * whole seconds left, and finishing restores the prompt text and makes the button clickable again.
 */
package com.norvetro.wfb.app.user;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;

class ForgetPwdCountDownTimer extends CountDownTimer {
  final ForgetPwdActivity activity;

  public ForgetPwdCountDownTimer(ForgetPwdActivity activity, long millisUntilFinished, long countDownInterval) {
    super(millisUntilFinished, countDownInterval);
    this.activity = activity;
  }

  @Override
  public void onFinish() {
    activity.forgetpwd_get_code.setText("获取验证码");
    activity.forgetpwd_get_code.setClickable(true);
  }
  
  @SuppressLint("NewApi")
  @Override
  public void onTick(long millisUntilFinished) {
    activity.forgetpwd_get_code.setClickable(false);
    // Integer division rounds down, so 59,500 ms left shows as 59.
    activity.forgetpwd_get_code.setText(millisUntilFinished / 1000 + "秒后重新获取");
  }
}
