package com.norvetro.wfb.widget.keyboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

import com.norvetro.wfb.Styleable;

/**
 * Password box: a bordered row of passwordLength cells that shows one dot per typed character
 * instead of the text, and takes no more than passwordLength characters.
 */
public class InputView extends EditText {
	private final int passwordLength;
	private final float borderWidth;
	private final float borderRadius;
	private final float passwordRadius;
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint passwordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public InputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, Styleable.InputView);
		passwordLength = a.getInt(Styleable.InputView_passwordLength, 6);
		borderWidth = a.getDimension(Styleable.InputView_borderWidth, 2);
		borderRadius = a.getDimension(Styleable.InputView_borderRadius, 6);
		passwordRadius = a.getDimension(Styleable.InputView_passwordRadius, 8);
		borderPaint.setColor(a.getColor(Styleable.InputView_borderColor, Color.GRAY));
		passwordPaint.setColor(a.getColor(Styleable.InputView_passwordColor, Color.BLACK));
		a.recycle();
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(borderWidth);
		setFilters(new InputFilter[] { new InputFilter.LengthFilter(passwordLength) });
		setCursorVisible(false);
		setBackgroundColor(Color.TRANSPARENT);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float width = getWidth();
		float height = getHeight();
		float half = borderWidth / 2;
		canvas.drawRoundRect(new RectF(half, half, width - half, height - half), borderRadius, borderRadius, borderPaint);
		float cell = width / passwordLength;
		for (int i = 1; i < passwordLength; i++) {
			canvas.drawLine(cell * i, 0, cell * i, height, borderPaint);
		}
		for (int i = 0; i < getText().length(); i++) {
			canvas.drawCircle(cell * i + cell / 2, height / 2, passwordRadius, passwordPaint);
		}
	}
}
