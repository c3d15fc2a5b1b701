/*
 * Handler that lays the owner's cursor out at its stored bounds when message 100 arrives; other
 * message codes are ignored.
 */
package com.norvetro.wfb.widget.gestrue;

import android.os.Handler;
import android.os.Message;

class SlideHandler extends Handler {

    final SwitchView owner;

    SlideHandler(SwitchView owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                owner.cursor.layout(owner.cursorLeft, owner.cursorTop, owner.cursorRight, owner.cursorBottom);
                break;
        }
    }
}
