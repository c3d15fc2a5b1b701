package standin;

import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * Host adjustment for the Bluetooth reader links, not product code: under Robolectric's paused
 * clock SystemClock.sleep only moves the clock on, so the reader links' polling loops (reply waits,
 * connect watchdogs) spin and fire the main looper's delayed messages (the scan timeout) at once.
 * With this shadow (@Config(shadows = RealSleep.class)) the calling thread sleeps as on a device,
 * and the looper clock moves only when a test idles it.
 */
@Implements(SystemClock.class)
public class RealSleep extends ShadowPausedSystemClock {
    @Implementation
    protected static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
