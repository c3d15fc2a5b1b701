package com.zaldalia.lib.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;

import com.zaldalia.lib.bluetooth4.BleManager;
import com.zaldalia.lib.bluetooth4.DeviceInfo;
import com.zaldalia.lib.bluetooth4.MessageListener;
import com.zaldalia.bluetooth.lib.serial.BluetoothClient;
import com.zaldalia.p27.un.lib.swiper.StateListener;
import com.zaldalia.p27.un.lib.util.CodecUtil;
import com.zaldalia.p27.un.lib.util.FrameBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlueManager {
	static Context context;
	public static BlueManager instance;
	StateListener stateListener;
	boolean isBle;
	BluetoothClient client;
	BleManager bleManager;
	List<String> commands = null;
	DeviceInfo deviceInfo;
	private List<String> nameFilters = null;        		// 设备名称过滤器
	List<DeviceInfo> devices = new ArrayList<DeviceInfo>();
	BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();  		// 获得蓝牙适配器
	boolean scanning = false, connected = false;            					// 是否正在搜索设备、是否连接
	private char sequence = 0;                      						// 帧序列号
	private Map<Integer, String> resultMap = new HashMap<Integer, String>();
	private int readCount = 0;
	private int writeCount = 0;
	private byte[] frame = null;
	private int packetSize = 256;
	private int packetIndex = 1;
	private int packetCount = 0;
	private int retryCount = 0;
	private int dataLength = 0;
	private int dataOffset = 0;
	private Map<String, String> paramMap = new HashMap<String, String>();
	Handler handler = new ScanDelayHandler(this);

	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMdd");
	private static SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmss");

	private BlueManager() {
	}                                            // 私有化构造函数
	
	public static BlueManager getInstance(Context aContext, StateListener stateListener) {        
		if (instance == null) {                                                 // 判断是否已调用构造函数
			context = aContext;
			CodecUtil.log("BlueManager", "blueManager is null...");
			instance = new BlueManager();
				instance.isBle = false;
				CodecUtil.log("BlueManager", "isBLE::" + instance.isBle);
				if (instance.isBle) {                  // 判断是否是BLE
					instance.bleManager = new BleManager(aContext);            // 初始化BLE管理类 
					instance.bleManager.setMessageListener(instance.bleListener);
				} else {
					instance.client = new BluetoothClient();               // 初始化2.0类
					if (instance.receiverRegistered) {
						instance.unregisterReceiver();
					}
					instance.registerReceiver();      // 注册Receiver
				}
		}
		instance.stateListener = stateListener;
		return instance;
	}

	MessageListener bleListener = new BleCallbackAdapter(this);

	private String encodeShortTlv(String tlvData, String samplePAN) {
		StringBuilder builder = new StringBuilder(tlvData);
		builder.append(CodecUtil.bytesToHex(CodecUtil.stringToBytes((char) (samplePAN.length() / 2) + "")))
				.append(samplePAN);
		return builder.toString();
	}

	private Map<String, String> parseParams(ArrayList<BleParams> list, int pbocOrMac) {
		if (list != null) {
			String msgVal = null, t1 = null, t2 = null;
			int len = 0;
			Map<String, String> map = new HashMap<String, String>();
			int size = list.size();
			for (int i = 0; i < size; i++) {
				BleParams temp = list.get(i);
				int tLen = temp.getType();
				// 以文本形式解析
				if (pbocOrMac == 0) {
					msgVal = new String(CodecUtil.hexToBytes(temp.getData()));
				} else // 以16进制形式解析
					if (pbocOrMac == 1) {
					msgVal = new String(CodecUtil.unpackBytes(CodecUtil.hexToBytes(temp.getData())));
				} else {
					msgVal = temp.getData();
				}
				t1 = temp.getStartChar() + "";
				t2 = temp.getEndChar() + "";
				len = temp.getTimeout();
				CodecUtil.log("BlueManager", "tLen::" + tLen + ">>>T::" + Integer.toHexString(t1.charAt(0))
						+ ">>>T2::" + Integer.toHexString(t2.charAt(0)) + ">>>L::" + len + ">>>V::" + msgVal);
				if (tLen == 1) {
					map.put(CodecUtil.bytesToHex(CodecUtil.stringToBytes(t1)), msgVal);
				} else if (tLen == 2) {
					map.put(CodecUtil.bytesToHex(CodecUtil.stringToBytes(t1 + t2)), msgVal);
				}
			}
			return map;
		}
		return null;
	}

	boolean containsDevice(String addr) {
		for (DeviceInfo deviceInfo : devices) {
			if (addr.equalsIgnoreCase(deviceInfo.getName())) {
				return true;
			}
		}
		return false;
	}

	private boolean checkResponse(byte[] buffer, char cmdCode, char subCmdCode) {
		if (buffer != null && buffer.length >= 6) {
			byte[] cmd = new byte[]{buffer[1], buffer[2]};
			CodecUtil.log("BlueManager", "id::" + CodecUtil.bytesToHex(cmd));
			if (CodecUtil.byteToChar(buffer[1]) == cmdCode && CodecUtil.byteToChar(buffer[2]) == subCmdCode) {  // 判断是否是相同的指令码
				byte[] sta = new byte[]{buffer[4], buffer[5]};
				CodecUtil.log("BlueManager", "id::" + CodecUtil.bytesToHex(sta));
				if (CodecUtil.byteToChar(buffer[4]) == '0' && CodecUtil.byteToChar(buffer[5]) == '0') {   // 判断设备状态
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	private byte[] unpackFrame(byte[] bytes) {
		if (bytes != null) {
			if (bytes.length < 4) {
				CodecUtil.log("BlueManager", "frame too short::" + bytes.length);
				return null;
			}
			byte[] temp = null;
			CodecUtil.log("BlueManager", "lenH::" + (int) CodecUtil.byteToChar(bytes[2]) + ">>>lenL::" + (int) CodecUtil.byteToChar(bytes[3]));
			int dataLen = (CodecUtil.byteToChar(bytes[2]) << 8) + CodecUtil.byteToChar(bytes[3]);
			CodecUtil.log("BlueManager", "dataLen::" + dataLen);
			if (dataLen < 0 || bytes.length - 6 < dataLen) {
				CodecUtil.log("BlueManager", "frame length mismatch::" + bytes.length);
				return null;
			}
			temp = new byte[4 + dataLen];
			System.arraycopy(bytes, 2, temp, 0, 4 + dataLen);       // 复制长度及其后的内容用于LRC校验
			// 交验LRC是否正确
			if (!CodecUtil.isLrcValid(new String(CodecUtil.unpackBytes(temp)))) {
				CodecUtil.log("BlueManager", "LRC 校验失败...");
				return null;
			}

			temp = new byte[dataLen];
			System.arraycopy(bytes, 4, temp, 0, dataLen);       // 复制报文数据区的内容
			return temp;
		}
		return null;
	}

	private String buildTlv(String tag, String data) {
		String tlv = null;
		int len = data.length();
		if (len <= 254) {
			StringBuilder builder = new StringBuilder(tag);
			String length = CodecUtil.bytesToHex(CodecUtil.stringToBytes((char) (len / 2) + ""));
			builder.append(length)
					.append(data);
			tlv = builder.toString();
		} else if (256 <= len && len <= 510) {
			StringBuilder builder = new StringBuilder(tag);
			String length = CodecUtil.bytesToHex(CodecUtil.stringToBytes((char) (len / 2) + ""));
			builder.append("81")
					.append(length)
					.append(data);
			tlv = builder.toString();
		} else {
			StringBuilder builder = new StringBuilder(tag);
			String lengthH = CodecUtil.bytesToHex(CodecUtil.stringToBytes((char) ((len / 2) >> 8) + ""));
			String lengthL = CodecUtil.bytesToHex(CodecUtil.stringToBytes((char) ((len / 2) & 0xFF) + ""));
			builder.append("82")
					.append(lengthH)
					.append(lengthL)
					.append(data);
			tlv = builder.toString();
		}
		return tlv;
	}

	final boolean matchesFilter(String name) {
		if (nameFilters != null) {
			boolean flag = false;
			for (int i = 0; i < nameFilters.size(); i++) {
				if (name.indexOf(nameFilters.get(i)) != -1) {     // 判断设备名称是不是符合要求
					flag = true;
					break;
				}
			}
			return flag;
		}
		return true;
	}

	private byte[] sendFrame(byte[] arrayOfBytes, int timeout) {
		byte[] revBytes = null;
		if (timeout <= 0) {
			timeout = 30;
		}
		if (arrayOfBytes != null) {
			CodecUtil.log("BlueManager", "sendBytes::" + CodecUtil.bytesToHex(arrayOfBytes));
		} else {
			CodecUtil.logWarn("BlueManager", "sendBytes is null...");
		}
		// 判断发起请求的蓝牙类
		if (!isBle) {
			revBytes = client.sendAndReceive(arrayOfBytes, timeout);
		} else {
			revBytes = bleManager.transfer(arrayOfBytes, timeout);
		}
		// 应答为两字节"07"时不解包，直接返回
		if (revBytes != null) {
			if (revBytes.length != 2 || revBytes[0] != '0' || revBytes[1] != '7') {
				CodecUtil.log("BlueManager", "revBytes::" + CodecUtil.bytesToHex(revBytes));
				revBytes = unpackFrame(revBytes);
				CodecUtil.log("BlueManager", "verifyReVBytes>>>revBytes::" + CodecUtil.bytesToHex(revBytes));
			}
		}
		return revBytes;
	}

	private boolean receiverRegistered;                                     // 是否Receiver已经注册
	private BroadcastReceiver receiver = new DeviceFoundReceiver(this);

	private void registerReceiver() {         
		CodecUtil.log("BlueManager", "regisitBluetoothReceiver...");
		receiverRegistered = true;
		IntentFilter filter = new IntentFilter();
		filter.addAction(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		filter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
		filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
		filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
		context.registerReceiver(receiver, filter);
	}

	private void unregisterReceiver() {
		CodecUtil.log("BlueManager", "unRegistReceive...isRegist::" + this.receiverRegistered);
		if (receiverRegistered) {
            context.unregisterReceiver(receiver);
        }
		receiverRegistered = false;
	}

	private void nextSequence() {
		if (sequence + 2 > 255) {
			sequence = 1;
		} else {
			sequence += 2;
		}
	}

	public Map<String, String> startCSwiper(char cardType, int time) {
		CodecUtil.log("BlueManager", "startCSwiper...");
		Map<String, String> map = new HashMap<String, String>();
		if (!connected) {
			map.put("0000", "0004");
			return map;
		}

		nextSequence();

		String typeStr = Integer.toString(cardType);    	// 刷卡模式类型
		int size = typeStr.length();
		if (size == 1) {
			typeStr = "0" + typeStr;
		} else if (size > 2) {
			size = typeStr.length();
			typeStr = typeStr.substring(size - 2);
		}
		String tlv1 = buildTlv("01", typeStr);

		typeStr = Integer.toHexString(time);         // 超时时间
		size = typeStr.length();
		if (size == 1) {
			typeStr = "0" + typeStr;
		} else if (size > 2) {
			size = typeStr.length();
			typeStr = typeStr.substring(size - 2);
		}
		String tlv2 = buildTlv("02", typeStr);

		StringBuilder builder = new StringBuilder(tlv1);
		builder.append(tlv2);

		typeStr = builder.toString();
		byte[] data = CodecUtil.hexToBytes(typeStr);

		frame = FrameBuilder.build('L', 'K', '/', '\u00d1', '!', sequence, data, '\u0003');         // 刷卡指令码、子指令码

		byte[] revBytes = sendFrame(frame, time + 10);        // 发起数据交换请求

		CodecUtil.log("BlueManager", "receiveRes::" + CodecUtil.bytesToHex(revBytes));
		if (revBytes == null) {
			map.put("0000", "0001");
			return map;
		}
		if (revBytes.length == 2 && revBytes[0] == '0' && revBytes[1] == '7') {
			map.put("0000", "0002");
			return map;
		}
		if (revBytes.length > 5 && revBytes[4] == '0' && revBytes[5] == '0') {
			map.put("0000", "0000");
			byte[] bytes = new byte[revBytes.length - 6];
			System.arraycopy(revBytes, 6, bytes, 0, bytes.length);
			ArrayList<BleParams> list = CodecUtil.parseTlv(bytes);
			if (list == null) {
				return map;
			}
			Map<String, String> msgParams = parseParams(list, 1);
			if (msgParams == null) {
				return map;
			}
			map.putAll(msgParams);
			return map;
		}
		if (revBytes.length > 5 && revBytes[4] == '0' && revBytes[5] == '7') {
			map.put("0000", "0002");
			return map;
		}
		map.put("0000", "0001");
		return map;
	}

	public Map<String, String> dealPbocStandTrans(int cardType, String money) {         // 进行PBOC标准交易
		CodecUtil.log("BlueManager", "dealPBOCStandTrans...");
		Map<String, String> map = new HashMap<String, String>();
		if (!connected) {
			map.put("0000", "0004");
			return map;
		}

		String tag = "";
		String Amount = "";
		String transType = "";
		String date = dateFormat.format(new Date());
		String time = timeFormat.format(new Date());
		if (cardType == 4) {
			Amount = "000000000000";
			transType = "31";
			tag = "9F33959F1A9A9F37829F369F269F109C9F025F2A9F039F349F27849F74DF75DF785A575F245F349F359F41";
		} else if (cardType == 2) {
			Amount = CodecUtil.encodeBcd(money);
			transType = "00";
			tag = "9F33959F1A9A9F37829F369F269F109C9F025F2A9F039F349F27849F74DF75DF785A575F245F349F359F41";
		} else if (cardType == 3) {
			Amount = CodecUtil.encodeBcd(money);
			transType = "20";
			tag = "9F33959F1A9A9F37829F369F269F109C9F025F2A9F039F349F27849F74DF75DF785A575F245F34";
		}

		String tlv9a = "";
		if (date != null && !"".equals(date)) {
			tlv9a = buildTlv("9A", date);   // 当地日期获取
		}

		String tlv9f21 = "";
		if (time != null && !"".equals(time)) {
			tlv9f21 = buildTlv("9F21", time); // 当地时间获取
		}

		String tlv9f02 = "";
		if (Amount != null && !"".equals(Amount)) {
			tlv9f02 = buildTlv("9F02", Amount);  // 交易金额
		}

		String tlv9f03 = "";
		String otherAmount = "000000000000";
		if (otherAmount != null && !"".equals(otherAmount)) {
			tlv9f03 = buildTlv("9F03", otherAmount);
		}

		String tlv9c = "";
		if (transType != null && !"".equals(transType)) {
			tlv9c = buildTlv("9C", transType);    // 交易类型
		}
		String dF7C = "01";
		String dF7C_ = "";
		if (dF7C != null && !"".equals(dF7C)) {
			dF7C_ = buildTlv("DF7C", dF7C);
		}

		String dF70 = "00";
		String dF70_ = "";
		if (dF70 != null && !"".equals(dF70)) {
			dF70_ = buildTlv("DF70", dF70);
		}

		String dF71 = "06";
		String dF71_ = "";
		if (dF71 != null && !"".equals(dF71)) {
			dF71_ = buildTlv("DF71", dF71);
		}

		String dF72 = "01";
		String dF72_ = "";
		if (dF72 != null && !"".equals(dF72)) {
			dF72_ = buildTlv("DF72", dF72);
		}

		String dF73 = "00";
		String dF73_ = "";
		if (dF73 != null && !"".equals(dF73)) {
			dF73_ = buildTlv("DF73", dF73);
		}

		String dF74 = "";
		String dF74_ = "";
		if (dF74 != null && !"".equals(dF74)) {
			dF74_ = buildTlv("DF74", dF74);
		}

		String dF35 = tag;
		String dF35_ = "";
		if (dF35 != null && !"".equals(dF35)) {
			dF35_ = buildTlv("DF35", dF35);
		}

		StringBuilder builder = new StringBuilder(tlv9a);
		builder.append(tlv9f21)
				.append(tlv9f02)
				.append(tlv9f03)
				.append(tlv9c)
				.append(dF7C_)
				.append(dF70_)
				.append(dF71_)
				.append(dF72_)
				.append(dF73_)
				.append(dF74_)
				.append(dF35_);

		String tlvStr = builder.toString();
		CodecUtil.log("BlueManager", "tlvStr::" + tlvStr);

		nextSequence();
		String tlv1 = buildTlv("01", tlvStr);

		byte[] data = CodecUtil.hexToBytes(tlv1);

		frame = FrameBuilder.build('L', 'K', '/', '\u001c', '\u0005', this.sequence, data, '\u0003');
		byte[] revBytes = this.sendFrame(frame, 0);
		CodecUtil.log("BlueManager", "receiveRes::" + CodecUtil.bytesToHex(revBytes));
		if (revBytes == null) {
			map.put("0000", "0001");
			return map;
		}
		if (revBytes.length == 2 && revBytes[0] == '0' && revBytes[1] == '7') {
			map.put("0000", "0002");
			return map;
		}
		if (revBytes.length > 5 && revBytes[4] == '0' && revBytes[5] == '0') {
			map.put("0000", "0000");
			byte[] bytes = new byte[revBytes.length - 6];
			System.arraycopy(revBytes, 6, bytes, 0, bytes.length);
			ArrayList<BleParams> list = CodecUtil.parseTlv(bytes);            // 对帧数据进行TLV解析
			if (list == null) {
				map.put("0000", "0001");
				return map;
			}
			String msg = list.get(0).getData();
			if (msg == null || "".equals(msg)) {
				map.put("0000", "0001");
				return map;
			}
			ArrayList<BleParams> temp = CodecUtil.parseTlv(CodecUtil.hexToBytes(msg));  // 对帧数据进行TLV解析
			Map<String, String> msgParams = parseParams(temp, 2);
			if (msgParams == null) {
				map.put("0000", "0001");
				return map;
			}
			String DF35 = "";
			if (cardType == 4) {
				String retCode_82 = msgParams.get("82") == null ? "" : msgParams.get("82");
				String retCode_84 = msgParams.get("84") == null ? "" : msgParams.get("84");
				String retCode_95 = msgParams.get("95") == null ? "" : msgParams.get("95");
				String retCode_9A = msgParams.get("9A") == null ? "" : msgParams.get("9A");
				String retCode_9C = msgParams.get("9C") == null ? "" : msgParams.get("9C");
				String retCode_5F2A = msgParams.get("5F2A") == null ? "" : msgParams.get("5F2A");
				String retCode_9F02 = msgParams.get("9F02") == null ? "" : msgParams.get("9F02");
				String retCode_9F03 = msgParams.get("9F03") == null ? "" : msgParams.get("9F03");
				String retCode_9F10 = msgParams.get("9F10") == null ? "" : msgParams.get("9F10");
				String retCode_9F1A = msgParams.get("9F1A") == null ? "" : msgParams.get("9F1A");
				String retCode_9F26 = msgParams.get("9F26") == null ? "" : msgParams.get("9F26");
				String retCode_9F27 = msgParams.get("9F27") == null ? "" : msgParams.get("9F27");
				String retCode_9F33 = msgParams.get("9F33") == null ? "" : msgParams.get("9F33");
				String retCode_9F34 = msgParams.get("9F34") == null ? "" : msgParams.get("9F34");
				String retCode_9F36 = msgParams.get("9F36") == null ? "" : msgParams.get("9F36");
				String retCode_9F37 = msgParams.get("9F37") == null ? "" : msgParams.get("9F37");
				String retCode_9F35 = msgParams.get("9F35") == null ? "" : msgParams.get("9F35");
				String retCode_9F41 = msgParams.get("9F41") == null ? "" : msgParams.get("9F41");
				retCode_9F41 = "0000" + retCode_9F41;

				StringBuilder revbBuilder = new StringBuilder(encodeShortTlv("9F33", retCode_9F33));
				revbBuilder.append(encodeShortTlv("95", retCode_95))
						.append(encodeShortTlv("9F1A", retCode_9F1A))
						.append(encodeShortTlv("9A", retCode_9A))
						.append(encodeShortTlv("9F37", retCode_9F37))
						.append(encodeShortTlv("82", retCode_82))
						.append(encodeShortTlv("9F36", retCode_9F36))
						.append(encodeShortTlv("9F26", retCode_9F26))
						.append(encodeShortTlv("9F10", retCode_9F10))
						.append(encodeShortTlv("9C", retCode_9C))
						.append(encodeShortTlv("9F02", retCode_9F02))
						.append(encodeShortTlv("5F2A", retCode_5F2A))
						.append(encodeShortTlv("9F03", retCode_9F03))
						.append(encodeShortTlv("9F34", retCode_9F34))
						.append(encodeShortTlv("9F27", retCode_9F27))
						.append(encodeShortTlv("84", retCode_84))
						.append(encodeShortTlv("9F35", retCode_9F35))
						.append(encodeShortTlv("9F41", retCode_9F41))
						.append("9F090200019F1E083132333435363738");
				DF35 = revbBuilder.toString();
			} else if (cardType == 2) {
				String retCode_82 = msgParams.get("82") == null ? "" : msgParams.get("82");
				String retCode_84 = msgParams.get("84") == null ? "" : msgParams.get("84");
				String retCode_95 = msgParams.get("95") == null ? "" : msgParams.get("95");
				String retCode_9A = msgParams.get("9A") == null ? "" : msgParams.get("9A");
				String retCode_9C = msgParams.get("9C") == null ? "" : msgParams.get("9C");
				String retCode_5F2A = msgParams.get("5F2A") == null ? "" : msgParams.get("5F2A");
				String retCode_9F02 = msgParams.get("9F02") == null ? "" : msgParams.get("9F02");
				String retCode_9F03 = msgParams.get("9F03") == null ? "" : msgParams.get("9F03");
				String retCode_9F10 = msgParams.get("9F10") == null ? "" : msgParams.get("9F10");
				String retCode_9F1A = msgParams.get("9F1A") == null ? "" : msgParams.get("9F1A");
				String retCode_9F26 = msgParams.get("9F26") == null ? "" : msgParams.get("9F26");
				String retCode_9F27 = msgParams.get("9F27") == null ? "" : msgParams.get("9F27");
				String retCode_9F33 = msgParams.get("9F33") == null ? "" : msgParams.get("9F33");
				String retCode_9F34 = msgParams.get("9F34") == null ? "" : msgParams.get("9F34");
				String retCode_9F36 = msgParams.get("9F36") == null ? "" : msgParams.get("9F36");
				String retCode_9F37 = msgParams.get("9F37") == null ? "" : msgParams.get("9F37");
				String retCode_9F35 = msgParams.get("9F35") == null ? "" : msgParams.get("9F35");
				String retCode_9F41 = msgParams.get("9F41") == null ? "" : msgParams.get("9F41");
				retCode_9F41 = "0000" + retCode_9F41;

				StringBuilder revbBuilder = new StringBuilder(encodeShortTlv("9F33", retCode_9F33));
				revbBuilder.append(encodeShortTlv("95", retCode_95))
						.append(encodeShortTlv("9F1A", retCode_9F1A))
						.append(encodeShortTlv("9A", retCode_9A))
						.append(encodeShortTlv("9F37", retCode_9F37))
						.append(encodeShortTlv("82", retCode_82))
						.append(encodeShortTlv("9F36", retCode_9F36))
						.append(encodeShortTlv("9F26", retCode_9F26))
						.append(encodeShortTlv("9F10", retCode_9F10))
						.append(encodeShortTlv("9C", retCode_9C))
						.append(encodeShortTlv("9F02", retCode_9F02))
						.append(encodeShortTlv("5F2A", retCode_5F2A))
						.append(encodeShortTlv("9F03", retCode_9F03))
						.append(encodeShortTlv("9F34", retCode_9F34))
						.append(encodeShortTlv("9F27", retCode_9F27))
						.append(encodeShortTlv("84", retCode_84))
						.append(encodeShortTlv("9F35", retCode_9F35))
						.append(encodeShortTlv("9F41", retCode_9F41))
						.append("9F090200019F1E083132333435363738");
				DF35 = revbBuilder.toString();
			} else if (cardType == 3) {
				String retCode_9F33 = msgParams.get("9F33") == null ? "" : msgParams.get("9F33");
				String retCode_95 = msgParams.get("95") == null ? "" : msgParams.get("95");
				String retCode_9F1A = msgParams.get("9F1A") == null ? "" : msgParams.get("9F1A");
				String retCode_9A = msgParams.get("9A") == null ? "" : msgParams.get("9A");
				String retCode_9F37 = msgParams.get("9F37") == null ? "" : msgParams.get("9F37");
				String retCode_82 = msgParams.get("82") == null ? "" : msgParams.get("82");
				String retCode_9F36 = msgParams.get("9F36") == null ? "" : msgParams.get("9F36");
				String retCode_9F26 = msgParams.get("9F26") == null ? "" : msgParams.get("9F26");
				String retCode_9F10 = msgParams.get("9F10") == null ? "" : msgParams.get("9F10");
				String retCode_9C = msgParams.get("9C") == null ? "" : msgParams.get("9C");
				String retCode_9F02 = msgParams.get("9F02") == null ? "" : msgParams.get("9F02");
				String retCode_5F2A = msgParams.get("5F2A") == null ? "" : msgParams.get("5F2A");
				String retCode_9F03 = msgParams.get("9F03") == null ? "" : msgParams.get("9F03");
				String retCode_9F34 = msgParams.get("9F34") == null ? "" : msgParams.get("9F34");
				String retCode_9F27 = msgParams.get("9F27") == null ? "" : msgParams.get("9F27");
				String retCode_84 = msgParams.get("84") == null ? "" : msgParams.get("84");
				String retCode_9F74 = msgParams.get("9F74") == null ? "" : msgParams.get("9F74");
				StringBuilder revbBult = new StringBuilder(encodeShortTlv("9F33", retCode_9F33));
				revbBult.append(encodeShortTlv("95", retCode_95))
						.append(encodeShortTlv("9F1A", retCode_9F1A))
						.append(encodeShortTlv("9A", retCode_9A))
						.append(encodeShortTlv("9F37", retCode_9F37))
						.append(encodeShortTlv("82", retCode_82))
						.append(encodeShortTlv("9F36", retCode_9F36))
						.append(encodeShortTlv("9F26", retCode_9F26))
						.append(encodeShortTlv("9F10", retCode_9F10))
						.append(encodeShortTlv("9C", retCode_9C))
						.append(encodeShortTlv("9F02", retCode_9F02))
						.append(encodeShortTlv("5F2A", retCode_5F2A))
						.append(encodeShortTlv("9F03", retCode_9F03))
						.append(encodeShortTlv("9F34", retCode_9F34))
						.append(encodeShortTlv("9F27", retCode_9F27))
						.append(encodeShortTlv("84", retCode_84))
						.append(encodeShortTlv("9F74", retCode_9F74));
				DF35 = revbBult.toString();
			}
			msgParams.put("55", DF35);
			map.putAll(msgParams);
			return map;
		}
		if (revBytes.length > 5 && revBytes[4] == '0' && revBytes[5] == '7') {
			map.put("0000", "0002");
			return map;
		}
		if (revBytes.length > 5 && revBytes[4] == '0' && revBytes[5] == '2') {
			map.put("0000", "0003");
			return map;
		}
		if (revBytes.length > 5 && revBytes[4] == '0' && revBytes[5] == '6') {
			map.put("0000", "0003");
			return map;
		}
		map.put("0000", "0001");
		return map;
	}

	public Map<String, String> calcMac(int macType, byte[] mac, boolean isIDC) {
		CodecUtil.log("BlueManager", "calcMac...");
		Map<String, String> map = new HashMap<String, String>();
		if (!connected) {
			map.put("0000", "0004");
			return map;
		}
		String str = CodecUtil.bytesToHex(mac);
		nextSequence();

		String tlv1 = buildTlv("01", str);

		String typeStr;
		String tlv2 = "";
		if (isIDC) {
			typeStr = CodecUtil.bytesToHex(CodecUtil.stringToBytes("Z"));
			tlv2 = buildTlv("02", typeStr);         // 密钥索引
		} else {
			typeStr = CodecUtil.bytesToHex(CodecUtil.stringToBytes("\\"));//Mac密钥索引
			tlv2 = buildTlv("02", typeStr);         // 密钥索引
		}

		StringBuilder builder = new StringBuilder(tlv1);
		builder.append(tlv2);

		typeStr = builder.toString();
		byte[] data = CodecUtil.hexToBytes(typeStr);

		frame = FrameBuilder.build('L', 'K', '/', '\u001e', '\u0005', sequence, data, '\u0003');

		byte[] revBytes = sendFrame(frame, 0);

		CodecUtil.log("BlueManager", "receiveRes::" + CodecUtil.bytesToHex(revBytes));
		if (revBytes == null) {
			map.put("0000", "0001");
			return map;
		}
		if (revBytes.length == 2 && revBytes[0] == '0' && revBytes[1] == '7') {
			map.put("0000", "0002");
			return map;
		}
		if (revBytes.length > 5 && revBytes[4] == '0' && revBytes[5] == '0') {
			map.put("0000", "0000");
			byte[] bytes = new byte[revBytes.length - 6];
			System.arraycopy(revBytes, 6, bytes, 0, bytes.length);
			ArrayList<BleParams> list = CodecUtil.parseTlv(bytes);
			Map<String, String> msgParams = parseParams(list, 1);
			map.putAll(msgParams);
			return map;
		}
		if (revBytes.length > 5 && revBytes[4] == '0' && revBytes[5] == '7') {
			map.put("0000", "0002");
			return map;
		}
		map.put("0000", "0001");
		return map;
	}

	public Map<String, String> getPinBlock(byte[] data, int type) {
		CodecUtil.log("BlueManager", "getPinBlock...");
		Map<String, String> map = new HashMap<String, String>();
		if (!connected) {
			map.put("0000", "0004");
			return map;
		}

		nextSequence();
		String str = CodecUtil.bytesToHex(data);
		String tlv1 = buildTlv("01", str);
		String typeStr = CodecUtil.bytesToHex(CodecUtil.stringToBytes((char) type + ""));
		String tlv2 = buildTlv("02", typeStr);         // 密钥索引

		StringBuilder builder = new StringBuilder(tlv1);
		builder.append(tlv2);

		typeStr = builder.toString();
		byte[] byte_data = CodecUtil.hexToBytes(typeStr);

		frame = FrameBuilder.build('L', 'K', '/', '\u001a', '!', this.sequence, byte_data, '\u0003');

		byte[] revBytes = sendFrame(frame, 0);

		CodecUtil.log("BlueManager", "receiveRes::" + CodecUtil.bytesToHex(revBytes));
		if (revBytes == null) {
			map.put("0000", "0001");
			return map;
		}
		if (revBytes.length == 2 && revBytes[0] == '0' && revBytes[1] == '7') {
			map.put("0000", "0002");
			return map;
		}
		if (revBytes.length > 5 && revBytes[4] == '0' && revBytes[5] == '0') {
			map.put("0000", "0000");
			byte[] bytes = new byte[revBytes.length - 6];
			System.arraycopy(revBytes, 6, bytes, 0, bytes.length);
			ArrayList<BleParams> list = CodecUtil.parseTlv(bytes);
			Map<String, String> msgParams = parseParams(list, 2);
			map.putAll(msgParams);
			return map;
		}
		if (revBytes.length > 5 && revBytes[4] == '0' && revBytes[5] == '7') {
			map.put("0000", "0002");
			return map;
		}
		map.put("0000", "0001");
		return map;
	}

	public void stopDiscovery() {
		CodecUtil.log("BlueManager", "stopDiscovery...");
		if (scanning) {
			scanning = false;
			if (isBle) {
				bleManager.disconnect();
			} else {
				adapter.cancelDiscovery();                          // 取消搜索
			}
			stateListener.onScanStateChanged(0, null);
		}
	}

	public void startDiscovery(long startDisTime) {                      // 搜索时长
		if (devices != null) {
			devices.clear();
		}
		if (startDisTime < 15000) {
			startDisTime = 15000;
		}
		scanning = true;
		if (!isBle) {
			CodecUtil.log("BlueManager", "正在搜索>>>蓝牙版本:3.0");
			long deadline = System.currentTimeMillis() + startDisTime;
			while (!adapter.startDiscovery()) {                     // 开启搜索
				CodecUtil.log("BlueManager", "startDiscovery failed, try again...");
				if (!adapter.isEnabled() || System.currentTimeMillis() >= deadline) {
					stopDiscovery();
					return;
				}
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					stopDiscovery();
					return;
				}
			}

			handler.sendEmptyMessageDelayed(1, startDisTime);
		} else {
			bleManager.sendCommands(commands, startDisTime);
		}
	}

	public void connect(String address, long connecTime) {
		stopDiscovery(); 
		connected = false;
		CodecUtil.log("BlueManager", "开始连接>>>addStr::" + address);
		new Thread(new ConnectTask(this, address, connecTime)).start();
	}

	public void setNameFilters(List<String> nameFilters) {
		this.nameFilters = nameFilters;
	}

	public boolean verifyData(int type, byte[] data, byte[] signData) {
		if (!connected) {
			return false;
		}
		if (data == null) {
			return false;
		}
		nextSequence();

		String str = CodecUtil.bytesToHex(data);

		String tlv1 = buildTlv("01", str);

		byte[] byte_data = CodecUtil.hexToBytes(tlv1);

		frame = FrameBuilder.build('L', 'K', '/', '\u001e', '\u0004', this.sequence, byte_data, '\u0003');

		byte[] revBytes = sendFrame(frame, 0);

		CodecUtil.log("BlueManager", "receiveRes::" + CodecUtil.bytesToHex(revBytes));
		if (checkResponse(revBytes, (char) 0x1e, '\u0004')) {
			return true;
		} else {
			return false;
		}
	}

	public Map<String, String> getDeviceInfo() {
		CodecUtil.log("BlueManager", "getDeviceInfo...");
		Map<String, String> map = new HashMap<String, String>();
		if (!connected) {
			map.put("0000", "0004");
			return map;
		}

		nextSequence();

		frame = FrameBuilder.build('L', 'K', '/', '\u00f1', '\u0001', this.sequence, null, '\u0003');
		CodecUtil.log("BlueManager", "sendMsg::" + CodecUtil.bytesToHex(frame));

		byte[] revBytes = sendFrame(frame, 0);

		CodecUtil.log("BlueManager", "receiveRes::" + CodecUtil.bytesToHex(revBytes));
		if (revBytes == null) {
			map.put("0000", "0001");
			return map;
		}
		if (revBytes.length == 2 && revBytes[0] == '0' && revBytes[1] == '7') {
			map.put("0000", "0002");
			return map;
		}
		if (revBytes.length > 5 && revBytes[4] == '0' && revBytes[5] == '0') {
			map.put("0000", "0000");
			byte[] bytes = new byte[revBytes.length - 6];
			System.arraycopy(revBytes, 6, bytes, 0, bytes.length);
			ArrayList<BleParams> list = CodecUtil.parseTlv(bytes);            // 对帧数据进行TLV解析
			Map<String, String> msgParams = parseParams(list, 1);
			String snCode = msgParams.get("06");
			int size = snCode.length();
			StringBuffer buffer = new StringBuffer();
			// 去掉填充字符0xFF
			for (int i = 0; i < size; i++) {
				char item = snCode.charAt(i);
				if (item != '\u00ff') {
					buffer.append(item + "");
				}
			}
			msgParams.put("06", buffer.toString());
			map.putAll(msgParams);
			return map;
		}
		if (revBytes.length > 5 && revBytes[4] == '0' && revBytes[5] == '7') {
			map.put("0000", "0002");
			return map;
		}
		map.put("0000", "0001");
		return map;
	}

	public Map<String, String> getCardNumber() {
		CodecUtil.log("BlueManager", "getCardNumber...");
		Map<String, String> map = new HashMap<String, String>();
		if (!connected) {
			map.put("0000", "0004");
			return map;
		}
		nextSequence();

		String tag6666 = "06";
		String data = "00000000ffffff000000";
		String tlvTag6666 = buildTlv("01", tag6666);
		String tlvData = buildTlv("02", data);

		StringBuilder builder = new StringBuilder(tlvTag6666);
		builder.append(tlvData);

		String str = builder.toString();
		byte[] byte_data = CodecUtil.hexToBytes(str);

		frame = FrameBuilder.build('L', 'K', '/', '\u00d1', '"', this.sequence, byte_data, '\u0003');

		byte[] revBytes = sendFrame(frame, 0);

		CodecUtil.log("BlueManager", "receiveRes::" + CodecUtil.bytesToHex(revBytes));
		if (revBytes == null) {
			map.put("0000", "0001");
			return map;
		}
		if (revBytes.length == 2 && revBytes[0] == '0' && revBytes[1] == '7') {
			map.put("0000", "0002");
			return map;
		}
		if (revBytes.length > 5 && revBytes[4] == '0' && revBytes[5] == '0') {
			map.put("0000", "0000");
			byte[] bytes = new byte[revBytes.length - 6];
			System.arraycopy(revBytes, 6, bytes, 0, bytes.length);
			ArrayList<BleParams> list = CodecUtil.parseTlv(bytes);            // 对帧数据进行TLV解析
			Map<String, String> msgParams = parseParams(list, 2);
			map.putAll(msgParams);
			return map;
		}
		if (revBytes.length > 5 && revBytes[4] == '0' && revBytes[5] == '7') {
			map.put("0000", "0002");
			return map;
		}
		if (revBytes.length > 5 && revBytes[4] == '0' && revBytes[5] == '6') {
			map.put("0000", "0003");
			return map;
		}
		if (revBytes.length > 5 && revBytes[4] == '0' && revBytes[5] == '9') {
			map.put("0000", "0005");
			return map;
		}
		map.put("0000", "0001");
		return map;
	}

	public boolean resetDevice() {
		if (!connected) {
			return false;
		}

		nextSequence();

		byte[] data = CodecUtil.hexToBytes("00");

		frame = FrameBuilder.build('L', 'K', '/', '\u001d', '\b', this.sequence, data, '\u0003');

		byte[] revBytes = sendFrame(frame, 5);

		CodecUtil.log("BlueManager", "receiveRes::" + CodecUtil.bytesToHex(revBytes));
		if (checkResponse(revBytes, (char) 0x1d, (char) 0x8)) {
			return true;
		} else {
			return false;
		}
	}


	public boolean disconnectDevice() {
		if (!connected) {
			return true;
		}
		if (!isBle) {
			return client.disconnect();
		} else {
			if (deviceInfo != null) {
				bleManager.writeDevice(deviceInfo.getName());
			}
			return true;
		}

	}

	public boolean isConnected() {
		return connected;
	}

	public void destroy() {
		CodecUtil.log("BlueManager", "blueManager is onDestroy...");
		unregisterReceiver();
		if (scanning) {
			stopDiscovery();
		} else {
			if (connected) {
				disconnectDevice();
			}
		}

		instance = null;
	}
	
	public List<DeviceInfo> getDevices() {
		return this.devices;
	}
}
