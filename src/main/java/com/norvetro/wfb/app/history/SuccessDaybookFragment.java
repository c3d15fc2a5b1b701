/*
 * Shows a paged list whose requests carry SessionState.codeOne "1", and loads one more page each
 * time the user scrolls to the footer. requestPage sends the query through VolleyRequestTask, and
 * the reply comes back as a TransResponse event on the main thread. There it builds the adapter on
 * the first load, replaces every row after a refresh, or appends a page otherwise. Rows live in
 * the static yDaybookList, which holds the latest page, and in the shared SessionState.shopList,
 * which holds every loaded row. The total in SessionState.codeZero decides whether the footer
 * offers more rows. A ResultCode event 101 restarts from page 1, and onDestroyView resets the
 * shared state.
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

public class SuccessDaybookFragment extends Fragment implements OnScrollListener {
    /**
     * Holds the latest page from a successful response. It is static, so it outlives the view
     * until onDestroyView sets it to null.
     */
    public static List<Map<String, String>>yDaybookList = null;
    private DaybookActivity yActivity = null;
    private SingleLayoutAdapter<Map<String, String>> yAdpter = null;
    @Bind(R.id.daybook_success_lv)
	ListView lv_success_daybook;
    private int yLastVisiblePosition = 0;//最后可见项的位置（加载数据后回到该位置）
    private View footerView = null;
    private Button loadMoreButton = null;
    private ProgressWheel footerProgress = null;
    private ProgressWheel loadingWheel = null;

    /**
     * Field names passed to VolleyRequestTask with every request.
     */
    private String[] yQueryFile = {"TRADEDATE","TRADEAMOUNT","TRADETYPE","TRADESTATUS","TRADENO"};
    /**
     * The 1-based page number sent as PAGE. onScrollStateChanged raises it before a load-more
     * request, and a failed response lowers it again, never below 1.
     */
    private int yPage = 1;
    private int visibleItemCount;//当前窗口可见项总数
    /**
     * Stays true until the first successful response builds the adapter, and onDestroyView sets it
     * back so a re-created view builds a new one.
     */
    private boolean yfirstLoad = true;
    private boolean yRefresh = false;  //上拉加载时不刷新
    View.OnClickListener clickListener = new SuccessDaybookClickListener(this);

    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
    	View  view = inflater.inflate(R.layout.daybook_success_fragment, container, false);
    	// This must run before lv_success_daybook is touched below, because ButterKnife fills that
    	// field from the inflated view.
    	ButterKnife.bind(this, view);
    	
    	// Registering before requestPage means the reply, posted later to the main thread, reaches
    	// onEventMainThread. onDestroyView unregisters.
    	EventBus.getDefault().register(this);
    	
		yActivity = (DaybookActivity)getActivity();
		footerView = inflater.inflate(R.layout.daybook_list_footer, null);
		loadMoreButton = (Button) footerView.findViewById(R.id.loadMoreButton);
		footerProgress = (ProgressWheel) footerView.findViewById(R.id.item_progress_wheel);
        loadingWheel = (ProgressWheel) view.findViewById(R.id.daybook_history_wheel);
		
		// The footer is added before createAdapter sets the adapter, an order that older ListView
		// versions require. Its position equals the adapter's row count, which
		// onScrollStateChanged relies on.
		lv_success_daybook.addFooterView(footerView);
		lv_success_daybook.setOnScrollListener(this);
		
		requestPage();
		// The list stays hidden behind the full-screen wheel until the first response arrives.
		setListLoading(true);
		return view;
	}
	
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
		resetData();
		// Restores the CLASSIFY and STATUSOPTION values that requests start with, so the next
		// screen does not inherit changed filters.
		SessionState.codeSuccess = "00";
		SessionState.statusOk = "1";
		MyApplication.onDaybookDestroyed();
		// Setting this flag again makes a re-created view build a fresh adapter, and the static
		// and shared lists are dropped after it.
		yfirstLoad = true;
		yDaybookList = null;
		SessionState.shopList = null;
		yAdpter  = null;
		Logger2.log("SuccessDaybookFragment", "onDestroyView");
	}
	
	/**
	 * Maps a trade type code to a display name under "name" and a drawable resource under "pic".
	 * An unknown or null code yields an empty map.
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
	
	public void onEventMainThread(TransResponse event) {

		// Both fragments tag their requests "Bill", so codeOne, set by the most recent
		// requestPage, decides which fragment handles the reply; "1" selects this one.
		if ("Bill".equals(event.getTransCode())) {
			if("1".equals(SessionState.codeOne)){

				if (event.isSuccess()) {
					yDaybookList = event.getDataList();
					// On the first load, shopList and yDaybookList become the same list object,
					// and the adapter is built on shopList.
					if(yfirstLoad){
						SessionState.shopList = yDaybookList;
						createAdapter();
					}else{
						if (yRefresh) {
							SessionState.shopList = yDaybookList;
							replaceAllData();
						} else {                //上拉 加载数据
							// On a load-more, a missing or empty shopList takes the page as it is.
							// Otherwise the page goes after the held rows unless it already
							// contains all of them.
							if (SessionState.shopList == null || SessionState.shopList.size() < 1) {
								SessionState.shopList = yDaybookList;
							} else {
								if(!yDaybookList.containsAll(SessionState.shopList)){
									SessionState.shopList.addAll(SessionState.shopList.size(), yDaybookList);
								}
							}
							appendLoadedData();
						}
					}
				} else {
					if (event.getMessage() != null && !"".equals(event.getMessage()) ) {
						ToastUtil.show (event.getMessage());
					} else {
						ToastUtil.show("通用错误");
					}
					// A failed load-more rolls the page back, so the next scroll asks for the same
					// page again. A failed first page keeps page 1.
					if (yPage > 1) {
						yPage--;
					}
					// Hiding the footer spinner here lets onScrollStateChanged send requests
					// again.
					setLoadingState(false);
					setListLoading(false);
				}
			}
		}else{
			return;
		}
	}

	public void onEventMainThread(ResultCode event) {
        switch (event.getCode()) {
            // For a refresh, yRefresh makes the next reply replace every row instead of appending,
            // and resetData returns to page 1 before the request goes out.
            case 101:
                yRefresh = true;
                resetData();
                setListLoading(true);
				setLoadingState(false);
                requestPage();
                break;

            default:
                break;
        }
    }


	public void requestPage(){
		// Marks the pending request as this fragment's, so that only this fragment's
		// onEventMainThread accepts the reply.
		SessionState.codeOne  ="1";
		Map<String, String> dataMap = new LinkedHashMap<String, String>();
		dataMap.put("TRANCODE", "151215");
		dataMap.put("SHOPNO", SessionState.shopNo);
		dataMap.put("TYPE", SessionState.codeOne);
		dataMap.put("CLASSIFY", SessionState.codeSuccess);
		dataMap.put("PAGE", String.valueOf(yPage));
		dataMap.put("ROWS", SessionState.codeDefault);
		dataMap.put("STATUSOPTION", SessionState.statusOk);
		dataMap.put("DISPLAYORDER", "");
		
		/* 发送请求 */
		VolleyRequestTask httpTask = new VolleyRequestTask(dataMap, yQueryFile, "Bill", "ams", 2, 3, null);
		httpTask.execute();
	}
	/**
	 * With true, the footer shows the loading text and its spinner. With false, the spinner hides
	 * and the load-more button shows only while the loaded count differs from the total: 20 rows
	 * against "45" keep it, while 45 against "45" hide it. A non-numeric codeZero makes
	 * Integer.valueOf throw NumberFormatException.
	 */
	public void setLoadingState(boolean state){ 
		if (state) {
			loadMoreButton.setVisibility(View.VISIBLE);
			loadMoreButton.setText("正在拼命加载...");
            footerProgress.setVisibility(View.VISIBLE);
        } else {
        	int count = SessionState.shopList == null ? 0 : SessionState.shopList.size();
			Logger2.log("SuccessDaybookFragment", "count : " + count + " daybookTotal " + SessionState.codeZero);
        	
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
		yfirstLoad = false;
		setListLoading(false);
		
		yAdpter = new SuccessDaybookAdapter(this, getActivity(), R.layout.daybook_item, SessionState.shopList);
		lv_success_daybook.setAdapter(yAdpter);
    }
	
	private void appendLoadedData() {
		Logger2.log("SuccessDaybookFragment", "addData");
		setLoadingState(false);
		for (int i = 0; i < yDaybookList.size(); i++)
        {
            yAdpter.addItem(yDaybookList.get(i));
        }
		// This expression gives the first visible row from the last onScroll, so the view keeps
		// its place. With first row 10 and 8 rows visible, the last row is 17, and 17 - 8 + 1 =
		// 10.
		lv_success_daybook.setSelection(yLastVisiblePosition - visibleItemCount + 1);
	}

	
	/**
	 * With true, the list turns INVISIBLE (it keeps its layout space) behind the wheel. With
	 * false, the list shows again and the footer button follows the same count-against-total rule
	 * as setLoadingState.
	 */
	public void setListLoading(boolean state) {
        if (state) {
			loadingWheel.setVisibility(View.VISIBLE);
            lv_success_daybook.setVisibility(View.INVISIBLE);
        } else {
        	int count = SessionState.shopList == null ? 0 : SessionState.shopList.size();
        	if (SessionState.codeZero == null || count != Integer.valueOf(SessionState.codeZero)) {
				loadMoreButton.setVisibility(View.VISIBLE);
				loadMoreButton.setText("上拉加载");
        	} else {
        		loadMoreButton.setVisibility(View.GONE);
        	}
            loadingWheel.setVisibility(View.GONE);
            lv_success_daybook.setVisibility(View.VISIBLE);
        }
    }
	
	private void replaceAllData() {
		Logger2.log("SuccessDaybookFragment", "addAllData");
		yRefresh = false;  //刷新完成后还原，之后的请求按上拉加载处理
        // The wheel covers the list while the adapter's rows are swapped, and
        // setListLoading(false) at the end shows it again.
        setListLoading(true);
        // An empty refresh clears the adapter, hides the whole footer and shows a toast.
        if (yDaybookList == null || yDaybookList.size() < 1) {
        	footerView.setVisibility(View.GONE);
        	yAdpter.clear();
        	ToastUtil.show("暂无数据");
        } else {
        	yAdpter.setItems(yDaybookList);
        }
        setListLoading(false);
	}
	
	/**
	 * The lists are cleared in place, so a list shared by yDaybookList and shopList is emptied
	 * through either name. Lists with zero or one row are left as they are.
	 */
	public void resetData() {
		yPage = 1;
		if (yDaybookList != null && yDaybookList.size() > 1) {
			yDaybookList.clear();
		}
		if (SessionState.shopList != null && SessionState.shopList.size() > 1) {
			SessionState.shopList.clear();
		}
	}
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// filterClick on the activity runs on every scroll callback, not only when scrolling
		// starts.
		yActivity.filterClick();
		this.visibleItemCount = visibleItemCount;//更新可见项，加载数据后用于定位
		// This is the last visible list position with the footer counted, which
		// onScrollStateChanged compares with the adapter's count.
		yLastVisiblePosition = firstVisibleItem+visibleItemCount-1;
	}
	
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		//SCROLL_STATE_IDLE: 当屏幕停止滚动时     SCROLL_STATE_TOUCH_SCROLL: 当屏幕滚动且用户使用的触碰或手指还在屏幕上时       SCROLL_STATE_FLING: 由于用户的操作，屏幕产生惯性滚动时
		if (footerProgress.getVisibility() != View.VISIBLE) {
        	// This equals the adapter's row count, which is the footer's position, so the next
        	// check asks whether the footer is the last visible item once scrolling stops.
        	int loadMoreCount = yAdpter.getCount() - 1 + 1;
			
			if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && yLastVisiblePosition == loadMoreCount) {// 列表停止滚动，且页脚显示在当前页面
				int count = yAdpter.getCount();
				
        		// A page is requested only while the total exceeds the rows loaded. For example, a
        		// total of 45 with 40 loaded asks for the next page, while 45 loaded hides the
        		// footer and shows a toast.
        		if (StringUtil.toInt(SessionState.codeZero, 10) > count) {
        			if (count == StringUtil.toInt(SessionState.codeZero, 0)) {//已全部加载，不再请求
	        			return;
	        		}
        			 
        			yPage++;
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
