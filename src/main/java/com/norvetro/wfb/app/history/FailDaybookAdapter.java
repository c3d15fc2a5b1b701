/*
 * Binds one failed-transaction record, a map of server fields, to a daybook row. The row shows the
 * amount and type as given, the SYSDAT time rewritten in Chinese year-month-day-hour-minute form,
 * a fixed failure label, and an icon picked by the type text. The row layout carries the LOGNO
 * value as its tag and the fragment's shared item click listener, which reads that tag to open the
 * detail screen.
 */
package com.norvetro.wfb.app.history;

import android.content.Context;

import com.norvetro.wfb.R;
import com.norvetro.wfb.widget.adapter.list.SingleLayoutAdapter;
import com.norvetro.wfb.widget.adapter.list.ViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

class FailDaybookAdapter extends SingleLayoutAdapter<Map<String, String>> {
	// 外部类实例
	final FailDaybookFragment fragment;

	FailDaybookAdapter(FailDaybookFragment fragment, Context context,
			int layout, List<Map<String, String>> datas) {
		super(context, layout, datas);
		this.fragment = fragment;
	}

	@Override
	protected void bindViewHolder(ViewHolder viewHolder, Map<String, String> data) {
		String amount = data.get("TXNAMT");
		String type = data.get("TRADETYPE");
		String time = data.get("SYSDAT");
		String logoNo = data.get("LOGNO");

		// SYSDAT is expected as dash-separated year, month, day, hour and minute. Calendar months
		// start at 0, hence the +1. No field is zero-padded, so a minute of 05 shows as 5. If
		// parsing fails, the raw SYSDAT string is shown unchanged.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd-HH-mm");
		try {
			Date date = simpleDateFormat.parse(time);
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			int year = cal.get(Calendar.YEAR);
			int month = cal.get(Calendar.MONTH) + 1;
			int day = cal.get(Calendar.DAY_OF_MONTH);
			int hour = cal.get(Calendar.HOUR_OF_DAY);
			int minute = cal.get(Calendar.MINUTE);
			time = String.valueOf(year) + "年" + String.valueOf(month) + "月"
					+ String.valueOf(day) + "日" + String.valueOf(hour) + "时"
					+ String.valueOf(minute) + "分";
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// Only the exact text 刷卡收款 gets the receivables icon; every other type, including a
		// missing one, gets the other icon.
		if ("刷卡收款".equals(type)) {
			viewHolder.setImageResource2(R.id.daybook_item_iv,
					R.drawable.daybook_item_receivables_icon);
		} else {
			viewHolder.setImageResource2(R.id.daybook_item_iv,
					R.drawable.daybook_item_bm_icon);
		}
		viewHolder.setText2(R.id.daybook_item_amount, amount);
		viewHolder.setText2(R.id.daybook_item_type, type);
		viewHolder.setText2(R.id.daybook_item_time, time);
		viewHolder.setText2(R.id.daybook_item_flag, "交易失败");
		viewHolder.setTag2(R.id.daybook_item_layout, logoNo);
		// items的点击事件
		viewHolder.setOnClickListener2(R.id.daybook_item_layout,
				fragment.itemClickListener);
	}

}
