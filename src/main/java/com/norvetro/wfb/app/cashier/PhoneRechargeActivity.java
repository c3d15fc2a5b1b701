/*
 * Runs the phone recharge screen: the user types a number or picks one from contacts, chooses an
 * amount tile of 50, 100 or 200, and submits for confirmation. onCreate must set activity and call
 * ButterKnife.bind before any handler runs, since the handlers use both the bound views and that
 * field. Tile clicks store the amount string in rechargeAmount and repaint the tiles, and
 * submitRecharge reads the number field and that string. onActivityResult serves two request
 * codes: 100 forwards a success flag and result text to BmResultActivity, and pickRequestCode
 * feeds the picked contact through loadContact and then fillContact.
 */
package com.norvetro.wfb.app.cashier;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.NormalListDialog;
import com.norvetro.wfb.MyApplication;
import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;
import com.norvetro.wfb.globals.DeviceInfo;
import com.norvetro.wfb.util.common.Logger2;
import com.norvetro.wfb.util.common.NetworkUtil;
import com.norvetro.wfb.util.common.ToastUtil;
import com.norvetro.wfb.util.common.ValidateUtil;
import com.norvetro.wfb.widget.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机充值界面
 */
public class PhoneRechargeActivity extends BaseActivity
{
    /**
     * Holds this activity once onCreate runs and is the context passed to the network check,
     * dialogs and the result intent, so it is null before onCreate.
     */
    PhoneRechargeActivity activity = null;

    /**
     * 手机号码编辑框
     */
    @Bind(R.id.phone_recharge_number)
    EditText phoneNumberExt;
    
    /**
     * 充值按钮
     */
    @Bind(R.id.phone_recharge_submit)
    Button phone_recharge_submit;
    
    /**
     * 获取号码按钮
     */
    @Bind(R.id.phone_recharge_get_number)
    ImageView getNumber;
    
    /**
     * 手机号码文本，保存提交数据用
     */
    String phoneNumber;
    
    /**
     * 充值选项
     */
    @Bind(R.id.phone_recharge_100_title)
    TextView phone_recharge_100_title;
    
    @Bind(R.id.phone_recharge_200_title)
    TextView phone_recharge_200_title;
    
    @Bind(R.id.phone_recharge_50_title)
    TextView phone_recharge_50_title;
    /**
     * 充值选项布局，用于标志此布局被选中
     */
    @Bind(R.id.phone_recharge_100)
    LinearLayout layout_100;
    
    /**
     * Each amount tile pairs with a title and a sum text; the highlight methods recolour all three
     * tiles together.
     */
    @Bind(R.id.phone_recharge_50)
    LinearLayout layout_50;
    
    @Bind(R.id.phone_recharge_200)
    LinearLayout layout_200;
    
    @Bind(R.id.phone_recharge_100_sum)
    TextView phone_recharge_100_sum;
    
    @Bind(R.id.phone_recharge_50_sum)
    TextView phone_recharge_50_sum;
    
    @Bind(R.id.phone_recharge_200_sum)
    TextView phone_recharge_200_sum;
    /**
     * 充值金额
     */
    String rechargeAmount = "";
    
    /**
     * 联系人姓名栏
     */
    @Bind(R.id.phone_recharge_name)
    TextView phone_name;
    /**
     * 联系人姓名
     */
    String contactName = "";
    /**
     * 存储联系人号码
     */
    List<String> phoneNumbers = new ArrayList<String>();
    
    /**
     *获取联系人用发送的代码
     */
    private final int pickRequestCode = 1; 

    /**
     * 电话号码的输入检查类
     */
    TextWatcher phoneTextWatcher = null;

    /**
     * Set in onCreate and refreshed by submitRecharge before each recharge attempt.
     */
    private boolean networkAvailable = false;
    
