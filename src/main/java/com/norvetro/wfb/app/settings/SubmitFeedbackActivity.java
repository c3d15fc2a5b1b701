/*
 * Feedback form: onCreate binds the views and pre-fills the phone field, and commit runs
 * validateInput. Only when validation passes does submitFeedback send the phone and comment with
 * the transaction code through VolleyRequestTask, and handleResponse then shows a toast and closes
 * the screen. validateInput stores the trimmed texts in the comment and phone fields that
 * submitFeedback reads, so it must run first.
 */
package com.norvetro.wfb.app.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvetro.wfb.MyApplication;
import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;
import com.norvetro.wfb.d.model.TransResponse;
import com.norvetro.wfb.net.HttpUrls;
import com.norvetro.wfb.net.VolleyRequestTask;
import com.norvetro.wfb.util.common.ToastUtil;
import com.norvetro.wfb.util.common.ValidateUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class SubmitFeedbackActivity extends BaseActivity {
	
	private SubmitFeedbackActivity activity;
	
	@Bind(R.id.setting_submit_comment) EditText setting_submit_comment ;
	@Bind(R.id.setting_submit_btn) Button setting_submit_btn ;
	@Bind(R.id.setting_submit_back) ImageView setting_submit_back ;
	@Bind(R.id.setting_submit_phone) EditText setting_submit_phone ;
	
	private String transCode = "199014"; // 意见反馈
	
	private String comment, phone ;
	
	@Override
	@OnClick(R.id.setting_submit_back)
	public void back(View view){
		finish();
	}
	
	@OnClick(R.id.setting_submit_btn)
	public void commit(View view){
		if (validateInput()) {
			submitFeedback();
		}
		
	}
	
	// 提交意见反馈
	private void submitFeedback() {
		// LinkedHashMap keeps the parameters in insertion order, with TRANCODE first.
		Map<String, String> param = new LinkedHashMap<String, String>();
		
		param.put("TRANCODE", transCode);
		param.put("PHONENUMBER", phone);
		param.put("REFINFO", comment);
		
		// The request URL is built from the same transaction code.
		VolleyRequestTask volleyRequestTask = new VolleyRequestTask(param, HttpUrls.buildTranmUrl(transCode), 1,activity);
		volleyRequestTask.execute();
		
	}
	
	// 校验提交的信息
	private boolean validateInput() {
		// Trimming makes whitespace-only input count as empty, so a comment of three spaces fails
		// the check below.
		comment = setting_submit_comment.getText().toString().trim();
		phone = setting_submit_phone.getText().toString().trim();
		if (comment == null || "".equals(comment) || phone == null 
				|| "".equals(phone)) {
			ToastUtil.show("请将信息填写完整");
			return false;
		} else if (!((ValidateUtil.isPhoneNumber(phone)))) {
			ToastUtil.show("请输入正确的手机号");
			return false;
		}
		return true;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_submit_feedback_layout);
		activity = SubmitFeedbackActivity.this;
		ButterKnife.bind(activity);
		setting_submit_phone.setText(MyApplication.getPhone());
	}
	
	@Override
	public void handleResponse(TransResponse response) {
		// This runs for any response delivered here, and no field of the response is read.
		ToastUtil.show("提交建议成功");
		finish();
	}

}
