package standin;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.renveZa.nativeInterface.NativeAudioDataParser;

import org.robolectric.shadows.ShadowAudioRecord;

/**
 * Stand-in wiring, not product code: plugs the Xpos reader into the phone's audio jack under
 * Robolectric. The headset plug then reports a microphone, and what the phone records is what the
 * reader plays (NativeAudioDataParser.record), or silence from a reader that does not answer.
 */
public final class XposJack {
    private XposJack() {
    }

    public static void plugIn(Context context, final boolean answering) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int off, int n, boolean blocking) {
                if (answering)
                    return NativeAudioDataParser.record(data, off, n);
                SystemClock.sleep(10);
                return n;
            }
        });
        plug(context, 1);
    }

    public static void pullOut(Context context) {
        ShadowAudioRecord.clearSource();
        plug(context, 0);
    }

    private static void plug(Context context, int state) {
        context.sendStickyBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG)
                .putExtra("state", state).putExtra("microphone", state));
    }
}
