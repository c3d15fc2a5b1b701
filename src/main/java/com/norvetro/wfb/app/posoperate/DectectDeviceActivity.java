/*
 * Runs the card-reader connection screen and then starts the payment task for the connected
 * reader. onCreate picks a reader family from SessionState.posType and SessionState.blueDevice,
 * then creates or reuses that family's controller and listener in SessionState statics, all wired
 * to this activity's handler. Audio readers start a DeviceIdThread, and Bluetooth readers start a
 * scan and show a device-list dialog. The animation and sign-in methods post to or read from the
 * same handler and views. onActivityResult takes the PIN returned under "pwd" and runs the swipe
 * task matching the request code with the stored amount. releaseResources tears down the
 * controller for the current posType and is reached from back, onBackPressed and onDestroy.
 */
package com.norvetro.wfb.app.posoperate;

import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bbpos.bluetooth.WisePadController;
import com.bbpos.cswiper.CSwiperController;
import com.bbpos.dispatch.SwipeControllerFacade;
import com.zaldalia.lib.bluetooth4.DeviceInfo;
import com.zaldalia.p27.un.lib.swiper.SwiperController;
import com.zenmeza.xswipe.controller.POSManage;
import com.itron.cswiper4.CSwiper;
import com.pos.device.api.DeviceManager;
import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;
import com.norvetro.wfb.d.pos.BPosSwipeCardTask;
import com.norvetro.wfb.d.pos.BlueBposSwipeCardTask;
import com.norvetro.wfb.d.pos.EncryptPinSwipeCardTask;
import com.norvetro.wfb.d.pos.NposEmvSwipeCardTask;
import com.norvetro.wfb.d.pos.PinEncryptTask;
import com.norvetro.wfb.d.pos.SposSwipeCardTask;
import com.norvetro.wfb.d.pos.XposSwipeCardTask;
import com.norvetro.wfb.d.signin.PosTaskLauncher;
import com.norvetro.wfb.d.signin.SignInHelper;
import com.norvetro.wfb.pos.thread.DeviceIdThread;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.listener.BBposEmvListener;
import com.norvetro.wfb.listener.BlueBBposListener;
import com.norvetro.wfb.listener.BlueV27Listener;
import com.norvetro.wfb.listener.BposListener;
import com.norvetro.wfb.listener.NPosEmvListener;
import com.norvetro.wfb.listener.SposListener;
import com.norvetro.wfb.listener.XposListener;
import com.norvetro.wfb.util.common.Logger2;
import com.norvetro.wfb.util.common.StringUtil;
import com.norvetro.wfb.util.common.ToastUtil;
import com.norvetro.wfb.util.posUtil.BbposEmvInitializer;
import com.norvetro.wfb.util.posUtil.ErrorMessages;

import java.text.DecimalFormat;
import java.util.Map;

/**
 * Card-reader detection screen. Audio-jack readers are used when SessionState.blueDevice is
 * false, Bluetooth readers when it is true. Controllers, listeners and device details live in
 * SessionState statics, so they outlive this activity until releaseResources clears them.
 */
public class DectectDeviceActivity extends BaseActivity {

