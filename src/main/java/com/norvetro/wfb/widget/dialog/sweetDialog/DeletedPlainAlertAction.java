/*
 * Reconfigures a SweetDialog as the same deletion notice as DeletedAlertAction, but also hides the
 * cancel button and nulls the cancel listener, so only a listener-free OK button remains.
 */
package com.norvetro.wfb.widget.dialog.sweetDialog;

class DeletedPlainAlertAction implements DialogClickListener {

  final SweetAlertSampleActivity activity;

  DeletedPlainAlertAction(SweetAlertSampleActivity activity) {
    this.activity = activity;
  }

  @Override
  public void configure(SweetDialog dialog) {
    dialog. //
        setTitleText("Deleted!") //
        .setContentText("Your imaginary file has been deleted!") //
        .setConfirmText("OK") //
        .showCancelButton(false) //
        .setCancelClickListener((DialogClickListener) null) //
        .setConfirmClickListener((DialogClickListener) null) //
        .changeAlertType(2);
  }
}
