/*
 * Cancel handler for the receiver's dialog; it keeps the receiver reference but only dismisses the
 * dialog.
 */
package com.norvetro.wfb.util.posUtil;

import android.content.DialogInterface;

//点击取消按钮：关闭对话框
class DismissClickListener implements DialogInterface.OnClickListener{
  final AudioEffectChecking$BeatsAudioReceiver receiver;

  DismissClickListener(AudioEffectChecking$BeatsAudioReceiver receiver)
  {
    this.receiver = receiver;
  }
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
