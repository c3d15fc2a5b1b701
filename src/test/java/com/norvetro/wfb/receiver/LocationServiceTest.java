package com.norvetro.wfb.receiver;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.norvetro.wfb.AppHost;
import com.norvetro.wfb.globals.SessionState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Location: the bound service's Baidu client reports a fix, which the home tab shows and the app keeps as longitude and latitude. */
@RunWith(AppHost.Runner.class)
public class LocationServiceTest {
    private AppHost host;

    @After
    public void stop() {
        host.stop();
        System.clearProperty("standin.location");
    }

    @Test
    public void homeShowsTheFixAndKeepsItsCoordinates() throws Exception {
        File fix = File.createTempFile("location", ".properties");
        fix.deleteOnExit();
        Files.write(fix.toPath(), ("latitude=39.915\nlongitude=116.404\nlocType=61\naddress=北京市东城区示例街1号\n"
                + "province=北京市\ncity=北京市\ndistrict=东城区\n").getBytes(StandardCharsets.UTF_8));
        System.setProperty("standin.location", fix.getPath());
        host = AppHost.start();
        host.register("13700137021", "pass88", "14789");

        assertEquals("北京市东城区示例街1号", ((TextView) host.view("location_txt")).getText().toString());
        assertEquals(39.915, SessionState.location.getLatitude(), 1e-9);
        assertEquals(116.404, SessionState.location.getLongitude(), 1e-9);
        assertEquals("116.404", SessionState.longitude); // the app's checkX, sent as the longitude
        assertEquals("39.915", SessionState.latitude);
    }
}
