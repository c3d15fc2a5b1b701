/*
 * Binds a POS terminal to the current shop. onCreate fills the phone and terminal text from
 * SessionState and attaches a BindTerminalClickListener holding this activity to the button.
 * bindTerminal sends transaction 199010 and remembers the device number. When a non-empty
 * terminalBinding reply arrives, handleResponse copies shop id, shop number, that device number
 * and the picked POS type into SessionState, then replaces this screen with
 * BindTerminalSuccessActivity.
 */
package com.norvetro.wfb.app.bind;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;
import com.norvetro.wfb.d.model.TransResponse;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.net.VolleyRequestTask;
import com.norvetro.wfb.util.common.Logger2;

import java.util.LinkedHashMap;
import java.util.Map;

public class BindTerminalActivity extends BaseActivity {

    private BindTerminalActivity instance = null;
    public String deviceNo = "";

    @Bind(R.id.terminal_number)
    TextView terminal_number;
    @Bind(R.id.phone_number)
    TextView phone_number;
    @Bind(R.id.bind_terminal_btn)
    Button bind_terminal_btn;

    private View.OnClickListener bindClickListener;


    /**
     * The listener is built at construction, so it already exists when onCreate attaches it to the
     * button.
     */
    public BindTerminalActivity() {
        bindClickListener = new BindTerminalClickListener(this);
    }


    final void bindTerminal(String phoneNumber, String terminalNumber) {
        // Kept because handleResponse copies it into SessionState.termNo when the binding reply
        // arrives.
        this.deviceNo = terminalNumber;
        // LinkedHashMap keeps the parameters in insertion order: TRANCODE, PHONENUMBER, DEVICENO,
        // SHOPID.
        Map<String, String> params = new LinkedHashMap<String, String>();
        String traninfoString = "199010";
        params.put("TRANCODE", traninfoString);
        params.put("PHONENUMBER", phoneNumber);
        params.put("DEVICENO", terminalNumber);
        params.put("SHOPID", SessionState.shopId);
        // "terminalBinding" is the code that handleResponse matches to recognise this reply.
        new VolleyRequestTask(params, "terminalBinding", "", 1, this).execute();
    }

    @Override
    public void handleResponse(TransResponse response) {
    	Map<String, String> data = response.getData();
        // A null or empty data map skips all handling, so SessionState is untouched and this
        // screen stays open.
        if(data != null && !data.isEmpty()){
            if ("terminalBinding".equals(response.getTransCode())) {
                // Overwritten with whatever the reply holds for SHOPID, which is null when the key
                // is absent.
                SessionState.shopId = data.get("SHOPID");
                String shopNo=data.get("SHOPNO");
                // A null or empty SHOPNO leaves the previously stored shop number in place.
                if(shopNo!=null && !"".equals(shopNo)){
                	SessionState.shopNo = data.get("SHOPNO");
                }
                SessionState.termNo = deviceNo;
                // The POS type picked earlier becomes the active one only after the binding reply
                // is handled.
                SessionState.posType = SessionState.pickedPosType;
                Logger2.info("BindTerminalActivityAppConfig.terMid = "+SessionState.termNo+"AppConfig.posType = "+SessionState.posType);
                    Intent intent = new Intent();
                    // The instance is used as the context and is the activity that gets
                    // finished.
                    intent.setClass(instance, BindTerminalSuccessActivity.class);
                    startActivity(intent);
                    instance.finish();
            }

        }
    	
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bind_terminal_layout);
        instance = this;
        ButterKnife.bind(instance);
        // Concatenating with "" shows a null value as the text "null" instead of throwing.
        phone_number.setText(SessionState.phoneNumber + "");
        terminal_number.setText(SessionState.terminalId + "");
        bind_terminal_btn.setOnClickListener(bindClickListener);
    }

}
