/*
 * This screen appears after a bank card is bound and records in SessionState that a card now
 * exists. Both the success button and back run returnToBankCards. That method opens
 * MyBankCardActivity, posts ResultCode 3 and finishes this screen.
 */
package com.norvetro.wfb.app.bind;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;
import com.norvetro.wfb.d.model.ResultCode;
import com.norvetro.wfb.globals.SessionState;

import de.greenrobot.event.EventBus;

public class BindBankCardSuccessActivity extends BaseActivity {

	@Bind(R.id.bind_bank_card_success)
	Button successBtn;
	/**
	 * Set to this in onCreate, and returnToBankCards uses it as the Intent context and as the
	 * activity to finish, so that method must not run before onCreate.
	 */
	private BindBankCardSuccessActivity activity = null;
	// 绑定银行卡成功
	public View.OnClickListener clickListener = new BindBankCardSuccessClickListener(this);

	//更新当前已绑定银行卡信息
	public void returnToBankCards() {
		Intent intent = new Intent(activity, MyBankCardActivity.class);
		startActivity(intent);
		// MyBankCardActivity.onEventMainThread reacts to code 3 by querying the card list again.
		EventBus.getDefault().post(new ResultCode(3));
		activity.finish();
	}
	
	@Override
	public void back(View v) {
		returnToBankCards();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bind_bank_card_success_layout);
		activity = this;
		ButterKnife.bind(activity);
		successBtn.setOnClickListener(clickListener);

		// MyBankCardActivity.AddCardClick reads this flag and refuses to start a second card
		// binding once it is true.
		SessionState.bankCardBound = true;
	}
}
