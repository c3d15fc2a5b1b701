/*
 * Builds a two-label toggle switch with a sliding cursor, inflating the on or off layout for the
 * initial state and labelling it by type. A click animates the cursor toward the other side;
 * animateToState records whether that changes the state and starts a 100 ms translate animation
 * whose listener receives the offset. setChecked snaps the cursor without animation and notifies
 * the listener. Bounds captured in onLayout feed both the animation distances and the snapping.
 */
package com.norvetro.wfb.widget.gestrue;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvetro.wfb.R;

public class SwitchView extends LinearLayout implements View.OnClickListener {

	private Context context = null;
	private RelativeLayout container = null;
	ImageView cursor = null;
	private TextView trueText = null;
	private TextView falseText = null;
	boolean checked = false;
	boolean changed = false;
	OnToggleListener listener = null;
	int margin = 1;
	int leftBound = 0;
	int rightBound = 0;
	int cursorLeft = 0;
	int cursorTop = 0;
	int cursorRight = 0;
	int cursorBottom = 0;
	private Animation animation = null;
	int direction = 1; // 1 -> left; 2 -> right
	private String type = "";

	Handler handler = new SlideHandler(this);

	public SwitchView(Context context, boolean checked, String type) {
		super(context);
		this.context = context;
		this.checked = checked;
		this.type = type;
		initViews();
	}

	private void initViews() {
		View view = null;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (checked) {
			view = inflater.inflate(R.layout.switch_on_view, this);
		} else {
			view = inflater.inflate(R.layout.switch_off_view, this);
		}
		view.setOnClickListener(this);
		container = (RelativeLayout) view.findViewById(R.id.sv_container);
		trueText = (TextView) view.findViewById(R.id.switch_text_true);
		falseText = (TextView) view.findViewById(R.id.switch_text_false);
		// Any type other than lock, trail or address gets the third label pair.
		if (type.equals("lock") || type.equals("trail")) {
			trueText.setText("开");
			falseText.setText("关");
		} else if (type.equals("address")) {
			trueText.setText("是");
			falseText.setText("否");
		} else {
			trueText.setText("蓝牙");
			falseText.setText("音频");
		}
		refreshTextColors();
		cursor = (ImageView) view.findViewById(R.id.iv_switch_cursor);

		cursor.setClickable(false);

		// The cursor ignores clicks and is moved through its own touch listener instead.
		cursor.setOnTouchListener(new SlideTouchListener(this));
	}

	final void settleCursor() {
		// The cursor centre decides the side: with bounds 0 and 100, mid is 50, so a cursor
		// spanning 10 to 50 (centre 30) animates toward checked, on the left.
		float mid = (float) ((rightBound - leftBound) / 2.0);
		float center = cursorLeft + (float) ((cursorRight - cursorLeft) / 2.0);
		if (center <= mid) {
			animateToState(true);
		} else {
			animateToState(false);
		}
	}

	private void startSlideAnimation() {
		animation = null;
		int offset = 0;
		if (direction == 1) {// -> left
			// The offset is the distance to the inner edge: cursorLeft 41 with leftBound 0 and
			// margin 1 gives 40, translated as -40.
			offset = cursorLeft - leftBound - margin;
			animation = new TranslateAnimation(0, -offset, 0, 0);
		} else { // -> right
			offset = rightBound - margin - cursorRight;
			animation = new TranslateAnimation(0, offset, 0, 0);
		}
		animation.setDuration(100);
		animation.setInterpolator(new LinearInterpolator());
		animation.setAnimationListener(new SlideAnimationListener(this, offset));
		cursor.startAnimation(animation);
	}

	final void refreshTextColors() {
		if (checked) {
			trueText.setTextColor(Color.WHITE);
			falseText.setTextColor(Color.GRAY);
		} else {
			trueText.setTextColor(Color.GRAY);
			falseText.setTextColor(Color.WHITE);
		}
	}

	private void layoutCursor() {
		if (checked) {
			// Checked sits on the left and unchecked on the right, each one margin in from the
			// container edge.
			cursorLeft = leftBound + margin;
			// getWidth is 0 until the cursor has been laid out, so this is only meaningful after
			// the first layout.
			cursorRight = leftBound + margin + cursor.getWidth();
		} else {
			cursorLeft = rightBound - margin - cursor.getWidth();
			cursorRight = rightBound - margin;
		}
		cursor.layout(cursorLeft, cursorTop, cursorRight, cursorBottom);
	}

	/**
	 * 
	 * 动画开始
	 */
	public void animateToState(boolean checked) {
		// checked itself is not changed here; changed only records whether the animation will flip
		// it.
		if (this.checked != checked) {
			changed = true;
		} else {
			changed = false;
		}
		if (checked) {
			direction = 1;// -> left
		} else {
			direction = 2;// -> right
		}
		startSlideAnimation();
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		animateToState(!checked);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		// Bounds are re-read after every layout pass, overwriting positions set by layoutCursor.
		leftBound = container.getLeft();
		rightBound = container.getRight();
		cursorLeft = cursor.getLeft();
		cursorTop = cursor.getTop();
		cursorRight = cursor.getRight();
		cursorBottom = cursor.getBottom();
	}

	public void setChecked(boolean checkStatus) {
		// Setting the current value does nothing, so the listener fires only on a real change, and
		// before the cursor and colours update.
		if (this.checked != checkStatus) {
			this.checked = checkStatus;
			if (null != this.listener) {
				listener.onToggle(checkStatus);
			}
			layoutCursor();
			refreshTextColors();
		}
	}

	public void setOnCheckedChangeListener(OnToggleListener listener) {
		this.listener = listener;
	}
}
