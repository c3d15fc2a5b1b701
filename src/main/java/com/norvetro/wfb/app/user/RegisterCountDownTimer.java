/*
 * Drives the label of the registration code button. Each tick disables the button and shows the
 * whole seconds left, and finishing restores the prompt text and re-enables the button.
 */
package com.norvetro.wfb.app.user;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;

import com.norvetro.wfb.R;

public class RegisterCountDownTimer extends CountDownTimer {
  final RegisterActivity activity;

  public RegisterCountDownTimer(RegisterActivity activity, long millisUntilFinished, long countDownInterval) {
    super(millisUntilFinished, countDownInterval);
    this.activity = activity;
  }

  @Override
  public void onFinish() {
    activity.get_code_btn.setText("获取验证码");
    // Only finishing sets the white background; ticks leave the background as it was.
    activity.get_code_btn.setBackgroundResource(R.color.white);
    activity.get_code_btn.setClickable(true);
  }
  
  @SuppressLint("NewApi")
  @Override
  public void onTick(long millisUntilFinished) {
    activity.get_code_btn.setClickable(false);
    activity.get_code_btn.setText(millisUntilFinished / 1000 + "秒后重新获取");
  }
}
