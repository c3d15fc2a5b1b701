/*
 * Draws a small 3x3 preview of a gesture pattern, lighting each node whose id digit appears in the
 * path set through setPath. Node size comes from the pressed drawable's intrinsic size and spacing
 * is a quarter of that. Only the attribute-set constructor loads the drawables, so a view made
 * with the one-argument constructor draws nothing and measures through the default.
 */
package com.norvetro.wfb.widget.gestrue;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.norvetro.wfb.R;

public class LockIndicator extends View {

	private int rows = 3;
	private int columns = 3;
	private int nodeWidth = 40;
	private int nodeHeight = 40;
	private int horizontalSpacing = 5;
	private int verticalSpacing = 5;
	private int strokeWidth = 3;
	private Paint paint = null;
	private Drawable normalDrawable = null;
	private Drawable pressedDrawable = null;
	private String path;

	public LockIndicator(Context context) {
		super(context);
	}

	public LockIndicator(Context context, AttributeSet paramAttributeSet) {
		super(context, paramAttributeSet, 0);
		this.paint = new Paint();
		this.paint.setAntiAlias(true);
		this.paint.setStrokeWidth(this.strokeWidth);
		this.paint.setStyle(Paint.Style.STROKE);
		this.normalDrawable = getResources().getDrawable(
				R.drawable.lock_pattern_node_normal);
		this.pressedDrawable = getResources().getDrawable(
				R.drawable.lock_pattern_node_pressed);
		if (this.pressedDrawable != null) {
			this.nodeWidth = this.pressedDrawable.getIntrinsicWidth();
			this.nodeHeight = this.pressedDrawable.getIntrinsicHeight();
			this.horizontalSpacing = (this.nodeWidth / 4);
			this.verticalSpacing = (this.nodeHeight / 4);
			this.pressedDrawable.setBounds(0, 0, this.nodeWidth,
					this.nodeHeight);
			this.normalDrawable.setBounds(0, 0, this.nodeWidth,
					this.nodeHeight);
		}
	}

	protected void onDraw(Canvas paramCanvas) {
		if ((this.pressedDrawable == null) || (this.normalDrawable == null)) {
			return;
		}
		for (int i = 0; i < this.rows; i++) {
			for (int j = 0; j < this.columns; j++) {
				this.paint.setColor(Color.BLACK);
				// Column j moves right and row i moves down; with 40-pixel drawables and spacing
				// 10, node 6 (i 1, j 2) is translated to (100, 50).
				int k = this.nodeHeight * j + this.verticalSpacing * j;
				int m = this.nodeWidth * i + this.horizontalSpacing * i;
				paramCanvas.save();
				paramCanvas.translate(k, m);
				// Ids run 1 to 9 row by row, the same numbering as GestureLayout.
				String id = String.valueOf(this.columns * i + (j + 1));
				if(!TextUtils.isEmpty(this.path)) {
					// Only presence is checked, so the order of the path is not shown.
					if(this.path.indexOf(id) == -1) {
						this.normalDrawable.draw(paramCanvas);
					}else {
						this.pressedDrawable.draw(paramCanvas);
					}
				}else {
					this.normalDrawable.draw(paramCanvas);
				}
				paramCanvas.restore();
			}
		}
	}

	protected void onMeasure(int paramInt1, int paramInt2) {
		if (this.pressedDrawable == null) {
			super.onMeasure(paramInt1, paramInt2);
			return;
		}
		// Spacing sits only between nodes: three 40-pixel nodes with spacing 10 measure 140
		// pixels.
		setMeasuredDimension(
				this.columns * this.nodeHeight
						+ this.verticalSpacing * (-1 + this.columns),
				this.rows * this.nodeWidth
						+ this.horizontalSpacing * (-1 + this.rows));
	}
	
	public void setPath(String path) {
		this.path = path;
		invalidate();
	}
	
}
