/*
 * Lets the user switch seven menu entries on or off with checkboxes and stores the result.
 * onCreate finds the views, then loadApps reads the enabled and disabled item lists from
 * AppListManager. applyCheckStates then sets each box from the enabled item whose name equals
 * SessionState.menuLabels[1] to [7]. btnTitleRight moves items between the two shared lists to
 * match the boxes, writes both lists back through saveApps and closes the screen, so it relies on
 * loadApps having run first.
 */
package com.norvetro.wfb.app.cashier;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.norvetro.wfb.MyApplication;
import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;
import com.norvetro.wfb.data.model.AppItem;
import com.norvetro.wfb.data.model.AppListManager;
import com.norvetro.wfb.globals.SessionState;

import java.util.ArrayList;

public class HomeMoreFunction extends BaseActivity {

	/**
	 * Boxes 1 to 7 pair with SessionState.menuLabels[1] to [7]; index 0 of that array is never
	 * matched in this class.
	 */
	private CheckBox appCheckBox1;
	private CheckBox appCheckBox2;
	private CheckBox appCheckBox3;
	private CheckBox appCheckBox4;
	private CheckBox appCheckBox5;
	private CheckBox appCheckBox6;
	private CheckBox appCheckBox7;
	private Button titleRightButton;
	private ArrayList<AppItem> enabledApps;
	private ArrayList<AppItem> disabledApps;
	private ArrayList<AppItem> allApps;

	private void loadApps() {
		// 获取启用的应用
		enabledApps = new ArrayList<AppItem>();
		// The result is cast to ArrayList, so loadSelected must return that concrete type or the
		// cast throws ClassCastException; the same holds for loadUnselected below.
		enabledApps = (ArrayList<AppItem>) AppListManager.getInstance(MyApplication.getInstance().getDataHelper(),HomeMoreFunction.this).loadSelected();

		// 获取禁用的应用
		disabledApps = new ArrayList<AppItem>();
		disabledApps = (ArrayList<AppItem>) AppListManager.getInstance(MyApplication.getInstance().getDataHelper(),HomeMoreFunction.this).loadUnselected();

		allApps = new ArrayList<AppItem>();
		allApps.addAll(enabledApps);
		allApps.addAll(disabledApps);
	}

	private void applyCheckStates() {

		// Only enabled items are read here, so a box whose item sits in disabledApps keeps the
		// checked state the layout gives it; each box is set from getSelected through toBoolean.
		for (AppItem appItem : enabledApps) {
			if (appItem.getAppName().equals(SessionState.menuLabels[1])) {
				appCheckBox1.setChecked(toBoolean(appItem.getSelected()));
			} else if (appItem.getAppName().equals(SessionState.menuLabels[2])) {
				appCheckBox2.setChecked(toBoolean(appItem.getSelected()));
			} else if (appItem.getAppName().equals(SessionState.menuLabels[3])) {
				appCheckBox3.setChecked(toBoolean(appItem.getSelected()));
			} else if (appItem.getAppName().equals(SessionState.menuLabels[4])) {
				appCheckBox4.setChecked(toBoolean(appItem.getSelected()));
			} else if (appItem.getAppName().equals(SessionState.menuLabels[5])) {
				appCheckBox5.setChecked(toBoolean(appItem.getSelected()));
			} else if (appItem.getAppName().equals(SessionState.menuLabels[6])) {
				appCheckBox6.setChecked(toBoolean(appItem.getSelected()));
			} else if (appItem.getAppName().equals(SessionState.menuLabels[7])) {
				appCheckBox7.setChecked(toBoolean(appItem.getSelected()));
			}
		}
	}

	private void bindRightButton() {
		// The listener is built with this activity and receives clicks on the title's right
		// button.
		titleRightButton.setOnClickListener(new HomeMoreFunctionClickListener(
				HomeMoreFunction.this));
	}
	
	private void saveApps(){
		// Storage is cleared first and then rewritten from the two in-memory lists, enabled before
		// disabled.
		AppListManager.getInstance(MyApplication.getInstance().getDataHelper(),HomeMoreFunction.this).clearDb();
		AppListManager.getInstance(MyApplication.getInstance().getDataHelper(),HomeMoreFunction.this).saveSelected(enabledApps);
		AppListManager.getInstance(MyApplication.getInstance().getDataHelper(),HomeMoreFunction.this).saveUnselected(disabledApps);
	}
	
	public boolean toBoolean(Integer val){
		// Only exactly 1 counts as true, so 0, 2 or any other value gives false; a null Integer
		// throws NullPointerException when unboxed for the comparison.
		return val == 1;
	}

