/*
 * Holds one signature stroke's path and paint, along with the SignatureView that drew it.
 */
package com.norvetro.wfb.util.common;

import android.graphics.Paint;
import android.graphics.Path;

class StrokeData {
	public Path path;
	public Paint paint;
	final SignatureView owner;

	StrokeData(SignatureView paramSignatureView) {
		this.owner = paramSignatureView;
	}
}
