/*
 * Runs the home screen: a draggable grid of function shortcuts, a poster banner or a single ad
 * image, a location label and a new-message badge. onCreateView binds the views, registers on
 * EventBus, loads the grid lists from AppListManager and sends a config request. The EventBus
 * reply to that request stores the org id and sends a poster request, and the poster reply fills
 * the banner lists and picks banner or single image. Taps on shortcuts and buttons are gated on
 * SessionState values such as posType and realNameStatus. onDestroy writes the grid's selected and
 * unselected items back to storage.
 */
package com.norvetro.wfb.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.norvetro.wfb.MyApplication;
import com.norvetro.wfb.R;
import com.norvetro.wfb.app.cashier.AccountBlanceActivity;
import com.norvetro.wfb.app.cashier.HomeMoreFunction;
import com.norvetro.wfb.app.cashier.PhoneRechargeActivity;
import com.norvetro.wfb.app.cashier.RepayCreditCardActivity;
import com.norvetro.wfb.app.cashier.TakeCash1Activity;
import com.norvetro.wfb.app.cashier.TransferActivity;
import com.norvetro.wfb.app.mall.LangShaMallActivity;
import com.norvetro.wfb.app.mall.NearbyMerchantActivity;
import com.norvetro.wfb.app.microshop.MicroShopActivity;
import com.norvetro.wfb.app.posoperate.ReceivablesActivity;
import com.norvetro.wfb.app.settings.NotificationActivity;
import com.norvetro.wfb.data.model.AppItem;
import com.norvetro.wfb.data.model.AppListManager;
import com.norvetro.wfb.d.model.ResultCode;
import com.norvetro.wfb.d.model.TransResponse;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.net.HttpUrls;
import com.norvetro.wfb.net.VolleyRequestTask;
import com.norvetro.wfb.receiver.LocationManager;
import com.norvetro.wfb.receiver.LocationService;
import com.norvetro.wfb.util.common.Logger2;
import com.norvetro.wfb.util.common.ToastUtil;
import com.norvetro.wfb.widget.adapter.HomeGridDragAdapter;
import com.norvetro.wfb.widget.banner.BannerAlignment;
import com.norvetro.wfb.widget.banner.BannerTransformer;
import com.norvetro.wfb.widget.banner.ConvenientBanner;
import com.norvetro.wfb.widget.banner.listener.BannerItemClickListener;
import com.norvetro.wfb.widget.dialog.ConfirmDialog;
import com.norvetro.wfb.widget.grid.HomeDragGridView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MainHomeFragment
extends Fragment
implements AdapterView.OnItemClickListener, BannerItemClickListener {
    /**
     * When true, saveGridItems reloads both item lists from storage before writing them back, then
     * sets this to false.
     */
    public static boolean needsDataRefresh;
    public static boolean isRefreshing;
    /**
     * Set to false each time wobble edit mode is turned off, in onResume and on result code 102.
     */
    public static boolean wobbling;
    private static LocationService locationService;
    /**
     * Static, so the text kept by onAttach outlives a single fragment instance; initGridView shows
     * it in location_txt.
     */
    private static String locationText;

    @Bind(R.id.home_banner)
    ConvenientBanner<String> banner_pager;
    /**
     * Kept from onAttach; used as the Intent context by most of the screen launches below.
     */
    private Activity activity;
    private ArrayList<AppItem> unselectedItems;
    @Bind(R.id.home_ad_image)
    ImageView home_ad_image;
    @Bind(R.id.home_grid_view)
    HomeDragGridView home_grid_view;
    @Bind(R.id.home_new_msg)
    TextView home_new_msg;
    @Bind(R.id.location_txt)
    TextView location_txt;
    private HomeGridDragAdapter gridAdapter = null;
    /**
     * The grid's shown items; with unselectedItems this is what saveGridItems writes back to
     * storage.
     */
    ArrayList<AppItem> selectedItems = null;
    /**
     * bannerImageUrls and bannerLinks are filled in step, so banner page i opens bannerLinks[i]
     * when clicked.
     */
    private List<String> bannerImageUrls = new ArrayList<String>();
    private List<String> bannerLinks = new ArrayList<String>();

    static {
        needsDataRefresh = false;
        isRefreshing = false;
        wobbling = false;
        locationService = null;
        // locationText starts empty and is replaced in onAttach by the result of getLocationText.
        locationText = "";
    }

    /**
     * Queries the location service only while SessionState.location is null. After one fix, the
     * stored location is reused on every later call. A fix of exactly (0.0, 0.0) counts as no
     * location and yields "".
     */
    public static String getLocationText() {
        String address;
        if (SessionState.location == null) {
            // If no location service is available, SessionState.location stays null and the method
            // returns "".
            locationService = MyApplication.getLocationService();
            if (locationService != null) {
                LocationManager locationManager = locationService.getLocationManager();
                // requestLocation is called before getLocationInfo is read; if the info read is
                // still null, the next call queries the service again.
                locationManager.requestLocation();
                SessionState.location = locationManager.getLocationInfo();
            }
        }
        // && binds tighter than ||, so this reads: no location, or both coordinates exactly zero;
        // a point such as (0.0, 39.9) still passes.
        if (SessionState.location == null || SessionState.location.getLongitude() == 0.0 && SessionState.location.getLatitude() == 0.0) {
            address = "";
        } else {
            // Longitude goes into SessionState.longitude and latitude into
            // SessionState.latitude, so 116.3 and 39.9 become "116.3" and "39.9".
            String longitude = String.valueOf(SessionState.location.getLongitude());
            String latitude = String.valueOf(SessionState.location.getLatitude());
            if (longitude == null || latitude == null) {
                SessionState.longitude = "0.0";
                SessionState.latitude = "0.0";
            } else {
                SessionState.longitude = longitude;
                SessionState.latitude = latitude;
            }
            Logger2.debug("MainHomeFragment", " location_data " + SessionState.location.getAddress());
            if (SessionState.location.getAddress() != null && "".equals(SessionState.location.getAddress())) {
            }
            // The returned address may itself be null or empty; initGridView treats both as having
            // no location text.
            address = SessionState.location.getAddress();
        }
        // Logs whatever coordinates SessionState holds, which may come from an earlier call when
        // this call returns "".
        Logger2.debug("MainHomeFragment", "AppConfig.checkX = " + SessionState.longitude + "AppConfig.checkY = " + SessionState.latitude);
        return address;
    }

    /**
     * Routes a grid label to its screen by comparing it with SessionState.menuLabels entries 0 to
     * 7. Checks run in order, and the first failing one shows its toast and stops.
     * SessionState.posType must be non-null, since equals is called on it.
     */
    void handleFunctionClick(String label) {
        // Index 0 opens HomeMoreFunction with no checks.
        if (SessionState.menuLabels[0].equals(label)) {
            this.startActivity(new Intent(this.getActivity(), HomeMoreFunction.class));
            return;
        }
        if (SessionState.menuLabels[1].equals(label)) {
            // Index 1 checks in order that posType is neither "None" nor empty, that
            // realNameStatus is not "00", "01" or "03", and that bankCardBound is set. Example:
            // posType "P1", realNameStatus "02" and bankCardBound false pass the first two checks
            // and stop at the third toast.
            if (SessionState.posType.equals("None") || "".equals(SessionState.posType)) {
                ToastUtil.show("\u8bf7\u5148\u7ed1\u5b9a\u7ec8\u7aef");
                return;
            }
            if ("00".equals(SessionState.realNameStatus) || "01".equals(SessionState.realNameStatus) || "03".equals(SessionState.realNameStatus)) {
                ToastUtil.show("\u8bf7\u5148\u901a\u8fc7\u5b9e\u540d\u8ba4\u8bc1");
                return;
            }
            if (!SessionState.bankCardBound) {
                ToastUtil.show("\u8bf7\u5148\u7ed1\u5b9a\u63d0\u73b0\u5361");
                return;
            }
            this.startActivity(new Intent(this.activity, TakeCash1Activity.class));
            return;

        }
        // Indexes 2, 3, 4 and 7 check only posType, index 5 also checks realNameStatus, and index
        // 6 has no checks; a label that matches no entry does nothing.
        if (SessionState.menuLabels[2].equals(label)) {
            if (SessionState.posType.equals("None") || "".equals(SessionState.posType)) {
                ToastUtil.show("\u8bf7\u5148\u7ed1\u5b9a\u7ec8\u7aef");
            } else {
                this.startActivity(new Intent(this.activity, TransferActivity.class));
            }
        } else if (SessionState.menuLabels[3].equals(label)) {
            if (SessionState.posType.equals("None") || "".equals(SessionState.posType)) {
                ToastUtil.show("\u8bf7\u5148\u7ed1\u5b9a\u7ec8\u7aef");
            } else {
                this.startActivity(new Intent(this.activity, RepayCreditCardActivity.class));
            }
        } else if (SessionState.menuLabels[4].equals(label)) {
            if (SessionState.posType.equals("None") || "".equals(SessionState.posType)) {
                ToastUtil.show("\u8bf7\u5148\u7ed1\u5b9a\u7ec8\u7aef");
            } else {
                this.startActivity(new Intent(this.activity, PhoneRechargeActivity.class));
            }
        } else if (SessionState.menuLabels[5].equals(label)) {
            if (SessionState.posType.equals("None") || "".equals(SessionState.posType)) {
                ToastUtil.show("\u8bf7\u5148\u7ed1\u5b9a\u7ec8\u7aef");
            } else if ("00".equals(SessionState.realNameStatus) || "01".equals(SessionState.realNameStatus) || "03".equals(SessionState.realNameStatus)) {
                ToastUtil.show("\u8bf7\u5148\u901a\u8fc7\u5b9e\u540d\u8ba4\u8bc1");
            } else {
                this.startActivity(new Intent(this.activity, MicroShopActivity.class));
            }
        } else if (SessionState.menuLabels[6].equals(label)) {
            this.startActivity(new Intent(this.activity, LangShaMallActivity.class));
        } else if (SessionState.menuLabels[7].equals(label)) {
            if (SessionState.posType.equals("None") || "".equals(SessionState.posType)) {
                ToastUtil.show("\u8bf7\u5148\u7ed1\u5b9a\u7ec8\u7aef");
            } else {
                this.startActivity(new Intent(this.activity, AccountBlanceActivity.class));
            }
        }
    }

    /**
     * Sends request 199022 with the shop id only when posType is set and realNameStatus is not
     * "00", "01" or "03", the same gates handleFunctionClick applies to index 5.
     */
    private void loadShopInfo() {
        if (!SessionState.posType.equals("None") && !"".equals(SessionState.posType) && !"00".equals(SessionState.realNameStatus) && !"01".equals(SessionState.realNameStatus) && !"03".equals(SessionState.realNameStatus)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("TRANCODE", "199022");
            params.put("SHOPID", SessionState.shopId);
            new VolleyRequestTask(params, "queryShopInfo", "ams", 3, 2, this.getActivity()).execute();
        }
    }

    /**
     * Sends request 199057 with the app's checkVerName string; onEventMainThread matches the
     * "queryOdConfig" tag, reads ORGID from the reply and then calls requestPosterImages.
     */
    private void requestOdConfig() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("TRANCODE", "199057");
        params.put("ODNAME", this.getString(R.string.checkVerName));
        new VolleyRequestTask(params, "queryOdConfig", "", 1, null).execute();
    }

    /**
     * Depends on SessionState.orgId from the queryOdConfig reply; of the fields asked for, the
     * orgPosterImages handler reads SAVEPATH as the image path and REMARK as the click link.
     */
    private void requestPosterImages() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("TRANCODE", "199047");
        params.put("ORGID", SessionState.orgId);
        String[] queryFields = new String[]{"IMAGETYPE", "SAVEPATH", "REMARK"};
        new VolleyRequestTask(params, queryFields, "orgPosterImages", "", 2, null).execute();
    }

    /**
     * Runs from both onCreateView and onResume, each time loading both lists from AppListManager
     * again and setting a fresh adapter on the grid.
     */
    private void initGridView() {
        this.selectedItems = new ArrayList<AppItem>();
        this.selectedItems = (ArrayList<AppItem>) AppListManager.getInstance(MyApplication.getInstance().getDataHelper(), this.getActivity()).loadSelected();
        this.unselectedItems = new ArrayList<AppItem>();
        this.unselectedItems = (ArrayList<AppItem>) AppListManager.getInstance(MyApplication.getInstance().getDataHelper(), this.getActivity()).loadUnselected();
        this.gridAdapter = new HomeGridDragAdapter(this.getActivity(), this.selectedItems, this.unselectedItems);
        // A null or empty locationText shows a fixed fallback text in the label instead.
        if (locationText != null && !"".equals(locationText)) {
            this.location_txt.setText(locationText);
        } else {
            this.location_txt.setText("\u83b7\u53d6\u4f4d\u7f6e\u4fe1\u606f\u5931\u8d25");
        }
        this.home_grid_view.setAdapter(this.gridAdapter);
        // The badge is shown while MyApplication's push flag is set; msgClick hides it and clears
        // the flag.
        if (MyApplication.isJpushBroadcast()) {
            this.home_new_msg.setVisibility(View.VISIBLE);
        }
    }

    private void bindGridItemClick() {
        HomeItemClickListener homeItemClickListener = new HomeItemClickListener(this);
        this.home_grid_view.setOnItemClickListener(homeItemClickListener);
    }

    /**
     * With needsDataRefresh set, the lists stored earlier are reloaded first, so those stored
     * lists are what is written back, not the in-memory ones. clearDb runs before saveSelected and
     * saveUnselected, so whatever it removes cannot include the lists written just after. A new
     * adapter over the saved lists is then set on the grid.
     */
    final void saveGridItems() {
        if (needsDataRefresh) {
            this.selectedItems = new ArrayList<AppItem>();
            this.selectedItems = (ArrayList<AppItem>) AppListManager.getInstance(MyApplication.getInstance().getDataHelper(), this.getActivity()).loadSelected();
            this.unselectedItems = new ArrayList<AppItem>();
            this.unselectedItems = (ArrayList<AppItem>) AppListManager.getInstance(MyApplication.getInstance().getDataHelper(), this.getActivity()).loadUnselected();
            needsDataRefresh = false;
        }
        isRefreshing = false;
        AppListManager.getInstance(MyApplication.getInstance().getDataHelper(), this.getActivity()).clearDb();
        AppListManager.getInstance(MyApplication.getInstance().getDataHelper(), this.getActivity()).saveSelected(this.selectedItems);
        AppListManager.getInstance(MyApplication.getInstance().getDataHelper(), this.getActivity()).saveUnselected(this.unselectedItems);
        this.gridAdapter = new HomeGridDragAdapter(this.getActivity(), this.selectedItems, this.unselectedItems);
        this.gridAdapter.notifyDataSetChanged();
        this.home_grid_view.setAdapter(this.gridAdapter);
    }

    /**
     * setupAdImage runs first so ImageLoader is set up and the banner is visible before pages are
     * added. Pages come from bannerImageUrls through BannerHolderCreator, with normal and focused
     * indicator drawables aligned right, a depth transformer, manual paging, and page clicks
     * routed to onItemClick(int).
     */
    private void setupBanner() {
        this.setupAdImage();
        this.banner_pager.setPages(new BannerHolderCreator(this), this.bannerImageUrls, 3).setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused}, 3).setPageIndicatorAlign(BannerAlignment.ALIGN_PARENT_RIGHT).setPageTransformer(BannerTransformer.DepthPageTransformer).setManualPageable(true).setOnItemClickListener(this);
    }

    /**
     * Besides showing the banner and hiding the single image, this sets up the global ImageLoader
     * with a placeholder while loading, memory and disk caching, MD5-named cache files and LIFO
     * task order, so the newest request is loaded first.
     */
    private void setupAdImage() {
        this.home_ad_image.setVisibility(View.GONE);
        this.banner_pager.setVisibility(View.VISIBLE);
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_default_adimage).cacheInMemory(true).cacheOnDisk(true).build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this.getActivity().getApplicationContext()).defaultDisplayImageOptions(options).threadPriority(3).denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).build();
        ImageLoader.getInstance().init(config);
    }

    @OnClick(R.id.home_scan)
    public void ScanClick(View view) {
        // The scan button only shows a toast and opens nothing.
        ToastUtil.show("\u656c\u8bf7\u671f\u5f85");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // Runs before any view exists, so the location text is ready for initGridView in
        // onCreateView.
        locationText = MainHomeFragment.getLocationText();
        SessionState.userName = MainHomeFragment.getLocationText();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.main_home_fragment_layout, viewGroup, false);
        // Views must be bound before initGridView and bindGridItemClick touch them.
        ButterKnife.bind(this, view);
        // onCreateView can run again for the same fragment while it is still registered, since
        // unregister happens only in onDestroy; EventBus throws on a second register of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.initGridView();
        this.bindGridItemClick();
        this.loadShopInfo();
        // Starts the chain: config reply, then poster request, then poster reply building the
        // banner.
        this.requestOdConfig();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering first means no further replies are delivered to this fragment while or
        // after the grid is saved.
        EventBus.getDefault().unregister(this);
        this.saveGridItems();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Only the orgPosterImages and queryOdConfig codes are handled; other replies are ignored. For
     * posters, one entry shows a single image with no banner, two or three entries are doubled,
     * and any other count, including zero, goes to the banner as is. Example: posters A and B give
     * urls A, B, A, B with links in the same order.
     */
    public void onEventMainThread(TransResponse transResponse) {
        if ("orgPosterImages".equals(transResponse.getTransCode())) {
            if (!transResponse.isSuccess() || transResponse == null) {
                ToastUtil.show("\u901a\u7528\u9519\u8bef");
                return;
            }
            // The lists are filled anew, since a recreated view asks for the posters again.
            this.bannerImageUrls.clear();
            this.bannerLinks.clear();
            List<Map<String, String>> list = transResponse.getDataList();
            for (int i = 0; i < list.size(); ++i) {
                Map<String, String> map = list.get(i);
                // buildAdIconUrl turns SAVEPATH into the image URL, and REMARK becomes the click
                // link at the same index.
                this.bannerImageUrls.add(HttpUrls.buildAdIconUrl(map.get("SAVEPATH")));
                this.bannerLinks.add(map.get("REMARK"));
            }
            if (list.size() == 1) {
                this.setupAdImage();
                this.home_ad_image.setVisibility(View.VISIBLE);
                this.banner_pager.setVisibility(View.GONE);
                // setupAdImage is called first to set up ImageLoader, and the visibility it sets
                // is then reversed so only the single image shows.
                ImageLoader.getInstance().displayImage(this.bannerImageUrls.get(0), this.home_ad_image);
                return;
            } else if (list.size() == 2 || list.size() == 3) {
                // Two or three posters are added a second time.
                for (int j = 0; j < list.size(); ++j) {
                    Map<String, String> map = list.get(j);
                    this.bannerImageUrls.add(HttpUrls.buildAdIconUrl(map.get("SAVEPATH")));
                    this.bannerLinks.add(map.get("REMARK"));
                }
            }
            this.setupBanner();
            return;
        }
        if ("queryOdConfig".equals(transResponse.getTransCode())) {
            if (transResponse.isSuccess() && transResponse != null) {
                // ORGID is stored in SessionState.orgId, which requestPosterImages sends next; a
                // failed reply shows a toast and no poster request is made.
                SessionState.orgId = transResponse.getData().get("ORGID");
                this.requestPosterImages();
                return;
            }
            ToastUtil.show("\u901a\u7528\u9519\u8bef");
        }
    }

    public void onEventMainThread(ResultCode resultCode) {
        // Code 102 ends any drag and turns off wobble edit mode, the same steps onResume takes.
        if (resultCode.getCode() == 102) {
            this.home_grid_view.endDrag();
            this.home_grid_view.setWobbleInEditMode(false);
            wobbling = false;
        }
    }

    /**
     * position indexes bannerLinks. A null or empty link makes the click do nothing; otherwise the
     * link is opened with ACTION_VIEW.
     */
    @Override
    public void onItemClick(int position) {
        // position stays in range while the banner's pages come from bannerImageUrls, which is
        // filled in step with bannerLinks.
        String link = this.bannerLinks.get(position);
        if (link != null && !"".equals(link)) {
            this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(link)));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Banner auto-turning stops while paused and is restarted in onResume.
        this.banner_pager.stopTurning();
    }

    @Override
    public void onResume() {
        // Each resume reloads the grid from storage, rebinds item clicks, leaves edit mode and
        // restarts the banner turning every 3000 ms.
        super.onResume();
        Logger2.debug("MainHomeFragment", "onResume");
        this.initGridView();
        this.bindGridItemClick();
        this.home_grid_view.endDrag();
        this.home_grid_view.setWobbleInEditMode(false);
        wobbling = false;
        this.banner_pager.startTurning(3000L);
    }

    @OnClick(R.id.home_nearby)
    public void locationClick(View view) {
        this.startActivity(new Intent(this.activity, NearbyMerchantActivity.class));
    }

    @OnClick(R.id.home_msg)
    public void msgClick(View view) {
        this.startActivity(new Intent(this.activity, NotificationActivity.class));
        // Hiding the badge and clearing the push flag keeps initGridView from showing it again on
        // the next resume.
        this.home_new_msg.setVisibility(View.GONE);
        MyApplication.setJpushBroadcast(false);
    }

    @OnClick(R.id.home_receivables)
    public void receivablesClick(View view) {
        // When amountText is "None" or empty, a ConfirmDialog is shown instead, with bindFrom set
        // to this fragment's name.
        if (SessionState.posType.equals("None") || "".equals(SessionState.posType)) {
            // This branch depends on posType; bindFrom is set before ConfirmDialog.show, and any
            // other posType opens ReceivablesActivity.
            SessionState.bindFrom = "MainHomeFragment";
            ConfirmDialog.show(this.getActivity());
            return;
        }
        this.startActivity(new Intent(this.getActivity(), ReceivablesActivity.class));
    }

}
