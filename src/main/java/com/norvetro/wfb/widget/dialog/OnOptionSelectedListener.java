package com.norvetro.wfb.widget.dialog;

/**
 * Told which ActionSheetDialog item was tapped; which counts from 1 in the order of addSheetItem.
 */
public interface OnOptionSelectedListener {
	void onOptionSelected(int which);
}
