/*
 * Captures a handwritten signature. Touch events build a Path for the current stroke, and while
 * the finger is down onDraw paints that live path over an off-screen bitmap. When the finger
 * lifts, the path is drawn into the bitmap and kept in the stroke list. initCanvas must run before
 * any touch or draw, because both use the bitmap and its canvas.
 */
package com.norvetro.wfb.util.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.norvetro.wfb.app.posoperate.SignatureActivity;
import com.norvetro.wfb.globals.SessionState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SignatureView extends View {
	private Bitmap bitmap = null;
	/**
	 * Static, so the count is shared by all instances and neither constructor resets it.
	 */
	public static int strokeCount = 0;
	private Canvas canvas = null;
	private Path path = null;
	private Paint bitmapPaint = null;
	private Paint strokePaint = null;
	private float lastX;
	private float lastY = 0.0F;
	private StrokeData currentStroke = null;
	/**
	 * Static list of finished strokes; the attribute constructor replaces it with an empty list
	 * each time it runs.
	 */
	private static List<StrokeData> strokes = null;
	private int canvasWidth;
	private int canvasHeight = 0;
	private Context context = null;

	public SignatureView(Context paramContext) {
		super(paramContext);
	}

	public SignatureView(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		// Only this constructor sets the context, the paints and the stroke list, which the touch,
		// draw and save paths rely on.
		this.context = paramContext;
		this.bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		this.strokePaint = new Paint();
		this.strokePaint.setAntiAlias(true);
		this.strokePaint.setStyle(Paint.Style.STROKE);
		this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
		this.strokePaint.setStrokeCap(Paint.Cap.SQUARE);
		this.strokePaint.setStrokeWidth(5.0F);

		strokes = new ArrayList<StrokeData>();
	}

	private void startStroke(float paramFloat1, float paramFloat2) {
		// The prompt hides on the first touch.
		SignatureActivity.signaturePromptView.setVisibility(View.GONE);
		strokeCount++;
		this.path.moveTo(paramFloat1, paramFloat2);
		this.lastX = paramFloat1;
		this.lastY = paramFloat2;
	}

	private void finishStroke() {
		// Ending the path at the last accepted point and drawing it into the bitmap makes the
		// stroke permanent. Clearing path afterwards stops onDraw from painting the stroke a
		// second time.
		this.path.lineTo(this.lastX, this.lastY);
		this.canvas.drawPath(this.path, this.strokePaint);
		strokes.add(this.currentStroke);
		this.path = null;
	}

	private void extendStroke(float paramFloat1, float paramFloat2) {
		float f1 = Math.abs(paramFloat1 - this.lastX);
		float f2 = Math.abs(this.lastY - paramFloat2);
		// A move is skipped only when it is under 4 pixels on both axes. A move of 3 in x and 5 in
		// y is still taken.
		if ((f1 < 4.0F) && (f2 < 4.0F))
			return;
		// The curve uses the previous point as its control point and ends halfway to the new one,
		// which smooths corners between samples.
		this.path.quadTo(this.lastX, this.lastY, (paramFloat1 + this.lastX)
				/ 2.0F, (paramFloat2 + this.lastY) / 2.0F);
		this.lastX = paramFloat1;
		this.lastY = paramFloat2;
	}
 
	public String saveBitmap() {
		FileOutputStream localFileOutputStream = null;
		String path = null;
		File file;
		try {
			// The PNG goes to app-private storage under SessionState.signatureFileName, replacing
			// any earlier file. The method returns the absolute path, or null if writing fails.
			localFileOutputStream = this.context.openFileOutput(
					SessionState.signatureFileName, Context.MODE_PRIVATE);
			this.bitmap.compress(Bitmap.CompressFormat.PNG, 100,
					localFileOutputStream);
			localFileOutputStream.flush();
			localFileOutputStream.close();

			file = this.context.getFilesDir();
			path = new File(file, SessionState.signatureFileName).getAbsolutePath();
		} catch (Exception e) {
			Logger2.errorTag("SignatureView", e.getMessage()+"");
		} finally {
			if (localFileOutputStream != null) {
				try {
					localFileOutputStream.close();
				} catch (IOException ignored) {
				}
			}
		}
		return path;
	}

	public void initCanvas(int paramInt1, int paramInt2) {
		Logger2.infoTag("SignatureView", "initCanvas w" + paramInt1);
		Logger2.infoTag("SignatureView", "initCanvas h" + paramInt2);
		this.canvasWidth = paramInt1;
		this.canvasHeight = paramInt2;

		try {
			this.bitmap = Bitmap.createBitmap(paramInt1, paramInt2,
					Bitmap.Config.ARGB_4444);
		} catch (OutOfMemoryError e) {
			// retry after freeing memory until the bitmap can be allocated
			while (this.bitmap == null) {
				System.gc();
				System.runFinalization();
				try {
					this.bitmap = Bitmap.createBitmap(this.canvasWidth,
							this.canvasHeight, Bitmap.Config.ARGB_4444);
				} catch (OutOfMemoryError e2) {
					// still not enough memory; try again on the next pass
				}
			}
		}
		this.canvas = new Canvas(this.bitmap);
	}

	public void resizeCanvas(int paramInt1, int paramInt2) {
		// The new bitmap starts empty, so strokes drawn before the resize do not appear in it.
		this.bitmap = Bitmap.createBitmap(paramInt1, paramInt2,
				Bitmap.Config.ARGB_4444);

		this.canvas.setBitmap(this.bitmap);
		invalidate();
	}

	@Override
	public void onDraw(Canvas paramCanvas) {
		// Opaque white, drawn under the bitmap.
		paramCanvas.drawColor(Color.WHITE);
		paramCanvas.drawBitmap(this.bitmap, 0.0F, 0.0F, this.bitmapPaint);

		if (this.path != null)
			paramCanvas.drawPath(this.path, this.strokePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent paramMotionEvent) {
		float f1 = paramMotionEvent.getX();
		float f2 = paramMotionEvent.getY();

		// The action is compared without masking, so only single-pointer down, move and up reach
		// the cases. Pointer and cancel actions fall to default.
		switch (paramMotionEvent.getAction()) {
		default:
			break;
		case MotionEvent.ACTION_DOWN:
			this.path = new Path();
			this.currentStroke = new StrokeData(this);
			this.currentStroke.path = this.path;
			this.currentStroke.paint = this.strokePaint;
			startStroke(f1, f2);
			invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			extendStroke(f1, f2);
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			finishStroke();
			invalidate();
		}
		// Returning true keeps the view receiving the move and up events of the gesture.
		return true;
	}
}