    /**
     * 
     * 功能描述：提交充值
     *
     */
    private void submitRecharge()
    {
        // The number is read from the field, then trimmed and stripped of spaces and hyphens, so
        // "138 0000-0000" becomes "13800000000" before validation.
        phoneNumber = phoneNumberExt.getText().toString().trim();
        phoneNumber = phoneNumber.replace(" ", "");
        phoneNumber = phoneNumber.replace("-", "");
        if (ValidateUtil.isPhoneNumber(phoneNumber))
        {
        	// The network state is checked again at submit time, replacing the value taken in
        	// onCreate.
        	networkAvailable = NetworkUtil.isNetworkAvailable(activity);
        	if(networkAvailable) {
            
        		// Both the amount line and the collected line use rechargeAmount, so they always
        		// show the same figure, for example "50" twice after onCreate's default.
        		String msg = "充值手机" + DeviceInfo.separatorColon + phoneNumber + DeviceInfo.separatorNewline 
                        + "充值金额" + DeviceInfo.separatorColon + rechargeAmount + "元" + DeviceInfo.separatorNewline
                        + "实际收款" + DeviceInfo.separatorColon + rechargeAmount + "元" + DeviceInfo.separatorNewline;
        		
                // submitRecharge itself only shows the dialog; what happens on confirm is left to
                // PhoneRechargeConfirmListener, built with this activity.
                PhoneRechargeConfirmListener listener = new PhoneRechargeConfirmListener(
                        this);
                
                ConfirmDialog.show(activity, msg, listener);
        	}
        	else {
          	      ToastUtil.show("网络不良，请检查网络");
        	}
        
        }
        else
        {
            ToastUtil.show("请输入正确的手机号");
        }
    }
    
