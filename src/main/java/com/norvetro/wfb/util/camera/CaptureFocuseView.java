package com.norvetro.wfb.util.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * Draws a focus frame: a white 4-pixel border along the view's four edges, plus a 10-pixel tick
 * pointing inward from the middle of each side. The frame is sized from the view's current width
 * and height on every draw.
 */
public class CaptureFocuseView extends View {
	private Paint paint = null;

	public CaptureFocuseView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	public CaptureFocuseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public CaptureFocuseView(Context context) {
		super(context);
		initPaint();
	}

	private void initPaint() {
		paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(4);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = this.getWidth();
		int height = this.getHeight();
		Log.i("camera width : ", "" + width);
		Log.i("camera height : ", "" + height);
		// Midpoints of the view. For a 200 by 100 view, the ticks sit at x = 100 on the top and
		// bottom edges and at y = 50 on the left and right edges.
		int cW = width / 2;
		int cH = height / 2;
		// 四边四边四个边，提供单色(或者自己做图片)
		canvas.drawLine(0, 0, width, 0, paint);
		canvas.drawLine(width, 0, width, height, paint);
		canvas.drawLine(width, height, 0, height, paint);
		canvas.drawLine(0, height, 0, 0, paint);

		// 十字，上下左右点
		canvas.drawLine(cW, 0, cW, 10, paint);
		canvas.drawLine(cW, height, cW, height - 10, paint);
		canvas.drawLine(0, cH, 10, cH, paint);
		canvas.drawLine(width, cH, width - 10, cH, paint);
	}

}
