/*
 * Pulls a code out of incoming SMS and hands it to RegisterActivity. Each PDU in the broadcast is
 * decoded into a message, and messages without a sender are skipped. A match against
 * RegisterActivity.phoneNumberPattern is stored in the activity's smsContent field, and then a
 * ResultCode(1) event is posted on the default EventBus.
 */
package com.norvetro.wfb.app.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import com.norvetro.wfb.d.model.ResultCode;
import com.norvetro.wfb.util.common.ValidateUtil;

import de.greenrobot.event.EventBus;

class RegisterSmsReceiver extends BroadcastReceiver {
  final RegisterActivity activity;

  RegisterSmsReceiver(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(
    Context context,
    Intent intent
  ) {
    Bundle bundle = intent.getExtras();
    // The "pdus" extra holds one raw byte array per received message part.
    Object[] pdus = (Object[]) bundle.get("pdus");
    for (Object pdu : pdus) {
      SmsMessage sms = SmsMessage.createFromPdu((byte[]) pdu);
      String smsContent = sms.getMessageBody();
      String sender = sms.getOriginatingAddress();
      if (TextUtils.isEmpty(sender)) {
        continue;
      }
      // If several messages in one broadcast each yield a match, each one overwrites smsContent
      // and posts its own event, so the last match is the one left.
      String code = ValidateUtil.findMatch(smsContent, RegisterActivity.phoneNumberPattern);
      if (!TextUtils.isEmpty(code)) {
        activity.smsContent = code;
        EventBus.getDefault().post(new ResultCode(1));
      }
    }
  }
}
