/*
 * A base adapter for lists whose rows all use the plain ViewHolder class, so subclasses only write
 * the binding.
 */
package com.norvetro.wfb.widget.adapter.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class SingleLayoutAdapter<T> extends BaseListAdapter<T, ViewHolder> {

    public SingleLayoutAdapter(Context context, int layoutId, List<T> data) {
        super(context, layoutId, data);
    }

    @Override
    protected ViewHolder createViewHolder(int position, View convertView, ViewGroup parent) {
        // With a delegate, the layout comes from the row's item. Footer rows never get here, since
        // getView returns them first.
        return typeDelegate != null
                ? ViewHolder.create(context, convertView, parent, typeDelegate.getLayoutRes(position, items.get(position)), position)// item多布局
                : ViewHolder.create(context, convertView, parent, layoutId, position);// 单布局
    }
}
