/*
 * Vertical index strip that draws the letters A to Z and # evenly spaced down its height and
 * reports which one the finger is over. dispatchTouchEvent maps the touch Y to an index. On each
 * change of index it notifies the listener, shows the letter in the optional hint TextView and
 * redraws. Releasing clears the highlight and background and hides the hint. onDraw reads
 * selectedIndex, shared with the touch handling, to pick the highlighted letter.
 */
package com.norvetro.wfb.widget.sortListView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.norvetro.wfb.R;

public class SideBar extends View
{
  /**
   * The same array drives both the touch mapping and the drawing, so their row count stays in
   * step.
   */
  public static String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };
  private TextView letterHint;
  private Paint paint = new Paint();
  /**
   * -1 means no letter is highlighted.
   */
  private int selectedIndex = -1;
  private OnTouchingLetterChangedListener touchListener;

  public SideBar(Context paramContext)
  {
    super(paramContext);
  }

  public SideBar(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public SideBar(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent paramMotionEvent)
  {
    int j = paramMotionEvent.getAction();
    float f = paramMotionEvent.getY();
    int i = this.selectedIndex;
    OnTouchingLetterChangedListener localOnTouchingLetterChangedListener = this.touchListener;
    // Index of the letter under the touch point
    int k = (int)(f / getHeight() * letters.length);

    switch (j)
    {
    // Action 1 is ACTION_UP; every other action, including moves, takes the default branch.
    case 1:
      setBackgroundDrawable(new ColorDrawable(0));
      this.selectedIndex = -1;
      invalidate();
      if (this.letterHint != null)
        this.letterHint.setVisibility(View.INVISIBLE);
      break;
    default:
      setBackgroundResource(R.drawable.sidebar_background);
      // Comparing with the previous index avoids repeat callbacks while the finger stays on one
      // letter.
      if ((i != k) && (k >= 0) && (k < letters.length))
      {
        if (localOnTouchingLetterChangedListener != null)
          localOnTouchingLetterChangedListener.onTouchingLetterChanged(letters[k]);
        if (this.letterHint != null)
        {
          this.letterHint.setText(letters[k]);
          this.letterHint.setVisibility(View.VISIBLE);
        }
        this.selectedIndex = k;
        invalidate();
      }
      break;
    }
    // Returning true consumes every event, so the view keeps receiving the moves of the gesture.
    return true;
  }

  @Override
  protected void onDraw(Canvas paramCanvas)
  {
    super.onDraw(paramCanvas);
    int i = getHeight();
    int j = getWidth();
    // Integer row height, e.g. 540 / 27 = 20, so letter m has its baseline at 20 * (m + 1).
    int k = i / letters.length;
    for (int m = 0; m < letters.length; m++)
    {
      this.paint.setColor(Color.rgb(33, 65, 98));
      this.paint.setTypeface(Typeface.DEFAULT_BOLD);
      this.paint.setAntiAlias(true);
      this.paint.setTextSize(20.0F);
      if (m == this.selectedIndex)
      {
        this.paint.setColor(Color.parseColor("#3399ff"));
        this.paint.setFakeBoldText(true);
      }
      // Centres each letter horizontally by subtracting half its measured width.
      float f1 = j / 2 - this.paint.measureText(letters[m]) / 2.0F;
      float f2 = k * m + k;
      paramCanvas.drawText(letters[m], f1, f2, this.paint);
      // reset drops the highlight colour and bold, which is why the style is set again at the top
      // of each pass.
      this.paint.reset();
    }
  }

  public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener paramOnTouchingLetterChangedListener)
  {
    this.touchListener = paramOnTouchingLetterChangedListener;
  }

  public void setTextView(TextView paramTextView)
  {
    this.letterHint = paramTextView;
  }
}
