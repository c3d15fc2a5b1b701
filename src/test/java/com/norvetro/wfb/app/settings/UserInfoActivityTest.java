package com.norvetro.wfb.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.norvetro.wfb.AppHost;
import com.norvetro.wfb.app.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** Personal info (settings tab): only for a merchant with a terminal and real name, shown masked. */
@RunWith(AppHost.Runner.class)
public class UserInfoActivityTest {
    private AppHost host;

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void verifiedMerchantSeesMaskedData() throws Exception {
        host = AppHost.start();
        host.register("13900139501", "pass88", "12369");
        host.tap("settings");
        host.tap("setting_personal_layout");
        assertEquals("请先绑定终端", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof MainActivity);

        host.backend.office().bindAndVerify("13900139501", "2016051800001001", "张小三", "11010519491231002X", "小三便利店");
        host.close();
        host.launch();
        host.type("gesture_container", "12369");
        host.tap("settings");
        host.tap("setting_personal_layout");
        assertTrue(host.current() instanceof UserInfoActivity);
        assertEquals("139****9501", text("setting_user_info_account_num"));
        assertEquals("*小三", text("setting_user_info_username"));
        assertEquals("110105******002X", text("setting_user_info_iccard"));
        assertEquals("小三便利店", text("setting_user_info_shopname"));
        assertEquals("*小三", text("setting_user_info_account_name"));
        assertEquals("实名认证", text("setting_user_info_auth_lv"));
    }

    private String text(String id) {
        return ((TextView) host.view(id)).getText().toString();
    }
}
