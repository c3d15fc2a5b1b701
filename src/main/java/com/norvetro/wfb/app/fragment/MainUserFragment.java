/*
 * Drives the account page. Click handlers check SessionState before opening other screens, and
 * server replies arrive asynchronously as TransResponse events handled on the main thread.
 * onCreateView and onResume send VolleyRequestTask requests for the head image, balance and quota,
 * and handleResponse routes each reply by transaction code into text views, SessionState or the
 * avatar. Changing the avatar runs as a chain: upLoadPic's source dialog, an album or camera
 * result, the system crop screen, then an upload whose success shows the cropped bitmap. Views and
 * the EventBus registration both live from onCreateView until onDestroyView.
 */
package com.norvetro.wfb.app.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.norvetro.wfb.R;
import com.norvetro.wfb.app.auth.AuthMainActivity;
import com.norvetro.wfb.app.auth.NormalAuthActivity1;
import com.norvetro.wfb.app.bind.MyBankCardActivity;
import com.norvetro.wfb.app.bind.MyTerminalActivity;
import com.norvetro.wfb.app.cashier.TakeCash1Activity;
import com.norvetro.wfb.app.history.DaybookActivity;
import com.norvetro.wfb.app.microshop.MicroShopActivity;
import com.norvetro.wfb.globals.DeviceInfo;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.d.model.TransResponse;
import com.norvetro.wfb.net.HttpUrls;
import com.norvetro.wfb.net.VolleyRequestTask;
import com.norvetro.wfb.util.common.Logger2;
import com.norvetro.wfb.util.common.StringUtil;
import com.norvetro.wfb.util.common.ToastUtil;
import com.norvetro.wfb.util.pic.ImageFileUtil2;
import com.norvetro.wfb.widget.CircleImageView;
import com.norvetro.wfb.widget.dialog.ConfirmDialog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Account page. Most actions first require a bound terminal (SessionState.posType neither
 * "None" nor empty). Several also require realNameStatus to be something other than "00", "01" or
 * "03". Each failed check shows a toast and stops.
 */
public class MainUserFragment extends Fragment {

	@Bind(R.id.user_balance_txt)
    TextView user_balance_txt;
	@Bind(R.id.user_receivables_limit)
    TextView user_receivables_limit_tv;
	@Bind(R.id.user_cash_limit)
    TextView user_cash_limit_tv;
    @Bind(R.id.user_num)
    TextView user_num_tv;
    @Bind(R.id.main_user_pic)
    CircleImageView user_pic;
    
    @Bind(R.id.user_medal1)
    ImageView user_medal1_iv;
    @Bind(R.id.user_medal2)
    ImageView user_medal2_iv;
    @Bind(R.id.user_medal3)
    ImageView user_medal3_iv;
    @Bind(R.id.user_auth_warn_txt)
    TextView user_auth_warn_txt;
    
    /**
     * Computed once, when the fragment is constructed; in this class it appears only in the debug
     * log in upLoadPic.
     */
    String imageDir = Environment.getExternalStorageDirectory().toString()+"/MyImage/";
    File tempFile =null;
    /**
     * Read when request code 1 returns. This class never assigns it, so while it stays null that
     * result shows the no-storage toast.
     */
    File photoFile=null;
    
    /**
     * Set in onAttach and null before that; it is used as the context for intents, dialogs and
     * request tasks.
     */
    private Activity activity = null;
    /**
     * Holds the cropped avatar between sending the upload and receiving the addHeadImage reply,
     * which then displays it.
     */
    private Bitmap headBitmap = null;
    
    @OnClick(R.id.user_balance_layout)
    public void BalanceClick(View view){
    	// The checks run in a fixed order (terminal, real-name status, withdrawal card), so the
    	// user sees only the first unmet requirement.
    	if(SessionState.posType.equals("None") 
        		|| "".equals(SessionState.posType)){
        	ToastUtil.show("请先绑定终端");
        	return ;
        } 
    	if("00".equals(SessionState.realNameStatus)
    			|| "01".equals(SessionState.realNameStatus)
    			|| "03".equals(SessionState.realNameStatus)){
        	ToastUtil.show("请先通过实名认证");
        	return ;
        } 
    	if(!SessionState.bankCardBound){//是否有提现卡
    		ToastUtil.show("请先绑定提现卡");
    		return ;
    	}
    	Intent it = new Intent(activity, TakeCash1Activity.class);
    	startActivity(it);
    	
    }
    
