package com.norvetro.wfb.app.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norvetro.wfb.AppHost;
import com.norvetro.wfb.R;
import com.norvetro.wfb.app.posoperate.PosOrderActivity;
import com.norvetro.wfb.app.posoperate.ResultOfDealActivity;
import com.norvetro.wfb.app.posoperate.SignatureActivity;
import com.norvetro.wfb.util.common.StringUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.Card;

/** The bill list: the trades and the orders waiting for payment from the backend, on two tabs, filtered and paged. */
@RunWith(AppHost.Runner.class)
public class DaybookActivityTest {
    private AppHost host;

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void anOrderWaitingInTheBillsIsPaidAndListedAsATrade() throws Exception {
        host = AppHost.start();
        host.register("13700137071", "pass88", "14789");
        host.bindTerminal(5);
        host.back();
        String no = order("￥100.00");

        host.tap("user_center");
        host.tap("user_bill_layout");
        assertTrue(host.screen().contains("点击“筛选”按类型和状态查看账单"));
        host.tap("daybook_first_btn");
        ListView trades = (ListView) host.view("daybook_success_lv");
        assertEquals("[]", rows(trades));
        host.tap("待付款");
        ListView waiting = (ListView) host.view("daybook_waitpay_lv");
        assertEquals("[收款 100.00元 待付款]", rows(waiting));
        waiting.getChildAt(0).performClick();
        host.settle();
        assertTrue(host.current() instanceof PosOrderActivity);
        assertEquals(no, ((TextView) host.view("pos_order_no")).getText().toString());
        pay();
        assertEquals("100.00 元", ((TextView) host.view("bm_msg_amount")).getText().toString());

        host.tap("bm_result_bill_btn"); // 查看账单
        assertFalse(host.screen().contains("点击“筛选”")); // the guide is shown once
        trades = (ListView) host.view("daybook_success_lv");
        assertEquals("[收款 100.00元 成功]", rows(trades));
        host.tap("daybook_filter");
        host.tap("daybook_takecash");
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        assertEquals("[]", rows(trades));
        host.tap("daybook_filter");
        host.tap("daybook_receivables");
        assertEquals("[收款 100.00元 成功]", rows(trades));
        host.tap("daybook_item_layout");
        assertTrue(host.current() instanceof DayBookItemDetail);
        assertEquals(no, ((TextView) host.view("daybook_detail_no")).getText().toString());
        assertEquals("¥ 100.00", ((TextView) host.view("daybook_detail_amount")).getText().toString());
        host.back();
        host.tap("待付款");
        assertEquals("[]", rows((ListView) host.view("daybook_waitpay_lv")));
    }

    @Test
    public void waitPayPagesThroughTheOrders() throws Exception {
        host = AppHost.start();
        host.register("13700137072", "pass88", "14789");
        host.bindTerminal(7);
        host.back();
        for (int i = 1; i <= 11; i++) {
            order("￥" + (10 + i) + ".00");
        }
        host.tap("user_center");
        host.tap("user_bill_layout");
        host.tap("daybook_first_btn");
        host.tap("待付款");
        ListView list = (ListView) host.view("daybook_waitpay_lv");
        assertEquals(10, list.getAdapter().getCount() - 1);
        assertEquals("上拉加载", text(list, R.id.loadMoreButton));
        scrollToEnd(list);
        assertEquals(11, list.getAdapter().getCount() - 1);
        scrollToEnd(list);
        assertEquals("数据加载完成", ShadowToast.getTextOfLatestToast());
        assertEquals(10, StringUtil.toInt(null, 10)); // a total the server left out counts as the caller's default
    }

    /** Takes an order from the receivables screen (generateOrder) and goes back home; returns its number. */
    private String order(String amount) {
        host.tap("home");
        host.tap("home_receivables");
        host.type("pos_cash_num", amount);
        host.tap("pos_receiables_confirm");
        String no = ((TextView) host.view("pos_order_no")).getText().toString();
        host.back();
        return no;
    }

    /** Pays the order shown with a card on the reader bound (channel, PIN, signature), up to the result. */
    private void pay() {
        host.tap("pos_confirm_pay");
        host.tap("标准通道(0.60%)");
        assertTrue(host.waitFor(() -> host.screen().contains("请确认卡号"), 20));
        host.type("input_view", Card.load().pin);
        host.tap("input_confirm");
        assertTrue(host.waitFor(() -> host.current() instanceof SignatureActivity, 20));
        host.type("signature_view", "1593");
        host.type("signature_view", "7531");
        host.tap("signature_confirm");
        host.tap("signature_confirm_again");
        assertTrue(host.waitFor(() -> host.current() instanceof ResultOfDealActivity, 20));
    }

    /** The rows the list shows: type, amount and state of each. */
    private static String rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.daybook_item_type) != null) {
                rows.add(text(row, R.id.daybook_item_type) + " " + text(row, R.id.daybook_item_amount) + " " + text(row, R.id.daybook_item_flag));
            }
        }
        return rows.toString();
    }

    /** Flings the list up to its end, as a finger does. */
    private void scrollToEnd(ListView list) {
        long time = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        int[] ys = {list.getHeight() - 10, list.getHeight() / 2, 10};
        for (int i = 0; i < 4; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(time, time + 20 * i, action, x, ys[Math.min(i, 2)], 0);
            list.dispatchTouchEvent(event);
            event.recycle();
        }
        host.settle();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
