package com.norvetro.wfb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.bbpos.bluetooth.WisePadController;
import com.bbpos.dispatch.EmvAudioReader;
import com.norvetro.wfb.app.fragment.MainHomeFragment;
import com.norvetro.wfb.data.model.AppItem;
import com.norvetro.wfb.data.model.AppListManager;
import com.norvetro.wfb.app.bind.BindTerminalActivity;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.receiver.LocationService;
import com.norvetro.wfb.util.PosTypeUtils;
import com.norvetro.wfb.widget.gestrue.GestureView;

import de.greenrobot.event.EventBus;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import standin.Contacts;
import standin.MediaScanner;
import standin.PadReader;
import standin.PhoneCamera;
import standin.V27Reader;
import standin.XposJack;
import standin.server.Backend;

/**
 * Test helper, not product code: runs the app under Robolectric as a phone would, against the
 * backend stand-in. It starts the backend on a loopback port and points the app's wfb.server
 * setting at it, stocks the reader stand-ins' device numbers, opens the manifest's launcher
 * activity, follows every activity the app starts (with its request code, handing results back
 * when it finishes), plugs in the reader stand-in of the merchant's reader family when a reader
 * screen opens, keeps what the app asks of another app (the camera app, the gallery, a crop, the
 * contacts) until it is answered as that app does, delivers each SMS the backend sends and the
 * pushes, and lets the main looper and the clock run after each step so that replies arrive.
 * Used by the start (Start) and by the job tests, run with AppHost.Runner.
 */
