package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Stand-in for the Baidu map SDK's BitmapDescriptor (not served as a jar): an icon resource. */
public class BitmapDescriptor {
    private final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    Drawable drawable(Context context) {
        return context.getResources().getDrawable(resId, null);
    }
}
