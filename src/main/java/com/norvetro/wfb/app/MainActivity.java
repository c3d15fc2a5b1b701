/*
 * Main tabbed screen: four fragments sit in a ViewPager, and four image buttons act as the tabs.
 * Tapping a button jumps to its page. Each page change resets all tab icons, highlights the
 * selected one and, for any page but home, posts ResultCode(102) on the EventBus. The back key
 * needs two presses within two seconds to exit, and exitApp offers a confirm dialog with the same
 * cleanup. It does not extend BaseActivity, so it repeats the activity-list registration and
 * status-bar tint itself, and it only posts to EventBus without registering.
 */
package com.norvetro.wfb.app;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvetro.wfb.MyApplication;
import com.norvetro.wfb.R;
import com.norvetro.wfb.app.fragment.MainFinancingFragment;
import com.norvetro.wfb.app.fragment.MainHomeFragment;
import com.norvetro.wfb.app.fragment.MainSettingFragment;
import com.norvetro.wfb.app.fragment.MainUserFragment;
import com.norvetro.wfb.d.model.ResultCode;
import com.norvetro.wfb.util.PosTypeUtils;
import com.norvetro.wfb.util.common.NetworkUtil;
import com.norvetro.wfb.util.common.ToastUtil;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity {

    /**
     * Set in onCreate and cleared in onDestroy only if it still points to this activity, so an
     * older instance being destroyed never clears a newer one.
     */
    public static MainActivity instance = null;
    /**
     * Starting at 0 makes the first back press always show the toast, since the current time minus
     * 0 exceeds 2000.
     */
    private long lastBackPressTime = 0;

    private MainHomeFragment homeFragment = null;
    private MainFinancingFragment financingFragment = null;
    private MainUserFragment userFragment = null;
    private MainSettingFragment settingFragment = null;
    /**
     * List order fixes the page indexes: 0 home, 1 financing, 2 user, 3 settings. The click
     * handlers and updateTabIcon rely on these numbers.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();

    @Bind(R.id.tab_content)
    ViewPager view_pager;
    @Bind(R.id.user_center)
    ImageButton user_rb;
    @Bind(R.id.home)
    ImageButton home_rb;
    @Bind(R.id.settings)
    ImageButton setting_rb;
    @Bind(R.id.financing)
    ImageButton financing_rb;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_tab_layout);
        instance = this;
        MyApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        homeFragment = new MainHomeFragment();
        financingFragment = new MainFinancingFragment();
        userFragment = new MainUserFragment();
        settingFragment = new MainSettingFragment();
        fragments.add(homeFragment);
        fragments.add(financingFragment);
        fragments.add(userFragment);
        fragments.add(settingFragment);
        // With four pages, a limit of 3 keeps every page alive on either side of the current one.
        view_pager.setOffscreenPageLimit(3);

        view_pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        // One ResultCode instance is created and reused for every page-change post.
        final ResultCode resultCode = new ResultCode(102);
        view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {

                // Resetting first and then highlighting leaves exactly one tab in its hover icon.
                resetTabIcons();
                updateTabIcon(position);
                // For example, selecting page 2 posts resultCode, while selecting page 0 posts
                // nothing.
                switch (position) {
                    case 0:
                        break;
                    default:
                        EventBus.getDefault().post(resultCode);
                }
            }
        });
        if (NetworkUtil.getSdkVersion() >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            window.setAttributes(winParams);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setTintColor(getResources().getColor(R.color.background_red));
        }

    }

    @OnClick(R.id.home)
    public void homeClick(View view) {
        if (homeFragment == null) {
            homeFragment = new MainHomeFragment();
        }
        // The icon is set directly because setCurrentItem does not fire onPageSelected when this
        // page is already current. The false argument switches pages without the scroll animation.
        home_rb.setImageResource(R.drawable.tab_home_hover);
        view_pager.setCurrentItem(0, false);
    }

    @OnClick(R.id.user_center)
    public void userClick(View view) {
        if (userFragment == null) {
            userFragment = new MainUserFragment();
        }
        user_rb.setImageResource(R.drawable.tab_user_hover);
        view_pager.setCurrentItem(2, false);
    }

    @OnClick(R.id.settings)
    public void settingClick(View view) {
        if (settingFragment == null) {
            settingFragment = new MainSettingFragment();
        }
        setting_rb.setImageResource(R.drawable.tab_setting_hover);
        view_pager.setCurrentItem(3, false);
    }

    @OnClick(R.id.financing)
    public void financingClick(View view) {
        if (financingFragment == null) {
            financingFragment = new MainFinancingFragment();
        }
        financing_rb.setImageResource(R.drawable.tab_financing_hover);
        view_pager.setCurrentItem(1, false);
    }

    final void resetTabIcons() {
        home_rb.setImageResource(R.drawable.tab_home);
        financing_rb.setImageResource(R.drawable.tab_financing);
        user_rb.setImageResource(R.drawable.tab_user);
        setting_rb.setImageResource(R.drawable.tab_setting);
    }

    /**
     * Any position outside 0 to 3 leaves every icon in its reset state.
     */
    private void updateTabIcon(int position) {
        switch (position) {
            case 0:
                home_rb.setImageResource(R.drawable.tab_home_hover);
                break;
            case 1:
                financing_rb.setImageResource(R.drawable.tab_financing_hover);
                break;
            case 2:
                user_rb.setImageResource(R.drawable.tab_user_hover);
                break;
            case 3:
                setting_rb.setImageResource(R.drawable.tab_setting_hover);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds the application's location service when the main screen is destroyed.
        MyApplication.unbindLocationService();
        MyApplication.getInstance().removeActivity(this);
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ResultCode resultCode = new ResultCode(102);
            // ResultCode(102) is posted on every back press, whether or not the app then exits.
            EventBus.getDefault().post(resultCode);
            // For example, a first press at 10000 ms shows the toast and stores 10000. A second
            // press at 11500 ms differs by 1500, so the app resets config, cancels requests and
            // finishes. A press at 12500 ms would instead show the toast again.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtil.show("再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                PosTypeUtils.resetAppConfig();
                MyApplication.cancelAllRequests();
                finish();
            }
            // Returning true consumes the back key, so the default handling does not finish the
            // activity on the first press.
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    public void exitApp(View view) {
        // The dialog uses the static instance as its context. Confirm runs the same reset, cancel
        // and finish steps as a second back press, and cancel only closes the dialog.
        new AlertDialog.Builder(MainActivity.instance).setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("确认", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                PosTypeUtils.resetAppConfig();
                MyApplication.cancelAllRequests();
                finish();
            }

        }).setMessage("确认退出程序？").create().show();

    }

}
