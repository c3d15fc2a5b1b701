/*
 * Steps a SweetDialog's progress bar through a series of colours while a countdown runs, then
 * turns the dialog into a success message. The step counter lives in the activity's tick field, so
 * the activity and this timer share it.
 */
package com.norvetro.wfb.widget.dialog.sweetDialog;

import android.os.CountDownTimer;

import com.norvetro.wfb.R;

class SuccessCountDown extends CountDownTimer {

  final SweetAlertSampleActivity activity;
  private final SweetDialog dialog;

  SuccessCountDown(SweetAlertSampleActivity activity, long millisInFuture, long countDownInterval,
      final SweetDialog pDialog) {
    super(millisInFuture, countDownInterval);
    this.activity = activity;
    this.dialog = pDialog;
  }

  @Override
  public void onFinish() {
    // Resetting to -1 means the first onTick of a later countdown increments tick to 0 and
    // restarts the colour cycle from the beginning.
    activity.tick = -1;
    dialog.setTitleText("Success!") //
        .setConfirmText("OK") //
        .changeAlertType(2);
  }

  @Override
  public void onTick(long millisUntilFinished) {
    activity.tick++;
    // Ticks 0 through 6 each pick a colour; from tick 7 on no case matches and the bar keeps its
    // last colour.
    switch (activity.tick) {
      case 0:
        dialog.getProgressHelper().setBarColor(activity.getResources().getColor(R.color.blue_btn_bg_color));
        break;
      case 1:
        dialog.getProgressHelper().setBarColor(activity.getResources().getColor(R.color.material_deep_teal_50));
        break;
      case 2:
        dialog.getProgressHelper().setBarColor(activity.getResources().getColor(R.color.success_stroke_color));
        break;
      case 3:
        dialog.getProgressHelper().setBarColor(activity.getResources().getColor(R.color.material_deep_teal_20));
        break;
      case 4:
        dialog.getProgressHelper().setBarColor(activity.getResources().getColor(R.color.material_blue_grey_80));
        break;
      case 5:
        dialog.getProgressHelper().setBarColor(activity.getResources().getColor(R.color.warning_stroke_color));
        break;
      case 6:
        dialog.getProgressHelper().setBarColor(activity.getResources().getColor(R.color.success_stroke_color));
        break;
    }
  }
}
