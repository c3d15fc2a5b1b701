/*
 * Opens DayBookItemDetail for a tapped successful-transaction row, copying four strings from the
 * row's tag map into the intent extras under the same keys: logoNo, time, type and amount.
 */
package com.norvetro.wfb.app.history;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.Map;

class SuccessDaybookClickListener implements View.OnClickListener {
	// 外部类实例
	final SuccessDaybookFragment fragment;

	// 构造方法
	SuccessDaybookClickListener(SuccessDaybookFragment fragment) {
		this.fragment = fragment;
	}

	// 监听响应
	@Override
	public void onClick(View v) {
		// SuccessDaybookAdapter attaches this listener only to rows that also got a tag map, so
		// the cast finds the map built there; time and type are already the formatted display
		// values.
		Map<String,Object> map = (Map<String, Object>) v.getTag();
		Intent intent = new Intent(fragment.getActivity(),
				DayBookItemDetail.class);
		Bundle bundle = new Bundle();
        bundle.putString("logoNo", (String)map.get("logoNo"));
        bundle.putString("time", (String)map.get("time"));
        bundle.putString("type", (String)map.get("type"));
        bundle.putString("amount", (String)map.get("amount"));
        intent.putExtras(bundle);
		fragment.getActivity().startActivity(intent);
	}

}
