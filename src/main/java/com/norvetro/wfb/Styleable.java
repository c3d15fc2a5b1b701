/*
 * Groups int arrays with index constants. Each constant named Array_attr is a position in the
 * array of that name. When that array is passed to Context.obtainStyledAttributes, the TypedArray
 * it returns keeps the array's order, so the constant is the index to read. In each group the
 * constants cover every position from 0 to the length minus one exactly once; for example,
 * ProgressWheel has 17 entries and indices 0 to 16.
 */
package com.norvetro.wfb;

public final class Styleable {
	  /**
	   * One entry, read at ConvenientBanner_canLoop = 0.
	   */
	  public static final int[] ConvenientBanner = {
	    2130771990
	  };
	  /**
	   * Three entries: highlightColor 0, showThirds 1, showHandles 2.
	   */
	  public static final int[] CropImageView = {
	    2130771992, 2130771993, 2130771994
	  };
	  /**
	   * Eight entries; InputView_passwordLength = 3 reads the fourth value listed here.
	   */
	  public static final int[] InputView = {
	    2130772013, 2130772014, 2130772015, 2130772016, 2130772017, 2130772018, 2130772019, 2130772020
	  };
	  /**
	   * Ten entries, indices 0 through 9, read by the MProgressWheel_matProg_ constants.
	   */
	  public static final int[] MProgressWheel = {
	    2130771995, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000, 2130772001, 2130772002, 2130772003, 2130772004
	  };
	  /**
	   * Seventeen entries; the text attributes take 0 to 2, and progressIndeterminate takes the
	   * last slot, 16.
	   */
	  public static final int[] ProgressWheel = {
	    2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989
	  };
	  /**
	   * Five entries: rollType is 0, then fromDeg, toDeg, pivotX and pivotY at 1 to 4.
	   */
	  public static final int[] Rotate3dAnimation = {
	    2130771968, 2130771969, 2130771970, 2130771971, 2130771972
	  };
	  /**
	   * Within each group the constants are sorted by name, not by position, so when adding an
	   * attribute check the number rather than the line order.
	   */
	  public static final int ConvenientBanner_canLoop = 0;
	  public static final int CropImageView_highlightColor = 0;
	  public static final int CropImageView_showHandles = 2;
	  public static final int CropImageView_showThirds = 1;
	  public static final int InputView_borderColor = 1;
	  public static final int InputView_borderRadius = 2;
	  public static final int InputView_borderWidth = 0;
	  public static final int InputView_passwordColor = 5;
	  public static final int InputView_passwordLength = 3;
	  public static final int InputView_passwordRadius = 6;
	  public static final int InputView_passwordSingleLine = 7;
	  public static final int InputView_passwordWidth = 4;
	  public static final int MProgressWheel_matProg_barColor = 1;
	  public static final int MProgressWheel_matProg_barSpinCycleTime = 5;
	  public static final int MProgressWheel_matProg_barWidth = 8;
	  public static final int MProgressWheel_matProg_circleRadius = 6;
	  public static final int MProgressWheel_matProg_fillRadius = 7;
	  public static final int MProgressWheel_matProg_linearProgress = 9;
	  public static final int MProgressWheel_matProg_progressIndeterminate = 0;
	  public static final int MProgressWheel_matProg_rimColor = 2;
	  public static final int MProgressWheel_matProg_rimWidth = 3;
	  public static final int MProgressWheel_matProg_spinSpeed = 4;
	  public static final int ProgressWheel_barColor = 3;
	  public static final int ProgressWheel_barLength = 11;
	  public static final int ProgressWheel_barSpinCycleTime = 15;
	  public static final int ProgressWheel_barWidth = 10;
	  public static final int ProgressWheel_circleColor = 8;
	  public static final int ProgressWheel_circleRadius = 13;
	  public static final int ProgressWheel_contourColor = 12;
	  public static final int ProgressWheel_delayMillis = 7;
	  public static final int ProgressWheel_fillRadius = 14;
	  public static final int ProgressWheel_progressIndeterminate = 16;
	  public static final int ProgressWheel_radius = 9;
	  public static final int ProgressWheel_rimColor = 4;
	  public static final int ProgressWheel_rimWidth = 5;
	  public static final int ProgressWheel_spinSpeed = 6;
	  public static final int ProgressWheel_text = 0;
	  public static final int ProgressWheel_textColor = 1;
	  public static final int ProgressWheel_textSize = 2;
	  public static final int Rotate3dAnimation_fromDeg = 1;
	  public static final int Rotate3dAnimation_pivotX = 3;
	  public static final int Rotate3dAnimation_pivotY = 4;
	  public static final int Rotate3dAnimation_rollType = 0;
	  public static final int Rotate3dAnimation_toDeg = 2;
	  /**
	   * Declared after the other index constants, but its own constants below still address this
	   * eight-entry array, from titlePadding 0 to footerTriangleHeight 7.
	   */
	  public static final int[] TitleIndicator = {
	    2130772005, 2130772006, 2130772007, 2130772008, 2130772009, 2130772010, 2130772011, 2130772012
	  };
	  public static final int TitleIndicator_clipPadding = 1;
	  public static final int TitleIndicator_footerColor = 5;
	  public static final int TitleIndicator_footerLineHeight = 4;
	  public static final int TitleIndicator_footerTriangleHeight = 7;
	  public static final int TitleIndicator_ps_main_txt_color = 6;
	  public static final int TitleIndicator_textSizeNormal = 2;
	  public static final int TitleIndicator_textSizeSelected = 3;
	  public static final int TitleIndicator_titlePadding = 0;
	}
