package com.norvetro.wfb;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;

import cn.jpush.android.api.JPushInterface;

import standin.FileClose;
import standin.PhoneCamera;
import standin.RealSleep;

/**
 * The start, not product code: runs the app under Robolectric against the backend stand-in
 * (AppHost), prints each screen and reads commands from standard input, one a line:
 * tap ID [N], drag ID FROM TO, type ID TEXT, back, launch (the app's icon), push [open | message
 * TEXT], answer camera | gallery | crop | contact NAME NUMBER... | cancel, shot FILE.png, quit; an
 * empty line waits and prints the screen again. ID is a view's resource name (or, for a view
 * without one, the text it shows, as listed in quotes); N is a row of a list (for a view that each
 * row holds, the one in that row), or else a child of the view.
 */
public class Start {
    public static void main(String[] args) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        Result result = JUnitCore.runClasses(Session.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // the readers' SDKs and the event bus leave threads that are not daemons
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(AppHost.Runner.class)
    @Config(shadows = {RealSleep.class, PhoneCamera.class, FileClose.class})
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Session {
        @Test
        public void run() throws Exception {
            org.robolectric.shadows.ShadowLog.stream = System.err;
            AppHost host = AppHost.start();
            System.out.println("[start] backend at " + host.backend.base());
            System.out.println(host.screen());
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
            String line;
            int pushes = 0;
            while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
                String[] word = line.trim().split(" ", 2);
                String rest = word.length > 1 ? word[1].trim() : "";
                try {
                    if (word[0].equals("tap") && rest.matches(".* \\d+")) {
                        host.tapItem(rest.substring(0, rest.lastIndexOf(' ')), Integer.parseInt(rest.substring(rest.lastIndexOf(' ') + 1)));
                    } else if (word[0].equals("tap") && !rest.isEmpty()) {
                        host.tap(rest.replaceAll("^\"|\"$", ""));
                    } else if (word[0].equals("drag") && rest.matches("\\S+ \\d+ \\d+")) {
                        String[] drag = rest.split(" ");
                        host.drag(drag[0], Integer.parseInt(drag[1]), Integer.parseInt(drag[2]));
                    } else if (word[0].equals("type") && !rest.isEmpty()) {
                        String[] field = rest.split(" ", 2);
                        host.type(field[0], field.length == 2 ? field[1] : "");
                    } else if (word[0].equals("back")) {
                        host.back();
                    } else if (word[0].equals("launch")) {
                        host.launch();
                    } else if (word[0].equals("push") && rest.matches("|open|message .+")) {
                        // a notification (its id and message id counted), its opening, or a custom message
                        pushes += rest.isEmpty() ? 1 : 0;
                        host.push(rest.isEmpty() ? new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, pushes)
                                .putExtra(JPushInterface.EXTRA_MSG_ID, "m" + pushes)
                                : rest.equals("open") ? new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_MSG_ID, "m" + pushes)
                                : new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, rest.substring(8)));
                    } else if (word[0].equals("answer") && !rest.isEmpty()) {
                        String[] answer = rest.split(" +");
                        host.answer(answer[0], Arrays.copyOfRange(answer, 1, answer.length));
                    } else if (word[0].equals("shot") && !rest.isEmpty()) {
                        host.shot(rest);
                        System.out.println("[start] wrote " + rest);
                    } else if (word[0].isEmpty()) {
                        host.settle(); // an empty line waits for what is still on its way
                    } else {
                        System.out.println("[start] commands: tap ID [N], drag ID FROM TO, type ID TEXT, back, launch, push [open | message TEXT], "
                                + "answer camera | gallery | crop | contact NAME NUMBER... | cancel, shot FILE.png, quit");
                        continue;
                    }
                } catch (Exception e) {
                    System.out.println("[start] " + String.valueOf(e.getMessage()).split("\n")[0]);
                }
                System.out.println(host.screen());
            }
            host.stop();
        }
    }
}
