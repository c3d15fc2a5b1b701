package com.norvetro.wfb.app.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.norvetro.wfb.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Bind a terminal: the merchant picks the reader's model, the app reads its id and binds it. */
@RunWith(AppHost.Runner.class)
public class BindTerminalActivityTest {
    private AppHost host;

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void merchantBindsTheReaderInTheJack() throws Exception {
        host = AppHost.start();
        host.register("13900139101", "pass88", "14789");

        host.bindTerminal(5);

        assertTrue(host.current() instanceof MyTerminalActivity);
        assertEquals("Xpos", ((TextView) host.view("terminal_name")).getText().toString());
        assertEquals("2016051800001001", ((TextView) host.view("terminal_number")).getText().toString());
    }
}
