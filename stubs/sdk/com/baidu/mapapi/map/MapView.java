package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's MapView (not served as a jar): a plain view with no tiles. It
 * holds its BaiduMap and places the map's markers, own location and info window around its centre
 * by their distance from the map status' target (256 * 2^zoom dp round the world), each view's
 * bottom centre on its point.
 */
public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    void pin(View view, LatLng position, int yOffset) {
        addView(view, new Pin(position, yOffset));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        MapStatus status = map.status;
        if (status == null || status.target == null) {
            return;
        }
        double perDegree = 256 * Math.pow(2, status.zoom) / 360 * getResources().getDisplayMetrics().density;
        double latitudeStretch = 1 / Math.cos(Math.toRadians(status.target.latitude));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getLayoutParams() instanceof Pin) {
                Pin pin = (Pin) child.getLayoutParams();
                double x = (pin.position.longitude - status.target.longitude) * perDegree;
                double y = (pin.position.latitude - status.target.latitude) * perDegree * latitudeStretch;
                child.setTranslationX((float) (getWidth() / 2.0 + x - child.getWidth() / 2.0));
                child.setTranslationY((float) (getHeight() / 2.0 - y - child.getHeight() + pin.yOffset));
            }
        }
    }

    /** Layout of a view pinned to a point of the map. */
    static class Pin extends FrameLayout.LayoutParams {
        final LatLng position;
        final int yOffset;

        Pin(LatLng position, int yOffset) {
            super(WRAP_CONTENT, WRAP_CONTENT);
            this.position = position;
            this.yOffset = yOffset;
        }
    }
}
