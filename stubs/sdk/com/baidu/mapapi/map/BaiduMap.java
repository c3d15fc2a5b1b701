package com.baidu.mapapi.map;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's BaiduMap (not served as a jar). It keeps the map status, the
 * markers, the info window, the own location and the marker-click listener, and shows the markers,
 * the own location and the info window as views on its MapView (no tiles). A tap on a marker's
 * view goes to the marker-click listener. Markers without an icon, and the own location without
 * one, show as a plain dot.
 */
public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView mapView;
    MapStatus status;
    private final List<Marker> markers = new ArrayList<>();
    private InfoWindow infoWindow;
    private OnMarkerClickListener markerClickListener;
    private MyLocationConfiguration locationConfiguration;
    private MyLocationData locationData;
    private boolean myLocationEnabled;
    private View myLocationView;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.status;
        mapView.requestLayout();
    }

    /** The plain map has one look, so the type changes nothing. */
    public void setMapType(int type) {
    }

    public Marker addOverlay(MarkerOptions options) {
        ImageView view = new ImageView(mapView.getContext());
        view.setImageDrawable(options.icon != null ? options.icon.drawable(mapView.getContext()) : dot(Color.RED));
        final Marker marker = new Marker(options.position, view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (markerClickListener != null) {
                    markerClickListener.onMarkerClick(marker);
                }
            }
        });
        markers.add(marker);
        mapView.pin(view, options.position, 0);
        return marker;
    }

    /** Removes the markers and the info window; the own location stays. */
    public void clear() {
        for (Marker marker : markers) {
            mapView.removeView(marker.view);
        }
        markers.clear();
        hideInfoWindow();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        mapView.pin(window.view, window.position, window.yOffset);
    }

    public void hideInfoWindow() {
        if (infoWindow != null) {
            mapView.removeView(infoWindow.view);
            infoWindow = null;
        }
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        locationConfiguration = configuration;
        showMyLocation();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        showMyLocation();
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
        showMyLocation();
    }

    private void showMyLocation() {
        if (myLocationView != null) {
            mapView.removeView(myLocationView);
            myLocationView = null;
        }
        if (myLocationEnabled && locationData != null) {
            ImageView view = new ImageView(mapView.getContext());
            BitmapDescriptor icon = locationConfiguration == null ? null : locationConfiguration.icon;
            view.setImageDrawable(icon != null ? icon.drawable(mapView.getContext()) : dot(Color.BLUE));
            myLocationView = view;
            mapView.pin(view, locationData.position, 0);
        }
    }

    private Drawable dot(int color) {
        ShapeDrawable dot = new ShapeDrawable(new OvalShape());
        int size = (int) (16 * mapView.getResources().getDisplayMetrics().density);
        dot.setIntrinsicWidth(size);
        dot.setIntrinsicHeight(size);
        dot.getPaint().setColor(color);
        return dot;
    }
}
