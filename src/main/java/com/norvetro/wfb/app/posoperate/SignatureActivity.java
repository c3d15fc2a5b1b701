/*
 * Collects a signature for a payment of the amount passed in the cash extra. Confirm checks the
 * stroke count kept in the static SignatureView.strokeCount, saves the bitmap, and opens
 * SignatureConfirmActivity with the same parameter map under request code 100. A RESULT_OK from
 * that chain is passed back to this screen's caller unchanged, while RESULT_CANCELED clears the
 * canvas for another try. The static submitting flag blocks a second launch while one is pending.
 */
package com.norvetro.wfb.app.posoperate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;
import com.norvetro.wfb.util.common.Logger2;
import com.norvetro.wfb.util.common.SignatureView;
import com.norvetro.wfb.util.common.ToastUtil;

import java.io.Serializable;
import java.util.Map;

public class SignatureActivity extends BaseActivity {

	public SignatureActivity activity = null;
	private String cash = "";
	private Map<String, String> paramMap = null;

	/**
	 * Static, so it is shared by every instance; onCreate, cancel and a cancelled result all reset
	 * it to false.
	 */
	public static boolean submitting = false;
	// 签名
	@Bind(R.id.signature_cash)
	TextView signature_cash_text;
	@Bind(R.id.signature_view)
	SignatureView signature_view;
	/**
	 * Static, so it outlives this instance; onDestroy clears it only when its Context is the
	 * instance being destroyed, which leaves a newer instance's view in place.
	 */
	public static TextView signaturePromptView = null;

	@OnClick(R.id.signature_cancel)
	public void signatureCancel(View v){
		submitting = false;
		SignatureView.strokeCount = 0;
		signature_view.resizeCanvas(signature_view.getMeasuredWidth(),
				signature_view.getMeasuredHeight());

	}

	@OnClick(R.id.signature_confirm)
	public void signatureConfirm(View v) {
		if (!submitting) {
			// A count below two, for example 1, is rejected with a toast, and submitting stays
			// false so the user can sign again.
			if (SignatureView.strokeCount < 2) {
				ToastUtil.show("签名笔画太少，请返回重新签名");
			} else {
				submitting = true;
				if (signature_view.saveBitmap() != null) {
					Intent intent = new Intent(this,
							SignatureConfirmActivity.class);
					intent.putExtra("map", (Serializable) paramMap);
					startActivityForResult(intent, 100);
				}else{
					submitting = false;
					ToastUtil.show("生成签名图片失败");
				}
			}
		}
	}

	@Override
	public void back(View v) {
		finish();
	}

	private void initData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			cash = bundle.getString("cash");
			paramMap = (Map<String, String>) bundle.getSerializable("map");
		}
		signature_cash_text.setText("￥" + cash);
		SignatureView.strokeCount = 0;
		signature_view.getViewTreeObserver().addOnGlobalLayoutListener(
				new SignatureLayoutListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger2.info("SignatureActivity", "requestCode = " + requestCode + "resultCode = " + resultCode);
		if (resultCode == Activity.RESULT_OK){
			setResult(Activity.RESULT_OK, data);
			finish();
		}else if (resultCode == Activity.RESULT_CANCELED) {
			submitting = false;
			SignatureView.strokeCount = 0;
			signature_view.resizeCanvas(signature_view.getMeasuredWidth(),
					signature_view.getMeasuredHeight());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.signature_layout);
		activity = this;
		ButterKnife.bind(activity);
		signaturePromptView = (TextView) findViewById(R.id.signature_prompt);
		submitting = false;
		initData();
	}

	@Override
	protected void onDestroy() {
		if (signaturePromptView != null && signaturePromptView.getContext() == this) {
			signaturePromptView = null;
		}
		super.onDestroy();
	}

}
