package com.norvetro.wfb.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.norvetro.wfb.AppHost;
import com.norvetro.wfb.MyApplication;
import com.norvetro.wfb.app.settings.NotificationActivity;
import com.norvetro.wfb.globals.DeviceInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

/** Push: the registration id is logged, a notification puts the badge on the home tab, opening it shows the notices. */
@RunWith(AppHost.Runner.class)
public class JpushReceiverTest {
    private AppHost host;

    @After
    public void stop() {
        DeviceInfo.debugFlag = false;
        host.stop();
    }

    @Test
    public void notificationShowsTheBadgeAndOpensTheNotices() throws Exception {
        host = AppHost.start();
        assertTrue(ShadowLog.getLogsForTag("JpushReceiver").stream().anyMatch(l -> l.msg.contains("接收Registration Id : ")));
        host.register("13700137061", "pass88", "14789");
        assertEquals(View.GONE, host.view("home_new_msg").getVisibility());

        host.push(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7));
        assertTrue(MyApplication.isJpushBroadcast());
        host.tap("home_nearby"); // the badge is put up when the home tab comes back
        host.back();
        assertEquals(View.VISIBLE, host.view("home_new_msg").getVisibility());
        host.tap("home_msg");
        assertTrue(host.current() instanceof NotificationActivity);
        host.back();
        assertEquals(View.GONE, host.view("home_new_msg").getVisibility());
        assertFalse(MyApplication.isJpushBroadcast());

        host.push(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 8));
        host.push(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_MSG_ID, "m1"));
        assertTrue(host.current() instanceof NotificationActivity);
        assertEquals("m1", host.current().getIntent().getStringExtra(JPushInterface.EXTRA_MSG_ID));
        assertFalse(MyApplication.isJpushBroadcast());
    }

    @Test
    public void customMessagesArePassedOnOnlyWhenDebugging() throws Exception {
        host = AppHost.start();
        Intent message = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, "hello")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"kind\":\"notice\"}");
        host.push(message);
        assertTrue(passedOn().isEmpty());

        DeviceInfo.debugFlag = true;
        host.push(message);
        host.push(new Intent(message).putExtra(JPushInterface.EXTRA_EXTRA, "not json"));
        List<Intent> passed = passedOn();
        assertEquals(2, passed.size());
        assertEquals("hello", passed.get(0).getStringExtra("message"));
        assertEquals("{\"kind\":\"notice\"}", passed.get(0).getStringExtra("extras"));
        assertFalse(passed.get(1).hasExtra("extras"));
    }

    private List<Intent> passedOn() {
        return shadowOf(host.app).getBroadcastIntents().stream().filter(i -> "MESSAGE_RECEIVED_ACTION".equals(i.getAction())).toList();
    }
}
