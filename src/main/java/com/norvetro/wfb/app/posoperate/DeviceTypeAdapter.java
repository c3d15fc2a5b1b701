/*
 * Binds one machine type per row of a single-layout list for DeviceTypeListActivity: each item is
 * a map whose PICTURE value feeds the icon and whose TRMMODNO model number is turned into the
 * shown name by PosTypeUtils.
 */
package com.norvetro.wfb.app.posoperate;

import android.content.Context;

import com.norvetro.wfb.R;
import com.norvetro.wfb.util.PosTypeUtils;
import com.norvetro.wfb.widget.adapter.list.SingleLayoutAdapter;
import com.norvetro.wfb.widget.adapter.list.ViewHolder;

import java.util.List;
import java.util.Map;

class DeviceTypeAdapter extends SingleLayoutAdapter<Map<String, String>> {
    final DeviceTypeListActivity activity;

    DeviceTypeAdapter(DeviceTypeListActivity activity, Context context, int layoutId, List items) {
        super(context, layoutId, items);
        this.activity = activity;
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, Map<String, String> item) {
        String picture = item.get("PICTURE");
        String modelNo = item.get("TRMMODNO");
        item.get("TXNCD");
        // No placeholder is shown while the image loads.
        holder.loadImageNoPlaceholder(R.id.postype_icon, picture);
        holder.setText2(R.id.postype_name, PosTypeUtils.getMachineDisplayName(modelNo));
    }
}