public final class AppHost {
    /**
     * Robolectric, with javax.xml taken from the JDK: android-all's SAX parser factory makes the
     * native Expat parser, which the host does not have, and the app reads every reply with SAX.
     */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquirePackage("javax.xml.").build();
        }
    }

    /** Device numbers the reader stand-ins report, and the terminal model each is stocked as. */
    private static final String[][] READERS = {{EmvAudioReader.KSN, "BBPOS-EMV"}, {V27Reader.KSN, "V27"},
            {"2016051800001001", "XPOS"}, {"4250000000000001", "BBPOS-刷卡头"},
            {"5350000000000001", "SKTPOS"}, {"FFFF0123456789A00001", "Newpos"}};

    public final Backend backend;
    public final Application app;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private final List<String> plugged = new ArrayList<>();
    /** The Bluetooth reader stand-in switched on, if any (a test may turn it away or drop its link). */
    public V27Reader v27;
    public PadReader pad;
    private int toasts;
    private Activity asker;
    private Intent asked;

    private AppHost(Backend backend) {
        this.backend = backend;
        this.app = RuntimeEnvironment.getApplication();
    }

    /** The port of the first backend; later ones take it too, as the app keeps some URLs in statics. */
    private static int port;

    /** Starts the backend and the app's launcher activity, and runs it to its first screen. */
    private static final Map<Field, Object> FRESH = new HashMap<Field, Object>();
    private static final List<List<AppItem>> SHIPPED_GRID = new ArrayList<List<AppItem>>();

    public static AppHost start() throws IOException {
        // a new backend holds no one's working keys or cards: the app starts as after a logout, and
        // SessionState's plain values as in a new process (the tests share one process)
        PosTypeUtils.resetAppConfig();
        try {
            if (FRESH.isEmpty()) {
                for (Field f : SessionState.class.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) && !Modifier.isFinal(m) && (f.getType().isPrimitive() || f.getType() == String.class)) {
                        FRESH.put(f, f.get(null));
                    }
                }
            }
            for (Map.Entry<Field, Object> e : FRESH.entrySet()) {
                e.getKey().set(null, e.getValue());
            }
            // nor does the event bus hold the last app's screens
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // on a first run the home grid edits the built-in lists themselves, an edit left unsaved
        // stays pending in the fragment's statics, and the grid's store is a static singleton:
        // start from them as shipped
        if (SHIPPED_GRID.isEmpty()) {
            SHIPPED_GRID.add(new ArrayList<AppItem>(AppListManager.defaultApps));
            SHIPPED_GRID.add(new ArrayList<AppItem>(AppListManager.otherApps));
        }
        AppListManager.defaultApps.clear();
        AppListManager.defaultApps.addAll(SHIPPED_GRID.get(0));
        AppListManager.otherApps.clear();
        AppListManager.otherApps.addAll(SHIPPED_GRID.get(1));
        MainHomeFragment.isRefreshing = false;
        AppListManager.instance = null; // it holds the last app's database
        Backend backend = Backend.start(port);
        port = backend.port();
        System.setProperty(Backend.SETTING, backend.base());
        for (String[] reader : READERS) {
            backend.office().addTerminal(reader[0], reader[1]);
        }
        // the pad stand-in's number as an M368 (PIN on the pad), or as the model -Dstandin.pad names (M188: PIN on the phone)
        backend.office().addTerminal("FFFF0011223344580000", System.getProperty("standin.pad", "M368"));
        AppHost host = new AppHost(backend);
        // the Bluetooth reader SDK's single instance listens with the context of the app it was made in
        try {
            Field single = WisePadController.class.getDeclaredField("instance");
            single.setAccessible(true);
            single.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // the phone's system binds the location service the app asks for
        Intent bind = new Intent(host.app, LocationService.class);
        shadowOf(host.app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(),
                Robolectric.setupService(LocationService.class).onBind(bind));
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        // its external storage is mounted, as a phone's is (an update downloads to it)
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        host.launch();
        return host;
    }

    /** Opens the manifest's launcher activity, as a tap on the app's icon does. */
    public void launch() {
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
        settle();
    }

    /** Closes every screen; the app's process and its settings stay. */
    public void close() {
        while (!stack.isEmpty()) {
            Activity activity = current();
            if (!activity.isFinishing()) {
                activity.finish();
            }
            requestCodes.remove(stack.size() - 1);
            stack.remove(stack.size() - 1).pause().stop().destroy();
        }
    }

    public void stop() {
        // a Bluetooth reader goes off first, so that it waits for no next link into another test
        if (v27 != null) {
            v27.close();
        }
        try {
            if (pad != null) {
                pad.drop();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        close();
        backend.stop();
    }

    /**
     * Registers a merchant from the first run's guide: the phone, the SMS code (the screen fills it
     * in from the SMS the backend sends), the password, and the gesture pattern drawn twice; the
     * app then logs in and shows MainActivity.
     */
    public void register(String phone, String password, String gesture) {
        tap("guide_enter");
        tap("login_toregister");
        type("register_username", phone);
        tap("register_get_code");
        type("register_password", password);
        type("register_confirm_password", password);
        tap("cb_checkProtocol");
        tap("register");
        type("gesture_container", gesture);
        type("gesture_container", gesture);
    }

    /**
     * Binds the reader of that row of the model list (V27, M188, M368, BBPOS-EMV, Bay Mini, Xpos,
     * Newpos, I21) from the user centre's 我的终端: its id read, bound; ends on MyTerminalActivity.
     */
    public void bindTerminal(int row) {
        tap("user_center");
        tap("user_terminal_layout");
        tap("dialog_confirm");
        tapItem("device_type_list", row);
        waitFor(() -> current() instanceof BindTerminalActivity, 20);
        tap("bind_terminal_btn");
        tap("bind_success_btn");
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * The view of that resource name (android:NAME for the system's) on the dialog shown, else on
     * the current screen; for a name that is no id, the view one can tap that shows that text (a
     * key of a key pad, an item of a list dialog).
     */
    public View view(String id) {
        // getIdentifier takes a name of digits for an id itself: a key labelled "5" is found by its text
        int res = id.matches("\\d+") ? 0 : id.startsWith("android:") ? app.getResources().getIdentifier(id.substring(8), "id", "android")
                : app.getResources().getIdentifier(id, "id", app.getPackageName());
        Dialog dialog = dialog();
        View view = null;
        for (View root : new View[] {dialog == null ? null : dialog.getWindow().getDecorView(),
                current() == null ? null : current().getWindow().getDecorView()}) {
            if (view == null && root != null) {
                view = res != 0 ? root.findViewById(res) : labelled(root, id);
            }
        }
        if (view == null) {
            throw new IllegalArgumentException(id + " is not on the screen\n" + screen());
        }
        return view;
    }

    private static View labelled(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = labelled(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public void tap(String id) {
        view(id).performClick();
        settle();
    }

    /**
     * Taps the row at that position of the list or grid of that id; for a view that each row
     * holds (the X of each grid item), the one in that row; on another view, its child at that
     * position (a switch added in code, a marker on the map).
     */
    public void tapItem(String id, int position) {
        View view = view(id);
        AbsListView rows = rows(view);
        if (view instanceof AbsListView) {
            AbsListView list = (AbsListView) view;
            list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
        } else if (rows != null) {
            row(rows, position).findViewById(view.getId()).performClick();
        } else {
            ((ViewGroup) view).getChildAt(position).performClick();
        }
        settle();
    }

    /** The list or grid whose row holds that view, or null. */
    private static AbsListView rows(View view) {
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent instanceof AbsListView) {
                return (AbsListView) parent;
            }
        }
        return null;
    }

    private static View row(AbsListView list, int position) {
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /**
     * Long-presses the row at one position of the list or grid of that id and drags it onto the
     * row at another, as a finger does (the same position only long-presses).
     */
    public void drag(String id, int from, int to) {
        AbsListView list = (AbsListView) view(id);
        View start = row(list, from), end = row(list, to);
        float x = start.getLeft() + start.getWidth() / 2f, y = start.getTop() + start.getHeight() / 2f;
        float endX = end.getLeft() + end.getWidth() / 2f, endY = end.getTop() + end.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        touch(list, MotionEvent.ACTION_MOVE, x + 10, y);
        touch(list, MotionEvent.ACTION_MOVE, endX, endY);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        touch(list, MotionEvent.ACTION_UP, endX, endY);
        settle();
    }

    private static void touch(View view, int action, float x, float y) {
        long time = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Types into a text field; on any other view (the gesture pad) draws the pattern of those digits, 1 to 9. */
    public void type(String id, String text) {
        View view = view(id);
        if (view instanceof EditText) {
            ((EditText) view).setText(text);
        } else {
            float cell = view.getWidth() / 3f;
            long time = SystemClock.uptimeMillis();
            for (int i = 0; i <= text.length(); i++) {
                int node = text.charAt(Math.min(i, text.length() - 1)) - '1';
                int action = i == 0 ? MotionEvent.ACTION_DOWN : i == text.length() ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                MotionEvent event = MotionEvent.obtain(time, time + 50 * i, action, (node % 3 + 0.5f) * cell, (node / 3 + 0.5f) * cell, 0);
                view.dispatchTouchEvent(event);
                event.recycle();
            }
        }
        settle();
    }

    /** Presses the back key, on the dialog shown or else on the current screen. */
    public void back() {
        Dialog dialog = dialog();
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
            if (dialog != null) {
                dialog.dispatchKeyEvent(key);
            } else if (current() != null) {
                current().dispatchKeyEvent(key);
            }
        }
        settle();
    }

    /** The last dialog showing in the window of the screen on top (a dialog of a screen below or closed stays in that one's). */
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context owner = shown.get(i).getContext();
            while (!(owner instanceof Activity) && owner instanceof ContextWrapper) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (shown.get(i).isShowing() && (owner == current() || !(owner instanceof Activity))) {
                return shown.get(i);
            }
        }
        return null;
    }

    /**
     * Runs the main looper, with the clock keeping pace with real time, until nothing has happened
     * for a while (a reply from the backend or a reader arrives in between) or twenty seconds passed;
     * follows the activities started and finished meanwhile.
     */
    public void settle() {
        long end = System.currentTimeMillis() + 20000;
        int quiet = 0;
        while (quiet < 15 && System.currentTimeMillis() < end) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle() || requestsInFlight();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            busy |= follow();
            quiet = busy ? 0 : quiet + 1;
            SystemClock.sleep(20);
        }
    }

    /** Lets the app run until the condition holds (a reader's thread answers, say), for at most that many seconds. */
    public boolean waitFor(BooleanSupplier condition, int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            follow();
            SystemClock.sleep(20);
        }
        settle();
        return true;
    }

    /** Hands the answer of the other app asked (the last intent the app sent to one) to the screen that asked. */
    private void answer(int resultCode, Intent data) {
        Intent request = asked;
        asked = null;
        shadowOf(asker).receiveResult(request, resultCode, data);
        settle();
    }

    /**
     * Answers the other app asked as that app does: "camera" writes its photo (PhoneCamera's scene)
     * where it is asked to, "gallery" hands a photo it holds, "crop" hands the picture at the asked
     * uri cut to the asked aspect and size as the "data" extra, "contact" the contact chosen
     * (standin.Contacts, a name then its numbers), "cancel" closes it without an answer.
     */
    public void answer(String other, String... contact) throws IOException {
        if (asked == null || !other.equals("cancel") && !other.equals(wanted(asked))) {
            throw new IllegalStateException("no app is asked for " + other + (asked == null ? "" : "; asked: " + wanted(asked)));
        }
        if (other.equals("camera")) {
            Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            Files.write(new File(output.getPath()).toPath(), PhoneCamera.photo());
            answer(Activity.RESULT_OK, null);
        } else if (other.equals("gallery")) {
            File photo = new File(app.getFilesDir(), "gallery.jpg");
            Files.write(photo.toPath(), PhoneCamera.photo());
            answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        } else if (other.equals("crop")) {
            byte[] file = Files.readAllBytes(new File(asked.getData().getPath()).toPath());
            Bitmap picture = BitmapFactory.decodeByteArray(file, 0, file.length);
            // the largest middle part of the asked aspect, scaled to the asked size
            int w = picture.getWidth(), h = picture.getHeight();
            int x = asked.getIntExtra("aspectX", w), y = asked.getIntExtra("aspectY", h);
            int cw = Math.min(w, h * x / y), ch = Math.min(h, w * y / x);
            Bitmap cut = Bitmap.createBitmap(picture, (w - cw) / 2, (h - ch) / 2, cw, ch);
            answer(Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createScaledBitmap(cut,
                    asked.getIntExtra("outputX", cw), asked.getIntExtra("outputY", ch), true)));
        } else if (other.equals("contact")) {
            answer(Activity.RESULT_OK, new Intent().setData(Contacts.with(contact[0], Arrays.copyOfRange(contact, 1, contact.length))));
        } else {
            answer(Activity.RESULT_CANCELED, null);
        }
    }

    /** What each app answered by answer(...) is asked for, as the screen print says it. */
    private static final Map<String, String> ASKED_FOR = Map.of("camera", "a photo", "gallery", "a picture", "crop",
            "the picture cut", "contact", "a contact's number");

    /** Which app an intent asks for, by the word that answers it (camera, gallery, crop, contact), else its action. */
    private static String wanted(Intent intent) {
        String action = String.valueOf(intent.getAction());
        if (action.equals(MediaStore.ACTION_IMAGE_CAPTURE)) {
            return "camera";
        } else if (action.equals("com.android.camera.action.CROP")) {
            return "crop";
        } else if (action.equals(Intent.ACTION_PICK)) {
            return ContactsContract.Contacts.CONTENT_URI.equals(intent.getData()) ? "contact" : "gallery";
        }
        return action + (intent.getData() == null ? "" : " " + intent.getData());
    }

    /** A push arrives: the push service hands the app a broadcast, as JPush does. */
    public void push(Intent intent) {
        app.sendBroadcast(intent.setPackage(app.getPackageName()).addCategory(app.getPackageName()));
        settle();
    }

    /** An SMS arrives from the backend's sender: a GSM deliver PDU with the text in UCS-2, broadcast as the phone does. */
    private void receiveSms(String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        pdu.writeBytes(new byte[] {0x00, 0x04, 12, (byte) 0x81, 0x01, (byte) 0x96, 0x00, 0x00, 0x00, 0x00, 0x00, 0x08,
                0x52, 0x10, 0x10, 0x21, 0x43, 0x00, 0x00, (byte) text.length});
        pdu.writeBytes(text);
        app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[] {pdu.toByteArray()}));
    }

    /** Whether the app's Volley queue still holds a request that has not finished. */
    private static boolean requestsInFlight() {
        try {
            Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
            current.setAccessible(true);
            Set<?> requests = (Set<?>) current.get(MyApplication.getInstance().getRequestQueue());
            synchronized (requests) {
                return !requests.isEmpty();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the activities started and closes the finished ones; true if any. */
    private boolean follow() {
        boolean changed = false;
        for (String[] sms : backend.office().takeSms()) {
            receiveSms(sms[1]);
            changed = true;
        }
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(app).getNextStartedActivityForResult()) != null) {
            shadowOf(app).getNextStartedActivity();
            if (started.intent.getComponent() != null) {
                open(started.intent, started.requestCode);
                changed = true;
            } else {
                asker = current();
                asked = started.intent;
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (activity.isFinishing()) {
                close(i);
                changed = true;
            }
        }
        return changed;
    }

    private void open(Intent intent, int requestCode) {
        String name = intent.getComponent().getClassName();
        plugReader(name);
        for (int i = stack.size() - 1; (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && i >= 0; i--) {
            // a screen of that class already open closes, with those above it
            if (stack.get(i).get().getClass().getName().equals(name)) {
                for (int j = i; j < stack.size(); j++) {
                    stack.get(j).get().finish();
                }
                break;
            }
        }
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause();
        }
        try {
            Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
            stack.add(Robolectric.buildActivity(type, intent).setup());
            requestCodes.add(requestCode);
            showSurfaces(current().getWindow().getDecorView());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (stack.size() > 1) {
            stack.get(stack.size() - 2).stop();
        }
    }

    /** Creates the surfaces of the screen's surface views (a camera preview), as the phone's window does. */
    private static void showSurfaces(View view) {
        if (view instanceof SurfaceView) {
            SurfaceHolder holder = ((SurfaceView) view).getHolder();
            for (SurfaceHolder.Callback callback : ((ShadowSurfaceView.FakeSurfaceHolder) holder).getCallbacks()) {
                callback.surfaceCreated(holder);
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            showSurfaces(((ViewGroup) view).getChildAt(i));
        }
    }

    private void close(int index) {
        ActivityController<? extends Activity> closing = stack.remove(index);
        int requestCode = requestCodes.remove(index);
        boolean top = index == stack.size();
        Activity activity = closing.get();
        if (index > 0 && requestCode >= 0) {
            // the result goes to the screen that asked for it, the one below
            shadowOf(stack.get(index - 1).get()).receiveResult(activity.getIntent(), shadowOf(activity).getResultCode(),
                    shadowOf(activity).getResultIntent());
        }
        if (top && !stack.isEmpty()) {
            closing.pause();
            stack.get(stack.size() - 1).restart().resume();
        }
        closing.pause().stop().destroy();
    }

    /** The reader stand-in of the merchant's reader family, plugged in once a reader screen opens. */
    private void plugReader(String activity) {
        String family = SessionState.posType;
        if (!activity.endsWith("DectectDeviceActivity") && !activity.endsWith("GetDeviceIdActivity") || plugged.contains(family)) {
            return;
        }
        plugged.add(family);
        try {
            if (family.equals("Xpos")) {
                XposJack.plugIn(app, true);
            } else if (family.equals("BBposEmv")) {
                EmvAudioReader.plugIn(app);
            } else if (family.equals("IC_BBPOS") || family.equals("M368")) {
                pad = PadReader.start(app);
            } else if (family.equals("BlueVpEmv")) {
                v27 = V27Reader.start(app);
            } else if (family.matches("Spos|Bpos|NposEmv")) {
                // their stand-in is the SDK itself; the phone sees a plug with a microphone
                app.sendStickyBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1).putExtra("microphone", 1));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The screen as text: the activity, the texts shown, and the ids one can tap or type into. */
    public String screen() {
        StringBuilder texts = new StringBuilder();
        StringBuilder taps = new StringBuilder();
        StringBuilder types = new StringBuilder();
        Activity activity = current();
        if (activity != null) {
            walk(activity.getWindow().getDecorView(), -1, texts, taps, types);
        }
        Dialog dialog = dialog();
        if (dialog != null) {
            texts.append(" || dialog:");
            walk(dialog.getWindow().getDecorView(), -1, texts, taps, types);
        }
        int shown = ShadowToast.shownToastCount();
        String toast = shown > toasts ? " toast: " + ShadowToast.getTextOfLatestToast() : "";
        toasts = shown;
        return "== " + (activity == null ? "(no screen)" : activity.getClass().getSimpleName()) + toast
                + "\ntexts:" + texts + "\ntap:" + taps + "\ntype:" + types + (asked == null ? ""
                : "\nasked of another app: " + wanted(asked) + (ASKED_FOR.containsKey(wanted(asked)) ? ", for " + ASKED_FOR.get(wanted(asked)) : ""));
    }

    /** Row is the position of the list or grid row that holds the view, or -1. */
    private void walk(View view, int row, StringBuilder texts, StringBuilder taps, StringBuilder types) {
        if (!view.isShown()) {
            return;
        }
        String id = null;
        if (view.getId() > 0 && (view.getId() >>> 24 == 0x7f || view.getId() >>> 24 == 0x01)) {
            // the app's ids by name, the system's (an AlertDialog's buttons and list) as android:name
            id = (view.getId() >>> 24 == 0x01 ? "android:" : "") + app.getResources().getResourceEntryName(view.getId());
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                texts.append(' ').append(view instanceof EditText ? "[" + shown + "]" : shown.toString().replace('\n', ' '));
            }
        }
        if (id != null && (view instanceof EditText || view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0
                && ((ViewGroup) view).getChildAt(0) instanceof GestureView)) {
            types.append(' ').append(id);
        } else if (id != null && (view.isClickable() || view.hasOnClickListeners() || view instanceof AbsListView)) {
            taps.append(' ').append(id).append(row < 0 || view instanceof AbsListView ? "" : " " + row);
        } else if (view instanceof TextView && view.hasOnClickListeners() && ((TextView) view).getText().length() > 0) {
            taps.append(" \"").append(((TextView) view).getText()).append('"');
        } else if (id != null && view instanceof ViewGroup) {
            // a child one can tap with neither id nor text (a switch added in code, a map's marker) as ID N
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (child.getId() == View.NO_ID && !(child instanceof TextView) && child.hasOnClickListeners() && child.isShown()) {
                    taps.append(' ').append(id).append(' ').append(i);
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                walk(group.getChildAt(i), group instanceof AbsListView ? ((AbsListView) group).getFirstVisiblePosition() + i : row,
                        texts, taps, types);
            }
        }
    }

    /** Draws the screen, and the dialog shown on it, into a PNG file (needs GraphicsMode NATIVE). */
    public void shot(String file) throws IOException {
        View decor = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            canvas.drawColor(0x80000000);
            canvas.translate((bitmap.getWidth() - top.getWidth()) / 2f, (bitmap.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
