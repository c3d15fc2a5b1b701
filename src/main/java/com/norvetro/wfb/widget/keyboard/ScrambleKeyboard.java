/*
 * Drives an on-screen keyboard bound to one EditText and randomizes key positions each time a
 * layout is shown. The constructor loads the letter and digit layouts, finds the KeyboardView in
 * the activity, shows a shuffled digit layout and attaches KeyActionListener. That listener reads
 * editText, keyboardView, letterKeyboard and symbolMode directly and calls back into toggleCase
 * and the shuffle methods. The shuffles rewrite the labels and first codes of the existing
 * Keyboard.Key objects in place rather than building new keyboards, and shifted records whether
 * letter labels are currently upper case.
 */
package com.norvetro.wfb.widget.keyboard;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.widget.EditText;

import com.norvetro.wfb.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class ScrambleKeyboard
{
  private Activity activity = null;
  private Context context;
  EditText editText = null;
  Keyboard letterKeyboard;
  /**
   * Created during field initialization, before the constructor sets editText or keyboardView; the
   * listener only reads them once a key arrives.
   */
  private KeyboardView.OnKeyboardActionListener keyActionListener = new KeyActionListener(this);
  KeyboardView keyboardView;
  public boolean shifted = false;
  /**
   * Starts true to match the digit layout the constructor shows.
   */
  public boolean symbolMode = true;
  private Keyboard symbolKeyboard;

  public ScrambleKeyboard(Activity paramActivity, Context paramContext, EditText paramEditText)
  {
    this.activity = paramActivity;
    this.context = paramContext;
    this.editText = paramEditText;
    this.letterKeyboard = new Keyboard(paramContext, R.xml.qwerty);
    this.symbolKeyboard = new Keyboard(paramContext, R.xml.symbols);
    // Must be set before shuffleDigits below, which ends by calling setKeyboard on this view.
    this.keyboardView = ((KeyboardView)this.activity.findViewById(R.id.keyboard_view));
    shuffleDigits();
    this.keyboardView.setEnabled(true);
    this.keyboardView.setPreviewEnabled(false);
    this.keyboardView.setOnKeyboardActionListener(this.keyActionListener);
  }

  private boolean isDigit(String paramString)
  {
    // Matches any label that appears inside the digit run, e.g. "5" or "34".
    return "0123456789".indexOf(paramString) > -1;
  }

  private boolean isLetter(String paramString)
  {
    // The label is lower-cased first, so upper-case labels left by toggleCase still count as
    // letters.
    return "abcdefghijklmnopqrstuvwxyz".indexOf(paramString.toLowerCase()) > -1;
  }

  // Switches the letter keys between lower and upper case, adjusting their key codes by 32
  final void toggleCase()
  {
    // Only keys with letter labels change; digit and function keys keep their codes and labels.
    List localList = this.letterKeyboard.getKeys();
    if (this.shifted)
    {
      this.shifted = false;
      Iterator localIterator3 = localList.iterator();
      while (localIterator3.hasNext())
      {
        Keyboard.Key localKey3 = (Keyboard.Key)localIterator3.next();
        if ((localKey3.label != null) && (isLetter(localKey3.label.toString())))
        {
          localKey3.label = localKey3.label.toString().toLowerCase();
          // Lower-case codes are 32 above upper-case ones, e.g. 'A' 65 becomes 'a' 97, so code and
          // label stay in step.
          localKey3.codes[0] += 32;
        }
      }
    }
    else
    {
      this.shifted = true;
      Iterator localIterator2 = localList.iterator();
      while (localIterator2.hasNext())
      {
        Keyboard.Key localKey2 = (Keyboard.Key)localIterator2.next();
        if ((localKey2.label != null) && (isLetter(localKey2.label.toString())))
        {
          localKey2.label = localKey2.label.toString().toUpperCase();
          localKey2.codes[0] -= 32;
        }
      }
    }
  }

  // Gives the digit keys of the symbol keyboard a random order and shows that keyboard
  final void shuffleDigits()
  {
    // Collects the keys with digit labels in layout order; these are the only keys that move.
    List localList1 = this.symbolKeyboard.getKeys();
    ArrayList localArrayList1 = new ArrayList();
    for (int i = 0; i < localList1.size(); i++)
    {
      if ((((Keyboard.Key)localList1.get(i)).label != null) && (isDigit(((Keyboard.Key)localList1.get(i)).label.toString())))
        localArrayList1.add((Keyboard.Key)localList1.get(i));
    }
    int j = localArrayList1.size();
    ArrayList localArrayList2 = new ArrayList();
    LinkedList localLinkedList = new LinkedList();
    // Builds a pool of one item per digit key, with code 48 + k and label k, e.g. k = 3 gives code
    // 51 and label "3".
    for (int k = 0; k < j; k++)
      localLinkedList.add(new KeyItem(Integer.valueOf(k + 48), new StringBuilder(String.valueOf(k)).toString()));
    Random localRandom = new Random();
    // Draws without replacement: step m picks a random index among the j - m items still in the
    // pool and removes it, so each item is used once. With j = 10, the first pick is in 0..9 and
    // the last in 0..0.
    for (int m = 0; m < j; m++)
    {
      int n = localRandom.nextInt(j - m);
      localArrayList2.add(new KeyItem(((KeyItem)localLinkedList.get(n)).getCode(), ((KeyItem)localLinkedList.get(n)).getLabel()));
      localLinkedList.remove(n);
    }
    // Gives the shuffled items to the digit keys in layout order; the label and codes[0] come from
    // the same item, so a key still inserts what it shows.
    for (int i1 = 0; i1 < localArrayList1.size(); i1++)
    {
      ((Keyboard.Key)localArrayList1.get(i1)).label = ((KeyItem)localArrayList2.get(i1)).getLabel();
      ((Keyboard.Key)localArrayList1.get(i1)).codes[0] = ((KeyItem)localArrayList2.get(i1)).getCode().intValue();
    }
    this.keyboardView.setKeyboard(this.symbolKeyboard);
  }

  // Gives the letter keys a random order and shows the letter keyboard
  final void shuffleLetters()
  {
    List localList = this.letterKeyboard.getKeys();
    ArrayList localArrayList1 = new ArrayList();
    for (int i = 0; i < localList.size(); i++)
    {
      if ((((Keyboard.Key)localList.get(i)).label != null) && (isLetter(((Keyboard.Key)localList.get(i)).label.toString())))
        localArrayList1.add((Keyboard.Key)localList.get(i));
    }
    int j = localArrayList1.size();
    ArrayList localArrayList2 = new ArrayList();
    LinkedList localLinkedList = new LinkedList();
    // The pool runs from 'a' upward by key count, e.g. 26 letter keys give codes 97..122 and
    // labels a..z.
    for (int k = 0; k < j; k++)
      localLinkedList.add(new KeyItem(Integer.valueOf(97 + k), "" + (char)(97 + k)));
    Random localRandom = new Random();
    for (int m = 0; m < j; m++)
    {
      int n = localRandom.nextInt(j - m);
      localArrayList2.add(new KeyItem(((KeyItem)localLinkedList.get(n)).getCode(), ((KeyItem)localLinkedList.get(n)).getLabel()));
      localLinkedList.remove(n);
    }
    for (int i1 = 0; i1 < localArrayList1.size(); i1++)
    {
      ((Keyboard.Key)localArrayList1.get(i1)).label = ((KeyItem)localArrayList2.get(i1)).getLabel();
      ((Keyboard.Key)localArrayList1.get(i1)).codes[0] = ((KeyItem)localArrayList2.get(i1)).getCode().intValue();
    }
    // The new labels are all lower case, so shifted is reset; toggleCase relies on it to add or
    // subtract 32 in the right direction.
    this.shifted = false;
    this.keyboardView.setKeyboard(this.letterKeyboard);
  }

  public void show()
  {
    int i = this.keyboardView.getVisibility();
    // 8 and 4 are View.GONE and View.INVISIBLE; 0 is View.VISIBLE.
    if ((i == 8) || (i == 4))
      this.keyboardView.setVisibility(0);
  }

  public void hide()
  {
    if (this.keyboardView.getVisibility() == 0)
      this.keyboardView.setVisibility(4);
  }
}
