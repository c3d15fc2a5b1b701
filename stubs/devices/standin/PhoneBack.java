package standin;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Host adjustment, not product code: the Back key as on a phone. Robolectric's ShadowActivity
 * only marks a screen finished when Activity.onBackPressed runs; on a phone onBackPressed ends in
 * the screen's own finish() (BaseActivity leaves the event bus there). Registered for the start
 * and every test in robolectric.properties.
 */
@Implements(Activity.class)
public class PhoneBack extends ShadowActivity {
    @Implementation
    protected void onBackPressed() {
        realActivity.finish();
    }
}
