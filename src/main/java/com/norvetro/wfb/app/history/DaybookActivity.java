/*
 * Shows the daybook as two tabs with a sliding filter panel that holds two groups of four options,
 * one for transaction type and one for status. Tapping an option in infilterClick writes a code
 * into the shared SessionState. updateSelection then marks that option with its spot icon and red
 * background, and posts typeChangeEvent on EventBus when the codes differ from those last posted.
 * The panel opens and closes from the filter button and closes on any page scroll; the filter
 * button shows only on the first tab. ButterKnife binding in onCreate must come before
 * initSpotLists, which builds the index-ordered lists the selection logic uses.
 */
package com.norvetro.wfb.app.history;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norvetro.wfb.MyApplication;
import com.norvetro.wfb.R;
import com.norvetro.wfb.app.posoperate.ResultOfDealActivity;
import com.norvetro.wfb.d.model.ResultCode;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.util.common.Logger2;
import com.norvetro.wfb.util.common.NetworkUtil;
import com.norvetro.wfb.widget.tab.IndicatorFragmentActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DaybookActivity extends IndicatorFragmentActivity {
    @Bind(R.id.daybook_spot1)
    ImageView spot1;
    @Bind(R.id.daybook_spot8)
    ImageView spot8;
    @Bind(R.id.daybook_spot4)
    ImageView spot4;
    @Bind(R.id.daybook_spot7)
    ImageView spot7;
    @Bind(R.id.daybook_bm)
    LinearLayout bmLayout;
    @Bind(R.id.daybook_dealing)
    LinearLayout dealingLayout;
    @Bind(R.id.daybook_sliding)
    View daybook_sliding_layout;
    @Bind(R.id.pagerindicator)
    View daybook_content_layout;
    @Bind(R.id.daybook_filter)
    Button filter;
    @Bind(R.id.daybook_takecash)
    LinearLayout takecashLayout;
    @Bind(R.id.daybook_type_all)
    LinearLayout typeAllLayout;
    @Bind(R.id.daybook_status_all)
    LinearLayout statusAllLayout;
    @Bind(R.id.daybook_spot5)
    ImageView spot5;
    @Bind(R.id.fragment_title)
    TextView title;
    @Bind(R.id.daybook_spot3)
    ImageView spot3;
    @Bind(R.id.daybook_success)
    LinearLayout successLayout;
    @Bind(R.id.daybook_fail)
    LinearLayout failLayout;
    @Bind(R.id.daybook_spot6)
    ImageView spot6;
    @Bind(R.id.daybook_spot2)
    ImageView spot2;
    @Bind(R.id.daybook_receivables)
    LinearLayout receivablesLayout;
    /**
     * Set to this in onCreate and used as the Intent context in onActivityResult.
     */
    public DaybookActivity activity = null;
    /**
     * Tracks whether the panel is open; filterClick(View) toggles on this flag, not on the panel's
     * visibility.
     */
    private boolean slidingOpen = false;
    /**
     * Codes last posted with typeChangeEvent. The defaults equal the codes that infilterClick
     * writes for the two "all" options.
     */
    private String lastStatusCode = "1";
    private String lastTypeCode = "00";
    /**
     * Index i in a spot list and index i in the matching layout list refer to the same option.
     * initSpotLists fixes that order, and infilterClick passes indexes that depend on it.
     */
    public List<ImageView> statusSpots = new ArrayList<ImageView>();
    public List<ImageView> typeSpots = new ArrayList<ImageView>();
    public List<LinearLayout> statusLayouts = new ArrayList<LinearLayout>();
    public List<LinearLayout> typeLayouts = new ArrayList<LinearLayout>();
    /**
     * These instances are reused and posted on the default EventBus, by updateSelection and
     * onPageSelected respectively.
     */
    private ResultCode typeChangeEvent = new ResultCode(101);
    private ResultCode filterHideEvent = new ResultCode(102);
    /**
     * Cleared after the first filterHideEvent post. Nothing in this class sets it back, so that
     * event posts at most once per activity instance.
     */
    private boolean filterEventPending = true;
    /**
     * Forwarded to ResultOfDealActivity as the amountStr extra.
     */
    public String amount = "";

    /**
     * The annotation covers the setBackground call, which runs only when the runtime SDK is at
     * least JELLY_BEAN; older versions take setBackgroundDrawable.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void updateSelection(int selection, List<ImageView> spotList, List<LinearLayout> layoutList) {
        int i;
        // Spots are redrawn only if the chosen one is not yet visible. When they are, only the
        // chosen spot becomes VISIBLE and the rest INVISIBLE, so the others keep their space.
        if (spotList.get(selection).getVisibility() != View.VISIBLE) {
            for (i = 0; i < spotList.size(); i++) {
                if (i == selection) {
                    spotList.get(i).setVisibility(View.VISIBLE);
                } else {
                    spotList.get(i).setVisibility(View.INVISIBLE);
                }
            }
        }
        // Backgrounds are rewritten only when the chosen row has none, which relies on unselected
        // rows having no background. The chosen row turns red and all other rows lose their
        // background.
        if (layoutList.get(selection).getBackground() == null) {
            for (i = 0; i < layoutList.size(); i++) {
                if (i == selection) {
                    layoutList.get(i).setBackgroundColor(getResources().getColor(R.color.background_red));
                } else if (NetworkUtil.getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN) {
                    layoutList.get(i).setBackground(null);
                } else {
                    layoutList.get(i).setBackgroundDrawable(null);
                }
            }
        }
        // Notify listeners only when the filter selection actually changed
        if (SessionState.statusOk != this.lastStatusCode || SessionState.codeSuccess != this.lastTypeCode) {
            // This check runs even when both visual steps above were skipped. Example: with both
            // last codes at their defaults, tapping success sets statusOk to "2", which differs
            // from "1", so the event posts and lastStatusCode becomes "2". Tapping success again
            // finds both codes equal and posts nothing.
            EventBus.getDefault().post(this.typeChangeEvent);
            this.lastStatusCode = SessionState.statusOk;
            this.lastTypeCode = SessionState.codeSuccess;
        }
    }

    /**
     * Order matters here. Type indexes 0 to 3 are all, receivables, takecash and bm; status
     * indexes 0 to 3 are all, success, dealing and fail. This must run after binding, or the lists
     * would hold nulls.
     */
    private void initSpotLists() {
        this.typeSpots.add(this.spot1);
        this.typeSpots.add(this.spot2);
        this.typeSpots.add(this.spot3);
        this.typeSpots.add(this.spot4);
        this.typeLayouts.add(this.typeAllLayout);
        this.typeLayouts.add(this.receivablesLayout);
        this.typeLayouts.add(this.takecashLayout);
        this.typeLayouts.add(this.bmLayout);
        this.statusSpots.add(this.spot5);
        this.statusSpots.add(this.spot6);
        this.statusSpots.add(this.spot7);
        this.statusSpots.add(this.spot8);
        this.statusLayouts.add(this.statusAllLayout);
        this.statusLayouts.add(this.successLayout);
        this.statusLayouts.add(this.dealingLayout);
        this.statusLayouts.add(this.failLayout);
    }

    @Override
    protected int initTabs(List<TabInfo> tabs) {
        // Position 0 is SuccessDaybookFragment and 1 is WaitPayDaybookFragment; onPageSelected
        // treats position 0 as the only tab with the filter.
        tabs.add(new TabInfo(0, "交易记录", SuccessDaybookFragment.class));
        tabs.add(new TabInfo(1, "待付款", WaitPayDaybookFragment.class));
        return 0;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Returning to the first tab only re-shows the button. Leaving it hides the button, and on
        // the first time only, posts filterHideEvent.
        if (position == 0) {
            this.filter.setVisibility(View.VISIBLE);
            return;
        }
        this.filter.setVisibility(View.GONE);
        if (this.filterEventPending) {
            EventBus.getDefault().post(this.filterHideEvent);
            this.filterEventPending = false;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // Every scroll callback closes the panel if it is open, through the no-argument overload,
        // which never opens it.
        filterClick();
    }

    public void back(View v) {
        finish();
    }

    public void filterClick() {
        // Acts only when the panel is visible, hiding it with an animation that slides out to the
        // right.
        if (this.daybook_sliding_layout.getVisibility() == View.VISIBLE) {
            this.daybook_sliding_layout.setVisibility(View.GONE);
            this.daybook_sliding_layout.setAnimation(AnimationUtils.makeOutAnimation(this, true));
            this.slidingOpen = false;
        }
    }

    public void filterClick(View v) {
        // When the panel is open, it hides and returns early. Otherwise it shows the panel with an
        // in-animation. Either way, slidingOpen is updated to match.
        if (this.slidingOpen) {
            this.daybook_sliding_layout.setVisibility(View.GONE);
            this.daybook_sliding_layout.setAnimation(AnimationUtils.makeOutAnimation(this, true));
            this.slidingOpen = false
            ;
            return;
        }
        this.daybook_sliding_layout.setVisibility(View.VISIBLE);
        this.daybook_sliding_layout.setAnimation(AnimationUtils.makeInAnimation(this, false));
        this.slidingOpen = true;
    }

    public void infilterClick(View view) {
        // Each option writes its code to SessionState and then selects its list index. Status
        // codes and indexes do not line up: dealing is index 2 with code "4", and fail is index 3
        // with code "3". Ids not listed fall to default and change nothing.
        switch (view.getId()) {
            case R.id.daybook_success:
                SessionState.statusOk = "2";
                updateSelection(1, this.statusSpots, this.statusLayouts);
                break;
            case R.id.daybook_status_all:
                SessionState.statusOk = "1";
                updateSelection(0, this.statusSpots, this.statusLayouts);
                break;
            case R.id.daybook_type_all:
                SessionState.codeSuccess = "00";
                updateSelection(0, this.typeSpots, this.typeLayouts);
                break;
            case R.id.daybook_receivables:
                SessionState.codeSuccess = "01";
                updateSelection(1, this.typeSpots, this.typeLayouts);
                break;
            case R.id.daybook_takecash:
                SessionState.codeSuccess = "02";
                updateSelection(2, this.typeSpots, this.typeLayouts);
                break;
            case R.id.daybook_bm:
                SessionState.codeSuccess = "03";
                updateSelection(3, this.typeSpots, this.typeLayouts);
                break;
            case R.id.daybook_fail:
                SessionState.statusOk = "3";
                updateSelection(3, this.statusSpots, this.statusLayouts);
                break;
            case R.id.daybook_dealing:
                SessionState.statusOk = "4";
                updateSelection(2, this.statusSpots, this.statusLayouts);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.log("DaybookActivity", "requestCode = " + requestCode + "resultCode = " + resultCode);
        // Handles only a RESULT_OK for request code 100. The result and isSuccess extras, where
        // isSuccess defaults to false, are copied with the amount into a ResultOfDealActivity
        // launch. This activity then finishes, so it is removed from the back stack.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            Logger2.log("DaybookActivity", "---to----ResultOfDealActivity");
            boolean isSuccess = data.getBooleanExtra("isSuccess", false);
            String result = data.getStringExtra("result");
            Intent intent = new Intent(this.activity, ResultOfDealActivity.class);
            intent.putExtra("result", result);
            intent.putExtra("isSuccess", isSuccess);
            intent.putExtra("amountStr", this.amount);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
        // Must come first, since title, filter and the panel views used below stay null until
        // bound.
        ButterKnife.bind(this.activity);
        this.title.setText("账单");
        this.filter.setText("筛选");
        // Shows the full-screen first-run dialog only while MyApplication reports the first
        // daybook visit, and clears that flag before building the dialog. The dialog's button gets
        // a DismissDialogListener for this dialog.
        if (MyApplication.isDaybookFirst()) {
            MyApplication.setDaybookFirst(false);
            final Dialog dialog = new Dialog(this, R.style.Dialog_Fullscreen);
            dialog.setContentView(R.layout.daybook_first_layout);
            ((Button) dialog.findViewById(R.id.daybook_first_btn)).setOnClickListener(new DismissDialogListener(this, dialog));
            dialog.show();
        }
        // An alpha of 200 out of 255 leaves the panel background partly see-through. The touch
        // listeners are attached next, and initSpotLists runs last, once all views are bound.
        this.daybook_sliding_layout.getBackground().setAlpha(200);
        this.daybook_sliding_layout.setOnTouchListener(new ConsumeTouchListener(this));
        this.daybook_content_layout.setOnTouchListener(new ContentClickListener(this));
        initSpotLists();
    }
}
