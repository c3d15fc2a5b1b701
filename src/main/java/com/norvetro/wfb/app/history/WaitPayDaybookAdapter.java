/*
 * Binds one awaiting-payment record to a daybook row and packs what the payment screen needs into
 * the row's tag. Trade time and expiry (SXQ) arrive as yyyyMMddHHmmss strings and are turned into
 * unpadded y-M-d H:m:s text. The amount gets a 元 suffix, and the fragment maps the type code to a
 * name and icon. Every row is labelled 待付款 and gets the fragment's click listener, which reads the
 * tag map to start the payment activity.
 */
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

class WaitPayDaybookAdapter extends
		SingleLayoutAdapter<Map<String, String>> {

	/**
	 * Owning fragment; supplies buildTypeItem for type names and icons, and the shared
	 * clickListener.
	 */
	final WaitPayDaybookFragment fragment;

	WaitPayDaybookAdapter(WaitPayDaybookFragment f,Context context, int layout,
			List<Map<String, String>> datas) {
		super(context, layout, datas);
		fragment = f;
	
	}

	@Override
	protected void bindViewHolder(ViewHolder viewHolder, Map<String, String> data) {
		String amount = data.get("TRADEAMOUNT");// 交易金额
		String type = data.get("TRADETYPE");// 交易类别
		String flag = data.get("TRADESTATUS");// 交易状态
		String time = data.get("TRADEDATE");// 交易时间
		String sxq = data.get("SXQ");
		String logoNo = data.get("TRADENO");// 交易流水号
		String typeItem = "";
		
		// Stays null when SXQ is empty; it is stored in the tag under date and passed on as a
		// Serializable.
		Date expirationTime = null;
		if(!StringUtil.isEmpty(time)){
	        Date date_start = DateUtil.parseDate(time, "yyyyMMddHHmmss");
	        
	        // Calendar months start at 0, hence the +1. No field is padded, so a time of 9:05:07
	        // prints as 9:5:7. When TRADEDATE is empty, time keeps its raw value and the time text
	        // is left unset.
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
		
		// Starts as the raw SXQ value, so an empty expiry passes through as is. When SXQ is
		// present, expirationTime keeps the parsed Date and this string gets the same unpadded
		// formatting as the trade time.
		String expirationTimeString = sxq;
		if(!StringUtil.isEmpty(sxq)){
			expirationTime = DateUtil.parseDate(sxq, "yyyyMMddHHmmss");
			Date expirationDate = DateUtil.parseDate(sxq, "yyyyMMddHHmmss");
			Calendar ca_start = Calendar.getInstance();
			ca_start.setTime(expirationDate);
			int yearStart = ca_start.get(Calendar.YEAR);
			int monthStart = ca_start.get(Calendar.MONTH) + 1;
			int dayStart =ca_start.get(Calendar.DAY_OF_MONTH);
			int hourStart = ca_start.get(Calendar.HOUR_OF_DAY);
			int minuteStart = ca_start.get(Calendar.MINUTE);
			int secondStart = ca_start.get(Calendar.SECOND);
			expirationTimeString = String.valueOf(yearStart)+"-"+String.valueOf(monthStart)+"-"+String.valueOf(dayStart)+" "+String.valueOf(hourStart)+":"+String.valueOf(minuteStart)+":"+String.valueOf(secondStart);
			viewHolder.setText2(R.id.daybook_item_time, time);
		}
		// 设置金额
		if(!StringUtil.isEmpty(amount)){
			viewHolder.setText2(R.id.daybook_item_amount, amount+"元");
		}
		// 设置交易类型
        if(!StringUtil.isEmpty(type)){
    		// An empty type map leaves the type text and icon unset for this row.
    		Map<String,Object> map = fragment.buildTypeItem(type);
    		// An empty map also leaves typeItem empty, so the tag carries an empty type name.
    		if(map.size()>0){
    			typeItem = map.get("name").toString();
    			viewHolder.setText2(R.id.daybook_item_type, typeItem);
    			viewHolder.setImageResource2(R.id.daybook_item_iv, (Integer)map.get("pic"));
    		}
        }
		// 设置交易状态
        viewHolder.setText2(R.id.daybook_item_flag, "待付款");
		// Unlike the successful list, the tag and listener are set even when TRADENO is empty.
		// WaitPayDaybookClickListener reads logoNo, time, amount, expiredTime and date from this
		// map.
		Map<String,Object> map = new HashMap<String, Object>();
		map.put("logoNo", logoNo);
		map.put("time", time);
		map.put("date", expirationTime);
		map.put("expiredTime", expirationTimeString);
        map.put("type", typeItem);
        map.put("amount", amount);
		viewHolder.setTag2(R.id.daybook_item_layout, map);
		// items的点击事件
		viewHolder.setOnClickListener2(R.id.daybook_item_layout,
				fragment.clickListener);	
	}
}
