/*
 * Shows a goods detail screen whose report action opens a non-cancelable dialog with a text field
 * and cancel and commit buttons. ReportClick builds the dialog and registers this activity as the
 * buttons' click handler. onClick then closes the dialog; on commit it first shows the trimmed
 * report text in a toast.
 */
package com.norvetro.wfb.app.mall;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;
import com.norvetro.wfb.util.common.ToastUtil;

public class MallGoodsDetailActivity extends BaseActivity implements View.OnClickListener{
	private MallGoodsDetailActivity activity=null;
	/**
	 * Holds the most recent dialog from ReportClick; each call replaces this field and the three
	 * view fields.
	 */
	private AlertDialog dialog = null;
	private EditText reportEditText=null;
	private Button cancelButton=null;
	private Button commitButton=null;
	
	public void ReportClick(View view){
		View reportView = LayoutInflater.from(activity).inflate(R.layout.dialog_shop_goods_report, null);
		dialog = new AlertDialog.Builder(activity).create();
		dialog.show();
		// The window content is set after show(), since AlertDialog installs its own layout when
		// first shown and would replace an earlier one.
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.alpha = 1.0f;
		dialog.getWindow().setAttributes(lp);
		dialog.getWindow().setContentView(reportView);
		reportEditText = (EditText) reportView.findViewById(R.id.shop_goods_report);
		cancelButton = (Button) reportView.findViewById(R.id.shop_goods_report_cancel);
		commitButton = (Button) reportView.findViewById(R.id.shop_goods_report_commit);
		cancelButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		// Back presses and outside taps do not close the dialog; only the two buttons do.
		dialog.setCancelable(false);	
	}

	@Override
	public void onClick(View v) {
		// Only the dialog buttons register this listener, so dialog is set whenever either case
		// runs.
		switch(v.getId()){
		case R.id.shop_goods_report_cancel:
			if(dialog.isShowing()){
				dialog.dismiss();
			}				
			break;
		case R.id.shop_goods_report_commit:
			String content = reportEditText.getText().toString().trim();
			ToastUtil.show(content);
			if(dialog.isShowing()){
				dialog.dismiss();
			}
			break;
		}
	}

	///////////////////life cycle//////////////////////////
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_main_goods_detail_layout);
		activity=this;
		ButterKnife.bind(activity);
	}
	
	

}
