/*
 * Inflates the daybook_success_fragment layout, binds its list view, and fills the list through a
 * FailDaybookAdapter built over the shared SessionState.detailList, with each row drawn from
 * daybook_item.
 */
package com.norvetro.wfb.app.history;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norvetro.wfb.R;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.widget.adapter.list.SingleLayoutAdapter;

import java.util.Map;

public class FailDaybookFragment extends Fragment {
    @Bind(R.id.daybook_success_lv)
    ListView lv_fail_daybook;
    private SingleLayoutAdapter<Map<String,String>> adapter = null;
    View.OnClickListener itemClickListener = new FailDaybookClickListener(this);

    @SuppressLint({"SimpleDateFormat"})
    public void setupAdapter() {
        // Needs the list view already bound, so onCreateView calls it only after ButterKnife.bind.
        // The adapter receives this fragment as well as its activity.
        adapter = new FailDaybookAdapter(this,getActivity(), R.layout.daybook_item, SessionState.detailList);
        lv_fail_daybook.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.daybook_success_fragment, container, false);
        ButterKnife.bind(this, view);
        setupAdapter();
        return view;
    }
}
