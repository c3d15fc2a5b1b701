/*
 * Connects to a card reader chosen by SessionState.posType and SessionState.blueDevice, keeping
 * each controller in SessionState so it outlives this screen. In audio mode onCreate creates the
 * controller for the current type if none exists, giving it a listener built on this activity's
 * handler; for Bpos it also starts a DeviceIdThread. In Bluetooth mode it makes sure a printer
 * controller exists, prepares bluetoothHelper for BlueVpEmv, then calls the matching scan or
 * search method and shows a dialog listing SessionState.deviceAdapter. The animation methods
 * switch the screen from the connect view to a swipe prompt. releaseControllers tears the current
 * type's controller down on back and on destroy.
 */
package com.norvetro.wfb.app.posoperate;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.Handler;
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
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.listener.BBposEmvListener;
import com.norvetro.wfb.listener.BlueBBposListener;
import com.norvetro.wfb.listener.BlueV27Listener;
import com.norvetro.wfb.listener.BposListener;
import com.norvetro.wfb.listener.NPosEmvListener;
import com.norvetro.wfb.listener.SposListener;
import com.norvetro.wfb.listener.XposListener;
import com.norvetro.wfb.pos.thread.DeviceIdThread;
import com.norvetro.wfb.util.common.Logger2;
import com.norvetro.wfb.util.posUtil.BbposEmvInitializer;
import com.norvetro.wfb.util.posUtil.ErrorMessages;

@SuppressLint("HandlerLeak")
public class GetDeviceIdActivity extends BaseActivity {

	/**
	 * Set in onCreate and cleared in onDestroy; showDeviceDialog, back(View) and onBackPressed
	 * act through it.
	 */
	public static GetDeviceIdActivity instance = null;
	public static boolean detecting = false;
	/**
	 * Shared by startDetect and startBlueDetect, so it refers to whichever of them started a
	 * thread last.
	 */
	private DeviceIdThread detectThread = null;
	/**
	 * Guards startDetect so it starts at most one thread until releaseControllers resets the flag.
	 */
	boolean detectStarted = false;
	/**
	 * Read from the "from" extra in onCreate; getStringExtra gives null when the extra is absent.
	 */
	String fromActivity = "";

	/**
	 * Created in startRotateAnimation; startSwipeAnimation cancels it for the listed types, so on
	 * that path the rotate animation must already have been started.
	 */
	private Animation rotateAnim = null;
	private RelativeLayout noConnectLayout = null;
	private LinearLayout swipeLayout = null;
	private TextView titleText = null;
	private ImageView blueIcon = null;
	private ImageView soundIcon = null;
	private ImageView phoneImage = null;
	/**
	 * Separate guard for startBlueDetect, also cleared in releaseControllers.
	 */
	boolean swiperDetectStarted = false;

	private AlertDialog deviceDialog = null;

	/**
	 * Every listener and detect thread this activity creates receives this handler, including a
	 * reused requestBuilder.
	 */
	private Handler handler = new GetDeviceIdHandler(this);

	private void showConnectIcon() {
		// Only one of the two connection icons is made visible, matching the session's connection
		// mode.
		if (SessionState.blueDevice) {
			blueIcon.setVisibility(View.VISIBLE);
		} else {
			soundIcon.setVisibility(View.VISIBLE);
		}
	}

	final void startDetect() {
		if (!detectStarted) {
			detectStarted = true;
			detectThread = new DeviceIdThread(this, handler);
			detectThread.start();
		}
	}

	/**
	 * Uses its own flag and runs only in Bluetooth (blueDevice) mode.
	 */
	final void startBlueDetect() {
		if (SessionState.blueDevice && !swiperDetectStarted) {
			swiperDetectStarted = true;
			detectThread = new DeviceIdThread(this, handler);
			detectThread.start();
		}
	}

	/**
	 * 显示旋转动画
	 */
	final void startRotateAnimation() {
		// The connect icons and phone image are hidden so the spinning image takes their place.
		blueIcon.setVisibility(View.GONE);
		soundIcon.setVisibility(View.GONE);
		phoneImage.setVisibility(View.GONE);
		ImageView animImage = (ImageView) this.findViewById(R.id.pos_anim1_image);
		TextView animText = (TextView) this.findViewById(R.id.pos_anim1_txt);
		animImage.setVisibility(View.VISIBLE);
		animText.setVisibility(View.VISIBLE);
		Logger2.debug("GetDeviceIdActivity", "startAnimation");
		// One full turn per second about the image centre, restarting without end; setFillAfter
		// keeps the last frame if it stops.
		rotateAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnim.setDuration(1000);
		rotateAnim.setRepeatCount(Animation.INFINITE);
		rotateAnim.setRepeatMode(Animation.RESTART);
		rotateAnim.setFillAfter(true);
		animImage.setAnimation(rotateAnim);
		rotateAnim.startNow();
	}