    /**
     * Expects the cursor already positioned on the picked contact row; the list is cleared first
     * so numbers from an earlier pick do not mix with this one.
     */
    private void loadContact(Cursor cursor) {   //加载联系人
    	this.phoneNumbers.clear();
	
        int hasPhoneCol = cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER);   //获取存储是否有电话号码的字段
        // 获取联系人姓名
        contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));

        
        // Phone rows are queried only when HAS_PHONE_NUMBER is above 0; otherwise phoneNumbers
        // stays empty and fillContact reports that there is no number.
        int hasPhone = cursor.getInt(hasPhoneCol);     //获取是否有电话号码
        
        if(hasPhone > 0) {      //有电话的情况
	        String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));   //查询用的id
	        // Phone data rows are filtered by the contact's _ID, giving one row per stored number.
	        Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = " + contactId, null, null);
	        
	    	
	        // Every row's NUMBER is added in cursor order, so a contact with three numbers yields
	        // three entries.
	        if(phones.moveToFirst()) {
	            while(!phones.isAfterLast()) {
		            int numberColIndex = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
		            int typePhoneType = phones.getInt(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
		            String phoneNumber = phones.getString(numberColIndex);
		            this.phoneNumbers.add(phoneNumber);
		            phones.moveToNext();		    
	            }
	        }
	        if(!phones.isClosed()) {
	            phones.close();
	        }
       }  
    }
    
    private void fillContact() {     //填充联系人的信息
    	// The watcher is removed before setText so that the text set here is not delivered to it.
    	phoneNumberExt.removeTextChangedListener(phoneTextWatcher);
    	// The branch depends on the count: 0 clears both fields and shows a toast, 1 fills the
    	// name and number directly, and 2 or more opens a list dialog.
    	if(this.phoneNumbers.size() == 0) {   //无电话号码
    		phone_name.setText("");
    		phoneNumberExt.setText(""); 
    		ToastUtil.show("选择的联系人号码不存在");
    	}else if(this.phoneNumbers.size() == 1) {   	//有一个电话号码
    		phone_name.setText(contactName);
    		phoneNumberExt.setText(this.phoneNumbers.get(0)); 
    		phoneNumberExt.addTextChangedListener(phoneTextWatcher);
    	}else {       //多个电话号码
    		int pnumber = this.phoneNumbers.size();
    		String[] items = new String[pnumber];
    		for(int i=0; i < pnumber; ++i) {
    			items[i] = this.phoneNumbers.get(i);
    		}
    		// The user chooses one number from the dialog; PhoneNumberItemClickListener gets the
    		// same items array and the dialog, and the name field is not set in this branch.
    		NormalListDialog dialog = new NormalListDialog(activity, items);   //用于获取用户选择的电话号码   		
			dialog.title("请选择联系人号码").titleBgColor(getResources().getColor(R.color.background_red)).show(R.style.flyco_dialog_style);
			dialog.setOnOperItemClickL(new PhoneNumberItemClickListener(this, items, dialog));
			phoneNumberExt.addTextChangedListener(phoneTextWatcher);
    	}
    }
    
    
    /**
     * 
     * 功能描述：用于高亮显示50数据
     *
     */
    private void highlight50() {
        // Each highlight method gives the chosen tile the checked drawable and red text and resets
        // the other two to the unchecked drawable and gray text, so exactly one tile looks
        // selected afterwards.
        layout_50.setBackgroundColor(getResources().getColor(R.color.white));
        layout_50.setBackgroundResource(R.drawable.phone_recharge_checked);
        phone_recharge_50_title.setTextColor(getResources().getColor(R.color.background_red));
        phone_recharge_50_sum.setTextColor(getResources().getColor(R.color.background_red));
        
        layout_100.setBackgroundColor(getResources().getColor(R.color.white));
        layout_100.setBackgroundResource(R.drawable.phone_recharge_unchecked);
        phone_recharge_100_title.setTextColor(getResources().getColor(R.color.gray_txt));
        phone_recharge_100_sum.setTextColor(getResources().getColor(R.color.gray_txt));
        
        layout_200.setBackgroundColor(getResources().getColor(R.color.white));
        layout_200.setBackgroundResource(R.drawable.phone_recharge_unchecked);
        phone_recharge_200_title.setTextColor(getResources().getColor(R.color.gray_txt));
        phone_recharge_200_sum.setTextColor(getResources().getColor(R.color.gray_txt));
    }
    
    private void highlight100() {
        // Same scheme as highlight50, with the 100 tile marked.
        layout_50.setBackgroundColor(getResources().getColor(R.color.white));
        layout_50.setBackgroundResource(R.drawable.phone_recharge_unchecked);
        phone_recharge_50_title.setTextColor(getResources().getColor(R.color.gray_txt));
        phone_recharge_50_sum.setTextColor(getResources().getColor(R.color.gray_txt));
    	
        layout_100.setBackgroundColor(getResources().getColor(R.color.white));
        layout_100.setBackgroundResource(R.drawable.phone_recharge_checked);
        phone_recharge_100_title.setTextColor(getResources().getColor(R.color.background_red));
        phone_recharge_100_sum.setTextColor(getResources().getColor(R.color.background_red));
        
        layout_200.setBackgroundColor(getResources().getColor(R.color.white));
        layout_200.setBackgroundResource(R.drawable.phone_recharge_unchecked);
        phone_recharge_200_title.setTextColor(getResources().getColor(R.color.gray_txt));
        phone_recharge_200_sum.setTextColor(getResources().getColor(R.color.gray_txt));
    }
    
    private void highlight200() {
        // Same scheme as highlight50, with the 200 tile marked.
        layout_50.setBackgroundColor(getResources().getColor(R.color.white));
        layout_50.setBackgroundResource(R.drawable.phone_recharge_unchecked);
        phone_recharge_50_title.setTextColor(getResources().getColor(R.color.gray_txt));
        phone_recharge_50_sum.setTextColor(getResources().getColor(R.color.gray_txt));
    	
        layout_100.setBackgroundColor(getResources().getColor(R.color.white));
        layout_100.setBackgroundResource(R.drawable.phone_recharge_unchecked);
        phone_recharge_100_title.setTextColor(getResources().getColor(R.color.gray_txt));
        phone_recharge_100_sum.setTextColor(getResources().getColor(R.color.gray_txt));
        
        layout_200.setBackgroundColor(getResources().getColor(R.color.white));
        layout_200.setBackgroundResource(R.drawable.phone_recharge_checked);
        phone_recharge_200_title.setTextColor(getResources().getColor(R.color.background_red));
        phone_recharge_200_sum.setTextColor(getResources().getColor(R.color.background_red));
    }
    

    
    /**
     * 联系人图标点击事件
     * 功能描述：获取联系人的联系方式
     */
    @OnClick(R.id.phone_recharge_get_number)
    public void getPhoneNumber(View view) {
    	// Opens the system contact picker; its result returns to onActivityResult with requestCode
    	// pickRequestCode, which is 1.
    	Intent intent = new Intent();  
    	intent.setAction(Intent.ACTION_PICK);  
    	intent.setData(ContactsContract.Contacts.CONTENT_URI); 
    	startActivityForResult(intent, pickRequestCode); 
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.debug("PhoneRechargeActivity", "requestCode = " + requestCode + "resultCode = " + resultCode);
        
        // Request 100 with RESULT_OK copies isSuccess (false when absent) and result into a
        // BmResultActivity intent, starts it and closes this screen.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK)
        {
            boolean isSuccess = data.getBooleanExtra("isSuccess", false);
            String result = data.getStringExtra("result");
            
            Intent intent = new Intent(activity, BmResultActivity.class);
            intent.putExtra("result", result);
            intent.putExtra("isSuccess", isSuccess);
            startActivity(intent);
            activity.finish();
        } else if(requestCode == pickRequestCode && data != null) {   //获取通讯录的时间的返回事件
        	Uri uri = data.getData();
        	Cursor c = getContentResolver().query(uri, null, null, null, null);
        	if(c != null) {
        		// The cursor is moved to its first row before the checks, since loadContact reads
        		// the current row.
        		c.moveToFirst();
        	}
        	// A null cursor, one with no columns or one with no rows all count as failure: the
        	// toast asks for manual input and both fields are cleared.
        	if(c == null || c.getColumnCount() == 0 || c.getCount() == 0) {    //失败则需要手动输入
        		ToastUtil.show("没有权限获取联系人信息，请手动输入");
        		phoneNumberExt.setText("");
        		phone_name.setText("");
        	} else {
        		// loadContact must run first because fillContact reads the phoneNumbers and
        		// contactName it sets.
        		loadContact(c);
        		fillContact();
        	}
        	// The cursor is closed on both paths, including the failure path when the cursor is
        	// not null.
        	if(c != null) {
        		c.close();
        	}
        }

    }
    
    @OnClick(R.id.phone_recharge_submit)
    public void recharge(View view) {
    	
    	submitRecharge();
    }
  @OnClick(R.id.phone_recharge_100)
  public void choose100(View view) {
    	// The amount is kept as a string and inserted as-is into the confirmation text.
    	rechargeAmount = "100";
    	highlight100();
  }  
  @OnClick(R.id.phone_recharge_50)    
  public void choose50(View view) {
  	rechargeAmount = "50";
	highlight50();
  }
  @OnClick(R.id.phone_recharge_200)  
  public void choose200(View view) {
  	rechargeAmount = "200";
  	highlight200();
  }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bm_phone_recharge_layout);
        // activity is set before binding so that every handler and dialog can use it.
        activity = this;
        // ButterKnife.bind fills the @Bind fields and click handlers after setContentView has
        // inflated the layout; the fields stay null until then.
        ButterKnife.bind(activity);
        // Concatenating with an empty string turns the stored phone value into text; a null value
        // would appear as the text "null".
        phoneNumberExt.setText(MyApplication.getPhone() + "");
        // Starts with 50 as the amount used by submitRecharge until a tile is clicked.
        rechargeAmount = "50";
        networkAvailable = NetworkUtil.isNetworkAvailable(activity);
        // The watcher is created here but is attached only by fillContact, after a contact is
        // picked.
        phoneTextWatcher = new PhoneTextWatcher(this);
        
    }
}
