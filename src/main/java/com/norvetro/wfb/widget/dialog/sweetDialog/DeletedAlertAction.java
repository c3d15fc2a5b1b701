/*
 * Reconfigures a SweetDialog as a deletion notice with an OK button and alert type 2, leaving the
 * cancel button and its listener as they were.
 */
package com.norvetro.wfb.widget.dialog.sweetDialog;

class DeletedAlertAction implements DialogClickListener {

  final SweetAlertSampleActivity activity;

  DeletedAlertAction(SweetAlertSampleActivity activity) {
    this.activity = activity;
  }

  @Override
  public void configure(SweetDialog dialog) {
    dialog. //
        setTitleText("Deleted!") //
        .setContentText("Your imaginary file has been deleted!") //
        .setConfirmText("OK") //
        .setConfirmClickListener((DialogClickListener) null) //
        .changeAlertType(2);
  }
}
