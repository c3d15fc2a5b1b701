/*
 * Text field that shows a clear icon at its right edge when it has text and empties itself when a
 * touch is released over that icon. In init the view registers itself as its own focus and text
 * listener, so the icon updates on every text change and every focus change. The icon comes from
 * the right compound drawable set in XML, or a default resource. It is shown or hidden by putting
 * it into or taking it out of the right drawable slot.
 */
package com.norvetro.wfb.widget.sortListView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.norvetro.wfb.R;

public class ClearEditText extends EditText
  implements TextWatcher, View.OnFocusChangeListener
{
  private Drawable clearIcon;

  public ClearEditText(Context paramContext)
  {
    this(paramContext, null);
  }

  public ClearEditText(Context paramContext, AttributeSet paramAttributeSet)
  {
    this(paramContext, paramAttributeSet, android.R.attr.editTextStyle);
  }

  public ClearEditText(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    init();
  }

  private void init()
  {
    // Index 2 of getCompoundDrawables is the right-hand drawable, after left and top.
    this.clearIcon = getCompoundDrawables()[2];
    if (this.clearIcon == null)
      this.clearIcon = getResources().getDrawable(R.drawable.login_backspace_btn_bg);
    // setCompoundDrawables uses the drawable's own bounds, so they must be set here or the icon
    // would not appear.
    this.clearIcon.setBounds(0, 0, this.clearIcon.getIntrinsicWidth(), this.clearIcon.getIntrinsicHeight());
    setClearIconVisible(false);
    // The field is its own focus listener; a later setOnFocusChangeListener call would replace it
    // and stop the icon hiding on focus loss.
    setOnFocusChangeListener(this);
    addTextChangedListener(this);
  }

  @Override
  public void afterTextChanged(Editable paramEditable)
  {
  }

  @Override
  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public void onFocusChange(View paramView, boolean paramBoolean)
  {
    // On gaining focus the icon shows only if text is present; losing focus always hides it.
    if (paramBoolean)
      setClearIconVisible(getText().length() > 0);
    else
      setClearIconVisible(false);
  }

  @Override
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    setClearIconVisible(paramCharSequence.length() > 0);
  }

  @Override
  public boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    // The right drawable is non-null only while the icon is shown, so releases are ignored when it
    // is hidden; action 1 is MotionEvent.ACTION_UP.
    if ((getCompoundDrawables()[2] != null) && (paramMotionEvent.getAction() == 1))
    {
      // A touch released over the clear icon empties the field
      boolean bool1 = (paramMotionEvent.getX() > getWidth() - getPaddingRight() - this.clearIcon.getIntrinsicWidth()) && (paramMotionEvent.getX() < getWidth() - getPaddingRight());
      if (bool1)
        setText("");
    }
    // The event still reaches EditText, so normal cursor and focus handling happens after a clear.
    return super.onTouchEvent(paramMotionEvent);
  }

  protected void setClearIconVisible(boolean paramBoolean)
  {
    Drawable localDrawable = paramBoolean ? this.clearIcon : null;
    setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], localDrawable, getCompoundDrawables()[3]);
  }
}