    /**
     * Only needs a bound terminal id. This checks termNo, not posType as the other
     * handlers do.
     */
    @OnClick(R.id.user_bill_layout)
    public void BillClick(View view){
    	
    	// Unlike the other handlers, an empty or null termNo is the only thing that blocks opening
    	// the daybook.
    	if(SessionState.termNo == null || "".equals(SessionState.termNo)){
        	ToastUtil.show("请先绑定终端");
        	return ;
        }
    	
    	Intent intent = new Intent(getActivity(), DaybookActivity.class);
    	startActivity(intent);
    }
    @OnClick(R.id.user_mirco_shop_layout)
    public void MircoShopClick(View view){
    	if(SessionState.posType.equals("None") 
        		|| "".equals(SessionState.posType)){
        	ToastUtil.show("请先绑定终端");
        	return ;
        } 
    	if("00".equals(SessionState.realNameStatus)
    			|| "01".equals(SessionState.realNameStatus)
    			|| "03".equals(SessionState.realNameStatus)){
        	ToastUtil.show("请先通过实名认证");
        	return ;
        } 
 	   	Intent it1 = new Intent(activity, MicroShopActivity.class);
	 	startActivity(it1);
    }
    //我的银行卡
    @OnClick(R.id.user_cardmanage_layout)
    public void CardManageClick(View view){
    	if(SessionState.posType.equals("None") 
        		|| "".equals(SessionState.posType)){
        	ToastUtil.show("请先绑定终端");
        	return ;
        } 
    	
    	if("00".equals(SessionState.realNameStatus)
    			|| "01".equals(SessionState.realNameStatus)
    			|| "03".equals(SessionState.realNameStatus)){
        	ToastUtil.show("请先通过实名认证");
        	return ;
        } 
    	
    	Intent it1 = new Intent(activity, MyBankCardActivity.class);
	 	startActivity(it1);
    }
    //我的终端
    @OnClick(R.id.user_terminal_layout)
    public void TerminalClick(View view){
    	// When no terminal is bound, this handler records MainUserFragment as bindFrom and opens
    	// ConfirmDialog instead of showing a toast.
    	if(SessionState.posType.equals("None") 
        		|| "".equals(SessionState.posType)){
    		/**跳转绑定终端*/
    		SessionState.bindFrom = "MainUserFragment";
  	    	ConfirmDialog.show(activity);
  	    	return ;
        } 
    	Intent it1 = new Intent(activity, MyTerminalActivity.class);
	 	startActivity(it1);
    }
   
    @OnClick(R.id.user_auth_layout)
    public void AuthClick(View view){
    	// With a terminal bound, authStatus "00" opens NormalAuthActivity1; any other value, null
    	// included, opens AuthMainActivity.
    	if(SessionState.posType.equals("None") || "".equals(SessionState.posType)){
	    	ToastUtil.show("请先绑定终端");
    	}else{
	    	if (SessionState.authStatus != null && "00".equals(SessionState.authStatus)) {
	            Intent it = new Intent(activity,NormalAuthActivity1.class);
	            startActivity(it);
	        } else{
	            Intent it = new Intent(activity, AuthMainActivity.class);
	            startActivity(it);
	        }
    	}
    }
    /**
     * 更新认证状态
     */
	public void refreshAuthState() {
    	// Each status group sets how many of the three medals show as earned: "11" gives three and
    	// hides the warning, "10"/"12"/"08" give two, "07"/"09"/"05" give one, and
    	// "04"/"06"/"03"/"02"/"01"/"00" give none. Any other value, null included, leaves the
    	// views as they were. Example: "09" shows medal1 true, medal2 and medal3 false, with the
    	// warning visible.
    	if ("11".equals(SessionState.authStatus)) {
            user_auth_warn_txt.setVisibility(View.GONE);
            user_medal1_iv.setImageResource(R.drawable.user_medal_true);
            user_medal2_iv.setImageResource(R.drawable.user_medal_true);
            user_medal3_iv.setImageResource(R.drawable.user_medal_true);
        } else if ("10".equals(SessionState.authStatus) || "12".equals(SessionState.authStatus) || "08".equals(SessionState.authStatus)) {
            user_auth_warn_txt.setVisibility(View.VISIBLE);
            user_medal1_iv.setImageResource(R.drawable.user_medal_true);
            user_medal2_iv.setImageResource(R.drawable.user_medal_true);
            user_medal3_iv.setImageResource(R.drawable.user_medal_false);
        } else if ("07".equals(SessionState.authStatus) || "09".equals(SessionState.authStatus) || "05".equals(SessionState.authStatus)) {
            user_auth_warn_txt.setVisibility(View.VISIBLE);
            user_medal1_iv.setImageResource(R.drawable.user_medal_true);
            user_medal2_iv.setImageResource(R.drawable.user_medal_false);
            user_medal3_iv.setImageResource(R.drawable.user_medal_false);
        } else if ("04".equals(SessionState.authStatus) || "06".equals(SessionState.authStatus)
                || "03".equals(SessionState.authStatus) || "02".equals(SessionState.authStatus)
                || "01".equals(SessionState.authStatus) || "00".equals(SessionState.authStatus)) {
            user_auth_warn_txt.setVisibility(View.VISIBLE);
            user_medal1_iv.setImageResource(R.drawable.user_medal_false);
            user_medal2_iv.setImageResource(R.drawable.user_medal_false);
            user_medal3_iv.setImageResource(R.drawable.user_medal_false);
        }
    }
    @OnClick(R.id.main_user_pic)
    public void upLoadPic(View view) {
		Logger2.debug("MainUserFragment", "strImgPath "+ imageDir);

    	if(SessionState.posType.equals("None") || "".equals(SessionState.posType)){
	    	ToastUtil.show("请先绑定终端");
    	}else{
	    	// The positive button hands off to TakePhotoDialogListener and the negative one to
	    	// PickAlbumListener. In onActivityResult, request code 0 is handled as an album pick
	    	// and 1 as a camera shot.
	    	new AlertDialog.Builder(activity) 
	        .setMessage("选择图片来源")   
	        .setPositiveButton("拍照", new TakePhotoDialogListener(this)).setNegativeButton("相册", new PickAlbumListener(this)).show();
    	}
    }
    
