/*
 * OK handler for the receiver's dialog: it opens the system settings screen with the context the
 * receiver passes in, then dismisses the dialog. The stored receiver reference is not used here.
 */
package com.norvetro.wfb.util.posUtil;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

//点击确定按钮：打开系统设置
class SettingsClickListener implements DialogInterface.OnClickListener{
    final AudioEffectChecking$BeatsAudioReceiver receiver;
    private final Context context;
	
    SettingsClickListener(AudioEffectChecking$BeatsAudioReceiver receiver, Context context)
    {
      this.receiver = receiver;
      this.context = context;
    }
  public void onClick(DialogInterface dialog, int which)
  {
    this.context.startActivity(new Intent("android.settings.SETTINGS"));
    dialog.dismiss();
  }
}
