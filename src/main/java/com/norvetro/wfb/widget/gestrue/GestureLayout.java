/*
 * Builds the nine node images of a 3x3 gesture grid sized to the screen width and pairs them with
 * a GestureView that handles touch and draws lines. Each GestureNode records the same rectangle
 * that onLayout later gives its ImageView. setParentView must be called to attach both views, and
 * showErrorAndReset forwards to the view's delayed reset.
 */
package com.norvetro.wfb.widget.gestrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.norvetro.wfb.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class GestureLayout extends ViewGroup {

	private int padding = 6;
	private int[] screenSize = null;
	private int cellSize = 0;
	private List<GestureNode> nodes = null;
	private Context context = null;
	private boolean showPath = false;
	private GestureView gestureView = null;


	public GestureLayout(Context context, boolean showPath,String answer,GestureListener listener) {
		super(context);
		screenSize = getScreenSize(context);
		// Each cell is a third of the screen width, so the grid is a square as wide as the screen.
		cellSize = screenSize[0] / 3;
		nodes = new ArrayList<GestureNode>();
		this.context = context;
		this.showPath = showPath;
		createNodes();
		gestureView = new GestureView(context, nodes, showPath, answer, listener);
	}

	private void createNodes() {
		for (int i = 0; i < 9; i++) {

			ImageView iv = new ImageView(context);

			InputStream is = null;
			BitmapFactory.Options bufo = new BitmapFactory.Options();
			bufo.inPreferredConfig = Bitmap.Config.RGB_565;
			bufo.inPurgeable = true;
			bufo.inInputShareable = true;
			is = getResources().openRawResource(R.drawable.gesture_node_normal);
			Bitmap bitmap = BitmapFactory.decodeStream(is, null, bufo);
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			iv.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
			addView(iv);
			invalidate();

			int row = i / 3;
			int column = i % 3;
			// padding is a divisor, not pixels: each node is inset by cellSize/6 on every side.
			// With a 1080-pixel width, cellSize is 360 and node 5 (row 1, column 1) spans 420 to
			// 660 on both axes.
			int leftXCoordinate = column * cellSize + cellSize / padding;
			int topYCoordinate = row * cellSize + cellSize / padding;
			int rightXCoordinate = column * cellSize + cellSize - cellSize
					/ padding;
			int bottomYCoordinate = row * cellSize + cellSize - cellSize
					/ padding;
			GestureNode node = new GestureNode(context, leftXCoordinate,
					rightXCoordinate, topYCoordinate, bottomYCoordinate, iv,
					i + 1);

			nodes.add(node);
		}
	}

	public static int[] getScreenSize(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		return new int[] { wm.getDefaultDisplay().getWidth(),
				wm.getDefaultDisplay().getHeight() };
	}

	public void showErrorAndReset(long time) {
		gestureView.resetAfterDelay(time);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Child i uses the same formula as createNodes, which relies on the ImageViews having been
		// added in id order.
		for (int i = 0; i < getChildCount(); i++) {
			int row = i / 3;
			int column = i % 3;
			getChildAt(i).layout(column * cellSize + cellSize / padding,
					row * cellSize + cellSize / padding,
					column * cellSize + cellSize - cellSize / padding,
					row * cellSize + cellSize - cellSize / padding);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	public void setParentView(ViewGroup parent) {
		
		int size = screenSize[0];
		LayoutParams params = new LayoutParams(size, size);
		setLayoutParams(params);
		gestureView.setLayoutParams(params);
		// The gesture view is added before this layout, so the node images are drawn over the line
		// bitmap; both views share one square params object of screen width.
		parent.addView(gestureView);
		parent.addView(this);
	}
}
