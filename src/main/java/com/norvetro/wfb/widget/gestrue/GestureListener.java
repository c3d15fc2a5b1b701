package com.norvetro.wfb.widget.gestrue;

/**
 * Receives GestureView's result on finger lift: verification outcome or drawn pattern.
 */
public interface GestureListener {

	void onVerifyFailed();

	void onVerifySuccess();

	void onPatternComplete(String string);

}
