package com.norvetro.wfb.app.history;

import android.content.Context;

import com.norvetro.wfb.R;
import com.norvetro.wfb.util.common.DateUtil;
import com.norvetro.wfb.util.common.StringUtil;
import com.norvetro.wfb.widget.adapter.list.SingleLayoutAdapter;
import com.norvetro.wfb.widget.adapter.list.ViewHolder;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SuccessDaybookAdapter extends
		SingleLayoutAdapter<Map<String, String>> {
	// 外部类的实例
	final SuccessDaybookFragment fragment;

	// 构造方法
	SuccessDaybookAdapter(SuccessDaybookFragment f, Context context,
			int layout, List<Map<String, String>> datas) {
		super(context, layout, datas);
		fragment = f;
	}

	/**
	 * 从后台返回的对象中获取出相应字段
	 */
	@Override
	protected void bindViewHolder(ViewHolder viewHolder, Map<String, String> data) {
		String amount = data.get("TRADEAMOUNT");// 交易金额
		String type = data.get("TRADETYPE");// 交易类别
		String flag = data.get("TRADESTATUS");// 交易状态
		String time = data.get("TRADEDATE");// 交易时间
		String logoNo = data.get("TRADENO");// 交易流水号
		String typeItem = "";

		if(!StringUtil.isEmpty(time)){
	        // TRADEDATE is read as yyyyMMddHHmmss. For example, 20160305083007 is shown as
	        // 2016-3-5 8:30:7, with no zero padding.
	        Date date_start = DateUtil.parseDate(time, "yyyyMMddHHmmss");
	        
	        if(!StringUtil.isEmpty(date_start.toString())){
		        Calendar ca_start = Calendar.getInstance();
		        ca_start.setTime(date_start);
		        
		        int yearStart = ca_start.get(Calendar.YEAR);
		        int monthStart = ca_start.get(Calendar.MONTH) + 1;
		        int dayStart =ca_start.get(Calendar.DAY_OF_MONTH);
		        int hourStart = ca_start.get(Calendar.HOUR_OF_DAY);
		        int minuteStart = ca_start.get(Calendar.MINUTE);
		        int secondStart = ca_start.get(Calendar.SECOND);
		        time = String.valueOf(yearStart)+"-"+String.valueOf(monthStart)+"-"+String.valueOf(dayStart)+" "+String.valueOf(hourStart)+":"+String.valueOf(minuteStart)+":"+String.valueOf(secondStart);
		        viewHolder.setText2(R.id.daybook_item_time, time);
	        }
		}
		// 设置金额
		if(!StringUtil.isEmpty(amount)){
			viewHolder.setText2(R.id.daybook_item_amount, amount+"元");
		}
		// 设置交易类型
        if(!StringUtil.isEmpty(type)){
    		// buildTypeItem gives a display name and an icon resource for the type code. An empty
    		// result leaves the type text and icon unset for this row.
    		Map<String,Object> map = fragment.buildTypeItem(type);
    		if(map.size()>0){
    			typeItem = map.get("name").toString();
    			viewHolder.setText2(R.id.daybook_item_type, typeItem);
    			viewHolder.setImageResource2(R.id.daybook_item_iv, (Integer)map.get("pic"));
    		}
        }
		// 设置交易状态
		if(!StringUtil.isEmpty(flag)){
			viewHolder.setText2(R.id.daybook_item_flag, flag);
		}
		// The tag holds the formatted time and display type name, not the raw server values. A row
		// without a trade number gets no tag and no click listener.
		if(!StringUtil.isEmpty(logoNo)){
			Map<String,Object> map = new HashMap<String, Object>();
	        map.put("logoNo", logoNo);
	        map.put("time", time);
	        map.put("type", typeItem);
	        map.put("amount", amount);
			viewHolder.setTag2(R.id.daybook_item_layout, map);
		}
		// items的点击事件
		viewHolder.setOnClickListener2(R.id.daybook_item_layout,
				StringUtil.isEmpty(logoNo) ? null : fragment.clickListener);
	}

}
