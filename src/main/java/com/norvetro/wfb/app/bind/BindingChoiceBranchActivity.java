/*
 * Lets the user pick a bank branch. onCreate takes the county, or the city when the county is
 * empty, removes a trailing 市, 县 or 区, and queries transaction 199039 for branches of
 * BankCardInfo.parentBankNo in that place. handleResponse turns the BANKNO/BANKNAME rows into
 * SortModel items, sorts them with PinyinComparator and shows them in the list. If a county query
 * returns an empty list, one retry is made with the city name. Text typed in the search box then
 * filters the loaded items by name substring or pinyin prefix.
 */
package com.norvetro.wfb.app.bind;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;
import com.norvetro.wfb.data.model.BankCardInfo;
import com.norvetro.wfb.d.model.TransResponse;
import com.norvetro.wfb.net.VolleyRequestTask;
import com.norvetro.wfb.util.common.Logger2;
import com.norvetro.wfb.util.common.ToastUtil;
import com.norvetro.wfb.widget.sortListView.CharacterParser;
import com.norvetro.wfb.widget.sortListView.ClearEditText;
import com.norvetro.wfb.widget.sortListView.PinyinComparator;
import com.norvetro.wfb.widget.sortListView.SideBar;
import com.norvetro.wfb.widget.sortListView.SortAdapter;
import com.norvetro.wfb.widget.sortListView.SortModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择支行
 */
public class BindingChoiceBranchActivity extends BaseActivity {

    /**
     * Static, so the rows from the last non-empty branch reply outlive this screen. Each non-empty
     * reply replaces them.
     */
    public static List<Map<String, String>> bankList = new ArrayList<>();
    /**
     * Set to this in onCreate and used as the context for VolleyRequestTask and SortAdapter, so it
     * is null before onCreate.
     */
    BindingChoiceBranchActivity activity;
    // 搜索输入框
    @Bind(R.id.bind_choice_filter_edit)
    ClearEditText mClearEditText;
    // 右侧索引
    @Bind(R.id.bind_choice_sidrbar)
    SideBar mSideBar;
    // 支行列表
    @Bind(R.id.bind_choice_country_lvcountry)
    ListView mListView;
    // 右侧索引文本
    @Bind(R.id.bind_choice_dialog)
    TextView dialog;

    /**
     * True only when the first query used the county. An empty reply then allows exactly one retry
     * with BankCardInfo.cityName.
     */
    private boolean retryWithCity = false;

    // 支行数据来源
    public List<SortModel> branchItems = null;
    // 字母索引绑定适配器
    SortAdapter adapter = null;
    // 数组排序，获取首字母的工具
    private PinyinComparator comparator = null;
    private CharacterParser characterParser = null;

    /**
     * Sent as TRANCODE in every branch query, including the city retry.
     */
    private final String tranCode = "199039";
    /**
     * handleResponse matches this name to recognise branch replies.
     */
    private final String queryName = "getBankBranchName";

