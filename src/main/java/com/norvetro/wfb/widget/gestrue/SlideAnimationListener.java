/*
 * Finishes a cursor slide on the owning switch by rewriting the owner's shared cursor bounds to
 * where the slide ended. It then posts message 100 with a 5 ms delay to the owner's handler so the
 * cursor is laid out there. When the owner's changed flag is set, it also flips and reports the
 * checked state.
 */
package com.norvetro.wfb.widget.gestrue;

import android.view.animation.Animation;

class SlideAnimationListener implements Animation.AnimationListener {

    final SwitchView owner;
    private final int offset;

    SlideAnimationListener(SwitchView owner, int offset) {
        this.owner = owner;
        this.offset = offset;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Direction 1 moves the cursor left by offset and keeps its width; any other direction
        // pins its right edge at rightBound minus margin.
        if (owner.direction == 1) {
            owner.cursorLeft = owner.cursorLeft - offset;
            owner.cursorRight = owner.cursorLeft + owner.cursor.getWidth();
        } else {
            owner.cursorRight = owner.rightBound - owner.margin;
            owner.cursorLeft = owner.cursorRight - owner.cursor.getWidth();
        }
        owner.handler.sendEmptyMessageDelayed(100, 5);
        // checked flips only when changed is set, and the listener sees the new value before
        // refreshTextColors runs.
        if (owner.changed) {
            owner.checked = !owner.checked;
            if (owner.listener != null) {
                owner.listener.onToggle(owner.checked);
            }
            owner.refreshTextColors();
        }
    }
}
