/*
 * Profile screen that fills in masked account text, shop fields and an auth level drawn as three
 * medal images. onCreate binds the views and then starts two independent requests: the head image
 * lookup in loadHeadImage and the shop info lookup in requestShopInfo. handleResponse tells the
 * replies apart by their tag. For queryShopInfo, showUserInfo fills the text views and medals from
 * SessionState, AppSettings and SessionInfo; for queryHeadImage, the returned PICURL becomes an
 * address that Universal Image Loader shows in user_pic.
 */
package com.norvetro.wfb.app.settings;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;
import com.norvetro.wfb.data.model.AppSettings;
import com.norvetro.wfb.data.model.SessionInfo;
import com.norvetro.wfb.d.model.TransResponse;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.net.HttpUrls;
import com.norvetro.wfb.net.VolleyRequestTask;
import com.norvetro.wfb.util.common.Logger2;
import com.norvetro.wfb.util.common.StringUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class UserInfoActivity extends BaseActivity {
    private UserInfoActivity activity;

    @Bind(R.id.setting_user_info_medal1) ImageView medal1;
    @Bind(R.id.setting_user_info_medal2) ImageView medal2;
    @Bind(R.id.setting_user_info_medal3) ImageView medal3;
    @Bind(R.id.setting_user_info_pic) ImageView user_pic;

    @Bind(R.id.setting_user_info_account_num) TextView accountName_Txt;
    @Bind(R.id.setting_user_info_account_name) TextView accountBankName_Txt;
    @Bind(R.id.setting_user_info_username) TextView username_Txt;
    @Bind(R.id.setting_user_info_iccard) TextView icCard_Txt;
    @Bind(R.id.setting_user_info_shopname) TextView shopName_Txt;
    @Bind(R.id.setting_user_info_card_bankname) TextView bankName_Txt;
    @Bind(R.id.setting_user_info_card_branch) TextView bankBranch_Txt;
    @Bind(R.id.setting_user_info_card_address) TextView bankAddress_Txt;
    @Bind(R.id.setting_user_info_credit_num) TextView bankCardNum_Txt;
    @Bind(R.id.setting_user_info_shop_address) TextView shopAddress_Txt;
    @Bind(R.id.setting_user_info_shopscope) TextView shopScope_Txt;
    @Bind(R.id.setting_user_info_auth_lv) TextView auth_lvTxt;
    
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_user_info_layout);
		activity = UserInfoActivity.this;
		// Binding must come before either request, since both response branches write to bound
		// views.
		ButterKnife.bind(activity);
		loadHeadImage();
		requestShopInfo();
	}
	private void loadHeadImage() {
		// The head image is requested only when posType is neither "None" nor empty. equals is
		// called on it, so it must not be null.
		if(!SessionState.posType.equals("None") && !"".equals(SessionState.posType)){
			Map<String, String> param = new LinkedHashMap<String, String>();
			param.put("TRANCODE", "199051");
			param.put("SHOPID", SessionState.shopId);
			// The tag queryHeadImage is what handleResponse matches to choose the image branch.
			VolleyRequestTask volleyRequestTask = new VolleyRequestTask(param, "queryHeadImage", "",1,activity);
			volleyRequestTask.execute();
		}
	}
	/**
	 * Builds the ImageLoader configuration: a placeholder drawable while loading, memory and disk
	 * caching, one cached size per image in memory, MD5-named disk files, thread priority 3 and
	 * last-in, first-out task order.
	 */
	private void initImageLoader() {
		
        //显示图片的配置
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.user_user_pic)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        // The configuration holds the application context, not the activity.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(activity.getApplicationContext())
                .defaultDisplayImageOptions(options)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();

        // Initialize ImageLoader with configuration
        ImageLoader.getInstance().init(config);
    }
	@Override
	public void handleResponse(TransResponse response) {
		// A response with any other tag falls through both branches and is ignored.
		if("queryShopInfo".equals(response.getTransCode())){
			showUserInfo();
		}else if("queryHeadImage".equals(response.getTransCode())){
			String photoName = response.getData().get("PICURL");
			// PICURL carries only a name, which buildAdIconUrl turns into the full address that is
			// logged and then displayed.
			String url = HttpUrls.buildAdIconUrl(photoName);
			Logger2.d("url = "+url);
			
			// This runs on every head image reply; ImageLoader.init keeps the first configuration
			// and only logs a warning on later calls, so displayImage uses a singleton that is
			// already configured.
			initImageLoader();
			ImageLoader.getInstance().displayImage(url, user_pic);
		}
	}

	private void showUserInfo() {
		// length() is called on userName and holderName below, so both must be non-null.
		String userName = AppSettings.getUserId();
		String holderName = SessionInfo.getUserName();
		accountName_Txt.setText(StringUtil.maskPhone(SessionState.phoneNumber));
		// For a userName of length 4, the call is maskString(userName, 0, 3, 1).
		username_Txt.setText(StringUtil.maskString(userName, 0, userName.length()-1, 1));
		icCard_Txt.setText(StringUtil.maskBankCard(AppSettings.getSessionKey()));
		shopName_Txt.setText(SessionState.shopName);
		accountBankName_Txt.setText(StringUtil.maskString(holderName, 0, holderName.length()-1, 1));
		bankName_Txt.setText(SessionInfo.getPhone());
		bankBranch_Txt.setText(SessionInfo.getAddress());
		bankAddress_Txt.setText(SessionInfo.getEmail());
		bankCardNum_Txt.setText(StringUtil.maskBankCard(SessionInfo.getAvatarUrl()));
		// authStatus is compared as a two-character string. 11 lights all three medals; 10, 12 or
		// 08 light two; 07, 09 or 05 light one; 04, 06, 03, 02, 01 or 00 light none. Each branch
		// also sets the matching level label.
		if("11".equals(SessionState.authStatus)){
			auth_lvTxt.setText("三级认证");
			medal1.setImageResource(R.drawable.user_medal_true);
			medal2.setImageResource(R.drawable.user_medal_true);
			medal3.setImageResource(R.drawable.user_medal_true);
		}else if("10".equals(SessionState.authStatus) || "12".equals(SessionState.authStatus) || "08".equals(SessionState.authStatus)){
			auth_lvTxt.setText("二级认证");
			medal1.setImageResource(R.drawable.user_medal_true);
			medal2.setImageResource(R.drawable.user_medal_true);
			medal3.setImageResource(R.drawable.user_medal_false);
		}else if("07".equals(SessionState.authStatus) || "09".equals(SessionState.authStatus) || "05".equals(SessionState.authStatus)){
			auth_lvTxt.setText("一级认证");
			medal1.setImageResource(R.drawable.user_medal_true);
			medal2.setImageResource(R.drawable.user_medal_false);
			medal3.setImageResource(R.drawable.user_medal_false);
		}else if("04".equals(SessionState.authStatus) || "06".equals(SessionState.authStatus) || "03".equals(SessionState.authStatus) || "02".equals(SessionState.authStatus) 
				|| "01".equals(SessionState.authStatus) || "00".equals(SessionState.authStatus)){
			auth_lvTxt.setText("实名认证");
			medal1.setImageResource(R.drawable.user_medal_false);
			medal2.setImageResource(R.drawable.user_medal_false);
			medal3.setImageResource(R.drawable.user_medal_false);
		}
	}
	
	/**
	 * Uses a different VolleyRequestTask constructor from loadHeadImage, passing the queryShopInfo
	 * tag, the string ams and the ints 3 and 2; handleResponse checks only the tag.
	 */
	private void requestShopInfo() {
		Map<String, String> param = new LinkedHashMap<String, String>();
		param.put("TRANCODE", "199022");
		param.put("SHOPID", SessionState.shopId);
		VolleyRequestTask volleyRequestTask = new VolleyRequestTask(param, "queryShopInfo", "ams",3,2,activity);
		volleyRequestTask.execute();
	}
}
