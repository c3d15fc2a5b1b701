package com.norvetro.wfb.app.cashier;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.norvetro.wfb.AppHost;
import com.norvetro.wfb.app.bind.BindTerminalActivity;
import com.norvetro.wfb.app.posoperate.DectectDeviceActivity;
import com.norvetro.wfb.app.posoperate.InputPwdNewActivity;
import com.norvetro.wfb.app.posoperate.ResultOfDealActivity;
import com.norvetro.wfb.globals.SessionState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Test helper, not product code: the steps on the app's screens that bring a new merchant to the
 * money jobs (a bound Xpos reader, real-name verification, a settlement card, a card payment) and
 * the swipe through the reader that AppHost plugs in.
 */
public final class Merchant {
    public static final String PASSWORD = "abc123";
    /** The card every reader stand-in presents (standin/card.properties) and its PIN. */
    public static final String CARD = "6222021001122334455", PIN = "123456";

    private Merchant() {
    }

    /** Registers the merchant and binds the Xpos audio reader as its terminal. */
    public static void withXpos(AppHost host, String phone) {
        host.register(phone, PASSWORD, "12369");
        host.tap("user_terminal_layout");
        host.tap("dialog_confirm");
        host.tapItem("device_type_list", 5); // Xpos: the reader screen reads its device number
        host.waitFor(() -> host.current() instanceof BindTerminalActivity, 60);
        host.tap("bind_terminal_btn");
        host.tap("bind_success_btn");
        host.back();
    }

    /**
     * Real-name verification on its screens. The camera screen is answered as it answers once a
     * photo is taken (Robolectric's camera has no preview surface to shoot from); the auth screen
     * then reads the backend's verdict.
     */
    public static void passRealName(AppHost host) throws IOException {
        host.tap("user_auth_layout");
        host.type("auth_real_name", "王力");
        host.type("auth_id_card", "11010519491231002X");
        host.type("auth_merchant_name", "王记小店");
        host.tap("下一步");
        for (String slot : new String[] {"id_img_1", "id_img_2", "user_img"}) {
            host.tap(slot);
            File photo = File.createTempFile("photo", ".jpg", host.app.getCacheDir());
            try (OutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            SessionState.photoPath = photo.getPath();
            host.current().setResult(Activity.RESULT_OK);
            host.current().finish();
            host.settle();
        }
        host.tap("submitBtn");
        host.tap("auth_after_stop");
        host.tap("auth_finish_btn");
        host.tap("user_auth_layout");
        host.back();
    }

    /** Binds a settlement card from the card list: bank by number, the region offered, a branch found by the filter. */
    public static void bindCard(AppHost host, String number) {
        host.tap("user_cardmanage_layout");
        host.tap("添加银行卡");
        host.type("bindbankcard_cardnum", number);
        host.tap("bindbankcard_getbank_name");
        host.tap("bindbankcard_getbank_site");
        host.type("bind_choice_filter_edit", "云岩");
        host.tapItem("bind_choice_country_lvcountry", 0);
        host.tap("下一步");
        host.tap("bind_bank_card_success");
    }

    /** Takes a card payment of that many yuan (whole) on the standard channel, signed on the pad. */
    public static void takePayment(AppHost host, String yuan) {
        host.tap("home_receivables");
        for (char key : (yuan + "00").toCharArray()) {
            host.tap(String.valueOf(key));
        }
        host.tap("pos_receiables_confirm");
        host.tap("pos_confirm_pay");
        host.tap("标准通道(0.60%)");
        swipe(host, PIN);
        host.type("signature_view", "159");
        host.type("signature_view", "357");
        host.tap("signature_confirm");
        host.tap("signature_confirm_again");
        host.waitFor(() -> host.current() instanceof ResultOfDealActivity, 30);
        host.tap("bm_result_btn");
    }

    /** Opens a screen from the home grid by its label, first putting it on the grid from 更多 when it is not there. */
    public static void openFromHome(AppHost host, String label, String checkbox) {
        if (gridPosition(host, label) < 0) {
            host.tapItem("home_grid_view", gridPosition(host, "更多"));
            host.tap(checkbox);
            host.tap("btnTitleRight");
        }
        host.tapItem("home_grid_view", gridPosition(host, label));
    }

    private static int gridPosition(AppHost host, String label) {
        AbsListView grid = (AbsListView) host.view("home_grid_view");
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (shows(grid.getAdapter().getView(i, null, grid), label)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean shows(View view, String label) {
        boolean found = view instanceof TextView && label.equals(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found |= shows(((ViewGroup) view).getChildAt(i), label);
        }
        return found;
    }

    /** Waits for the reader to read the card, enters the PIN, and waits until the reader screen has closed. */
    public static void swipe(AppHost host, String pin) {
        if (!host.waitFor(() -> host.current() instanceof InputPwdNewActivity, 60)) {
            throw new AssertionError("no card read\n" + host.screen());
        }
        host.type("input_view", pin);
        host.tap("input_confirm");
        host.waitFor(() -> !(host.current() instanceof DectectDeviceActivity), 60);
    }
}
