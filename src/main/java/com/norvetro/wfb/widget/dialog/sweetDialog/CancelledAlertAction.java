/*
 * Rewrites a SweetDialog in place as a cancellation notice: new title, text and OK button, cancel
 * button hidden, both click listeners set to null, and the alert type switched to 1.
 */
package com.norvetro.wfb.widget.dialog.sweetDialog;

class CancelledAlertAction implements DialogClickListener {

  final SweetAlertSampleActivity activity;

  CancelledAlertAction(SweetAlertSampleActivity activity) {
    this.activity = activity;
  }

  @Override
  public void configure(SweetDialog dialog) {
    dialog. //
        setTitleText("Cancelled!") //
        .setContentText("Your imaginary file is safe :)") //
        .setConfirmText("OK") //
        .showCancelButton(false) //
        .setCancelClickListener((DialogClickListener) null) //
        .setConfirmClickListener((DialogClickListener) null) //
        .changeAlertType(1);
  }
}
