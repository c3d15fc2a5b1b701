/*
 * Shows the saved signature image and, on confirmation, sends it with the payment parameters to
 * SignatureDealingActivity. onCreate takes the parameter map from the map extra, checks the
 * network once, and loads the image from the app file named by SessionState.signatureFileName.
 * Confirm encodes that same file, stores it in the map under ELESIGNA, and starts the dealing
 * screen with request code 100. A RESULT_OK result is passed back to SignatureActivity unchanged,
 * and the signature_back button returns RESULT_CANCELED so that screen clears its canvas.
 */
package com.norvetro.wfb.app.posoperate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.util.common.Logger2;
import com.norvetro.wfb.util.common.NetworkUtil;
import com.norvetro.wfb.util.common.SignatureView;
import com.norvetro.wfb.util.common.ToastUtil;
import com.norvetro.wfb.util.pic.ImageFileUtil2;

import java.io.FileInputStream;
import java.io.Serializable;
import java.util.Map;

public class SignatureConfirmActivity extends BaseActivity{

    public SignatureConfirmActivity activity = null;
    /**
     * Set on the first confirm tap that passes the network check and not reset in this class, so
     * later taps only log.
     */
    private boolean confirmed = false;
    /**
     * Read once in onCreate, so a network that returns later is not seen by this screen.
     */
    private boolean networkAvailable = false;
    @Bind(R.id.signature_img)
    ImageView signature_img;

    private Map<String,String> signatureParams = null;

    @OnClick(R.id.signature_back)
    public void signatureCancel(View v){
        Intent intent = new Intent();
        intent.putExtra("signatured", false);
        setResult(Activity.RESULT_CANCELED, intent);
        activity.finish();
    }

    @OnClick(R.id.signature_confirm_again)
    public void signatureConfirm(View v){
        // Without a network the tap is refused before confirmed is set, so the user can tap again.
        if(!networkAvailable) {
            ToastUtil.show("网络不良，请检查网络");
            return;
        }
        if(!confirmed){
            confirmed = true;
            // The stroke count is checked again here; below two it is zeroed, and the tap ends
            // with confirmed already true.
            if(SignatureView.strokeCount < 2){
                SignatureView.strokeCount = 0;
                ToastUtil.show("签名笔画太少，请返回重新签名");
                return ;
            }
            // Any failure opening or encoding the file is toasted and ends the tap without
            // starting the trade.
            try {
                FileInputStream fis = openFileInput(SessionState.signatureFileName);
                String testPic = ImageFileUtil2.encodeImage(fis);
                signatureParams.put("ELESIGNA", testPic);
            }catch (Exception e){
                Logger2.error("SignatureConfirmActivity", "Exception = " + e.getMessage());
                ToastUtil.show(e.getMessage() + "");
                return;
            }
            startDealing();
        }
        Logger2.info("SignatureConfirmActivity", " isAvailable = " + networkAvailable +
                " isConfirm = " + confirmed);
    }

    @Override
    public void back(View v){
        finish();
    }

    private void startDealing(){
        Intent intent = new Intent(this,SignatureDealingActivity.class);
        intent.putExtra("map", (Serializable) signatureParams);
        startActivityForResult(intent,100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.info("SignatureConfirmActivity", "requestCode = " + requestCode + "resultCode = " + resultCode);
        // Only RESULT_OK is forwarded; any other result leaves this screen showing.
        if(resultCode == Activity.RESULT_OK){
            setResult(Activity.RESULT_OK,data);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signature_confirm_layout);
        activity = this;

        ButterKnife.bind(activity);
        if(this.getIntent() != null){
            signatureParams = (Map<String, String>) this.getIntent().getSerializableExtra("map");
        }
        networkAvailable =  NetworkUtil.isNetworkAvailable(this);

        try {
            FileInputStream fis = openFileInput(SessionState.signatureFileName);
            Bitmap bmp = BitmapFactory.decodeStream(fis);
            signature_img.setImageBitmap(bmp);
            fis.close();
        }catch (Exception e){
            Logger2.error("SignatureConfirmActivity", "Exception = " + e.getMessage());
            ToastUtil.show(e.getMessage()+"");
        }

    }

}