    /**
     * Asks the system crop activity for a 1:1, 300x300 crop. With return-data set, the bitmap
     * comes back in the "data" extra, and request code 2 routes it to handleCropData.
     */
    public void cropImage(Uri uri) {
    	//裁剪图片意图  
        Intent intent = new Intent("com.android.camera.action.CROP");  
        intent.setDataAndType(uri, "image/*");  
        intent.putExtra("crop", "true");  
        //裁剪框的比例，1:1  
        intent.putExtra("aspectX", 1);  
        intent.putExtra("aspectY", 1);  
        //裁剪后输出图片的尺寸大小  
        intent.putExtra("outputX", 300);  
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);  
        startActivityForResult(intent, 2);  
    }
    /**
     * If the result carries no extras, nothing happens. Otherwise headBitmap is set before the
     * upload is sent, so the later addHeadImage reply shows this same bitmap.
     */
    private void handleCropData(Intent intent) {

        Bundle extras = intent.getExtras();
        if (extras != null) {
            headBitmap = extras.getParcelable("data");
            String strImg = ImageFileUtil2.encode(ImageFileUtil2.compress(headBitmap));
            uploadHeadImage(strImg);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) { 
        super.onActivityResult(requestCode, resultCode, data);
        // 如果按下取消键，不对图片做任何处理
        if (resultCode == Activity.RESULT_CANCELED) {
            ToastUtil.show("取消或者图片体积过大");
            return;
        }
        // Request codes other than 0, 1 and 2 are ignored.
        switch (requestCode) { 
        	//系统相册返回
        	case 0:
        		//取出返回的图片
        		Uri selectImgUri = data.getData();
        		cropImage(selectImgUri);
            	break; 
    		//相机拍照返回
        	case 1:
        		//是否找到照片保存目录
        		if(photoFile != null && photoFile.exists()){
        			cropImage(Uri.fromFile(photoFile));
        		}else{
        			ToastUtil.show("未找到存储卡，无法存储照片！");
        		}
        		break;
        	//剪切图片返回
        	case 2 :
           	 if (data != null) {
                  handleCropData(data);
              } else {
                  ToastUtil.show("获取图片失败，请重新操作");
              }
        	 	break; 
        }
    } 
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
		// ButterKnife.bind has to run before the fields below are read, since it fills them from
		// this view.
		View v = inflater.inflate(R.layout.main_user_fragment_layout, container, false);
		
		ButterKnife.bind(this, v);
		
		if(SessionState.phoneNumber != null){
			user_num_tv.setText(StringUtil.maskPhone(SessionState.phoneNumber));
        }
        // Registration here is paired with the unregister in onDestroyView, so events reach this
        // fragment only while its views exist.
        EventBus.getDefault().register(this);
        refreshAuthState();
        loadHeadImage();
		return v;
    }

    @Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}
    
    /**
     * EventBus calls this by name on the main thread, which lets the handlers touch views. Every
     * TransResponse posted while registered comes here. On failure, the server's message is shown
     * if it is non-empty; otherwise a generic error toast appears.
     */
    public void onEventMainThread(TransResponse resp) {
    	if(resp != null){
    		if (resp.isSuccess()) {
    			handleResponse(resp);
    		} else {
    			if(resp.getMessage() != null 
    					&& !"".equals(resp.getMessage())){
	    			ToastUtil.show(resp.getMessage());
    			}else{
    				ToastUtil.show("通用错误");
    			}
    		}
    	}else{
    		ToastUtil.show("通用错误");
    	}
    }
    
    /**
     * The trans code picks which view or SessionState field is updated; codes not listed here are
     * ignored.
     */
    public void handleResponse(TransResponse resp) {
    	if ("queryAccountBalance".equals(resp.getTransCode())) {
    		Map<String, String> data = resp.getData();
    		String strBalance = data.get("CASHACBAL");
    		// authStatus is updated here without calling refreshAuthState, so the medals reflect
    		// it only at the next refresh, such as the next onResume.
    		SessionState.authStatus = data.get("SUPTERSTATUS");
    		user_balance_txt.setText(DeviceInfo.currencySymbol +strBalance);
    	}else if ("quotaAmount".equals(resp.getTransCode())) {
    		Map<String, String> data = resp.getData();
    		String tradeAmount = data.get("TRADEAMOUNT");
    		String txAmount = data.get("TXAMOUNT");
    		// SessionState keeps the formatted amounts, and these are passed through formatAmount
    		// again for display.
    		SessionState.receivablesLimit = StringUtil.formatAmount(tradeAmount);
    		SessionState.cashLimit = StringUtil.formatAmount(txAmount);
    		user_receivables_limit_tv.setText(DeviceInfo.currencySymbol +StringUtil.formatAmount(SessionState.receivablesLimit));
    		user_cash_limit_tv.setText(DeviceInfo.currencySymbol +StringUtil.formatAmount(SessionState.cashLimit));
    	}else if ("addHeadImage".equals(resp.getTransCode())) {
    		user_pic.setImageBitmap(headBitmap);
    	}else if ("queryHeadImage".equals(resp.getTransCode())) {
    		Map<String, String> data = resp.getData();
    		String strImgUrl = data.get("PICURL");
    		if(strImgUrl != null && !"".equals(strImgUrl)){
    			strImgUrl =  HttpUrls.buildAdIconUrl(strImgUrl);
    			Logger2.log("url = "+ strImgUrl);
    			// Runs on every queryHeadImage reply. ImageLoader keeps the first configuration it
    			// was given, so later calls do not replace it.
    			initImageLoader();
    			ImageLoader.getInstance().displayImage(strImgUrl, user_pic);
    		}
    	}
    }
    
    private void initImageLoader() {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.user_user_pic)
		.cacheInMemory(true)
		.cacheOnDisk(true).build();
		
		// LIFO processing loads the newest requested image first; Md5FileNameGenerator names disk
		// cache files by the MD5 of the URL.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this.getActivity().getApplicationContext()).defaultDisplayImageOptions(options)
				.threadPriority(3).denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).build();
		
		ImageLoader.getInstance().init(config);
	}
    
    private void loadHeadImage() {
		// Without a bound terminal, no request is sent and the layout's default avatar stays.
		if(SessionState.posType.equals("None") 
        		|| "".equals(SessionState.posType)){
	    	return;
		}
		Map<String, String> _params = new LinkedHashMap<String, String>();
		
		_params.put("TRANCODE", "199051");
		_params.put("SHOPID", SessionState.shopId);

		// The "queryHeadImage" name matches the handleResponse branch that reads PICURL.
		new VolleyRequestTask(_params, "queryHeadImage", "", 1, activity).execute();
	}
    /**
     * 上传照片
     */
    private void uploadHeadImage(String strImg) {
    	
		Map<String, String> _params = new LinkedHashMap<String, String>();
		
		_params.put("TRANCODE", "199050");
		_params.put("SHOPID", SessionState.shopId);
		_params.put("PHOTOS", strImg);
		
    	// The strImg from handleCropData is sent as PHOTOS; "addHeadImage" matches the branch that
    	// shows headBitmap.
    	new VolleyRequestTask(_params, "addHeadImage", "", 1, activity).execute();
    	
    }
    
    @Override
    public void onResume() {
    	super.onResume();
		// With no shopId, resuming sends no requests and leaves the medals untouched.
		if(SessionState.shopId == null || "".equals(SessionState.shopId)){
			
			
		}else{
			/**查询余额*/
			Map<String, String> _params = new LinkedHashMap<String, String>();
			_params.put("TRANCODE", "199026");
			_params.put("SHOPID", SessionState.shopId);
			
			new VolleyRequestTask(_params, "queryAccountBalance", true, "ams", 1, null).execute();
			
			/**查询额度*/
			Map<String, String> _params1 = new LinkedHashMap<String, String>();
			_params1.put("TRANCODE", "199081");
			_params1.put("SHOPID", SessionState.shopId);
			
			new VolleyRequestTask(_params1, "quotaAmount", "ams", 1, null).execute();
			
			// This runs right after the balance request is sent and before its reply, so it uses
			// the authStatus held before that reply.
			refreshAuthState();
		}
    }
    
    @Override
    public void onPause() {
        super.onPause();
    }
}
