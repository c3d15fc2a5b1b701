package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

/** Stand-in for FlycoDialog's item-click listener (the library is served as an AAR only). */
public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
