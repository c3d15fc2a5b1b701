/*
 * Turns key presses from the scrambled keyboard into edits of the host's EditText. onKey reads the
 * text and cursor position from the shared ScrambleKeyboard. It then either changes the host's
 * state (hiding, toggling case, switching between the letter and digit layouts, which reshuffles
 * them) or edits the text: deleting before the cursor, moving the cursor, clearing, or inserting
 * the code as a character. The other listener callbacks do nothing.
 */
package com.norvetro.wfb.widget.keyboard;

import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.TextUtils;

class KeyActionListener
  implements KeyboardView.OnKeyboardActionListener
{
  final ScrambleKeyboard host;

  KeyActionListener(ScrambleKeyboard paramScrambleKeyboard)
  {
    this.host = paramScrambleKeyboard;
  }

  @Override
  public void onKey(int paramInt, int[] paramArrayOfInt)
  {
    // Read once before the branches; the cursor position i is used by both delete and insert.
    Editable localEditable = this.host.editText.getText();
    int i = this.host.editText.getSelectionStart();
    if (paramInt == -3)
    {
      this.host.hide();
      return;
    }
    if (paramInt == -5)
    {
      // Nothing is deleted when the text is empty or the cursor is at the start; otherwise the one
      // character before the cursor goes, e.g. cursor 3 removes index 2.
      if ((TextUtils.isEmpty(localEditable)) || (i <= 0))
        return;
      localEditable.delete(i - 1, i);
      return;
    }
    if (paramInt == -1)
    {
      // toggleCase rewrites the letter keys in place; setting the letter keyboard again puts the
      // changed labels on screen.
      this.host.toggleCase();
      this.host.keyboardView.setKeyboard(this.host.letterKeyboard);
      return;
    }
    if (paramInt == -2)
    {
      // Each mode press flips symbolMode and reshuffles the layout it switches to, so key
      // positions change on every switch.
      if (this.host.symbolMode)
      {
        this.host.symbolMode = false;
        this.host.shuffleLetters();
        return;
      }
      this.host.symbolMode = true;
      this.host.shuffleDigits();
      return;
    }
    // Moves the cursor one position to the left
    if (paramInt == 57419)
    {
      if (this.host.editText.getSelectionStart() == 0)
        return;
      int n = -1 + this.host.editText.getSelectionStart();
      this.host.editText.setSelection(n);
      return;
    }
    // Moves the cursor one position to the right
    if (paramInt == 57421)
    {
      // The end limit is the length, the position after the last character.
      if (this.host.editText.getSelectionStart() >= this.host.editText.length())
        return;
      int k = 1 + this.host.editText.getSelectionStart();
      this.host.editText.setSelection(k);
      return;
    }
    if (paramInt == -7)
    {
      localEditable.clear();
      return;
    }
    // Any other code is taken as a character and inserted at the cursor, e.g. code 97 inserts "a".
    int m = i;
    String str = Character.toString((char)paramInt);
    localEditable.insert(m, str);
  }

  @Override
  public void onPress(int paramInt)
  {
  }

  @Override
  public void onRelease(int paramInt)
  {
  }

  @Override
  public void onText(CharSequence paramCharSequence)
  {
  }

  @Override
  public void swipeDown()
  {
  }

  @Override
  public void swipeLeft()
  {
  }

  @Override
  public void swipeRight()
  {
  }

  @Override
  public void swipeUp()
  {
  }
}