	/**
	 * Request codes that onActivityResult compares against to choose a swipe task; code 100 is
	 * handled separately and ends the screen with the returned data.
	 */
	static int REQUEST_SPOS = 101, REQUEST_XPOS = 102, REQUEST_BBPOS = 103,
			REQUEST_NPOS = 104, REQUEST_BPOS = 105, REQUEST_BLUE_BBPOS = 201,
			REQUEST_V27 = 203;
	/**
	 * Set to this in onCreate and used as the Context for tasks, threads, sign-in and dialogs, so
	 * those methods need onCreate to have run.
	 */
	public DectectDeviceActivity activity = null;
	private AlertDialog deviceListDialog = null;
	/**
	 * Comes from the "amount" intent extra. The start-detection methods rewrite it to two
	 * decimals, and the tasks get both that form and a dot-stripped form, e.g. "12.5" -> "12.50"
	 * -> "1250".
	 */
	String amount = "";
	/**
	 * Only the REQUEST_SPOS branch reads this map, using keys ksn, randomNumber and encTracks, so
	 * it must be filled before that result arrives.
	 */
	Map<String, String> cardData = null;
	/**
	 * Guards against starting a second detection thread; releaseResources clears both flags.
	 */
	boolean soundDetectStarted = false; // 声音
	boolean blueDetectStarted = false; // 蓝牙
	private Animation rotateAnimation = null;
	private RelativeLayout noConnectLayout = null;
	private LinearLayout anim2Layout = null;
	private TextView titleText = null;
	private ImageView blueIcon = null, soundIcon = null, phoneImage = null;
	private BPosSwipeCardTask bposTask = null;
	private DeviceIdThread detectThread = null;
	/**
	 * Bound to the looper of the thread that builds the activity. Listeners, tasks, threads and
	 * sign-in post to this handler, and releaseResources sets it to null.
	 */
	Looper looper = Looper.myLooper();
	Handler handler = new DetectDeviceHandler(this, looper);

	// 蓝牙设备显示蓝牙图标，否则显示音频图标
	private void showConnectIcon() {
		if (SessionState.blueDevice) {
			blueIcon.setVisibility(View.VISIBLE);
		} else {
			soundIcon.setVisibility(View.VISIBLE);
		}
	}

	// 声音
	final void startSoundDetection() {
		if (!SessionState.blueDevice) {
			// Normalises the amount, e.g. "5" becomes "5.00", so stripping the dot later yields a
			// whole count of hundredths.
			DecimalFormat df = new DecimalFormat("0.00");
			amount = df.format(StringUtil.toDouble(amount)) + "";
			// Only the first call starts a thread; later calls just reformat the amount until
			// releaseResources resets the flag.
			if (!soundDetectStarted) {
				soundDetectStarted = true;
				detectThread = new DeviceIdThread(activity, handler);
				detectThread.start();
			}
		}
	}

	// 蓝牙
	final void startBlueDetection() {
		// Bluetooth twin of startSoundDetection; blueDevice gates the two, so only one can start a
		// thread for a given session state.
		if (SessionState.blueDevice) {
			DecimalFormat df = new DecimalFormat("0.00");
			amount = df.format(StringUtil.toDouble(amount)) + "";
			if (!blueDetectStarted) {
				blueDetectStarted = true;
				detectThread = new DeviceIdThread(activity, handler);
				detectThread.start();
			}
		}
	}

	/** 验证用户信息 */
	final void verifyMerchantBinding() {
		// An empty or null termNo skips the check; otherwise a termNo different from the detected
		// terminalId posts what 9 with an error text.
		if (SessionState.termNo != null && !"".equals(SessionState.termNo)
				&& !SessionState.termNo.equals(SessionState.terminalId)) {
			handler.sendMessage(handler.obtainMessage(9, "不是该用户绑定的终端"));
		} else if (SessionState.signedIn || SessionState.posType.equals("Spos")) {
			handler.sendMessage(handler.obtainMessage(1, "signInSuccess"));
		} else {
			SignInHelper signInHelper = new SignInHelper(handler, activity);
			signInHelper.startSignIn();
		}
	}

	/** 开始设备扫描 */
	final void startDeviceScan() {

		// All launch logic lives in PosTaskLauncher; this activity only hands it the handler.
		PosTaskLauncher launcher = new PosTaskLauncher(handler);
		launcher.launch();
	}

	/** 开始第一次动画 */
	final void startRotateAnimation() {
		// Hides the connection icons and the phone image so only the spinning reader icon and its
		// text remain.
		blueIcon.setVisibility(View.GONE);
		soundIcon.setVisibility(View.GONE);
		phoneImage.setVisibility(View.GONE);
		ImageView posIcon = (ImageView) findViewById(R.id.pos_anim1_image);
		TextView posText = (TextView) findViewById(R.id.pos_anim1_txt);
		posIcon.setVisibility(View.VISIBLE);
		posText.setVisibility(View.VISIBLE);
		Logger2.log("DectectDeviceActivity", "startAnimation");
		// One full turn about the icon's centre each second, repeated without end. rotateAnimation
		// is only assigned here, so this must run before startTranslateAnimation cancels it.
		rotateAnimation = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateAnimation.setDuration(1000);// 设置动画持续时间
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setRepeatMode(Animation.RESTART);
		rotateAnimation.setFillAfter(true);
		posIcon.setAnimation(rotateAnimation);
		rotateAnimation.startNow();
	}

