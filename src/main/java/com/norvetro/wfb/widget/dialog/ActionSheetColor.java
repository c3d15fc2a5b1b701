package com.norvetro.wfb.widget.dialog;

/**
 * Text colour of an ActionSheetDialog item.
 */
public enum ActionSheetColor {
	Blue("#037BFF");

	private final String color;

	ActionSheetColor(String color) {
		this.color = color;
	}

	public String getColor() {
		return color;
	}
}
