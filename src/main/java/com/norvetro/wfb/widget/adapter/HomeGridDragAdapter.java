/*
 * Backs the home grid of app tiles. The last slot is a fixed cell that cannot be deleted, and in
 * edit mode it reads 完成 with a done icon. Deleting moves a tile into dockItems at once; DeleteTask
 * later removes it from items and persists both lists with saveChannels. Dragging calls moveItem,
 * which reorders items and marks the drop cell, so the next render after setDragging(false) shows
 * that cell blank. The ButterKnife fields live on the adapter and are rebound to each freshly
 * inflated row inside getView.
 */
package com.norvetro.wfb.widget.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norvetro.wfb.MyApplication;
import com.norvetro.wfb.R;
import com.norvetro.wfb.data.model.AppItem;
import com.norvetro.wfb.data.model.AppListManager;

import java.util.List;

public class HomeGridDragAdapter extends BaseAdapter {
    public List<AppItem> items;
    public List<AppItem> dockItems;
    private Context context;
    /**
     * When false, the last slot renders with an empty, selected and enabled name.
     */
    boolean lastSlotVisible = true;
    /**
     * The cell whose name getView blanks, and the index that removeDeleted takes out of items.
     */
    public int deletePosition = -1;// 删除的默认为-1不删除
    private int dropPosition;
    private boolean dragging = false;
    private boolean moved = false;//是否已移动
    private boolean editMode = false;
    /**
     * Set to the last index at construction; an empty list gives -1.
     */
    public static int lastPosition = 0;

    public HomeGridDragAdapter(Context context, List<AppItem> items, List<AppItem> dockItems) {
        this.context = context;
        this.items = items;
        this.dockItems = dockItems;
        lastPosition = items.size() - 1;
    }


    /**
     * The database is cleared first, then items are written as selected and dockItems as
     * unselected.
     */
    final void saveChannels() {
        AppListManager.getInstance(MyApplication.getInstance().getDataHelper(), context).clearDb();
        AppListManager.getInstance(MyApplication.getInstance().getDataHelper(), context).saveSelected(items);
        AppListManager.getInstance(MyApplication.getInstance().getDataHelper(), context).saveUnselected(dockItems);
    }


    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public AppItem getItemAt(int position) {
        // Returns null for a null or empty list; an index outside a non-empty list still throws
        // from List.get.
        return items == null || items.size() == 0 ? null : items.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Bind(R.id.home_grid_name)
    TextView tvAppsName;
    @Bind(R.id.home_grid_icon)
    ImageView ivAppsIcon;
    @Bind(R.id.home_grid_cancle)
    ImageView ivCancel;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View   view = LayoutInflater.from(context).inflate(R.layout.item_grid_home, null);
        ButterKnife.bind(this,view);

        AppItem appItem = getItemAt(position);

        tvAppsName.setText(appItem.getAppName());
        if (position == items.size() - 1) {// 最后一格的名称
            tvAppsName.setEnabled(false);
        }

        tvAppsName.setText(appItem.getAppName() != null ? appItem.getAppName() : "");
        if (appItem.getPosition() != -1) {
            ivAppsIcon.setImageResource(appItem.getPosition());//设置图标
        }

        if (editMode) {// 如果是编辑模式则显示叉
            if (position == items.size() - 1) {
                tvAppsName.setText("完成");
                ivAppsIcon.setImageResource(R.drawable.home_grid_done);
            }
            ivCancel.setVisibility(View.VISIBLE);
        } else {// 不是编辑模式则隐藏叉
            ivCancel.setVisibility(View.INVISIBLE);
        }

        // Blanks the drop cell once dragging has stopped and resets moved, so only the first such
        // render after a move shows it empty.
        if (moved && position == dropPosition) {
            if (!dragging) {// 不在拖动中
                tvAppsName.setText("");
                tvAppsName.setSelected(true);
                tvAppsName.setEnabled(true);
                ivAppsIcon.setImageResource(-1);
                moved = false;
                ivCancel.setVisibility(View.GONE);
            }
        }
        if (position == items.size() - 1) {  // 最后一个项目不能删除
            ivCancel.setVisibility(View.GONE);
        }
        if (!lastSlotVisible && position == items.size() - 1) {
            tvAppsName.setText("");
            tvAppsName.setSelected(true);
            tvAppsName.setEnabled(true);

        }
        if (deletePosition == position) {// 点击删除后界面为空格子
            tvAppsName.setText("");
        }

        // 点击叉时删除
        ivCancel.setOnClickListener(new DeleteClickListener(this, position));

        return view;
    }

    /**
     * deletePosition must be a valid index here; it is reset to -1 afterwards.
     */
    public void removeDeleted() {
        items.remove(deletePosition);
        deletePosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Inserting before removing keeps the indices right. Moving [A,B,C,D] from 1 to 3 adds B at 4,
     * giving [A,B,C,D,B], then removes index 1, leaving [A,C,D,B]. Moving from 3 to 1 adds D at 1
     * and removes index 4, leaving [A,D,B,C].
     */
    public void moveItem(int startPostion, int endPosition) {
        this.dropPosition = endPosition;
        AppItem dragItem = getItemAt(startPostion);
        Log.d("HomeGridDragAdapter", "startPostion=" + startPostion + ";endPosition=" + endPosition);
        if (startPostion < endPosition) {
            items.add(endPosition + 1, dragItem);
            items.remove(startPostion);
        } else {
            items.add(endPosition, dragItem);
            items.remove(startPostion + 1);
        }
        this.moved = true;
        notifyDataSetChanged();
    }

    public void setDragging(boolean isDraging) {
        this.dragging = isDraging;
    }

    public void setDeletePosition(int deletePosition) {
        this.deletePosition = deletePosition;
        notifyDataSetChanged();
    }

    /**
     * Takes effect on the next getView; it does not notify the list itself.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

}
