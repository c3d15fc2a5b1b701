package com.norvetro.wfb.app.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvetro.wfb.AppHost;
import com.norvetro.wfb.app.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Feedback (settings tab): the comment and a phone go to the backend (199014). */
@RunWith(AppHost.Runner.class)
public class SubmitFeedbackActivityTest {
    private AppHost host;

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void feedbackReachesTheBackend() throws Exception {
        host = AppHost.start();
        host.register("13900139601", "pass88", "12369");
        host.tap("settings");
        host.tap("setting_suggest_layout");
        host.tap("setting_submit_btn");
        assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());
        host.type("setting_submit_comment", "希望增加夜间模式");
        host.type("setting_submit_phone", "1390013960");
        host.tap("setting_submit_btn");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(host.backend.office().feedback().isEmpty());

        host.type("setting_submit_phone", "13900139602");
        host.tap("setting_submit_btn");
        assertEquals("提交建议成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof MainActivity);
        assertArrayEquals(new String[] {"13900139602", "希望增加夜间模式"}, Arrays.copyOf(host.backend.office().feedback().get(0), 2));
    }
}
