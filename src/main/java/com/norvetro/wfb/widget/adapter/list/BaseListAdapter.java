/*
 * A generic list adapter that keeps its own copy of the data and can append a loading footer row.
 * View type 0 is kept for that footer. Other rows get type 1, or the delegate's type when an
 * ItemTypeDelegate is set. getView builds footers itself and hands item rows to the subclass's
 * createViewHolder, stores the item on the holder, then calls bindViewHolder.
 */
package com.norvetro.wfb.widget.adapter.list;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

public abstract class  BaseListAdapter<T, H extends ViewHolder> extends BaseAdapter {
    protected static final String TAG = BaseListAdapter.class.getSimpleName();
    protected final Context context;
    protected final List<T> items;
    protected int layoutId;
    protected ItemTypeDelegate<T> typeDelegate; //多类型
    protected boolean hasFooter = false;    //是否显示加载更多进度条

    public BaseListAdapter(Context context, int layoutId, List<T> data) {
        // The list is copied, so later changes to the caller's list do not reach the adapter; null
        // gives an empty list.
        this.items = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
        this.context = context;
        this.layoutId = layoutId;
    }

    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void setItems(List<T> items) {
        this.items.clear();
        // A null argument throws from addAll after the old items have already been cleared.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int count = items.size();
        if (hasFooter) count++;
        return count;
    }

    @Override
    public T getItem(int position) {
        if (position >= items.size()) return null;
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Footer rows always get 0. A delegate type of 0 would make getView draw that row as the
     * footer, so delegate types should start at 1.
     */
    @Override
    public int getItemViewType(int position) {
        int index;
        if (hasFooter) {
            if (typeDelegate != null) {
                if (position >= items.size()) {
                    return 0;
                } else {
                    return typeDelegate.getItemType(position, items.get(position));
                }
            } else {
                index = position >= items.size() ? 0 : 1;
            }
        } else {
            index = typeDelegate != null ? typeDelegate.getItemType(position, items.get(position)) : (position < items.size() ? 1 : 0);
        }

        return index;
    }

    @Override
    public int getViewTypeCount() {
        // One extra type is counted for the footer: a delegate with 3 types gives 4, so the valid
        // types are 0 to 3.
        return typeDelegate != null ? typeDelegate.getTypeCount()+1 : 2;
    }
    @Override
    public boolean isEnabled(int position) {
        // The footer row cannot be clicked.
        if (position < items.size()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            return createLoadingView(convertView, parent);
        }

        H holder = createViewHolder(position, convertView, parent);

        T item = getItem(position);
        holder.setItem(item);
        bindViewHolder(holder, item);

        return holder.getItemView();
    }
    protected abstract H createViewHolder(int position, View convertView, ViewGroup parent);
    protected abstract void bindViewHolder(H holder, T item);

    private View createLoadingView(View convertView, ViewGroup parent) {
        // A recycled convertView here was built for type 0, so it is already a loading frame and
        // is reused as it is.
        if (convertView == null) {
            convertView = new FrameLayout(context);
            FrameLayout fl = (FrameLayout) convertView;
            fl.setForegroundGravity(Gravity.CENTER);
            fl.addView(new ProgressBar(context));
        }
        return convertView;
    }
}