    /**
     * 将银行卡相关数据封装到Sortlist
     * @param bankMap 银行卡信息
     * @return
     */
    private List<SortModel> buildBranchItems(List<Map<String, String>> bankMap) {
        // The two arrays only stage each row's name and number. One SortModel is produced per row,
        // in reply order.
        List<SortModel> branchData = new ArrayList<SortModel>();
        String[] dateName = new String[bankMap.size()];
        String[] dateNo = new String[bankMap.size()];
        for (int i = 0; i < bankMap.size(); i++) {
            dateName[i] = bankMap.get(i).get("BANKNAME");
            dateNo[i] = bankMap.get(i).get("BANKNO");
            SortModel sortModel = new SortModel();
            sortModel.setName(dateName[i]);
            // The branch number travels in the model's pinyin field, while the sort letter is
            // derived from the name.
            sortModel.setPinyin(dateNo[i]);
            String pinyin = characterParser.toPinyin(dateName[i]);
            // The first character of the name's pinyin chooses the index group: a letter goes
            // under its capital, anything else goes under #. The pinyin must be non-empty for
            // substring(0, 1) to work.
            String sortString = pinyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetter(sortString.toUpperCase());
            } else {
                sortModel.setSortLetter("#");
            }
            branchData.add(sortModel);
        }
        return branchData;
    }

    private void setupViews() {

        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        // characterParser and comparator are set here, before onCreate sends the query, because
        // buildBranchItems, handleResponse and filterBranches all use them.
        comparator = new PinyinComparator();

        // Gives the side bar the text view it uses to show the currently touched letter.
        mSideBar.setTextView(dialog);
        // 设置列表点击监听
        mListView.setOnItemClickListener(new BranchItemClickListener(this));

        // 根据输入框输入值的改变来过滤搜索
        mClearEditText.addTextChangedListener(new BranchFilterWatcher(this));
    }

    private void queryBranches(String city) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("PARENTBANKNO", BankCardInfo.parentBankNo);
        params.put("CITYNAME", city);
        params.put("TRANCODE", tranCode);
        String[] strs = {"BANKNO", "BANKNAME"};
        // The reply arrives in handleResponse as rows keyed BANKNO and BANKNAME.
        new VolleyRequestTask(params, strs, queryName, "ams", 2, this.activity).execute();
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     * @param filterStr
     */
    final void filterBranches(String filterStr) {
        // Typing before the first non-empty reply does nothing, because there is no list or
        // adapter yet.
        if (branchItems == null || adapter == null) {
            return;
        }
        List<SortModel> filterBank = new ArrayList<SortModel>();

        if (TextUtils.isEmpty(filterStr)) {
            // An empty filter reuses branchItems itself, so the sort below reorders the source
            // list in place.
            filterBank = branchItems;
        } else {
            filterBank.clear();
            for (SortModel sortModel : branchItems) {
                String name = sortModel.getName();
                // Both tests are case-sensitive: the name must contain the text anywhere, or the
                // name's pinyin must start with it.
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.toPinyin(name).startsWith(filterStr.toString())) {
                    filterBank.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterBank, comparator);
        adapter.updateList(filterBank);
    }

    @Override
    public void handleResponse(TransResponse event) {
        super.handleResponse(event);
        if (queryName.equals(event.getTransCode())) {
            // A null list only shows a toast and never starts the city retry.
            if (event.getDataList() == null) {
                ToastUtil.show("暂无支行信息");
            } else if (!event.getDataList().isEmpty()) {
                BindingChoiceBranchActivity.bankList = event.getDataList();

                branchItems = buildBranchItems(BindingChoiceBranchActivity.bankList);
                // 根据a-z进行排序源数据
                Collections.sort(branchItems, comparator);
                // A new adapter is built for each non-empty reply, and filterBranches works
                // through whichever adapter was set last.
                adapter = new SortAdapter(activity, branchItems);
                mListView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else if (event.getDataList().isEmpty() && retryWithCity) {
                String city = BankCardInfo.cityName;
                //查询之前做去除市县的操作
                if ("市".equals(city.substring(city.length() - 1)) || "县".equals(city.substring(city.length() - 1))) {
                    city = city.substring(0, city.length() - 1);
                }
                queryBranches(city);
                retryWithCity = false;
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bind_choice_branch_layout);
        activity = this;
        ButterKnife.bind(activity);
        setupViews();
        // The county is preferred. Falling back to the city leaves no retry.
        String city = BankCardInfo.countyName;
        // A non-empty county turns on the single city retry. A null or empty county falls back to
        // the city with no retry.
        if (city != null && !"".equals(city)) {
            retryWithCity = true;
        } else {
            city = BankCardInfo.cityName;
            retryWithCity = false;
        }


        //查询支行之前做去除市县的操作
        if ("市".equals(city.substring(city.length() - 1)) || "县".equals(city.substring(city.length() - 1)) || "区".equals(city.substring(city.length() - 1))) {
            city = city.substring(0, city.length() - 1);
        } else {
            Logger2.debug("BindingChoiceBranchActivity", "城市信息后缀不为 市 县 区");
        }
        // The reply arrives later in handleResponse under queryName.
        queryBranches(city);
    }
}
