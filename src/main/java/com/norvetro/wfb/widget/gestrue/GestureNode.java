/*
 * Holds one cell of the gesture grid: its fixed pixel bounds, derived centre, 1-based id and
 * current state, and swaps the backing ImageView's bitmap when the state changes. GestureLayout
 * creates nine of these; GestureView reads the bounds for hit tests and the centres for lines, and
 * calls setState while a pattern is drawn or shown as wrong. Equality and hashing use only the
 * bounds and the image view.
 */
package com.norvetro.wfb.widget.gestrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.norvetro.wfb.MyApplication;
import com.norvetro.wfb.R;

import java.io.IOException;
import java.io.InputStream;

public class GestureNode {
	private ImageView imageView;// 代表码点的圆形
	private int left;// 圆形的左边界
	private int right;// 圆形的右边界
	private int top;// 圆形的上边界
	private int bottom;// 圆形的下边界
	private int centerX;// 圆形的圆心横坐标
	private int centerY;// 圆形的圆心纵坐标
	private int state = 0;// 圆形当前的状态 0代表正常 1代表被移动到的状态 2代表校验错误
	private int id = 0;// 圆的Id
	private Context context = null;

	/**
	 * Takes bounds in left, right, top, bottom order, unlike View.layout; centres use integer
	 * division, so left 60 and right 300 give centerX 180.
	 */
	public GestureNode(Context context, int left, int right, int top,
			int bottom, ImageView iv, int id) {
		super();
		this.left = left;
		this.right = right;
		this.top = top;
		this.bottom = bottom;
		this.imageView = iv;
		// 由左、右、上、下四个边界计算圆心横坐标
		this.centerX = (left + right) / 2;
		// 由左、右、上、下四个边界计算圆心纵坐标
		this.centerY = (top + bottom) / 2;
		this.id = id;
		this.context = context;
	}

	/**
	 * @return left
	 */
	public int getLeft() {
		return left;
	}

	/**
	 * @param state
	 *            设置为
	 */
	public void setState(int state) {
		// The state is stored before the image is chosen, so any value is kept even when the
		// default branch leaves the image unchanged.
		this.state = state;
		// The trail setting is read on every call; when it is off, states 1 and 2 both show the
		// normal image, so a drawn or rejected pattern leaves no visible mark on the nodes.
		boolean useThemeColor = MyApplication.isGestureTrailOn();
		InputStream is = null;
		// Each call decodes a fresh RGB_565 bitmap from the raw resource and closes the stream; a
		// failure to close is only logged.
		BitmapFactory.Options bufo = new BitmapFactory.Options();
		bufo.inPreferredConfig = Bitmap.Config.RGB_565;
		bufo.inPurgeable = true;
		bufo.inInputShareable = true;
		BitmapDrawable drawable = null;
		Bitmap bitmap;
		switch (this.state) {
		case 0:
			is = context.getResources().openRawResource(
					R.drawable.gesture_node_normal);
			bitmap = BitmapFactory.decodeStream(is, null, bufo);
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			drawable = new BitmapDrawable(context.getResources(), bitmap);
			imageView.setBackgroundDrawable(drawable);
			break;
		case 1:
			if (useThemeColor) {
				is = context.getResources().openRawResource(
						R.drawable.gesture_node_pressed);
				bitmap = BitmapFactory.decodeStream(is, null, bufo);
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				drawable = new BitmapDrawable(context.getResources(), bitmap);
				imageView.setBackgroundDrawable(drawable);
			} else {
				is = context.getResources().openRawResource(
						R.drawable.gesture_node_normal);
				bitmap = BitmapFactory.decodeStream(is, null, bufo);
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				drawable = new BitmapDrawable(context.getResources(), bitmap);
				imageView.setBackgroundDrawable(drawable);
			}
			break;
		case 2:
			if (useThemeColor) {
				is = context.getResources().openRawResource(
						R.drawable.gesture_node_wrong);
				bitmap = BitmapFactory.decodeStream(is, null, bufo);
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				drawable = new BitmapDrawable(context.getResources(), bitmap);
				imageView.setBackgroundDrawable(drawable);
			} else {
				is = context.getResources().openRawResource(
						R.drawable.gesture_node_normal);
				bitmap = BitmapFactory.decodeStream(is, null, bufo);
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				drawable = new BitmapDrawable(context.getResources(), bitmap);
				imageView.setBackgroundDrawable(drawable);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * @return right
	 */
	public int getRight() {
		return right;
	}

	/**
	 * @return top
	 */
	public int getTop() {
		return top;
	}

	/**
	 * @return bottom
	 */
	public int getBottom() {
		return bottom;
	}

	/**
	 * @return centerX
	 */
	public int getCenterX() {
		return centerX;
	}

	/**
	 * @return centerY
	 */
	public int getCenterY() {
		return centerY;
	}

	/**
	 * @return state
	 */
	public int getState() {
		return state;
	}

	/**
	 * @return id
	 */
	public int getId() {
		return id;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		GestureNode other = (GestureNode) obj;// 将另一个对象强制转换为自身类的对象
		// id, state and centre are not compared; the centre follows from the bounds anyway.
		if (bottom != other.bottom)// 判断上下左右四个边界中的某一个是否相等
			return false;
		// ImageView uses identity equality and GestureLayout gives each node a new ImageView, so
		// nodes from one layout compare equal only to themselves.
		if (imageView == null) {
			if (other.imageView != null)
				return false;
		} else if (!imageView.equals(other.imageView))// 否则返回另一个对象里面的图片对象是否与自身一致
			return false;
		if (left != other.left)
			return false;
		if (right != other.right)
			return false;
		if (top != other.top)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Mixes the same five fields that equals checks, so equal nodes hash alike.
		final int prime = 31;
		int result = 1;
		result = prime * result + bottom;
		result = prime * result
				+ ((imageView == null) ? 0 : imageView.hashCode());
		result = prime * result + left;
		result = prime * result + right;
		result = prime * result + top;
		return result;
	}

	@Override
	public String toString() {
		// The label says Point and leaves out id and state.
		return "Point [leftX=" + left + ", rightX=" + right + ", topY=" + top
				+ ", bottomY=" + bottom + "]";
	}
}