	// 按钮点击事件
	public void btnTitleRight(View v) {
		// Items to disable are collected first and moved afterwards, because removing from
		// enabledApps while the for-each loop walks it would throw
		// ConcurrentModificationException. Items whose name matches none of menuLabels[1] to [7]
		// stay where they are.
		ArrayList<AppItem> needDisabledAppItems = new ArrayList<AppItem>();
		
		for (AppItem appItem : enabledApps) {
			if(appItem.getAppName().equals(SessionState.menuLabels[1])){
				if(!appCheckBox1.isChecked()){
					needDisabledAppItems.add(appItem);
				}
			}else if(appItem.getAppName().equals(SessionState.menuLabels[2])){
				if(!appCheckBox2.isChecked()){
					needDisabledAppItems.add(appItem);
				}
			}else if(appItem.getAppName().equals(SessionState.menuLabels[3])){
				if(!appCheckBox3.isChecked()){
					needDisabledAppItems.add(appItem);
				}
			}else if(appItem.getAppName().equals(SessionState.menuLabels[4])){
				if(!appCheckBox4.isChecked()){
					needDisabledAppItems.add(appItem);
				}
			}else if(appItem.getAppName().equals(SessionState.menuLabels[5])){
				if(!appCheckBox5.isChecked()){
					needDisabledAppItems.add(appItem);
				}
			}else if(appItem.getAppName().equals(SessionState.menuLabels[6])){
				if(!appCheckBox6.isChecked()){
					needDisabledAppItems.add(appItem);
				}
			}else if(appItem.getAppName().equals(SessionState.menuLabels[7])){
				if(!appCheckBox7.isChecked()){
					needDisabledAppItems.add(appItem);
				}
			}
		}
		
		// Each unchecked item leaves enabledApps, gets selected 0 and is appended to disabledApps;
		// the next loop sees it again but leaves it disabled, since its box is unchecked.
		for (AppItem appItem : needDisabledAppItems) {
			enabledApps.remove(appItem);
			appItem.setSelected(0);
			disabledApps.add(appItem);
		}
		
		//需要启用的
		ArrayList<AppItem> needEnabledApps = new ArrayList<AppItem>();
		// Mirror of the first pass: disabled items whose box is now checked are gathered, again so
		// the list is not changed mid-iteration.
		for (AppItem appItem : disabledApps) {
			if(appItem.getAppName().equals(SessionState.menuLabels[1])){
				if(appCheckBox1.isChecked()){
					needEnabledApps.add(appItem);
				}
			}else if(appItem.getAppName().equals(SessionState.menuLabels[2])){
				if(appCheckBox2.isChecked()){
					needEnabledApps.add(appItem);
				}
			}else if(appItem.getAppName().equals(SessionState.menuLabels[3])){
				if(appCheckBox3.isChecked()){
					needEnabledApps.add(appItem);
				}
			}else if(appItem.getAppName().equals(SessionState.menuLabels[4])){
				if(appCheckBox4.isChecked()){
					needEnabledApps.add(appItem);
				}
			}else if(appItem.getAppName().equals(SessionState.menuLabels[5])){
				if(appCheckBox5.isChecked()){
					needEnabledApps.add(appItem);
				}
			}else if(appItem.getAppName().equals(SessionState.menuLabels[6])){
				if(appCheckBox6.isChecked()){
					needEnabledApps.add(appItem);
				}
			}else if(appItem.getAppName().equals(SessionState.menuLabels[7])){
				if(appCheckBox7.isChecked()){
					needEnabledApps.add(appItem);
				}
			}
		}
		
		for (AppItem appItem : needEnabledApps) {
			disabledApps.remove(appItem);
			appItem.setSelected(1);
			// Insertion at size() - 1 puts the item just before the current last entry, keeping
			// that entry at the end: with enabled [A, B, C], re-enabling D gives [A, B, D, C].
			// This index needs enabledApps to hold at least one item.
			enabledApps.add(enabledApps.size() - 1, appItem);
		}
		
		// Saving happens only after both passes, so storage receives the final lists before finish
		// closes the screen.
		saveApps();
		
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bm_home_more_function_layout);
		
		appCheckBox1 = (CheckBox) findViewById(R.id.cb_app1);
		appCheckBox2 = (CheckBox) findViewById(R.id.cb_app2);
		appCheckBox3 = (CheckBox)  findViewById(R.id.cb_app3);
		appCheckBox4 = (CheckBox) findViewById(R.id.cb_app4);
		appCheckBox5 = (CheckBox) findViewById(R.id.cb_app5);
		appCheckBox6 = (CheckBox) findViewById(R.id.cb_app6);
		appCheckBox7 = (CheckBox) findViewById(R.id.cb_app7);
		
		titleRightButton = (Button)findViewById(R.id.btnTitleRight);

		// Views must be found before applyCheckStates writes to them, and loadApps must fill
		// enabledApps before either applyCheckStates or a button click reads it.
		loadApps();

		applyCheckStates();

		bindRightButton();
	}
}
