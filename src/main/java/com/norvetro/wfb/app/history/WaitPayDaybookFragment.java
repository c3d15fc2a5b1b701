/*
 * Shows a paged list whose requests carry SessionState.codeOne "2", and adds one page each time
 * the user scrolls to the footer. onCreateView only shows the loading wheel. Nothing is fetched
 * until a ResultCode event 102 resets to page 1 and calls requestPage. The reply arrives as a
 * TransResponse on the main thread: the first success builds the adapter on that page, and later
 * successes append to SessionState.resultList and the adapter. The total in SessionState.codeZero
 * decides whether the footer offers more rows, and onDestroyView clears the shared lists and
 * restores default filters.
 */
package com.norvetro.wfb.app.history;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norvetro.wfb.MyApplication;
import com.norvetro.wfb.R;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.d.model.ResultCode;
import com.norvetro.wfb.d.model.TransResponse;
import com.norvetro.wfb.net.VolleyRequestTask;
import com.norvetro.wfb.util.common.Logger2;
import com.norvetro.wfb.util.common.StringUtil;
import com.norvetro.wfb.util.common.ToastUtil;
import com.norvetro.wfb.widget.adapter.list.SingleLayoutAdapter;
import com.norvetro.wfb.widget.progress.ProgressWheel;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WaitPayDaybookFragment extends Fragment implements OnScrollListener {
    private SingleLayoutAdapter<Map<String, String>> adapter = null;
    @Bind(R.id.daybook_waitpay_lv)
    ListView lv_waitpay_daybook;
    private int lastVisiblePosition = 0;
    private View footerView = null;
    private Button loadMoreButton = null;
    private ProgressWheel footerProgress = null;
    private ProgressWheel loadingWheel = null;
    /**
     * Field names sent with every request, with one more field than the list in the other
     * fragment.
     */
    private String[] queryFields = new String[] {"TRADEDATE","TRADEAMOUNT","TRADETYPE","TRADESTATUS","TRADENO","SXQ"};
    DaybookActivity activity = null;
    /**
     * The 1-based page number sent as PAGE. It is raised before a load-more request and lowered
     * again when that request fails.
     */
    private int pageNo = 1;
    private int visibleItemCount;//当前窗口可见项总数
    /**
     * Stays true until the first successful response builds the adapter, and onDestroyView sets it
     * back.
     */
    private boolean firstLoad = true;
    /**
     * Holds the latest page from a successful response. It is static and is set to null in
     * onDestroyView.
     */
    public static List<Map<String, String>>daybookList = null;
    View.OnClickListener clickListener = new WaitPayDaybookClickListener(this);

    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View  view = inflater.inflate(R.layout.daybook_waitpay_fragment, container, false);
		ButterKnife.bind(this, view);
		
		// Registering is paired with the unregister in onDestroyView. Both TransResponse and
		// ResultCode events reach this fragment only while it is registered.
		EventBus.getDefault().register(this);
		
		activity = (DaybookActivity)getActivity();
		footerView = inflater.inflate(R.layout.daybook_list_footer, null);
		loadMoreButton = (Button) footerView.findViewById(R.id.loadMoreButton);
		footerProgress = (ProgressWheel) footerView.findViewById(R.id.item_progress_wheel);
        loadingWheel = (ProgressWheel) view.findViewById(R.id.daybook_wait_wheel);
		
		// The footer goes in before any adapter is set, and its position equals the adapter's row
		// count, which onScrollStateChanged checks.
		lv_waitpay_daybook.addFooterView(footerView);
		lv_waitpay_daybook.setOnScrollListener(this);
		
		// Unlike the other list, no request is sent here. The wheel stays up until a ResultCode
		// 102 event calls requestPage.
		setListLoading(true);
		return  view;
	}
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
		resetData();
		// Restores the CLASSIFY and STATUSOPTION values that requests start with.
		SessionState.codeSuccess = "00";
		SessionState.statusOk = "1";
		MyApplication.onDaybookDestroyed();
		// Setting this flag again means a re-created view builds a new adapter on its first reply,
		// and the shared lists are dropped after it.
		firstLoad = true;
		daybookList = null;
		SessionState.resultList = null;
		adapter = null;
		Logger2.log("WaitPayDaybookFragment", "onDestroyView");
	}
	
	/**
	 * Maps a trade type code to a display name under "name" and a drawable under "pic". An unknown
	 * or null code yields an empty map.
	 */
	Map<String, Object> buildTypeItem(String tradeType) {
		Map<String, Object> item = new HashMap<String, Object>();
		if ("01".equals(tradeType)){
			item.put("name", "收款");
			item.put("pic", R.drawable.daybook_item_receivables_icon);
		} else if ("0201".equals(tradeType)){
			item.put("name", "普通提现");
			item.put("pic", R.drawable.daybook_takecash_icon);
		} else if ("0202".equals(tradeType)){
			item.put("name", "快速提现");
			item.put("pic", R.drawable.daybook_takecash_icon);
		} else if ("0301".equals(tradeType)){
			item.put("name", "卡卡转账");
			item.put("pic", R.drawable.daybook_item_transfer_icon);
		} else if ("0303".equals(tradeType)){
			item.put("name", "信用卡还款");
			item.put("pic", R.drawable.daybook_item_credit_icon);
		} else if ("0306".equals(tradeType)){
			item.put("name", "手机充值");
			item.put("pic", R.drawable.daybook_item_phone_icon);
		} else if ("0302".equals(tradeType)){
			item.put("name", "加油卡充值");
			item.put("pic", R.drawable.daybook_item_bm_icon);
		} else if ("0304".equals(tradeType)){
			item.put("name", "游戏充值");
			item.put("pic", R.drawable.daybook_item_bm_icon);
		} else if ("0305".equals(tradeType)){
			item.put("name", "礼品卡充值");
			item.put("pic", R.drawable.daybook_item_bm_icon);
		} else if ("0307".equals(tradeType)){
			item.put("name", "水电煤缴费");
			item.put("pic", R.drawable.daybook_item_bm_icon);
		}
		
		return item;
	}

    public void requestPage(){
		// Marks the pending request as this fragment's. A reply that arrives while codeOne holds
		// another value is ignored here.
		SessionState.codeOne  ="2";
		Map<String, String> dataMap = new LinkedHashMap<String, String>();
		dataMap.put("TRANCODE", "151215");
		dataMap.put("SHOPNO", SessionState.shopNo);
		dataMap.put("TYPE", SessionState.codeOne);
		dataMap.put("CLASSIFY", SessionState.codeSuccess);
		dataMap.put("PAGE", String.valueOf(pageNo));
		dataMap.put("ROWS", SessionState.codeDefault);
		dataMap.put("STATUSOPTION", SessionState.statusOk);
		dataMap.put("DISPLAYORDER", "");
		
		/* 发送请求 */
		VolleyRequestTask httpTask = new VolleyRequestTask(dataMap, queryFields, "Bill", "ams", 2, 3, null);
		httpTask.execute();
	}
	/**
	 * With true, the footer shows the loading text and spinner. With false, resultList must be
	 * non-null, since its size is read without a check. The button stays only while that size
	 * differs from the total, so 20 against "45" keeps it.
	 */
	public void setLoadingState(boolean state){
		if (state) {
			loadMoreButton.setVisibility(View.VISIBLE);
			loadMoreButton.setText("正在拼命加载...");
            footerProgress.setVisibility(View.VISIBLE);
        } else {
        	int count = SessionState.resultList.size();
        	Logger2.log("WaitPayDaybookFragment", "count : " + count + " daybookTotal " + SessionState.codeZero);
        	if (SessionState.codeZero == null || count != Integer.valueOf(SessionState.codeZero)) {
				loadMoreButton.setVisibility(View.VISIBLE);
				loadMoreButton.setText("上拉加载");
        	} else {
        		loadMoreButton.setVisibility(View.GONE);
        	}
            footerProgress.setVisibility(View.GONE);
        }
	}
	@SuppressLint("SimpleDateFormat")
	public void createAdapter() {
		// Clearing firstLoad sends every later reply, including one after a 102 reload, down the
		// append path.
		firstLoad = false;
		setListLoading(false);
		
		adapter = new WaitPayDaybookAdapter(this, activity, R.layout.daybook_item, SessionState.resultList);
		lv_waitpay_daybook.setAdapter(adapter);
    }
	
	private void appendLoadedData() {
		Logger2.log("WaitPayDaybookFragment", "addData");
		setLoadingState(false);
		for (int i = 0; i < daybookList.size(); i++)
        {
            adapter.addItem(daybookList.get(i));
        }
		// This gives the first visible row from the last onScroll, so the list does not jump: last
		// 17 with 8 visible gives 17 - 8 + 1 = 10.
		lv_waitpay_daybook.setSelection(lastVisiblePosition - visibleItemCount + 1);
	}
	
	public void setListLoading(boolean state) {
        if (state) {
			loadingWheel.setVisibility(View.VISIBLE);
            // GONE removes the list from layout while the wheel shows, unlike the INVISIBLE used
            // by the other fragment.
            lv_waitpay_daybook.setVisibility(View.GONE);
        } else {
        	// The null check lets this run before any reply has set resultList, and then the count
        	// is 0.
        	int count = SessionState.resultList != null ? SessionState.resultList.size() : 0;
        	Logger2.log("WaitPayDaybookFragment", "count : " + count + " daybookTotal " + SessionState.codeZero);
        	if (SessionState.codeZero == null || count != Integer.valueOf(SessionState.codeZero)) {
				loadMoreButton.setVisibility(View.VISIBLE);
				loadMoreButton.setText("上拉加载");
        	} else {
        		loadMoreButton.setVisibility(View.GONE);
        	}
            loadingWheel.setVisibility(View.GONE);
            lv_waitpay_daybook.setVisibility(View.VISIBLE);
        }
    }
	
	/**
	 * After a first load, daybookList and resultList can be the same object, so clearing one
	 * clears both. Empty or null lists are left as they are.
	 */
	public void resetData() {
		// Returning to page 1 makes the next requestPage ask for the first page again.
		pageNo = 1;
		if (daybookList != null && daybookList.size() > 0) {
			daybookList.clear();
		}
		if (SessionState.resultList != null && SessionState.resultList.size() > 0) {
			SessionState.resultList.clear();
		}
	}

	public void onEventMainThread(TransResponse event) {
		if ("Bill".equals(event.getTransCode())) {
			// "2" is the value requestPage sets, so replies to the other fragment's requests are
			// skipped.
			if ("2".equals(SessionState.codeOne)) {

				if (event.isSuccess()) {
					daybookList = event.getDataList();
					if(firstLoad){
						SessionState.resultList = daybookList;
						createAdapter();
					}else{
						
						// There is no replace mode here. An emptied or missing resultList, as
						// after resetData, takes the page as it is, and otherwise the page is
						// added after the held rows.
						if (SessionState.resultList == null || SessionState.resultList.size() < 1) {
							SessionState.resultList = daybookList;
						} else {
							SessionState.resultList.addAll(SessionState.resultList.size(), daybookList);
						}
						appendLoadedData();
					}
				} else {
					if (event.getMessage() != null && !"".equals(event.getMessage()) ) {
						ToastUtil.show (event.getMessage());
					} else {
						ToastUtil.show("通用错误");
					}
					// A failed first page sets the total to 0, so with nothing loaded the counts
					// match and the load-more button hides. A failed later page is asked again on
					// the next scroll.
					if (pageNo > 1) {
						pageNo--;
					} else {
						SessionState.codeZero = "0";
					}
					// Hiding the spinner directly, not through setLoadingState, lets
					// onScrollStateChanged request again without reading a possibly null
					// resultList.
					footerProgress.setVisibility(View.GONE);
					setListLoading(false);
				}
			}
		}else{
			return;
		}
	}
	public void onEventMainThread(ResultCode event) {
		// A reload goes back to page 1 with the wheel shown. Once the first load is done, its
		// reply takes the append path onto the emptied lists.
		if (102 == event.getCode()) {
			Logger2.log("WaitPayDaybookFragment", "onEventMainThread ProcessEvent");
			resetData();
			setListLoading(true);
			requestPage();
		}
	}
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // filterClick on the activity runs on every scroll callback.
        activity.filterClick();
		this.visibleItemCount = visibleItemCount;//更新可见项，加载数据后用于定位
		// This is the last visible position with the footer counted, and it is compared with the
		// adapter count when scrolling stops.
		lastVisiblePosition = firstVisibleItem+visibleItemCount-1;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A visible footer spinner marks a pending request, so no overlapping page request is
        // sent.
        if (footerProgress.getVisibility() != View.VISIBLE) {
        	// This equals the adapter's row count, which is the footer's position in the list.
        	int loadMoreCount = adapter.getCount() - 1 + 1;
			if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && lastVisiblePosition == loadMoreCount) {
				int count = adapter.getCount();
        		// The next page is requested only while the total exceeds the loaded rows. For
        		// example, 40 of 45 requests page 3 after two pages, while 45 of 45 hides the
        		// footer and shows a toast.
        		if (StringUtil.toInt(SessionState.codeZero, 10) > count) {
        			if (count == StringUtil.toInt(SessionState.codeZero, 0)) {
	        			return;
	        		}
        			pageNo++;
        			requestPage();
					setLoadingState(true);
            	} else {
            		footerView.setVisibility(View.GONE);
            		ToastUtil.show("数据加载完成");
            	} 
        	}
        }

    }
	
}
