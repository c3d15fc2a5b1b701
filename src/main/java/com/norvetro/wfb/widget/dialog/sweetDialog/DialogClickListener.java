package com.norvetro.wfb.widget.dialog.sweetDialog;

/**
 * Told when a SweetDialog button is pressed; the dialog has already closed.
 */
public interface DialogClickListener {

	void onClick(SweetDialog dialog);
}
