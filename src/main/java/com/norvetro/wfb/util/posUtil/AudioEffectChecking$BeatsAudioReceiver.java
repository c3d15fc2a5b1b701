/*
 * Broadcast receiver that reacts only to the "BEATS_NATIVE_NOTIFICATION" action by showing a
 * dialog that asks the user to turn the audio effect on or off. It checks and sets the owner's
 * dialogShown flag so the dialog is not shown again while the flag is true. OK opens system
 * settings through SettingsClickListener, and Cancel closes the dialog through
 * DismissClickListener. owner must be set before a broadcast arrives, because it is dereferenced.
 */
package com.norvetro.wfb.util.posUtil;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AudioEffectChecking$BeatsAudioReceiver extends BroadcastReceiver{
	  AudioEffectChecking owner;

	  @Override
	  public void onReceive(Context context, Intent intent){
	    if(!intent.getAction().equals("BEATS_NATIVE_NOTIFICATION")){
	    	return;
	    }
	    if(!owner.dialogShown){
	      // The flag is set before the dialog is shown, so broadcasts that arrive while the dialog
	      // is open are skipped.
	      owner.dialogShown = true;
	      AlertDialog.Builder builder = new AlertDialog.Builder(context);
	      builder.setMessage("请开启或关掉Beats Audio/BoomSound");
	      builder.setPositiveButton("OK", new SettingsClickListener(this, context));
	      builder.setNegativeButton("Cancel", new DismissClickListener(this));
	      builder.show();
	    }
	  }
	}
