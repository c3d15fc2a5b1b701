package com.norvetro.wfb.widget.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvetro.wfb.AppHost;
import com.norvetro.wfb.R;
import com.norvetro.wfb.app.cashier.HomeMoreFunction;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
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
        View x = cell(0).findViewById(R.id.home_grid_cancle);
        x.performClick(); // 转账 off the grid, with a second tap before it is gone
        x.performClick();
        host.settle();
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
        for (int i = 0; i < 2; i++) { // each layout pass scrolls the grid; a wobbling item keeps its one animator
            host.view("home_grid_view").requestLayout();
            host.settle();
            assertEquals(Boolean.TRUE, cell(0).getTag(R.id.dgv_wobble_tag));
        }
        host.tap("financing");
        host.tap("home");
        assertEquals("[提现, 转账, 信用卡还款, 更多]", labels());
        assertEquals(View.INVISIBLE, cell(0).findViewById(R.id.home_grid_cancle).getVisibility());

        host.drag("home_grid_view", 1, 1);
        host.back();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertEquals("[提现, 转账, 信用卡还款, 更多]", labels());
    }

    @Test
    public void aCancelledDragTakesTheFloatingImageAway() throws Exception {
        host = AppHost.start();
        host.register("13700137033", "pass88", "14789");
        GridView grid = (GridView) host.view("home_grid_view");
        float x = cell(0).getLeft() + cell(0).getWidth() / 2f, y = cell(0).getTop() + cell(0).getHeight() / 2f;
        touch(grid, MotionEvent.ACTION_DOWN, x, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        touch(grid, MotionEvent.ACTION_MOVE, x + 10, y);
        assertEquals(1, floatingImages());

        touch(grid, MotionEvent.ACTION_CANCEL, x + 10, y); // the system takes the touch stream
        host.settle();
        assertEquals(0, floatingImages());
    }

    private static void touch(View view, int action, float x, float y) {
        long time = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The windows that hold only an image: the snapshot floating under the finger. */
    private int floatingImages() {
        WindowManager wm = (WindowManager) host.current().getSystemService(Context.WINDOW_SERVICE);
        int n = 0;
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (window instanceof ImageView) {
                n++;
            }
        }
        return n;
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
