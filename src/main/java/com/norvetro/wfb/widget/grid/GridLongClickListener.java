/*
 * Starts a drag on long press. It puts the grid and adapter into edit mode with the visible cells
 * wobbling, and measures the grid's rows. It then snapshots the pressed cell into a bitmap shown
 * as a floating window and hides the cell itself. It reads the down event captured by the grid, so
 * finger offsets come from that press.
 */
package com.norvetro.wfb.widget.grid;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvetro.wfb.R;
import com.norvetro.wfb.app.fragment.MainHomeFragment;
import com.norvetro.wfb.widget.adapter.HomeGridDragAdapter;

class GridLongClickListener implements AdapterView.OnItemLongClickListener {

    final HomeDragGridView owner;
    private final MotionEvent event;

    GridLongClickListener(HomeDragGridView owner, MotionEvent event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, final View view, int position, long id) {

        int x = (int) event.getX();
        int y = (int) event.getY();

        owner.startPosition = position;
        owner.dragPosition = position;

        // The last adapter item never starts a drag; returning false leaves the long press
        // unhandled.
        if (owner.startPosition >= owner.getAdapter().getCount() - 1) {
            return false;
        }

        MainHomeFragment.isRefreshing = true;
        MainHomeFragment.wobbling = true;
        owner.requestDisallowInterceptTouchEvent(true);
        owner.startWobbleAll();
        owner.canDrag = true;
        owner.wobbling = true;
        // The child index is the adapter position minus the first visible position, because the
        // grid's children cover only visible items.
        ViewGroup item = (ViewGroup) owner.getChildAt(owner.dragPosition - owner.getFirstVisiblePosition());

        owner.dragItemId = owner.getAdapter().getItemId(position);
        owner.dragging = true;
        TextView dragTextView = (TextView) item.findViewById(R.id.home_grid_name);
        dragTextView.setSelected(true);
        dragTextView.setEnabled(false);

        HomeGridDragAdapter adapter = (HomeGridDragAdapter) owner.getAdapter();
        adapter.setEditMode(true);
        adapter.notifyDataSetChanged();

        ImageView delete = (ImageView) item.findViewById(R.id.home_grid_cancle);
        delete.setVisibility(View.INVISIBLE);

        // 计算总行数
        owner.itemHeight = item.getHeight();
        owner.itemWidth = item.getWidth();
        owner.itemCount = owner.getCount();
        // The row count rounds up: 10 items in 4 columns give 2 full rows plus a remainder of 2,
        // so 3 rows.
        int tempRow = owner.itemCount / owner.columnCount;
        owner.remainderCount = owner.itemCount % owner.columnCount;
        if (owner.remainderCount != 0) {
            owner.rowCount = tempRow + 1;
        } else
            owner.rowCount = tempRow;
        boolean enable;
        if (owner.dragPosition == AdapterView.INVALID_POSITION) {
            enable = false;
        } else {

            // 计算手指距离描绘图标边界距离
            owner.mOffset2Left = owner.downX - item.getLeft();
            owner.mOffset2Top = owner.downY - item.getTop();
            // Raw minus local coordinates of the same event give the grid's offset on screen.
            owner.dragOffsetX = (int) (event.getRawX() - x);
            owner.dragOffsetY = (int) (event.getRawY() - y);
            owner.mDragItemView = item;
            // The old cache is dropped first so the snapshot reflects the cell's current state.
            item.destroyDrawingCache();

            item.setDrawingCacheEnabled(true);

            Bitmap bm = Bitmap.createBitmap(item.getDrawingCache());
            owner.mVibrator.vibrate(50);

            owner.showDragImage(bm, (int) event.getRawX(), (int) event.getRawY());

            owner.clearAdapterDragState();

            // The real cell is hidden so that only the floating image appears to move.
            item.setVisibility(View.INVISIBLE);

            owner.animating = false;
            owner.requestDisallowInterceptTouchEvent(true);
            enable = true;
        }

        return enable;
    }


}
