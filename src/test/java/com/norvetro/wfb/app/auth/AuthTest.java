package com.norvetro.wfb.app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.norvetro.wfb.AppHost;
import com.norvetro.wfb.app.MainActivity;
import com.norvetro.wfb.app.bind.BindTerminalActivity;
import com.norvetro.wfb.app.posoperate.InputPwdNewActivity;
import com.norvetro.wfb.app.posoperate.ResultOfDealActivity;
import com.norvetro.wfb.app.posoperate.SignatureActivity;
import com.norvetro.wfb.app.settings.UserInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import standin.FileClose;
import standin.PhoneCamera;

/** The auth jobs: real-name verification with three photos, and the card levels, from the account tab. */
@RunWith(AppHost.Runner.class)
@Config(shadows = {PhoneCamera.class, FileClose.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AuthTest {
    private AppHost host;

    @After
    public void stop() {
        host.stop();
    }

    /** A merchant who has registered and bound the Xpos reader, on the main screen of the next start. */
    public static AppHost merchantWithReader(String phone) throws Exception {
        AppHost host = AppHost.start();
        host.register(phone, "pass88", "14789");
        host.tap("user_terminal_layout");
        host.tap("dialog_confirm");
        host.tapItem("device_type_list", 5);
        host.waitFor(() -> host.current() instanceof BindTerminalActivity, 30);
        host.tap("bind_terminal_btn");
        host.tap("bind_success_btn");
        host.close();
        host.launch();
        host.type("gesture_container", "14789");
        return host;
    }

    private static void photograph(AppHost host, String slot) {
        host.tap(slot);
        host.tap("capture_shutter");
        host.tap("auth_show_pic_confirm");
    }

    private String text(String id) {
        return ((TextView) host.view(id)).getText().toString();
    }

    /** The account tab's auth entry to the end of the real-name screens, on AfterAuthActivity. */
    public static void verifyRealName(AppHost host) {
        host.tap("user_auth_layout");
        host.type("auth_real_name", "张三");
        host.type("auth_id_card", "11010519491231002X");
        host.type("auth_merchant_name", "张三小店");
        host.tap("下一步");
        photograph(host, "id_img_1");
        photograph(host, "id_img_2");
        photograph(host, "user_img");
        host.tap("submitBtn");
    }

    @Test
    public void merchantVerifiesRealNameWithThreePhotos() throws Exception {
        host = merchantWithReader("13800000001");
        verifyRealName(host);
        assertTrue(host.current() instanceof AfterAuthActivity);
        assertEquals("您已享有快速提现20000.00", text("auth_current_limit"));
        host.tap("auth_after_stop");
        host.tap("auth_finish_btn");
        assertTrue(host.current() instanceof MainActivity);

        // the auth screen and the personal information read the name and status back from the backend
        host.tap("user_auth_layout");
        assertEquals("实名认证", text("auth_status_text"));
        assertEquals("认证成功", text("auth_result_btn"));
        host.back();
        host.tap("setting_personal_layout");
        assertTrue(host.current() instanceof UserInfoActivity);
        assertEquals("*三", text("setting_user_info_username"));
        assertEquals("110105******002X", text("setting_user_info_iccard"));
    }

    @Test
    public void merchantRisesToLevelOneBySwipingTheCard() throws Exception {
        host = merchantWithReader("13800000002");
        verifyRealName(host);
        host.tap("auth_after_stop");
        host.tap("auth_finish_btn");
        host.tap("user_auth_layout");
        host.tap("supAuthBtn");
        host.tap("auth_swipe");
        assertEquals("请先上传信用卡照片", ShadowToast.getTextOfLatestToast());
        photograph(host, "credit_card_image");
        host.tap("auth_swipe");
        host.waitFor(() -> host.current() instanceof InputPwdNewActivity, 30);
        host.type("input_view", "123456");
        host.tap("input_confirm");
        host.waitFor(() -> host.current() instanceof SignatureActivity, 30);
        host.type("signature_view", "159");
        host.type("signature_view", "357");
        host.tap("signature_confirm");
        host.tap("signature_confirm_again");
        assertTrue(host.current() instanceof ResultOfDealActivity);
        assertEquals("交易成功", text("bm_msg_text"));
        host.tap("bm_result_btn");
        host.tap("auth_finish_btn");

        host.tap("user_auth_layout");
        assertEquals("1级认证", text("auth_status_text"));
        assertEquals("认证成功", text("auth_result_btn"));
    }

    @Test
    public void realNameScreensAskForWhatIsMissing() throws Exception {
        host = merchantWithReader("13800000003");
        host.tap("user_auth_layout");
        host.type("auth_real_name", "张三");
        host.tap("下一步");
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        host.type("auth_id_card", "110105194902301234");
        host.type("auth_merchant_name", "张三小店");
        host.tap("下一步");
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        host.type("auth_id_card", "11010519491231002X");
        host.tap("下一步");
        photograph(host, "id_img_1");
        host.tap("submitBtn");
        assertEquals("请先上传图片", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof NormalAuthActivity2);
    }
}
