package com.norvetro.wfb.widget.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.norvetro.wfb.AppHost;
import com.norvetro.wfb.R;
import com.norvetro.wfb.app.cashier.HomeMoreFunction;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Editing the home grid: a long press sets the items wobbling and drags one, the X moves one off
 * the grid, "更多" ticks items on and off; the grid is kept in homegridls.db and read back.
 */
@RunWith(AppHost.Runner.class)
public class HomeDragGridViewTest {
    private AppHost host;

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void dragAndTheXAndMoreEditTheGridWhichIsReadBack() throws Exception {
        host = AppHost.start();
        host.register("13700137031", "pass88", "14789");
        assertEquals("[提现, 转账, 信用卡还款, 更多]", labels());

        host.drag("home_grid_view", 0, 2); // 提现 onto 信用卡还款's place
        assertEquals("[转账, 信用卡还款, 提现, 完成]", labels());
        assertEquals(View.VISIBLE, cell(0).findViewById(R.id.home_grid_cancle).getVisibility());
        host.tapItem("home_grid_cancle", 0); // 转账 off the grid
        host.tapItem("home_grid_view", 2); // 完成
        assertEquals("[信用卡还款, 提现, 更多]", labels());

        host.close();
        host.launch();
        host.type("gesture_container", "14789");
        assertEquals("[信用卡还款, 提现, 更多]", labels());
        host.tapItem("home_grid_view", 2);
        assertTrue(host.current() instanceof HomeMoreFunction);
        assertTrue(((CheckBox) host.view("cb_app1")).isChecked());
        assertFalse(((CheckBox) host.view("cb_app2")).isChecked());
        host.tap("cb_app2"); // 转账 back
        host.tap("cb_app3"); // 信用卡还款 off
        host.tap("cb_app7"); // 余额查询 on
        host.tap("btnTitleRight");
        assertEquals("[提现, 余额查询, 转账, 更多]", labels());

        host.close();
        host.launch();
        host.type("gesture_container", "14789");
        assertEquals("[提现, 余额查询, 转账, 更多]", labels());
    }

    @Test
    public void leavingTheTabOrPressingBackStopsTheWobble() throws Exception {
        host = AppHost.start();
        host.register("13700137032", "pass88", "14789");
        host.drag("home_grid_view", 1, 1);
        assertEquals("[提现, 转账, 信用卡还款, 完成]", labels());
        host.tap("financing");
        host.tap("home");
        assertEquals("[提现, 转账, 信用卡还款, 更多]", labels());
        assertEquals(View.INVISIBLE, cell(0).findViewById(R.id.home_grid_cancle).getVisibility());

        host.drag("home_grid_view", 1, 1);
        host.back();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertEquals("[提现, 转账, 信用卡还款, 更多]", labels());
    }

    private View cell(int position) {
        return ((GridView) host.view("home_grid_view")).getChildAt(position);
    }

    /** The labels the grid shows, in order. */
    private String labels() {
        GridView grid = (GridView) host.view("home_grid_view");
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            labels.add(((TextView) grid.getChildAt(i).findViewById(R.id.home_grid_name)).getText().toString());
        }
        return labels.toString();
    }
}