	/**
	 * 刷卡动画
	 */
	final void startSwipeAnimation() {
		Logger2.debug("GetDeviceIdActivity", "startAnimation2");
		titleText.setText("请刷卡");
		noConnectLayout.setVisibility(View.GONE);
		swipeLayout.setVisibility(View.VISIBLE);
		TextView animText = (TextView) this.findViewById(R.id.pos_anim2_txt);
		ImageView icon = (ImageView) this.findViewById(R.id.pos_anim2_ic);
		ImageView swipe = (ImageView) this.findViewById(R.id.pos_anim2_swipe);
		// Slides the swipe image from 30% left to 30% right of the parent width over two seconds,
		// repeating.
		TranslateAnimation anim1 = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, -0.3f, TranslateAnimation.RELATIVE_TO_PARENT, 0.3f,
				TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 0);
		anim1.setDuration(2000);
		anim1.setRepeatCount(Animation.INFINITE);
		anim1.setRepeatMode(Animation.RESTART);
		// These types (Spos only at version SKTPOS2.0) stop the rotate animation and add a
		// vertical animation on the icon; all others animate only the swipe image and set the
		// prompt text.
		if (SessionState.posType.equals("Xpos") || (SessionState.posType.equals("Spos") && SessionState.sposVersion.equals("SKTPOS2.0"))
				|| SessionState.posType.equals("BBposEmv") || SessionState.posType.equals("IC_BBPOS") 
				|| SessionState.posType.equals("M368") || SessionState.posType.equals("BlueUpos")
				|| SessionState.posType.equals("NposEmv") ||SessionState.posType.equals("BlueVpEmv")) {
			rotateAnim.cancel();
			Logger2.debug("GetDeviceIdActivity", "startAnimation2 PosType = " + SessionState.posType);
			swipe.setAnimation(anim1);
			// Moves the icon up by 40% of the parent height over two seconds, repeating.
			TranslateAnimation anim2 = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 0,
					TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, -0.4f);
			anim2.setDuration(2000);
			anim2.setRepeatCount(Animation.INFINITE);
			anim2.setRepeatMode(Animation.RESTART);
			icon.setAnimation(anim2);
			anim1.startNow();
			anim2.startNow();
			Logger2.debug("GetDeviceIdActivity", "AnimationStarted...");

