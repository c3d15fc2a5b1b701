/*
 * Drags the switch cursor sideways with the finger. Down records the start X and the view's bounds
 * in the owner's shared fields. Each move shifts and clamps those bounds and lays the view out,
 * and up hands over to the owner's settleCursor.
 */
package com.norvetro.wfb.widget.gestrue;

import android.view.MotionEvent;
import android.view.View;

class SlideTouchListener implements View.OnTouchListener {

    final SwitchView owner;
    int downX;

    SlideTouchListener(SwitchView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getRawX();
                owner.cursorLeft = v.getLeft();
                owner.cursorTop = v.getTop();
                owner.cursorRight = v.getRight();
                owner.cursorBottom = v.getBottom();
                break;

            case MotionEvent.ACTION_UP:
                owner.settleCursor();
                break;

            case MotionEvent.ACTION_MOVE:
                int moveX = (int) event.getRawX();
                int deltaX = moveX - downX;
                // The delta is measured from the previous event, not the first one, because downX
                // is reset after each move.
                owner.cursorLeft = v.getLeft() + deltaX;
                owner.cursorRight = v.getRight() + deltaX;
                // 设置左右可移动区域
                if (owner.cursorLeft <= owner.leftBound + owner.margin) {
                    // Clamping keeps the width: with leftBound 0, margin 4 and width 40, a left of
                    // -5 becomes 4 with right 44.
                    owner.cursorLeft = owner.leftBound + owner.margin;
                    owner.cursorRight = owner.cursorLeft + v.getWidth();
                }
                if (owner.cursorRight >= owner.rightBound - owner.margin) {
                    owner.cursorRight = owner.rightBound - owner.margin;
                    owner.cursorLeft = owner.cursorRight - v.getWidth();
                }
                v.layout(owner.cursorLeft, owner.cursorTop, owner.cursorRight, owner.cursorBottom);
                downX = (int) event.getRawX();
                break;
        }
        // Returning true consumes every event, so move and up keep arriving.
        return true;
    }
}
