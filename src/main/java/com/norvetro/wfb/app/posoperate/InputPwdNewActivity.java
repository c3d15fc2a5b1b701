/*
 * Shows a non-cancelable password dialog whose content is the inflated dialog_input_pwd layout,
 * titled with the card number from the "cardNo" extra, with a numeric InputView and confirm and
 * cancel buttons. onCreate builds and shows the dialog, looks up its views, then hands this
 * activity to a one-shot timer task and to the two button listeners. Those listeners can reach the
 * package-private fields and the showKeyboard and forceDialogShowing helpers. The timer is
 * cancelled in onDestroy.
 */
package com.norvetro.wfb.app.posoperate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;
import com.norvetro.wfb.util.common.Logger2;
import com.norvetro.wfb.widget.keyboard.InputView;

import java.lang.reflect.Field;
import java.util.Timer;

/**
 * 新版密码输入
 */
public class InputPwdNewActivity extends BaseActivity {

	String password;

	InputPwdNewActivity activity = null;
	
	InputView keyboardInput = null;

	private TextView titleView = null;
	private TextView hintView = null;

	private LinearLayout cancelButton = null;
	private LinearLayout confirmButton = null;

	private String cardNo = "";
	
	/**
	 * 通过反射设置对话框的 mShowing 标志，并显示提示信息
	 */
	final void forceDialogShowing(DialogInterface id, boolean f, String hint) {
		// Looks up mShowing on the superclass of the dialog's runtime class, not on the class
		// itself, and writes f into it. The hint text is set only if that reflective write
		// succeeds. Any exception, such as a missing field or a null hintView before onCreate, is
		// logged and swallowed.
		try {
			Field field = id.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(id, f);
			hintView.setText(hint);
		} catch (Exception e) {
			Logger2.error("InputPwdNewActivity","Exception = " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * 手动打开小键盘
	 */
	public void showKeyboard() {
		// Does nothing until onCreate has assigned keyboardInput. Focus is enabled and requested
		// first so that the soft input is shown for the focused InputView.
		if (keyboardInput != null) {
			keyboardInput.setFocusable(true);
			keyboardInput.setFocusableInTouchMode(true);
			keyboardInput.requestFocus();
			InputMethodManager imm = (InputMethodManager) keyboardInput
					.getContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(keyboardInput, 0);
		}
	}
	
	AlertDialog dialog = null;

	private Timer pwdTimer = null;

	/**
	 * Cancelling the timer stops a pending InputPwdTimerTask from running after the activity is
	 * destroyed, as happens if it is closed within the 200 ms delay.
	 */
	@Override
	protected void onDestroy() {
		if (pwdTimer != null) {
			pwdTimer.cancel();
			pwdTimer = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
							
		setContentView(R.layout.input_pwd_new_layout);

		this.getWindow()
				.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			if (bundle.containsKey("cardNo")) {
				// cardNo stays an empty string when the extras or the key are missing.
				cardNo = bundle.getString("cardNo");
			}
		}

		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialog_input_pwd, null);

		dialog = new AlertDialog.Builder(activity).create();
		// With cancelation off, the back key and outside taps cannot dismiss the dialog.
		dialog.setCancelable(false);

		// The EditText is only set before show(). The setContentView call after show() replaces
		// the dialog window's content with the inflated layout.
		EditText editView = new EditText(this);
		dialog.setView(editView);

		dialog.show();
		dialog.getWindow().setContentView(view);

		// These lookups must follow inflation and search the inflated dialog view, not the
		// activity layout.
		keyboardInput = (InputView) view.findViewById(R.id.input_view);

		titleView = (TextView) view.findViewById(R.id.input_dialog_title);
		hintView = (TextView) view.findViewById(R.id.input_hint_msg);

		cancelButton = (LinearLayout) view.findViewById(R.id.input_cancle);
		confirmButton = (LinearLayout) view.findViewById(R.id.input_confirm);

		titleView.setText("请确认卡号：" + cardNo);
		keyboardInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		pwdTimer = new Timer();
		// Runs InputPwdTimerTask once, 200 ms later, on the Timer's own background thread rather
		// than the UI thread.
		pwdTimer.schedule(new InputPwdTimerTask(this),200);
		confirmButton.setOnClickListener(new InputPwdConfirmClickListener(this));
		cancelButton.setOnClickListener(new InputPwdCancelClickListener(this));
	}
}
