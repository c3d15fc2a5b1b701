/*
 * Fills one terminal row per record. Each row shows an icon loaded straight from the PICTURE value
 * with the terminal drawable as fallback, the machine display name for DEVICETYPE from
 * PosTypeUtils, and the DEVICENO number as it is.
 */
package com.norvetro.wfb.app.bind;

import android.content.Context;

import com.norvetro.wfb.R;
import com.norvetro.wfb.util.PosTypeUtils;
import com.norvetro.wfb.util.common.Logger2;
import com.norvetro.wfb.widget.adapter.list.SingleLayoutAdapter;
import com.norvetro.wfb.widget.adapter.list.ViewHolder;

import java.util.List;
import java.util.Map;

class TerminalAdapter extends SingleLayoutAdapter<Map<String, String>> {
    final MyTerminalActivity activity;

    TerminalAdapter(MyTerminalActivity activity, Context context, int layoutId, List<Map<String, String>> data) {
        super(context, layoutId, data);
        this.activity = activity;
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, Map<String, String> record) {
        String iconID = record.get("PICTURE");
        String terminalType = record.get("DEVICETYPE");
        String terminalNumber = record.get("DEVICENO");
        Logger2.debug(TAG, iconID + "/" + terminalType + "/" + terminalNumber);
        // Unlike the bank-card rows, the icon value is not passed through HttpUrls.buildIconUrl,
        // so it is loaded exactly as the server sent it.
        holder.loadImage(R.id.terminal_icon, iconID, R.drawable.my_terminal_icon);
        holder.setText2(R.id.terminal_name, PosTypeUtils.getMachineDisplayName(terminalType));
        holder.setText2(R.id.terminal_number, terminalNumber);
    }
}
