/*
 * Callback that receives the switch's new checked state after each toggle.
 */
package com.norvetro.wfb.widget.gestrue;

public interface OnToggleListener {

    void onToggle(boolean on);
}
