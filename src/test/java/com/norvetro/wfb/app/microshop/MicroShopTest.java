package com.norvetro.wfb.app.microshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;

import com.norvetro.wfb.AppHost;
import com.norvetro.wfb.app.auth.AuthTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import standin.FileClose;
import standin.PhoneCamera;

/** The micro shop: the shop's details, its goods, and a goods' photos from the camera and the gallery. */
@RunWith(AppHost.Runner.class)
@Config(shadows = {PhoneCamera.class, FileClose.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MicroShopTest {
    private AppHost host;

    @After
    public void stop() {
        host.stop();
    }

    /** A merchant whose real name is verified, in the micro shop. */
    private void openMicroShop(String phone) throws Exception {
        host = AuthTest.merchantWithReader(phone);
        AuthTest.verifyRealName(host);
        host.tap("auth_after_stop");
        host.tap("auth_finish_btn");
        host.tap("user_auth_layout");
        host.back();
        host.tap("user_mirco_shop_layout");
    }

    /** Fills a photo slot from the camera app, then the crop app. */
    private void fromCamera(String slot) throws Exception {
        host.tap(slot);
        host.tap("android:button1");
        host.answer("camera");
        host.answer("crop");
    }

    private boolean showsPicture(String slot) {
        return ((ImageView) host.view(slot)).getDrawable() instanceof BitmapDrawable;
    }

    @Test
    public void merchantEditsTheShopAndAGoodsWithThreePhotos() throws Exception {
        openMicroShop("13800000021");
        assertTrue(host.current() instanceof MicroShopActivity);
        assertEquals(10, ((AbsListView) host.view("micro_shop_goods_grid")).getAdapter().getCount());

        host.tap("店铺详情");
        host.tap("micro_shop_detail_save");
        assertEquals("保存", ((Button) host.view("micro_shop_detail_save")).getText().toString());
        assertTrue(host.view("micro_shop_detail_name").isEnabled());
        host.tap("micro_shop_detail_save");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(host.view("micro_shop_detail_name").isEnabled());

        host.tap("商品");
        host.tapItem("micro_shop_goods_grid", 0);
        assertTrue(host.current() instanceof MallGoodsDetailModifyActivity);
        fromCamera("micro_mall_goods_image1");
        host.tap("micro_mall_goods_image2");
        host.tap("android:button2");
        host.answer("gallery");
        host.answer("crop");
        fromCamera("micro_mall_goods_image3");
        assertTrue(showsPicture("micro_mall_goods_image1") && showsPicture("micro_mall_goods_image2")
                && showsPicture("micro_mall_goods_image3") && showsPicture("micro_mall_goods_image"));

        host.type("micro_mall_goods_name", "纯棉四件套");
        host.type("micro_mall_goods_price_prime", "499");
        host.type("micro_mall_goods_price", "398");
        host.tap("提交");
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof MicroShopActivity);
    }

    @Test
    public void goodsEditorWantsEveryFieldAndThreePhotosAndDeletesOnConfirm() throws Exception {
        openMicroShop("13800000022");
        host.tap("daybook_filter");
        assertTrue(host.current() instanceof MallGoodsDetailModifyActivity);
        host.type("micro_mall_goods_name", "纯棉四件套");
        host.tap("提交");
        assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());
        host.type("micro_mall_goods_price_prime", "499");
        host.type("micro_mall_goods_price", "398");
        fromCamera("micro_mall_goods_image1");
        host.tap("提交");
        assertEquals("请提供三张图片", ShadowToast.getTextOfLatestToast());
        host.back();

        host.tapItem("micro_shop_goods_grid", 2);
        host.tap("micro_mall_goods_delete");
        host.tap("dialog_confirm");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof MicroShopActivity);
    }
}
