package com.norvetro.wfb.widget.adapter;

import android.os.Handler;
import android.view.View;

import com.norvetro.wfb.data.model.AppItem;

class DeleteClickListener implements View.OnClickListener {
    private final int position;
    final HomeGridDragAdapter adapter;

    DeleteClickListener(HomeGridDragAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The last slot is ignored. The item goes to dockItems at once. Its removal from items
        // runs 50 ms later on this thread's looper; a second tap before then finds the item in
        // dockItems already and does nothing.
        if (position != adapter.items.size() - 1
                && !adapter.dockItems.contains(adapter.getItemAt(position))) {
            AppItem item = adapter.getItemAt(position);
            adapter.dockItems.add(item);
            new Handler().postDelayed(
                    new DeleteTask(this, position),
                    50);
        }
    }

}