	/** 开始刷卡动画 */
	final void startTranslateAnimation() {
		Logger2.log("DectectDeviceActivity", "startAnimation2");
		titleText.setText("请刷卡");
		noConnectLayout.setVisibility(View.GONE);
		anim2Layout.setVisibility(View.VISIBLE);

		TextView noConnectText = (TextView) findViewById(R.id.pos_anim2_txt);
		ImageView phoneIcon = (ImageView) findViewById(R.id.pos_anim2_ic);
		ImageView swipeIcon = (ImageView) findViewById(R.id.pos_anim2_swipe);

		// Slides the swipe icon horizontally from 30% left to 30% right of the parent width over 2
		// s, looping.
		TranslateAnimation swipeAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, -0.3f,
				Animation.RELATIVE_TO_PARENT, 0.3f,
				Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT,
				0);
		swipeAnimation.setDuration(2000);
		swipeAnimation.setRepeatCount(Animation.INFINITE);
		swipeAnimation.setRepeatMode(Animation.RESTART);
		// For these reader types the spinner is stopped, and the swipe icon and phone icon animate
		// together. Spos counts only when sposVersion is "SKTPOS2.0".
		if (SessionState.posType.equals("Xpos")
				|| (SessionState.posType.equals("Spos") && SessionState.sposVersion
						.equals("SKTPOS2.0"))
				|| SessionState.posType.equals("BBposEmv")
				|| SessionState.posType.equals("IC_BBPOS")
				|| SessionState.posType.equals("M368")
				|| SessionState.posType.equals("BlueUpos")
				|| SessionState.posType.equals("NposEmv")
				|| SessionState.posType.equals("BlueVpEmv")) {
			rotateAnimation.cancel();
			Logger2.log("DectectDeviceActivity", "startAnimation2 PosType = "
					+ SessionState.posType);
			swipeIcon.setAnimation(swipeAnimation);
			// Moves the phone icon upward by 40% of the parent height, in step with the swipe
			// icon.
			TranslateAnimation iconAnimation = new TranslateAnimation(
					Animation.RELATIVE_TO_PARENT, 0,
					Animation.RELATIVE_TO_PARENT, 0,
					Animation.RELATIVE_TO_PARENT, 0,
					Animation.RELATIVE_TO_PARENT, -0.4f);
			iconAnimation.setDuration(2000);
			iconAnimation.setRepeatCount(Animation.INFINITE);
			iconAnimation.setRepeatMode(Animation.RESTART);
			phoneIcon.setAnimation(iconAnimation);
			swipeAnimation.startNow();
			iconAnimation.startNow();
			Logger2.log("DectectDeviceActivity", "AnimationStarted...");
			swipeIcon.startAnimation(swipeAnimation);
			phoneIcon.startAnimation(iconAnimation);
		} else {
			// Other types keep the spinner state untouched and animate only the swipe icon.
			noConnectText.setText("请刷卡");
			swipeIcon.setAnimation(swipeAnimation);
			swipeAnimation.startNow();
		}
	}

	/** 开始读卡动画 */
	final void startThirdAnimation() {
		// Only logs; no view changes happen here.
		Logger2.log("DectectDeviceActivity", "startAnimation3");
	}

	public void showDeviceList() {

		// BlueVpEmv scans through bluetoothHelper with 300L; other Bluetooth types search through
		// bbposPrinter with 120. Both filter by cardTypeCodes.
		if (SessionState.posType.equals("BlueVpEmv")) {
			SessionState.bluetoothHelper.startScan(SessionState.cardTypeCodes, 300L);
		} else {
			SessionState.bbposPrinter.searchDevices(SessionState.cardTypeCodes, 120);
		}

		// Drops any earlier dialog so the field refers to at most one open dialog.
		dismissDeviceList();
		// device list dialog
		deviceListDialog = new AlertDialog.Builder(activity).create();
		// show() comes before setContentView because an AlertDialog from create() installs its own
		// layout on first show, which would replace the custom list layout.
		deviceListDialog.show();
		deviceListDialog.getWindow().setContentView(
				R.layout.dialog_bluetooth_device_list);

		// list adapter
		SessionState.deviceAdapter = new ArrayAdapter<>(activity,
				android.R.layout.simple_list_item_1);

		// list view ui
		ListView lv_discoverdDeviceList = (ListView) deviceListDialog
				.findViewById(R.id.discovered_device_list);
		lv_discoverdDeviceList.setAdapter(SessionState.deviceAdapter);
		lv_discoverdDeviceList
				.setOnItemClickListener(new DetectDeviceItemClickListener(this));

		// cancel button
		deviceListDialog.findViewById(R.id.device_list_cancel_button)
				.setOnClickListener(new DetectDeviceClickListener(this));

		// The back key cannot dismiss the list; only the cancel button listener or
		// dismissDeviceList closes it.
		deviceListDialog.setCancelable(false);
		deviceListDialog.show();
	}

	/**
	 * Only IC_BBPOS and M368 over Bluetooth connect here; any other type, or a null bbposPrinter,
	 * ignores the chosen device.
	 */
	public void pairBluetoothDevice(BluetoothDevice device) {
		if (SessionState.blueDevice && SessionState.bbposPrinter != null) {
			if (SessionState.posType.equals("IC_BBPOS")
					|| SessionState.posType.equals("M368")) {
				SessionState.bbposPrinter.connectDevice(device);
			}
		}
	}

	/**
	 * Connects by device name with a 120L argument; bluetoothHelper is only created for BlueVpEmv,
	 * so this applies to that type.
	 */
	protected void onDeviceScanned(DeviceInfo deviceInfo) {
		String deviceName = deviceInfo.getName();
		SessionState.bluetoothHelper.connectDevice(deviceName, 120L);
	}

	public void dismissDeviceList() {
		if (deviceListDialog != null) {
			deviceListDialog.dismiss();
			deviceListDialog = null;
		}
	}

	/**
	 * Same teardown and finish as back(View), for callers without a view.
	 */
	public void back() {
		releaseResources();
		activity.finish();
	}

	@Override
	public void back(View view) {
		releaseResources();
		activity.finish();
	}

	/**
	 * Clears the detected terminal and device details and both detection flags. It then releases
	 * only the controller for the current posType. Each branch null-checks and nulls its static,
	 * so a second call, e.g. back followed by onDestroy, skips what is already gone.
	 */
	public void releaseResources() {
		Logger2.log("DectectDeviceActivity", "destroyBack posType"
				+ SessionState.posType);
		SessionState.terminalId = "";
		SessionState.deviceName = "";
		SessionState.deviceAddress = "";
		SessionState.readerVersion = "";
		SessionState.deviceConnected = false;
		soundDetectStarted = false;
		blueDetectStarted = false;
		
		if (!SessionState.blueDevice) {
			if (SessionState.posType.equals("Spos")) {
				// Unregisters the service receiver before deleting the swiper, so no broadcast
				// reaches a deleted instance.
				if (SessionState.cswiper != null) {
					SessionState.cswiper.unregisterServiceReceiver();
					SessionState.cswiper.deleteCSwiper();
					SessionState.cswiper = null;
				}
			}
			if (SessionState.posType.equals("Xpos")) {
				if (SessionState.posManage != null) {
					SessionState.posManage.Destroy();
					SessionState.posManage = null;
				}
			}
			if (SessionState.posType.equals("Bpos")) {
				// Cancels the BPos task only while it is pending or running; cancel(true) may
				// interrupt its background work.
				if (bposTask != null
						&& bposTask.getStatus() != AsyncTask.Status.FINISHED) {
					bposTask.cancel(true);
				}
				if (SessionState.cswiperController != null) {
					SessionState.cswiperController.deleteCSwiper();
					SessionState.cswiperController = null;
				}
			}
			if (SessionState.posType.equals("BBposEmv")) {
				if (SessionState.bbposReader != null) {
					// Resets the reader before releasing it, then drops the static so onCreate
					// builds a new one next time.
					SessionState.bbposReader.resetDevice();
					SessionState.bbposReader.release();
					SessionState.bbposReader = null;
				}
			}
			if (SessionState.posType.equals("NposEmv")) {
				if (SessionState.cardReader != null) {
					SessionState.cardReader.disconnectAudio();
					SessionState.cardReader = null;
				}
			}
		} else {
			// Must run before bbposPrinter is nulled below, because stopBluetoothScan works
			// through that instance.
			stopBluetoothScan();
			if (SessionState.bbposPrinter != null) {
				SessionState.printerCallback = null;
				SessionState.bbposPrinter = null;
			}
			if (SessionState.posType.equals("BlueVpEmv")) {
				if (SessionState.bluetoothHelper != null) {
					// Stops the scan, disconnects, then releases, so the helper is idle before it
					// is freed.
					SessionState.bluetoothHelper.stopScan();
					SessionState.bluetoothHelper.disconnectDevice();
					SessionState.bluetoothHelper.release();
					SessionState.bluetoothHelper = null;
				}
			}
		}
		dismissDeviceList();
		if (handler != null) {
			handler = null;
		}
		// The handler is dropped last, after every controller and the dialog are gone.
		Logger2.log("DectectDeviceActivity", "destroyBack posType" + SessionState.posType
				+ "   finish....");
	}

	public void stopBluetoothScan() {
		// BlueVpEmv is excluded because its scan is stopped through bluetoothHelper.stopScan in
		// releaseResources.
		if (!SessionState.posType.equals("BlueVpEmv")) {
			if (SessionState.bbposPrinter != null) {
				// connect() (which stops both scans) runs in both cases; disconnect() runs before it only
				// while the reader is busy.
				if (SessionState.bbposPrinter.isBusy()) {
					SessionState.bbposPrinter.disconnect();
					SessionState.bbposPrinter.connect();
				} else {
					SessionState.bbposPrinter.connect();
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger2.log("DectectDeviceActivity", "requestCode = " + requestCode
				+ "resultCode = " + resultCode);
		// A cancelled result from any request ends the screen, so the PIN branches below only see
		// results with an OK or custom code.
		if (resultCode == RESULT_CANCELED) {
			back();
		} else if (requestCode == 100 && resultCode == RESULT_OK) {
			setResult(RESULT_OK, data);
			back();
		} else if (requestCode == REQUEST_SPOS) {
			Logger2.log("DectectDeviceActivity", "detectActivity **********SPos*******");
			// Each PIN branch first posts what 1 "dealing", then reads "pwd" from the result
			// extras, so data and its extras must be present.
			handler.sendMessage(handler.obtainMessage(1,
					"dealing"));
			String pwd = data.getExtras().getString("pwd");
			// SPos is the only branch that uses the card data captured earlier instead of the
			// amount pair.
			String ksn = cardData.get("ksn");
			String rs = cardData.get("randomNumber");
			String encTracks = cardData.get("encTracks");
			SposSwipeCardTask task = new SposSwipeCardTask(activity, handler,
					ksn, rs, amount, pwd, encTracks);
			task.execute();
		} else if (requestCode == REQUEST_BPOS) {
			Logger2.log("DectectDeviceActivity", "detectActivity *********BPos********");
			handler.sendMessage(handler.obtainMessage(1,
					"dealing"));
			String pwd = data.getExtras().getString("pwd");
			// Kept in a field, unlike the other tasks, so releaseResources can cancel it if the
			// screen closes mid-transaction.
			bposTask = new BPosSwipeCardTask(activity, "199053", handler,
					amount.replace(".", ""), amount, pwd);
			bposTask.execute();
		} else if (requestCode == REQUEST_XPOS) {
			Logger2.log("DectectDeviceActivity", "detectActivity *********XPos********");
			handler.sendMessage(handler.obtainMessage(1,
					"dealing"));
			String pwd = data.getExtras().getString("pwd");
			XposSwipeCardTask task = new XposSwipeCardTask(activity, "199053",
					handler, amount.replace(".", ""), amount, pwd);
			task.execute();
		} else if (requestCode == REQUEST_BBPOS) {
			Logger2.log("DectectDeviceActivity", "detectActivity *********BBPos********");
			handler.sendMessage(handler.obtainMessage(1,
					"dealing"));
			String pwd = data.getExtras().getString("pwd");
			PinEncryptTask task = new PinEncryptTask(activity, "199053",
					handler, amount.replace(".", ""), amount, pwd);
			task.execute();
		} else if (requestCode == REQUEST_BLUE_BBPOS) {
			Logger2.log("DectectDeviceActivity", "detectActivity *********BlueBBPos********");
			handler.sendMessage(handler.obtainMessage(1,
					"dealing"));
			String pwd = data.getExtras().getString("pwd");
			BlueBposSwipeCardTask task = new BlueBposSwipeCardTask(activity,
					"199053", handler, amount.replace(".", ""), amount, pwd);
			task.execute();
		} else if (requestCode == REQUEST_NPOS) {
			Logger2.log("DectectDeviceActivity", "detectActivity *********NPos********");
			handler.sendMessage(handler.obtainMessage(1,
					"dealing"));
			String pwd = data.getExtras().getString("pwd");
			NposEmvSwipeCardTask task = new NposEmvSwipeCardTask(activity,
					"199053", handler, amount.replace(".", ""), amount, pwd);
			task.execute();
		} else if (requestCode == REQUEST_V27) {
			Logger2.log("DectectDeviceActivity", "detectActivity *********V27********");
			handler.sendMessage(handler.obtainMessage(1,
					"dealing"));
			String pwd = data.getExtras().getString("pwd");
			EncryptPinSwipeCardTask task = new EncryptPinSwipeCardTask(
					activity, "199053", handler, amount.replace(".", ""),
					amount, pwd);
			task.execute();
		}
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes the activity, and releaseResources still runs afterwards on
		// this instance.
		super.onBackPressed();
		releaseResources();
		activity.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views are looked up here and used by the icon, animation and dialog methods, which
		// therefore only work after onCreate.
		setContentView(R.layout.detect_device_layout);
		activity = this;
		noConnectLayout = (RelativeLayout) findViewById(R.id.pos_no_connect);
		anim2Layout = (LinearLayout) findViewById(R.id.pos_anim2_layout);
		titleText = (TextView) findViewById(R.id.detect_title_text);
		blueIcon = (ImageView) findViewById(R.id.pos_connect_blue_icon);
		soundIcon = (ImageView) findViewById(R.id.pos_connect_sound_icon);
		phoneImage = (ImageView) findViewById(R.id.pos_phone_image);
		titleText.setText("连接设备");
		Logger2.log("DectectDeviceActivity", "posType = " + SessionState.posType
				+ " isBlueDevice = " + SessionState.blueDevice);

		// The connection icon is set before the "None" check, so it shows even for a merchant with
		// no bound device.
		showConnectIcon();
		// finish() does not return from onCreate, so setup is skipped explicitly for this case.
		if ("None".equals(SessionState.posType)) {
			ToastUtil.show("该商户没有绑定设备终端");
			activity.finish();
			return;
		}
		if (getIntent() != null) {
			// The same amount is kept in SessionState.amount for code that reads the session
			// rather than this activity.
			amount = getIntent().getStringExtra("amount");
			SessionState.amount = amount;
		}
		Logger2.log("DectectDeviceActivity", "AppConfig.swipe_cash = "
				+ SessionState.amount);
		Logger2.log("DectectDeviceActivity", "AppConfig.swipeFrom = "
				+ SessionState.currentActivityName);
		if (!SessionState.blueDevice) {
			if (SessionState.posType.equals("Spos")) {
				// Spos rebuilds both objects when either the swiper or its callback is missing,
				// then registers the receiver once.
				if (SessionState.cswiper == null
						|| SessionState.swiperCallback == null) {
					/* 注册监听器，以便获得读卡器事件 */
					SessionState.swiperCallback = new SposListener(handler);
					SessionState.cswiper = CSwiper
							.GetInstance(this, SessionState.swiperCallback);
					/* 注册读卡器监听器 */
					SessionState.cswiper.registerServiceReceiver();
				}
			} else if (SessionState.posType.equals("Xpos")) {
				if (SessionState.posManage == null) {
					/* 获取读卡器控制器对象 */
					SessionState.posManage = POSManage.getInstance();
					SessionState.posCallback = new XposListener(
							handler);
					// ErrorMessages.init runs only when the Xpos manager is first created, not
					// when it is reused.
					ErrorMessages.init();
					SessionState.posManage.setListener(this, SessionState.posCallback);
				}
			} else if (SessionState.posType.equals("BBposEmv")) {
				if (SessionState.bbposReader == null) {
					/* 注册监听器，以便获得二代读卡器事件 */
					SessionState.bbposCallback = new BBposEmvListener(
							handler);
					SessionState.bbposReader = SwipeControllerFacade.getInstance(
							getApplicationContext(), SessionState.bbposCallback);
					// Device info is requested and PIN bypass enabled only on first creation,
					// while BbposEmvInitializer.init below runs on every entry.
					SessionState.bbposReader.getDeviceInfo();
					SessionState.bbposReader.setBypassPin(true);
				}
				BbposEmvInitializer.init();
			} else if (SessionState.posType.equals("Bpos")) {
				if (SessionState.cswiperController == null) {
					/* 定义接口用来接收事件及数据 */
					SessionState.deviceHelper = new BposListener(
							handler);
					SessionState.cswiperController = CSwiperController.createInstance(
							getApplicationContext(), SessionState.deviceHelper);
					/* 开启监听读卡器插拔 */
					SessionState.cswiperController.setDetectDeviceChange(true);
				}
				// Bpos is the only audio type that starts its detection thread directly from
				// onCreate.
				startSoundDetection();
			} else if (SessionState.posType.equals("NposEmv")) {
				// NposEmv clears the flag and calls disconnect on the reader, whether it was just
				// created or reused.
				soundDetectStarted = false;
				if (SessionState.cardReader == null) {
					/* 注册监听器，以便获得读卡器事件 */
					SessionState.uiCallback = new NPosEmvListener(
							handler);
					SessionState.cardReader = DeviceManager.init(getApplicationContext(),
							SessionState.uiCallback);
				}
				SessionState.cardReader.disconnect();
			}
		}
		if (SessionState.blueDevice) {
			if (SessionState.posType.equals("BlueVpEmv")) {
				if (SessionState.bluetoothHelper == null) {
					// requestBuilder can outlive bluetoothHelper. When it already exists it is
					// pointed at this activity's handler instead of being rebuilt.
					if (SessionState.requestBuilder == null) {
						SessionState.requestBuilder = new BlueV27Listener(
								handler);
					} else {
						SessionState.requestBuilder.setHandler(handler);
					}
					SessionState.bluetoothHelper = new SwiperController(
							getApplicationContext(), SessionState.requestBuilder);
				}
			} else {
				// All Bluetooth types other than BlueVpEmv share one WisePadController held in
				// bbposPrinter.
				if (SessionState.bbposPrinter == null) {
					/* 注册监听器，以便获得蓝牙读卡器事件 */
					SessionState.printerCallback = new BlueBBposListener(handler);
					SessionState.bbposPrinter = WisePadController.getInstance(activity,
							SessionState.printerCallback);
				}
				if (SessionState.bbposPrinter != null
						&& !SessionState.posType.equals("IC_BBPOS")) {
					SessionState.posType.equals("M368");
				}
			}
			// Every Bluetooth type ends in the scan and device-list dialog.
			showDeviceList();
		}
	}

	@Override
	protected void onDestroy() {
		Logger2.log("DectectDeviceActivity", "onDestory");
		// Teardown runs after super.onDestroy, and its null checks let it follow an earlier back()
		// without repeating releases.
		super.onDestroy();
		releaseResources();
	}
}
