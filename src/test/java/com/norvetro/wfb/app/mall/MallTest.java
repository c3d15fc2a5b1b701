package com.norvetro.wfb.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;

import com.norvetro.wfb.AppHost;
import com.norvetro.wfb.data.model.AppItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** The mall jobs: nearby merchants on the map and the list, their goods, and the partner mall. */
@RunWith(AppHost.Runner.class)
public class MallTest {
    private AppHost host;

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void merchantFindsNearbyShopsAndReportsAGoods() throws Exception {
        host = AppHost.start();
        host.register("13800000011", "pass88", "14789");
        host.tap("home_nearby");

        // a tap on a place that the search put on the map shows its details
        ViewGroup map = (ViewGroup) host.view("nearbyShopMap");
        View place = null;
        for (int i = 0; i < map.getChildCount(); i++) {
            if (map.getChildAt(i).hasOnClickListeners()) {
                place = map.getChildAt(i);
            }
        }
        place.performClick();
        host.settle();
        assertEquals(View.VISIBLE, host.view("nearbyShopMap_detail").getVisibility());
        assertTrue(host.screen().contains("商户名称：张三"));
        host.tap("nearbyShopMap_detail");
        assertTrue(host.current() instanceof MerDetailActivity);
        host.back();

        host.tap("shop_map_list_exchange");
        host.tapItem("nearbyShopList", 2);
        assertTrue(host.current() instanceof MerDetailActivity);
        host.tap("查看商品");
        assertEquals(10, ((AbsListView) host.view("shop_main_goods_grid_view")).getAdapter().getCount());
        host.tapItem("shop_main_goods_grid_view", 3);
        assertTrue(host.current() instanceof MallGoodsDetailActivity);
        host.tap("举报");
        host.type("shop_goods_report", "图片与实物不符");
        host.tap("shop_goods_report_commit");
        assertEquals("图片与实物不符", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void partnerMallOpensFromTheHomeGrid() throws Exception {
        host = AppHost.start();
        host.register("13800000012", "pass88", "14789");
        host.tapItem("home_grid_view", ((AbsListView) host.view("home_grid_view")).getAdapter().getCount() - 1);
        host.tap("cb_app6");
        host.tap("btnTitleRight");
        AbsListView grid = (AbsListView) host.view("home_grid_view");
        int mall = 0;
        while (!"禾木商城".equals(((AppItem) grid.getAdapter().getItem(mall)).getAppName())) {
            mall++;
        }
        host.tapItem("home_grid_view", mall);
        assertTrue(host.current() instanceof LangShaMallActivity);
        assertEquals("http://mall.example/Shop/index.html", shadowOf((WebView) host.view("mall_langsha_webview")).getLastLoadedUrl());
    }
}
