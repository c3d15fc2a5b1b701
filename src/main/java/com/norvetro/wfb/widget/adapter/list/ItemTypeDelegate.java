/*
 * Chooses the layout and view type of each row for multi-layout list adapters.
 */
package com.norvetro.wfb.widget.adapter.list;

public interface ItemTypeDelegate<T> {
    int getTypeCount();
    int getLayoutRes(int position, T data);
    int getItemType(int position, T data);
}
