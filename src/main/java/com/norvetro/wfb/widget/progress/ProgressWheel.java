package com.norvetro.wfb.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An indeterminate spinner: an arc that turns while the view is shown.
 */
public class ProgressWheel extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();
	private float angle = 0;

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);
		paint.setColor(Color.rgb(199, 12, 30));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		bounds.set(4, 4, getWidth() - 4, getHeight() - 4);
		canvas.drawArc(bounds, angle, 90, false, paint);
		angle = (angle + 10) % 360;
		if (getVisibility() == VISIBLE) {
			postInvalidateDelayed(30);
		}
	}
}
