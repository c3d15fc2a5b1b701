/*
 * Shows the banks cached in SessionState.bankList as a pinyin-sorted list with a letter side bar
 * and a text filter. onCreate binds the views and wires the listeners in initView. loadBanks then
 * turns each bank into a SortModel with an index letter and hands the sorted list to a
 * SortAdapter. filterList narrows the full list by name or pinyin prefix and pushes the result to
 * that same adapter.
 */
package com.norvetro.wfb.app.cashier;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;
import com.norvetro.wfb.data.bankListModel.BankInfo;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.widget.sortListView.CharacterParser;
import com.norvetro.wfb.widget.sortListView.ClearEditText;
import com.norvetro.wfb.widget.sortListView.PinyinComparator;
import com.norvetro.wfb.widget.sortListView.SideBar;
import com.norvetro.wfb.widget.sortListView.SortAdapter;
import com.norvetro.wfb.widget.sortListView.SortModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShowBankListActivity extends BaseActivity {

	ShowBankListActivity activity = null;
	@Bind(R.id.bm_sidrbar)
	SideBar bm_sidrbar;
	@Bind(R.id.bm_dialog)
	TextView dialog;
	@Bind(R.id.filter_edit)
	ClearEditText filterEdit;
	@Bind(R.id.bm_country_lvcountry)
	ListView sortListView;

	private CharacterParser characterParser = null;
	private PinyinComparator pinyinComparator = null;
	public List<SortModel> sortModels = null;
	SortAdapter adapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bm_show_banklist_layout);
		activity = this;
		ButterKnife.bind(activity);

		initView();
		// Needs a non-null SessionState.bankList, and RepayCreditCardActivity opens this screen
		// only when that list is non-empty.
		loadBanks(SessionState.bankList);
	}
	
	private void initView() {
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
		
		bm_sidrbar.setTextView(dialog);
		bm_sidrbar.setOnTouchingLetterChangedListener(new SideBarListener(this));
		sortListView.setOnItemClickListener(new BankItemClickListener(this));
		filterEdit.addTextChangedListener(new FilterTextWatcher(this));
	}
	
	void filterList(String filterStr) {
		List<SortModel> filterDateList = new ArrayList<SortModel>();

		// An empty filter reuses sortModels itself, so the sort below reorders the full list in
		// place.
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = sortModels;
		} else {
			filterDateList.clear();
			for (SortModel sortModel : sortModels) {
				String name = sortModel.getName();
				// A bank matches if its name contains the text or its pinyin starts with it. For
				// example, the filter "zh" matches a name whose pinyin begins with "zh".
				if (name.indexOf(filterStr.toString()) != -1
						|| characterParser.toPinyin(name).startsWith(filterStr.toString()))
					filterDateList.add(sortModel);
			}
		}
		Collections.sort(filterDateList, pinyinComparator);
		// Needs loadBanks to have run first so that adapter exists.
		adapter.updateList(filterDateList);
	}

	private void loadBanks(List<BankInfo> bankList) {
		sortModels = buildSortModels(bankList);
		Collections.sort(sortModels, pinyinComparator);
		adapter = new SortAdapter(activity, sortModels);
		sortListView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	private List<SortModel> buildSortModels(List<BankInfo> bankList) {
		List<SortModel> SortModelList = new ArrayList<SortModel>();
		int size = bankList.size();
		String[] bankNames = new String[size];
		String[] bankIds = new String[size];

		for (int i = 0; i < size; i++) {
			bankNames[i] = bankList.get(i).getBankName();
			bankIds[i] = bankList.get(i).getBankId();
			SortModel sortModel = new SortModel();
			sortModel.setName(bankNames[i]);
			// The bank id is stored through setPinyin, so that field holds the id and not a pinyin
			// string.
			sortModel.setPinyin(bankIds[i]);
			// 汉字转换成拼音
			String pinyin = characterParser.toPinyin(bankNames[i]);
			// The first pinyin character, upper-cased, becomes the index letter. Pinyin
			// "zhaoshang" gives "Z", while a first character outside A–Z, such as a digit, gives
			// "#". An empty pinyin string would throw at substring.
			String sortString = pinyin.substring(0, 1).toUpperCase();

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetter(sortString.toUpperCase());
			} else {
				sortModel.setSortLetter("#");
			}
			SortModelList.add(sortModel);
		}
		return SortModelList;
	}
}
