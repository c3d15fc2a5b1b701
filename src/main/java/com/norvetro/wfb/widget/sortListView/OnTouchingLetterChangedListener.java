/*
 * Callback receiving the letter currently under the finger on SideBar.
 */
package com.norvetro.wfb.widget.sortListView;

public abstract interface OnTouchingLetterChangedListener
{
  public abstract void onTouchingLetterChanged(String paramString);
}
