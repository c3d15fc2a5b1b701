/*
 * Lets the user enter a six-character password for the card number passed in the "cardNo" extra,
 * and returns it to the caller. onCreate shows the card number, keeps the soft keyboard from
 * opening, and attaches a touch listener to the password field and this activity as the submit
 * button's click handler. onClick checks the trimmed text: empty input shows one prompt, any
 * length other than six shows another, and six characters are returned under "pwd" with RESULT_OK
 * before the screen closes.
 */
package com.norvetro.wfb.app.posoperate;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;

import java.lang.reflect.Method;

/**
 * 输入密码
 */
public class InputPwdActivity extends BaseActivity implements View.OnClickListener {
    InputPwdActivity activity = null;
    EditText pwdEdit = null;
    private TextView cardNoView = null;
    private Button submitButton = null;
    private String pwdText;
    private String cardNo = "";
    Context context = null;

    @Override
    public void onClick(View view) {
        pwdText = pwdEdit.getText().toString().trim();
        // Trimming first means input made only of spaces counts as empty.
        if (pwdText.equals("") || pwdText == null) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // After the empty check the length is at least one, so for example 5 or 7 characters reach
        // this message.
        if (pwdText.length() != 6 && pwdText.length() > 0) {
            Toast.makeText(this, "请输入六位密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The log line masks the password instead of printing it.
        Log.i("InputPwdActivity", "pwd = ******");
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("pwd", pwdText);
        intent.putExtras(bundle);
        // The result is set before finishing so the caller receives it in onActivityResult.
        this.setResult(RESULT_OK, intent);
        activity.finish();
    }

    @SuppressWarnings("static-access")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_pwd_layout);
        context = this;
        activity = this;
        pwdEdit = (EditText) this.findViewById(R.id.pwdTxt);
        cardNoView = (TextView) this.findViewById(R.id.cardNoTxt);
        submitButton = (Button) this.findViewById(R.id.submitButton);
        Bundle bundle = this.getIntent().getExtras();
        // The starting intent must carry extras; a missing cardNo key gives null, which the
        // TextView shows as empty text.
        cardNo = bundle.getString("cardNo");
        cardNoView.setText(cardNo);
        Log.i("InputPwdActivity", "CardNo = " + cardNo);

        // 隐藏系统输入键盘(Android不同版本处理方式不同)
        int sdk_int = Build.VERSION.SDK_INT;
        Log.i("InputPwdActivity", "sdk_int " + sdk_int);

        // The window hides the keyboard when it opens; the code below also stops focus on the
        // field from opening it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // On API 10 and lower the field's input type is cleared to keep the keyboard away; newer
        // versions keep the input type and switch off keyboard-on-focus by reflection.
        if (sdk_int <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            pwdEdit.setInputType(InputType.TYPE_NULL);
        } else {
            Method setShowSoftInputOnFocus;
            try {
                // The two method names are tried in separate blocks, so if one is missing the
                // other is still tried; failures are only printed.
                setShowSoftInputOnFocus = pwdEdit.getClass().getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(pwdEdit, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Method setSoftInputShownOnFocus;
                setSoftInputShownOnFocus = pwdEdit.getClass().getMethod("setSoftInputShownOnFocus", boolean.class);
                setSoftInputShownOnFocus.setAccessible(true);
                setSoftInputShownOnFocus.invoke(pwdEdit, false);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        pwdEdit.setOnTouchListener(new InputPwdTouchListener(this));
        submitButton.setOnClickListener(this);
    }

    @Override
    public void back(View v) {
        this.finish();
    }
}
