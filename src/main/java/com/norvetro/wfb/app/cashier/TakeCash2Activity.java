/*
 * Confirmation screen for either withdrawal type. It reads the amount and the type from the
 * launching intent extras and sets the title and prompt for that type. Submitting sends a
 * withdrawApply request with the password and the current date. Its reply hands RSPMSG back to the
 * caller as RESULT_OK and closes the screen.
 */
package com.norvetro.wfb.app.cashier;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;
import com.norvetro.wfb.d.model.TransResponse;
import com.norvetro.wfb.globals.DeviceInfo;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.net.VolleyRequestTask;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 描述:普通/快速提现界面
 */
public class TakeCash2Activity extends BaseActivity  {

	@Bind(R.id.bm_takecash2_title) TextView title_text;		//普通/快速提现
	@Bind(R.id.bm_takecash2_prompt)	TextView prompt_text;	//提示信息 
	@Bind(R.id.bm_takecash2_password) EditText password_edit;	//支付密码
	@Bind(R.id.bm_takecash2_commit) Button commit_btn;	
	@Bind(R.id.bm_takecash2_back) ImageView back;
	@Bind(R.id.bm_takecash2_amount) TextView amount_text; //提现金额

	private TakeCash2Activity activity = null;
	private String money;	//提现金额
	private int payType;		//支付方式(1: 快速提现 ; 2: 普通提现)
	/**
	 * submitWithdraw sends this as PASSWORD, so it must hold the entered password before that
	 * call.
	 */
	String password;

	/**
	 * 描述:创建活动调用的方法
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bm_takecash2_layout);
		this.activity = this;
		ButterKnife.bind(this.activity);

		// 获取期望提现的金额
		this.money = getIntent().getExtras().getString("money");
		// 展现期望提现的金额
		this.amount_text.setText(DeviceInfo.currencySymbol + this.money);
		// 获取提现的类型：1为快速提现，2为普通提现
		this.payType = getIntent().getExtras().getInt("tag");
		
		// A tag other than 1 or 2 leaves the title and prompt as the layout defines them.
		if (1 == this.payType) {
			// 提现类型:快速
			this.title_text.setText("快速提现");
			this.prompt_text.setText("提示:快速提现，IC卡5分钟内到账，磁条卡30分钟内到账");
		} else if (2 == this.payType) {
			// 提现类型:普通
			this.title_text.setText("普通提现");
			this.prompt_text.setText("提示:普通提现到账时间为第二个工作日（节假日顺延）");
		}
		
		// commitListener is a field initializer, so it already exists when onCreate runs and reads
		// it.
		this.commit_btn.setOnClickListener(this.commitListener);
	}

	/**
	 * 描述:确认按钮
	 */
	public View.OnClickListener commitListener = new PasswordConfirmClickListener(this);

	/**
	 * 描述:调用申请提现接口withdrawApply
	 */
	final void submitWithdraw() {
		Map<String, String> param = new HashMap<String, String>();
		param.put("TRANCODE", "199025");
		param.put("PHONENUMBER", SessionState.phoneNumber);
		param.put("PAYAMT", this.money);
		param.put("PAYTYPE", this.payType+"");
		param.put("PASSWORD", this.password);
		// The date is today's, written as eight digits: year, month, day.
		param.put("PAYDATE", new SimpleDateFormat(
				"yyyyMMdd", Locale.getDefault()).format(new Date()));

		new VolleyRequestTask(param, "withdrawApply", 
				"rms", 1, this.activity)
				.execute();
	}

	/**
	 * 描述:接收事件结果
	 */
	@Override
	public void handleResponse(TransResponse event) {
		// 提现申请返回后把结果信息交回上一界面
		super.handleResponse(event);
		// Replies with any other tag are handled only by the base class.
		if ("withdrawApply".equals(event.getTransCode())) {
			String rspmsg = event.getData().get("RSPMSG");
			Intent data = new Intent();
			data.putExtra("msg", rspmsg);
			// RESULT_OK is set whatever RSPMSG says, and the caller shows it as a success.
			this.setResult(RESULT_OK, data);
			this.activity.finish();
		}
	}

	/**
	 * 描述:返回按钮
	 */
	@OnClick(R.id.bm_takecash2_back)
	public void goBack(View v) {
		// Finishing without setResult hands the caller RESULT_CANCELED, so the amount screen stays
		// open.
		this.finish();
	}

}
