/*
 * Handles taps on MainHomeFragment's grid. The static isRefreshing flag picks the mode. Position
 * indexes selectedItems directly, so that list must stay in the adapter's display order.
 */
package com.norvetro.wfb.app.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.norvetro.wfb.data.model.AppItem;

class HomeItemClickListener implements AdapterView.OnItemClickListener {
    final MainHomeFragment fragment;

    HomeItemClickListener(MainHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!MainHomeFragment.isRefreshing) {
            //普通模式：按所点项目的名称打开对应功能
            AppItem gItem = fragment.selectedItems.get(position);
            String button = gItem.getAppName();
            // A null or empty app name means the cell has no function, so the tap is ignored.
            if (button == null || "".equals(button)) {
                return;
            }
            fragment.handleFunctionClick(button);
        } else {
            //只有点击最后一项时才保存菜单
            if (position == fragment.selectedItems.size() - 1) {
                fragment.saveGridItems();
            }
        }
    }
}
