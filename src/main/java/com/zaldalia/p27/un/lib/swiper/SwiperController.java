package com.zaldalia.p27.un.lib.swiper;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import com.zaldalia.lib.bluetooth4.DeviceInfo;
import com.zaldalia.lib.manager.BlueManager;
import com.zaldalia.p27.un.lib.util.CodecUtil;
import com.zaldalia.p27.un.lib.util.DeviceState;
import com.zaldalia.p27.un.lib.util.FrameBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SwiperController{
	/**
	 * 当前上下文
	 */
	private Context context = null;
	/**
	 * 上一层对象
	 */
	private SwiperController parent = null;
	/**
	 * 数据回调接口
	 */
	SwiperCallback callback = null;

	/** 已连接的读卡器 */
	DeviceInfo device = null;
	/** 蓝牙管理工具 */
	BlueManager blueManager = null;

	/** 读取系统蓝牙状态或者开启蓝牙 */
	private BluetoothAdapter bluetoothAdapter = null;

	/** 搜索到的设备 */
	List<DeviceInfo> scannedDevices = new ArrayList<DeviceInfo>();

	/** 协议解析的结果集 */
	Map<String, String> resMap = null;
	/** 协议第二次解析的结果集 */
	Map<String, String> tlvResult = null;
	/** 蓝牙是否被占用 */
	boolean busy = false;
	/** 银联交易类型 */
	int transType = 0;
	/** 交易金额 */
	String amount = "";

	/** IC卡 pin输入模式 */
	char pinMode = '\u0003';
	/** 脱机卡号 */
	private String cardNumber = "";
	/** 是否可以进行后续操作标志位 */
	private boolean ready = true;
	/** 蓝牙设备状态监听器 */
	private StateListener stateListener = null;
	/** 交互流程消息 handler */
	Handler handler = null;

	public SwiperController(Context context, SwiperCallback callback) {
		this.context = context;
		this.callback = callback;
		stateListener = new ControllerStateListener(this);
		handler = new ControllerHandler(this);
		blueManager = BlueManager.getInstance(SwiperController.this.context,
				stateListener);

		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	}

	/**
	 * 第二次解析打开主界面的结果集
	 */
	void dealOpenDevice(Map<String, String> result) {
		CodecUtil.debug("CDCSwiperController",
				"dealOpenDevice...");
		if (resMap == null) {
			CodecUtil.debug("CDCSwiperController",
					"dealOpenDevice...resMap is null");
			callback.onError(65537);
			return;
		}
		String executionCode = result.get("0000");
		if ("0001".equals(executionCode)) {
			callback.onError(65537);
		} else if ("0002".equals(executionCode)) {
			callback.onCancelled();
		} else {
			String substage = result.get("01");
			if (substage != null) {
				if (substage.charAt(0) == 2) {
					if (!busy) {
						handler.sendEmptyMessage(1025);
					}
				} else if (substage.charAt(0) == 1) {
					if (!busy) {
						handler.sendEmptyMessage(1021);
					}
				}
			}
			String revSN = result.get("02");
			if (revSN != null) {
				DeviceState.serialNumber = revSN;
			}
		}
	}

	/**
	 * 第二次解析获取磁道信息的结果集
	 */
	final Map<String, String> getTrackInfo(Map<String, String> inputMap) {
		Map<String, String> tlvMap = new HashMap<String, String>();
		CodecUtil.debug("CDCSwiperController", "getTrackInfoTLV...");
		String executionCode = inputMap.get("0000");
		if ("0001".equals(executionCode)) {
			callback.onError(65537);
			return null;
		} else if ("0002".equals(executionCode)) {
			callback.onCancelled();
			return null;
		} else if ("0003".equals(executionCode)) {
			callback.onError(4104);
			return null;
		} else if ("0005".equals(executionCode)) {
			callback.onSwipeFailed();
			return null;
		} else {
			String SS = inputMap.get("01");
			if (SS == null || "00".equals(SS)) {
				char tr2l = '\0';
				char tr3l = '\0';
				// 获取刷卡卡号 The card number obtained swipe
				String region_05_Str = inputMap.get("05");
				if (region_05_Str != null) {
					cardNumber = region_05_Str.replaceAll("F", "");
					if (cardNumber == null) {
						callback.onError(4098);
						return null;
					}
					tlvMap.put("CARDNUMBER", cardNumber);
				}
				// 获取二磁道长度 the length of the magnetic tracks
				String region_08_Str = inputMap.get("08");
				if (region_08_Str != null) {
					if (region_08_Str == null || "00".equals(region_08_Str)
							|| "FF".equals(region_08_Str)) {
						callback.onError(4100);
						return null;
					}
					tr2l = new String(CodecUtil.decodeBytes(CodecUtil
							.hexToBytes(region_08_Str))).charAt(0);
				}

				// 获取三磁道长度 get the length of Track3
				String region_09_Str = inputMap.get("09");
				if (region_09_Str != null) {
					if (region_09_Str == null || "00".equals(region_09_Str)
							|| "FF".equals(region_09_Str)) {
					} else {
						tr3l = new String(CodecUtil.decodeBytes(CodecUtil
								.hexToBytes(region_09_Str))).charAt(0);
					}
				}

				// 二磁道数据
				String region_0A_Str = inputMap.get("0A");
				if (region_0A_Str != null) {
					if (tr2l > '\0')
						tlvMap.put("TRACK2", region_0A_Str);
					tlvMap.put("TRACK2LENGTH", String.valueOf((int) tr2l));
				}
				// 三磁道数据Track3
				String region_0B_Str = inputMap.get("0B");
				if (region_0B_Str != null) {
					if (tr3l > '\0')
						tlvMap.put("TRACK3", region_0B_Str);
					tlvMap.put("TRACK3LENGTH", String.valueOf((int) tr3l));
				}
				tlvMap.put("NEEDPIN", "01");
			} else {
				callback.onError(4098);
				return null;
			}
		}
		return tlvMap;
	}

	/**
	 * 第二次解析MAC计算的结果集
	 */
	private String dealMacResult(Map<String, String> result) {
		CodecUtil.debug("CDCSwiperController", "dealMacTLV...");
		String mac = null;
		String executionCode = result.get("0000");
		if ("0001".equals(executionCode)) {
			callback.onError(65537);
		} else if ("0002".equals(executionCode)) {
			callback.onCancelled();
		} else {
			mac = CodecUtil.bytesToHex(result.get("01")
					.getBytes());
		}
		return mac;
	}

	/**
	 * 第二次解析加密后pin密文的结果集
	 */
	private String dealPinBlock(Map<String, String> result) {
		CodecUtil.debug("CDCSwiperController",
				"dealPinBlock...");
		String executionCode = result.get("0000");
		if ("0001".equals(executionCode)) {
			callback.onError(65537);
			return null;
		} else if ("0002".equals(executionCode)) {
			callback.onCancelled();
			return null;
		}
		return result.get("01");
	}

	/**
	 * 刷新搜索到的设备列表
	 */
	final void refreshDevices() {
		scannedDevices.clear();
		for (DeviceInfo deviceInfo : blueManager.getDevices()) {
			CodecUtil.info("CDCSwiperController", "address::" + deviceInfo.getAddress());
			scannedDevices.add(deviceInfo);
		}
	}

	/**
	 * 获取借/贷记交易的结果
	 */
	public Map<String, String> dealPbocTrans(Map<String, String> result) {
		CodecUtil.debug("CDCSwiperController",
				"dealPBOCTransTLV...");
		Map<String, String> map = new HashMap<String, String>();
		String executionCode = result.get("0000");
		if ("0001".equals(executionCode)) {
			callback.onError(65537);
			return null;
		} else if ("0002".equals(executionCode)) {
			callback.onCancelled();
			return null;
		} else if ("0003".equals(executionCode)) {
			callback.onError(4104);
			return null;
		} else {
			// 获取二磁Get the second magnetic data
			String region_57_Str = result.get("57");
			if (region_57_Str != null) {
				int tr2l = region_57_Str.length();
				map.put("TRACK2LENGTH", String.valueOf(tr2l));
				map.put("TRACK2", region_57_Str);
				// 获取刷卡卡号 The card number obtained swipe
				String region_5A_Str = result.get("5A");
				if (region_5A_Str != null) {
					cardNumber = region_5A_Str.replaceAll("F", "");
					if ((cardNumber == null) || ("".equals(cardNumber))) {
						callback.onError(4098);
						return null;
					}
					map.put("CARDNUMBER", cardNumber);
				}
				// 刷卡序列号
				String region_5F34_Str = result.get("5F34");
				if ((region_5F34_Str != null)
						&& (!"".equals(region_5F34_Str))) {
					map.put("CRDSQN", region_5F34_Str);
				} else {
					map.put("CRDSQN", "00");
				}
				String kernelType = result.get("DF75");
				if (kernelType != null) {
					if ("09".equals(kernelType)) {
						String region_55_Str = result.get("55");
						CodecUtil.debug("CDCSwiperController",
								"region_55_Str::" + region_55_Str);
						map.put("ICDATA", region_55_Str);
						map.put("NEEDPIN", "01");
					} else if ("03".equals(kernelType)) {
						// 获取ic卡数据 ic card data
						String region_55_Str = result.get("55");
						CodecUtil.debug("CDCSwiperController",
								"region_55_Str::" + region_55_Str);
						map.put(
								"ICDATA",
								new String(CodecUtil.decodeBytes(CodecUtil
										.hexToBytes(region_55_Str))));
						map.put("NEEDPIN", "00");
					} else if ("02".equals(kernelType)) {
						callback.onError(8192);
						return null;
					} else if ("05".equals(kernelType)) {
						callback.onError(8193);
						return null;
					} else {
						callback.onError(8194);
						return null;
					}
				}
			} else {
				callback.onError(4100);
				return null;
			}
		}
		return map;
	}

	/**
	 * 释放
	 */
	public void release() {
		busy = false;
		scannedDevices.clear();
		resMap = null;
		tlvResult = null;
		transType = 0;
		amount = "";
		pinMode = '\003';
		cardNumber = "";
		ready = true;
		blueManager.destroy();
		blueManager = null;
		bluetoothAdapter = null;
		parent = null;
		context = null;
	}

	/**
	 * 设置外部的参数 目前支持：银联交易类型(key为1)
	 */
	public void setSwiperParameter(int key, Object value) {
		CodecUtil.debug("CDCSwiperController",
				"enter setSwiperParameters ......");
		switch (key) {
			case 1:
				transType = Integer.parseInt(String.valueOf(value));
			default:
				break;
		}
	}

	/**
	 * 按照带搜索的mac地址连接设备，超时时间单位：秒
	 */
	public void connectDevice(String targetMacAdddress, long connectTimeout) {
		CodecUtil.debug("CDCSwiperController",
				"enter connectDevice ......");
		long enableDeadline = SystemClock.elapsedRealtime() + connectTimeout * 1000;
		while (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()
				&& SystemClock.elapsedRealtime() < enableDeadline) {
			CodecUtil.info("CDCSwiperController",
					"connectDevice..." + bluetoothAdapter.isEnabled());
			bluetoothAdapter.enable();
			bluetoothAdapter.cancelDiscovery();
			SystemClock.sleep(100);
		}
		blueManager.connect(targetMacAdddress, connectTimeout * 1000);
	}

	/**
	 * 开始扫描
	 */
	public void startScan(String[] deviceFilters, long scanTimeout) {
		CodecUtil.debug("CDCSwiperController",
				"enter startScan ......");
		if (bluetoothAdapter != null) {
			long enableDeadline = SystemClock.elapsedRealtime() + scanTimeout * 1000;
			while (!bluetoothAdapter.isEnabled()
					&& SystemClock.elapsedRealtime() < enableDeadline) {
				CodecUtil.info("CDCSwiperController",
						"startScan..." + bluetoothAdapter.isEnabled());
				bluetoothAdapter.enable();
				bluetoothAdapter.cancelDiscovery();
				SystemClock.sleep(100);
			}
			List<String> devices = null;
			if (deviceFilters != null && deviceFilters.length != 0) {
				devices = new ArrayList<String>();
				for (int i = 0; i < deviceFilters.length; i++)
					devices.add(deviceFilters[i]);
			}

			callback.onScanStarted();
			blueManager.setNameFilters(devices);
			blueManager.startDiscovery(scanTimeout * 1000);
		}
	}

	/**
	 * 密钥灌装
	 */
	public boolean importWorkingKey(String PIK, String MAK, String TDK) {
		CodecUtil.debug("CDCSwiperController",
				"enter importWorkingKey ......");
		boolean iwkSuccess = false;
		byte[] requestData = new byte[52];
		if (!blueManager.isConnected()) {
			callback.onDeviceNotConnected();
		} else if (busy) {
			callback.onError(4103);
		} else {
			if ((PIK.length() != 40) || (MAK.length() != 40)
					|| (TDK.length() != 24)) {
				callback.onError(65537);
			} else {
				byte[] pikBytes = CodecUtil.hexToBytes(PIK);
				byte[] makBytes = CodecUtil.hexToBytes(MAK);
				byte[] tdkBytes = CodecUtil.hexToBytes(TDK);

				System.arraycopy(makBytes, 0, requestData, 0, makBytes.length);
				System.arraycopy(tdkBytes, 0, requestData, makBytes.length,
						tdkBytes.length);
				System.arraycopy(pikBytes, 0, requestData,
						makBytes.length + tdkBytes.length, pikBytes.length);

				busy = true;
				iwkSuccess = blueManager.verifyData(1, requestData, null);
				busy = false;
			}
		}
		return iwkSuccess;
	}

	/**
	 * 获取计算 MAC 值结果
	 */
	public String calcMac(String data) {
		CodecUtil.debug("CDCSwiperController",
				"enter calcMac ......");
		String requestData = null;
		if (!blueManager.isConnected()) {
			callback.onDeviceNotConnected();
		} else if (busy) {
			callback.onError(4103);
		} else {
			if ((data == null) || (data.length() == 0) || (data.length() % 2 != 0)) {
				callback.onError(65537);
			} else {
				busy = true;
				Map<String, String> result = blueManager.calcMac(1,
						CodecUtil.hexToBytes(data), true);
				busy = false;
				requestData = dealMacResult(result);
			}
		}
		return requestData;
	}

	public String encryptPin(String cardNumber) {
		CodecUtil.debug("CDCSwiperController",
				"enter encryptPin ......");

		String ecryptedPinBlock = null;
		if (!blueManager.isConnected()) {
			callback.onDeviceNotConnected();
		} else if (busy) {
			callback.onError(4103);
		} else {
			// 磁条卡为1，IC卡为0
			int magCardFlag;
			if (pinMode == '\001') {
				magCardFlag = 1;
			} else if (pinMode == '\002') {
				magCardFlag = 0;
			} else {
				callback.onError(4104);
				return null;
			}

			String cardNum = FrameBuilder.formatCardNumber(cardNumber);
			busy = true;
			Map<String, String> result = blueManager.getPinBlock(
					CodecUtil.hexToBytes(cardNum), magCardFlag);
			busy = false;
			ecryptedPinBlock = dealPinBlock(result);
		}
		return ecryptedPinBlock;
	}

	/**
	 * 停止扫描
	 */
	public void stopScan() {
		CodecUtil.debug("CDCSwiperController",
				"enter stopScan ......");
		blueManager.stopDiscovery();
	}

	/**
	 * 执行设备交易
	 */
	public void startSwiper(String amount, long swiperTimeout) {
		CodecUtil.debug("CDCSwiperController",
				"enter startSwiper ......");
		if (!blueManager.isConnected()) {
			callback.onDeviceNotConnected();
		} else if (busy) {
			callback.onError(4103);
		} else {
			if ((amount == null) || ("".equals(amount))) {
				this.amount = "0.01";
			} else {
				this.amount = amount;
			}

			busy = true;
			callback.onWaitingForCard();
			new Thread(new SwiperRunTask(this, swiperTimeout)).start();
		}
	}

	/**
	 * 断开设备
	 */
	public void disconnectDevice() {
		CodecUtil.debug("CDCSwiperController",
				"enter disconnectDevice ......");
		blueManager.disconnectDevice();
		blueManager.destroy();
	}

	/**
	 * 获取SN 和 KSN 值
	 */
	public void getDeviceInfo() {
		CodecUtil.debug("CDCSwiperController",
				"enter getDeviceInfo ......");
		if (!blueManager.isConnected()) {
			callback.onDeviceNotConnected();
		} else if (busy) {
			callback.onError(4103);
		} else {
			busy = true;
			Map<String, String> result = blueManager.getDeviceInfo();
			busy = false;
			if ((result != null)
					&& ("0000".equals(result.get("0000")))) {
				Map<String, String> parseResult = new HashMap<String, String>();
				parseResult.put("TERMINALSN", result.get("01"));
				parseResult.put("KSN", result.get("06"));
				callback.onDeviceInfoReceived(parseResult);
			} else {
				callback.onError(65537);
			}
		}
	}
}
