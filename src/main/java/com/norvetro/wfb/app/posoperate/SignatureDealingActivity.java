/*
 * Sends the signed payment request and shows a frame animation while waiting. onCreate takes the
 * parameter map from the map extra, picks the remote method from its TRANCODE, fires a
 * VolleyRequestTask, and then starts the animation. The reply arrives in onEventMainThread as a
 * TransResponse. Only a reply whose trans code equals the chosen method is handled, and it
 * finishes the screen with RESULT_OK carrying signatured, isSuccess and result. While dealing is
 * true, both the back button and the back key are refused with a toast.
 */
package com.norvetro.wfb.app.posoperate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;
import com.norvetro.wfb.d.model.TransResponse;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.net.VolleyRequestTask;
import com.norvetro.wfb.util.common.Logger2;
import com.norvetro.wfb.util.common.SignatureView;
import com.norvetro.wfb.util.common.ToastUtil;

import java.util.Map;

public class SignatureDealingActivity extends BaseActivity {

    public SignatureDealingActivity activity = null;

    @Override
    public void onEventMainThread(TransResponse event) {
        // Responses whose trans code differs from the method chosen in startTransaction are
        // ignored and leave the screen open.
        if (method.equals(event.getTransCode())) {
            // The stroke count is cleared whether the trade succeeded or failed.
            SignatureView.strokeCount = 0;
            String result = event.getMessage();
            Logger2.info("SignatureDealingActivity", "event.getMsg() = " + result + "   event.getSuccess()" + event.isSuccess());
            if (event.isSuccess()) {
                // On success, each auth level records its code: 04, 07 or 10 for levels 1 to 3.
                // lastAuthStatus is updated for that level, but authStatus only when this is not
                // the first launch. ResultOfDealActivity.confirm branches on these same codes.
                if(SessionState.currentActivityName.equals("AuthLevel1Activity")){
                    if(!SessionState.firstLaunch){
                        SessionState.authStatus = "04";
                    }
                    SessionState.lastAuthStatus = "04";
                }
                if(SessionState.currentActivityName.equals("AuthLevel2Activity")){
                    if(!SessionState.firstLaunch){
                        SessionState.authStatus = "07";
                    }
                    SessionState.lastAuthStatus = "07";
                }
                if(SessionState.currentActivityName.equals("AuthLevel3Activity")){
                    if(!SessionState.firstLaunch){
                        SessionState.authStatus = "10";
                    }
                    SessionState.lastAuthStatus = "10";
                }
                Intent intent = new Intent();
                intent.putExtra("signatured",true);
                intent.putExtra("isSuccess",true);
                intent.putExtra("result", result);
                setResult(Activity.RESULT_OK,intent);
            } else {
                // A failed trade still returns RESULT_OK, so callers tell the outcome apart by the
                // isSuccess extra, not the result code.
                Intent intent = new Intent();
                intent.putExtra("signatured", true);
                intent.putExtra("isSuccess",false);
                intent.putExtra("result", result);
                setResult(Activity.RESULT_OK, intent);
            }
            finish();
        }
    }

    /**
     * Set true once the request has been sent; it gates both the back button and the back key.
     */
    private boolean dealing = false;
    private String method = "";
    private Map<String, String> params = null;
    @Bind(R.id.dealing_anim_image)
    ImageView mImageView;
    // 动画切换的帧图片
    int[] animFrames = {R.drawable.dealing_anim_icon1, R.drawable.dealing_anim_icon2, R.drawable.dealing_anim_icon3,
            R.drawable.dealing_anim_icon4, R.drawable.dealing_anim_icon5, R.drawable.dealing_anim_icon6,
            R.drawable.dealing_anim_icon7, R.drawable.dealing_anim_icon8, R.drawable.dealing_anim_icon9,
            R.drawable.dealing_anim_icon10, R.drawable.dealing_anim_icon11, R.drawable.dealing_anim_icon12,
            R.drawable.dealing_anim_icon13, R.drawable.dealing_anim_icon14, R.drawable.dealing_anim_icon15,
            R.drawable.dealing_anim_icon16, R.drawable.dealing_anim_icon17, R.drawable.dealing_anim_icon18,
            R.drawable.dealing_anim_icon19, R.drawable.dealing_anim_icon20, R.drawable.dealing_anim_icon21,
            R.drawable.dealing_anim_icon22, R.drawable.dealing_anim_icon23, R.drawable.dealing_anim_icon24,
            R.drawable.dealing_anim_icon25, R.drawable.dealing_anim_icon26, R.drawable.dealing_anim_icon27,
            R.drawable.dealing_anim_icon28, R.drawable.dealing_anim_icon29, R.drawable.dealing_anim_icon30,
            R.drawable.dealing_anim_icon31, R.drawable.dealing_anim_icon32};
    // 帧动画执行索引
    int lastFrameIndex = animFrames.length - 1;

    private void startTransaction() {
        String type = params.get("TRANCODE").toString();
        String tag = "";
        // TRANCODE 199053 and 199153 both map to acceptConsumeTransWithOrder with tag rms, and
        // 199054 maps to realNameConsumption with tag ams. Any other code leaves method and tag at
        // their initial values, and the request is still sent.
        if ("199053".equals(type)) {
            method = "acceptConsumeTransWithOrder";
            tag = "rms";
        } else if ("199153".equals(type)) {
            method = "acceptConsumeTransWithOrder";
            tag = "rms";
        } else if ("199054".equals(type)) { // 实名消费接口
            method = "realNameConsumption";
            tag = "ams";
        }
        Logger2.info("SignatureDealingActivity", "  method = " + method + "platform = " + tag);
        new VolleyRequestTask(params, method, true, tag, 1, null).execute();

    }

    /**
     * Posts a SignatureAnimationRunnable, built with this activity and the index, to run 150 ms
     * later on the image view.
     */
    void playFrame(int index) {

        mImageView.postDelayed(new SignatureAnimationRunnable(this, index), 150);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dealing_layout);
        activity = this;
        ButterKnife.bind(activity);
        // The request is sent before the animation starts, and dealing is set only after
        // startTransaction returns.
        if (this.getIntent() != null) {
            params = (Map<String, String>) this.getIntent().getSerializableExtra("map");
            startTransaction();
            dealing = true;
        }

        // Frame 0 is shown at once, and playFrame(1) schedules the next frame 150 ms later.
        mImageView.setBackgroundResource(animFrames[0]); // 播放帧动画

        playFrame(1);

    }

    @Override
    public void back(View v) {
        // The on-screen back button closes the screen only when no trade is running.
        if (!dealing) {
            finish();
        } else {
            ToastUtil.show("正在交易，不能取消");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Only the first back press, with repeat count 0, is checked here; when not dealing it
        // returns false without calling super, and repeated presses go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (!dealing) {
                handled = false;
            } else {
                ToastUtil.show("正在交易，不能取消");
                handled = true;
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
