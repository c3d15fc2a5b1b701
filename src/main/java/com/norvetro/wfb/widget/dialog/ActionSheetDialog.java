package com.norvetro.wfb.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A sheet of options at the bottom of the screen, with a title and a cancel item. Call build
 * first, then add the items, then show.
 */
public class ActionSheetDialog {
	private final Context context;
	private Dialog dialog;
	private LinearLayout content;
	private TextView title;
	private int count = 0;

	public ActionSheetDialog(Context context) {
		this.context = context;
	}

	public ActionSheetDialog build() {
		content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setBackgroundColor(Color.WHITE);
		title = item("");
		title.setVisibility(View.GONE);
		content.addView(title);
		dialog = new Dialog(context);
		dialog.setContentView(content, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		return this;
	}

	public ActionSheetDialog setTitle(String text) {
		title.setText(text);
		title.setVisibility(View.VISIBLE);
		return this;
	}

	public ActionSheetDialog setCancelable(boolean cancelable) {
		dialog.setCancelable(cancelable);
		return this;
	}

	public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public ActionSheetDialog addSheetItem(String text, ActionSheetColor color,
			final OnOptionSelectedListener listener) {
		final int which = ++count;
		TextView view = item(text);
		view.setTextColor(Color.parseColor(color.getColor()));
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				listener.onOptionSelected(which);
			}
		});
		content.addView(view);
		return this;
	}

	public void show() {
		TextView cancel = item("取消");
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		content.addView(cancel);
		dialog.show();
	}

	private TextView item(String text) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setGravity(Gravity.CENTER);
		view.setPadding(0, 30, 0, 30);
		return view;
	}
}
