/*
 * A support fragment that inflates its layout, binds its views with ButterKnife, then sets the
 * title and a formatted user name taken from SessionState. Tapping either entry opens
 * CouFenZiWebActivity, and the "from" extra tells it which one: "jiekuan" or "licai". The user
 * info row only shows a toast. The host activity saved in onAttach serves as the context for those
 * intents.
 */
package com.norvetro.wfb.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvetro.wfb.R;
import com.norvetro.wfb.app.financing.CouFenZiWebActivity;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.util.common.StringUtil;
import com.norvetro.wfb.util.common.ToastUtil;

public class MainFinancingFragment extends Fragment{

	@Bind(R.id.financing_coufenzi_jiekuan)
	LinearLayout coufenzi;

	@Bind(R.id.financing_user_name)
	TextView user_name_text;
	
	@Bind(R.id.financing_user_info)
	LinearLayout userInfo;

	@Bind(R.id.title_text)
	TextView title_txt;

	@Bind(R.id.financing_coufenzi_licai)
	LinearLayout woyaodai;
	/**
	 * Set in onAttach and null before that.
	 */
	private Activity hostActivity = null;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		hostActivity = activity;
	}
	
	/**
	 * The system needs a public no-argument constructor to recreate the fragment.
	 */
	public MainFinancingFragment(){
		super();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		final View view = inflater.inflate(R.layout.main_financing_fragment_layout, container,
				false);
		// Binding has to come after inflation and before the setText calls, because title_txt and
		// user_name_text stay null until then.
		ButterKnife.bind(this, view);
		this.title_txt.setText("\u7406\u8d22");
		// The name is read from SessionState each time the view is created, so a change shows up
		// on the next creation.
		this.user_name_text.setText(StringUtil.formatUserName(SessionState.userName));
		
		return view;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * The entry stored as coufenzi sends "jiekuan", which makes CouFenZiWebActivity load its
	 * download page.
	 */
	@OnClick(R.id.financing_coufenzi_jiekuan)
	public void toCouFenZi(View view){
		Intent intent = new Intent(hostActivity,CouFenZiWebActivity.class);
		intent.putExtra("from", "jiekuan");
		startActivity(intent);
	}

	/**
	 * The entry stored as woyaodai sends "licai", which makes CouFenZiWebActivity load its home
	 * page.
	 */
	@OnClick(R.id.financing_coufenzi_licai)
	public void toWoYaoDai(View view){
		Intent intent = new Intent(hostActivity,CouFenZiWebActivity.class);
		intent.putExtra("from", "licai");
		startActivity(intent);
	}
	
	@OnClick(R.id.financing_user_info)
	public void userInfo(View view){
		ToastUtil.show("\u656c\u8bf7\u671f\u5f85");
	}
	
	

}