			swipe.startAnimation(anim1);
			icon.startAnimation(anim2);
		} else {
			animText.setText("请刷卡");
			swipe.setAnimation(anim1);
			anim1.startNow();
		}
	}

	final void clearAnimation() {
	}

	public void showDeviceDialog() {

		// BlueVpEmv scans through bluetoothHelper with 300L, every other type searches through
		// bbposPrinter with 120; both pass SessionState.cardTypeCodes, and onCreate creates the
		// needed controller before calling here.
		if (SessionState.posType.equals("BlueVpEmv")) {
			SessionState.bluetoothHelper.startScan(SessionState.cardTypeCodes, 300L);
		} else {
			SessionState.bbposPrinter.searchDevices(SessionState.cardTypeCodes, 120);
		}
		// Any earlier dialog is dismissed first, so only one device list is open.
		dismissDeviceDialog();
		// Built on the static instance, which onCreate sets before it reaches this method.
		deviceDialog = new AlertDialog.Builder(instance).create();
		deviceDialog.show();
		// The custom layout is set after show(), because an AlertDialog installs its own content
		// when first shown and would replace it.
		deviceDialog.getWindow().setContentView(R.layout.dialog_bluetooth_device_list);
		// A new, empty adapter replaces any earlier one in SessionState; the dialog's list shows
		// whatever it holds.
		SessionState.deviceAdapter = new ArrayAdapter<String>(instance, android.R.layout.simple_list_item_1);
		ListView listView = (ListView) deviceDialog.findViewById(R.id.discovered_device_list);
		listView.setAdapter(SessionState.deviceAdapter);
		listView.setOnItemClickListener(new GetDeviceIdItemClickListener(this));
		deviceDialog.findViewById(R.id.device_list_cancel_button).setOnClickListener(new GetDeviceIdClickListener(this));
		// Not cancelable, so Back and touches outside the dialog do not close it.
		deviceDialog.setCancelable(false);
		deviceDialog.show();
	}

	public void connectBluetoothDevice(BluetoothDevice bluetoothDevice) {
		// Connects only in Bluetooth mode, with a printer controller present and posType IC_BBPOS
		// or M368; in every other case nothing happens.
		if (SessionState.blueDevice) {
			if (SessionState.bbposPrinter != null) {
				if (SessionState.posType.equals("IC_BBPOS") || SessionState.posType.equals("M368")) {
					SessionState.bbposPrinter.connectDevice(bluetoothDevice);
				}
			}
		}
	}

	/**
	 * @param deviceInfo
	 */
	protected void connectByAddress(DeviceInfo deviceInfo) {
		// The value from getName is passed as the device to connect, with 120L; this needs
		// bluetoothHelper, which onCreate sets up only for BlueVpEmv.
		String address = deviceInfo.getName();
		SessionState.bluetoothHelper.connectDevice(address, 120L);
	}

	/**
	 * 关闭选择设备对话框
	 */
	public void dismissDeviceDialog() {
		// Has no effect when no dialog is open, and clearing the field makes a repeat call a
		// no-op.
		if (deviceDialog != null) {
			deviceDialog.dismiss();
			deviceDialog = null;
		}
	}

	/**
	 * Finishes this object directly, while back(View) and onBackPressed finish through instance.
	 */
	public void back() {
		releaseControllers();
		finish();
	}

	@Override
	public void back(View v) {
		releaseControllers();
		instance.finish();
	}

	/**
	 * Frees only the controller matching posType and then sets it to "None". It runs from back,
	 * onBackPressed and onDestroy, so a second call finds nothing left to free.
	 */
	public void releaseControllers() {
		Logger2.debug("GetDeviceIdActivity", "destroyBack posType" + SessionState.posType);
		SessionState.currentActivityName = "";
		// Clearing both flags lets a later onCreate start detection again.
		detectStarted = false;
		swiperDetectStarted = false;

		// In audio mode each posType test is separate, so only the controller of the current type
		// is freed.
		if (!SessionState.blueDevice) {
			if (SessionState.posType.equals("Spos")) {
				if (SessionState.cswiper != null) {
					// The receiver is unregistered before the swiper is deleted, the reverse of
					// onCreate, which registers it right after creating it.
					SessionState.cswiper.unregisterServiceReceiver();
					SessionState.cswiper.deleteCSwiper();
					SessionState.cswiper = null;
				}
			}

			if (SessionState.posType.equals("Bpos")) {
				if (SessionState.cswiperController != null) {
					SessionState.cswiperController.deleteCSwiper();
					SessionState.cswiperController = null;
				}
			}

			if (SessionState.posType.equals("NposEmv")) {
				if (SessionState.cardReader != null) {
					SessionState.cardReader.disconnectAudio();
					SessionState.cardReader = null;
				}
			}

			if (SessionState.posType.equals("Xpos")) {
				if (SessionState.posManage != null) {
					SessionState.posManage.Destroy();
					SessionState.posManage = null;
				}
			} else if (SessionState.posType.equals("BBposEmv") || SessionState.posType.equals("M368")) {
				if (SessionState.bbposReader != null) {
					// The reader is reset, then released, and the reference dropped so the next
					// onCreate builds a new one.
					SessionState.bbposReader.resetDevice();
					SessionState.bbposReader.release();
					SessionState.bbposReader = null;
				}
			}
		} else {
			// stopBlueDevice runs while bbposPrinter is still set, since it works on that
			// controller.
			stopBlueDevice();
			if (SessionState.bbposPrinter != null) {
				// Only the references are dropped; no method is called on the printer controller
				// here.
				SessionState.bbposPrinter = null;
				SessionState.printerCallback = null;
				Logger2.debug("GetDeviceIdActivity", "AppConfig.blueBBposController置空...");
			}

			if (SessionState.posType.equals("BlueVpEmv")) {
				if (SessionState.bluetoothHelper != null) {
					// Scanning is stopped, the device disconnected and the helper released, in
					// that order, before the reference is cleared.
					SessionState.bluetoothHelper.stopScan();
					SessionState.bluetoothHelper.disconnectDevice();
					SessionState.bluetoothHelper.release();
					SessionState.bluetoothHelper = null;
					Logger2.debug("GetDeviceIdActivity", "AppConfig.blueV27EmvController置空...");
				}
			}
		}
		// Until posType is set again, onCreate takes none of the device-type branches.
		SessionState.posType = "None";
	}

	public void stopBlueDevice() {
		// For every type but BlueVpEmv, connect is the last call made on bbposPrinter, with a
		// disconnect before it when the controller reports busy.
		if (!SessionState.posType.equals("BlueVpEmv")) {
			if (SessionState.bbposPrinter != null) {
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
	public void onBackPressed() {
		super.onBackPressed();
		releaseControllers();
		instance.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before any other work so showDeviceDialog, called at the end, can build its dialog
		// on instance.
		instance = this;
		setContentView(R.layout.detect_device_layout);
		noConnectLayout = (RelativeLayout) this.findViewById(R.id.pos_no_connect);
		swipeLayout = (LinearLayout) this.findViewById(R.id.pos_anim2_layout);
		titleText = (TextView) this.findViewById(R.id.detect_title_text);
		blueIcon = (ImageView) this.findViewById(R.id.pos_connect_blue_icon);
		soundIcon = (ImageView) this.findViewById(R.id.pos_connect_sound_icon);
		phoneImage = (ImageView) this.findViewById(R.id.pos_phone_image);
		titleText.setText("连接设备");
		fromActivity = this.getIntent().getStringExtra("from");
		Logger2.debug("GetDeviceIdActivity", "AppConfig.posType" + SessionState.posType);

		showConnectIcon();

		if (!SessionState.blueDevice) {

			if (SessionState.posType.equals("Spos")) {
				// The swiper is rebuilt when either it or its callback is missing, and the
				// receiver is registered each time it is rebuilt.
				if (SessionState.cswiper == null || SessionState.swiperCallback == null) {
					SessionState.swiperCallback = new SposListener(handler);
					SessionState.cswiper = CSwiper.GetInstance(this, SessionState.swiperCallback);
					SessionState.cswiper.registerServiceReceiver();
				}
			}

			if (SessionState.posType.equals("Xpos")) {
				if (SessionState.posManage == null) {
					SessionState.posManage = POSManage.getInstance();
					SessionState.posCallback = new XposListener(handler);
					// ErrorMessages.init runs only when a new Xpos manager is created.
					ErrorMessages.init();
					SessionState.posManage.setListener(this, SessionState.posCallback);
				}
			} else if (SessionState.posType.equals("BBposEmv")) {
				if (SessionState.bbposReader == null) {
					SessionState.bbposCallback = new BBposEmvListener(handler);
					SessionState.bbposReader = SwipeControllerFacade.getInstance(getApplicationContext(), SessionState.bbposCallback);
					SessionState.bbposReader.getDeviceInfo();
					SessionState.bbposReader.setBypassPin(true);
				}
				// BbposEmvInitializer.init runs on every BBposEmv start of this screen, even when
				// the reader is reused.
				BbposEmvInitializer.init();
			} else if (SessionState.posType.equals("Bpos")) {
				if (SessionState.cswiperController == null) {
					SessionState.deviceHelper = new BposListener(handler);
					SessionState.cswiperController = CSwiperController.createInstance(getApplicationContext(), SessionState.deviceHelper);
					SessionState.cswiperController.setDetectDeviceChange(true);
				}
				// In the shown code Bpos is the only type for which onCreate starts the detect
				// thread.
				startDetect();
			} else if (SessionState.posType.equals("NposEmv")) {
				// NposEmv clears the detect flag and calls disconnect on the reader whether it is
				// new or reused.
				detectStarted = false;
				if (SessionState.cardReader == null) {
					SessionState.uiCallback = new NPosEmvListener(handler);
					SessionState.cardReader = DeviceManager.init(getApplicationContext(), SessionState.uiCallback);
				}
				SessionState.cardReader.disconnect();
			}
		}

		if (SessionState.blueDevice) {
			Logger2.debug("GetDeviceIdActivity", "AppConfig.isBlueDevice    true");
			{
				// In Bluetooth mode a printer controller is created for any type, BlueVpEmv
				// included, and reused on later visits.
				if (SessionState.bbposPrinter == null) {
					SessionState.printerCallback = new BlueBBposListener(handler);
					SessionState.bbposPrinter = WisePadController.getInstance(GetDeviceIdActivity.this, SessionState.printerCallback);
				}

				if (SessionState.bbposPrinter != null) {
					if (SessionState.posType.equals("IC_BBPOS") || SessionState.posType.equals("M368")) {
						// 这两种机型此处无需额外处理
					}

					if (SessionState.posType.equals("BlueVpEmv")) {
						if (SessionState.bluetoothHelper == null) {
							// An existing requestBuilder is kept but given this screen's handler,
							// so its messages reach the current activity.
							if (SessionState.requestBuilder == null) {
								SessionState.requestBuilder = new BlueV27Listener(handler);
							} else {
								SessionState.requestBuilder.setHandler(handler);
							}
							SessionState.bluetoothHelper = new SwiperController(getApplicationContext(), SessionState.requestBuilder);
						}
					}

					// Reached whenever a printer controller exists, so the device dialog opens for
					// every Bluetooth type.
					showDeviceDialog();
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		Logger2.debug("GetDeviceIdActivity", "onDestory");
		// Controllers are released before the dialog is dismissed; instance is cleared only if it
		// still points here, so a newer screen that has already set it keeps it.
		releaseControllers();
		dismissDeviceDialog();
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

}
