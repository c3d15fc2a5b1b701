/*
 * Shows the user's name, masked ID number and verification level, and routes the user to the
 * matching verification form. onCreate binds the views, sends a shop-info and a balance request,
 * and draws the screen from SessionState at once. handleResponse stores the balance reply's status
 * into SessionState.verifyStatus and redraws. Both status fields use codes in triples per level,
 * and the click handlers read the same codes to pick which form to start with request code 100. A
 * form that returns RESULT_OK for that request also closes this screen.
 */
package com.norvetro.wfb.app.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;
import com.norvetro.wfb.d.model.TransResponse;
import com.norvetro.wfb.data.model.AppSettings;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.net.VolleyRequestTask;
import com.norvetro.wfb.util.common.StringUtil;
import com.norvetro.wfb.util.common.ToastUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class AuthMainActivity extends BaseActivity{
	@Bind(R.id.auth_status_text)
	TextView authStatusTxt;
	@Bind(R.id.auth_result_btn)
	Button authResultBtn;
	@Bind(R.id.user_name_text)
	TextView userNameTxt;
	@Bind(R.id.id_card_num)
	TextView idCardNumTxt;
	@Bind(R.id.supAuthBtn)
	Button promoteBtn;
	@Bind(R.id.verify_status_text)
	TextView verifyStatuTxt;
	
	/**
	 * Set to this in onCreate before any request or click; it is the Intent context and the
	 * shop-info request's last argument, and stays null until then.
	 */
	public AuthMainActivity activity = null;

	/**
	 * Redraws only from SessionState and AppSettings, so it can run before and after replies; a
	 * label whose code matches no branch keeps its previous text.
	 */
	private void updateViews(){
		// Only the empty string selects the masked user id; a null realName is not equal to "" and
		// goes to setText unchanged.
		if(!"".equals(SessionState.realName)){
			userNameTxt.setText(SessionState.realName);
		}else{
			String userId = AppSettings.getUserId();
			userNameTxt.setText(StringUtil.maskString(userId, 0, userId.length()-1,1));
		}
		
		if(!"".equals(SessionState.idCardNo)){
			idCardNumTxt.setText(StringUtil.maskBankCard(SessionState.idCardNo));
		}else{
			String idCardNum = AppSettings.getSessionKey();
			idCardNumTxt.setText(StringUtil.maskBankCard(idCardNum));
		}
		
		 // authStatus codes come in triples: 00 is unverified, 01–03 real-name, 04–06 level 1,
		 // 07–09 level 2, 10–12 level 3; the blocks test disjoint codes, so at most one sets the
		 // label.
		 if("00".equals(SessionState.authStatus)){
			authStatusTxt.setText("未认证");
		}if("01".equals(SessionState.authStatus)||"03".equals(SessionState.authStatus)||"02".equals(SessionState.authStatus)){
			authStatusTxt.setText("实名认证");
		}
		if("04".equals(SessionState.authStatus)||"06".equals(SessionState.authStatus)||"05".equals(SessionState.authStatus)){
			authStatusTxt.setText("1级认证");
		}
		if("07".equals(SessionState.authStatus)||"09".equals(SessionState.authStatus)||"08".equals(SessionState.authStatus)){
			authStatusTxt.setText("2级认证");
		}
		// Level 3 has no higher level to request, so the promote button is both hidden and made
		// unclickable.
		if("10".equals(SessionState.authStatus)||"12".equals(SessionState.authStatus)||"11".equals(SessionState.authStatus)){
			authStatusTxt.setText("3级认证");
			promoteBtn.setClickable(false);
			promoteBtn.setVisibility(View.INVISIBLE);//当3级认证时，隐藏提升等级按钮
		}
		
		// Within each verifyStatus triple the first code shows under review, the second success
		// and the third failure; for example 06 shows level 1 as failed, which is also a code
		// AuthResultClick acts on.
		if("01".equals(SessionState.verifyStatus)){
			verifyStatuTxt.setText("实名认证");
			authResultBtn.setText("审核中");
		}else if("03".equals(SessionState.verifyStatus)){
			verifyStatuTxt.setText("实名认证");
			authResultBtn.setText("认证失败>");
		}else if("02".equals(SessionState.verifyStatus)){
			verifyStatuTxt.setText("实名认证");
			authResultBtn.setText("认证成功");
		}
		if("04".equals(SessionState.verifyStatus)){
			verifyStatuTxt.setText("1级认证");
			authResultBtn.setText("审核中");
		}else if("06".equals(SessionState.verifyStatus)){
			verifyStatuTxt.setText("1级认证");
			authResultBtn.setText("认证失败>");
		}else if("05".equals(SessionState.verifyStatus)){
			verifyStatuTxt.setText("1级认证");
			authResultBtn.setText("认证成功");
		}
		if("07".equals(SessionState.verifyStatus)){
			verifyStatuTxt.setText("2级认证");
			authResultBtn.setText("审核中");
			// Only this pending code stops the result button taking clicks; the other pending
			// codes leave it clickable, and AuthResultClick ignores them anyway.
			authResultBtn.setClickable(false);
		}else if("09".equals(SessionState.verifyStatus)){
			verifyStatuTxt.setText("2级认证");
			authResultBtn.setText("认证失败>");
		}else if("08".equals(SessionState.verifyStatus)){
			verifyStatuTxt.setText("2级认证");
			authResultBtn.setText("认证成功");
		}
		if("10".equals(SessionState.verifyStatus)){
			verifyStatuTxt.setText("3级认证");
			authResultBtn.setText("审核中");
		}else if("12".equals(SessionState.verifyStatus)){
			verifyStatuTxt.setText("3级认证");
			authResultBtn.setText("认证失败>");
		}else if("11".equals(SessionState.verifyStatus)){
			verifyStatuTxt.setText("3级认证");
			authResultBtn.setText("认证成功");
		}
		/*三级认证成功时，则隐藏提升等级按钮*/
		if("11".equals(SessionState.authStatus)||"11".equals(SessionState.verifyStatus)){
			promoteBtn.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Sends two requests; only the balance reply changes verifyStatus (see handleResponse). The
	 * shop-info request passes this activity as its last argument, the balance request passes null.
	 */
	private void loadShopInfo() {
		// LinkedHashMap keeps the keys in insertion order, TRANCODE then SHOPID.
		Map<String,String> map = new LinkedHashMap<String,String>();
		map.put("TRANCODE", "199022");
		map.put("SHOPID", SessionState.shopId);
		new VolleyRequestTask(map,"queryShopInfo","ams",3,2,activity).execute();

		Map<String,String> map2 = new LinkedHashMap<String,String>();
		map2.put("TRANCODE", "199026");
		map2.put("SHOPID", SessionState.shopId);
		new VolleyRequestTask(map2,"queryAccountBalance",true,"ams",1,null).execute();
		
	}

	/**
	 *认证信息点击跳转
	 * */
	@OnClick(R.id.auth_result_btn)
	public void AuthResultClick(View view){
		// Only the failure code of each triple (03, 06, 09, 12) opens a form, the one for that
		// same level, after setting authRequired; pending or successful codes make the click do
		// nothing.
		if("03".equals(SessionState.verifyStatus)){
			SessionState.authRequired = true;
			Intent intent = new Intent();
			intent.setClass(activity, NormalAuthActivity1.class);
			startActivityForResult(intent,100);
		}
		 if("06".equals(SessionState.verifyStatus)){
			SessionState.authRequired = true;
			Intent intent = new Intent();
			intent.setClass(activity, AuthLevel1Activity.class);
			startActivityForResult(intent,100);
		}
		 if("09".equals(SessionState.verifyStatus)){
			SessionState.authRequired = true;
			Intent intent = new Intent();
			intent.setClass(activity, AuthLevel2Activity.class);
			startActivityForResult(intent,100);
		}
		 if("12".equals(SessionState.verifyStatus)){
			SessionState.authRequired = true;
			Intent intent = new Intent();
			intent.setClass(activity, AuthLevel3Activity.class);
			startActivityForResult(intent,100);
		}
	 }

	@OnClick(R.id.supAuthBtn)
	public void PromoteClick(View view){
		// A failure at a level stops promotion past it. Trace authStatus 02 with verifyStatus 02:
		// not 03, so the level 1 form opens; 02 is neither 06 nor 09 and authStatus matches no
		// later triple, so nothing else fires.
		if("03".equals(SessionState.verifyStatus)){
			ToastUtil.show("实名认证失败，请完成后升级！");
		}else{
			if("01".equals(SessionState.authStatus)||"03".equals(SessionState.authStatus)||"02".equals(SessionState.authStatus)){
				Intent intent = new Intent();
				intent.setClass(activity, AuthLevel1Activity.class);
				startActivityForResult(intent, 100);
			}
			// This runs after the check above, so authStatus 02 with verifyStatus 06 both starts
			// the level 1 form and shows the level 1 failure toast.
			if("06".equals(SessionState.verifyStatus)){
				ToastUtil.show("1级认证失败，请完成后升级！");
			}else{
				if("04".equals(SessionState.authStatus)||"06".equals(SessionState.authStatus)||"05".equals(SessionState.authStatus)){
					Intent intent = new Intent();
					intent.setClass(activity, AuthLevel2Activity.class);
					startActivityForResult(intent, 100);
				}
				if("09".equals(SessionState.verifyStatus)){
					ToastUtil.show("2级认证失败，请完成后升级！");
				}else{
					if("07".equals(SessionState.authStatus)||"09".equals(SessionState.authStatus)||"08".equals(SessionState.authStatus)){
						Intent intent = new Intent();
						intent.setClass(activity, AuthLevel3Activity.class);
						startActivityForResult(intent, 100);
					}
					// Reached only when no earlier failure code is set; level 3 status codes give
					// a toast and no form.
					if("10".equals(SessionState.authStatus)){
						ToastUtil.show("正在进行3级认证，请耐心等待！");
					}else if("12".equals(SessionState.authStatus)){
						ToastUtil.show("3级认证失败，请重新进行认证");
					}else if("11".equals(SessionState.authStatus)){
						ToastUtil.show("您已完成所有认证！");
					}
				}
			}
		}
	}
	
	@Override
	public void handleResponse(TransResponse response) {
		super.handleResponse(response);
		if("queryAccountBalance".equals(response.getTransCode())){
			SessionState.verifyStatus = response.getData().get("SUPTERSTATUS");
		}
		// Runs for every reply, so a shop-info reply also redraws from whatever SessionState holds
		// at that moment.
		updateViews();
	}

	
	public void authBack(View v){
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any form started with request 100 that reports RESULT_OK closes this screen; a cancelled
		// form returns here with no redraw.
		if(requestCode==100&&resultCode==RESULT_OK)
			finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.auth_main_layout);
		// Assigned before loadShopInfo so the shop-info request receives this activity, not null.
		activity = this;
		ButterKnife.bind(this);
		loadShopInfo();
		// Drawn straight away from existing SessionState values; replies redraw again through
		// handleResponse.
		updateViews();
	}

	
}
