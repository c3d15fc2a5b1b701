/*
 * Builds the outgoing command with code 0xd1 0x05, whose reply is decoded as CardInfo. The
 * constructor fills the annotated fields: the read-mode byte from toReadModeMask, key material
 * from KeyInfo, the random number and algorithmMode from the SwipeMode, and algorithmId and
 * publicKeyIndex from the static algorithms table keyed by name. masterMask is the one exception
 * and keeps its ten zero bytes. The index attributes run from 0 to 8 but the fields are declared
 * in a different order, so a new field needs a free index rather than a place in the class.
 */
package com.pay.card;

import com.pos.api.module.common.swipe.ReadMode;
import com.pos.api.module.common.swipe.SwipeMode;
import com.d.c.d.a.crypto.KeyInfo;
import com.velraria.link.BaseHandle;
import com.pos.protocol.packet.Align;
import com.pos.protocol.packet.Command;
import com.pos.protocol.packet.PacketField;
import com.pay.serial.ByteArraySerializer;
import com.pay.serial.ByteSerializer;
import com.pay.serial.IntegerSerializer;
import com.pay.serial.StringSerializer;

import java.util.HashMap;
import java.util.Map;

@Command(code = {(byte) 0xd1, 0x05},
        response = CardInfo.class)
public class EncryptModelConfig extends BaseHandle {

	// Maps an algorithm name to its public key index and algorithm id. 0x0ff, 0xff and 255 are the
	// same int, and several names share one algorithm id.
	private static final Map<String, EncryptModel> algorithms = new HashMap<>();

	static {
		algorithms.put("BY_FULLTRACK_ENCRYPT_MODEL", new EncryptModel(0x0ff, 0));
		algorithms.put("BY_FUIOU_MODEL", new EncryptModel(0x0ff, 0));
		algorithms.put("BY_UNIONPAY_MODEL", new EncryptModel(0x0ff, 1));
		algorithms.put("BY_MINIPAY_MODEL", new EncryptModel(0x0ff, 2));
		algorithms.put("BY_ICARDPAY_MODEL", new EncryptModel(0x0ff, 3));
		algorithms.put("BY_ALLINPAY_MODEL", new EncryptModel(0x0ff, 4));
		algorithms.put("BY_QDONE_MODEL", new EncryptModel(255, 5));

		algorithms.put("BY_99BILL_MODEL", new EncryptModel(0x01, 6));
		algorithms.put("BY_CHINAUMS_BOX_MODEL", new EncryptModel(255, 7));
		algorithms.put("BY_HEFU_MODEL", new EncryptModel(255, 8));
		algorithms.put("BY_HANDPAY_MODEL", new EncryptModel(2, 9));
		algorithms.put("BY_LAKALA_KAIDIANBAO_MODEL", new EncryptModel(2, 10));
		algorithms.put("BY_GUOTONGFY_MODEL", new EncryptModel(255, 11));
		algorithms.put("BY_DIANYIN_MODEL", new EncryptModel(255, 12));
		algorithms.put("BY_HANXIN_MODEL", new EncryptModel(255, 13));

		algorithms.put("BY_YIFUBAO_MODEL", new EncryptModel(255, 14));
		algorithms.put("BY_EPTOK_MODEL", new EncryptModel(2, 14));

		algorithms.put("BY_SHENGJU_MODEL", new EncryptModel(255, 15));
		algorithms.put("BY_ZHONGFUTONG_MODEL", new EncryptModel(0xff, 16));

		algorithms.put("BY_EPTOK_MODEL2", new EncryptModel(0x02, 17));

		algorithms.put("BY_TONGYIN_MODEL", new EncryptModel(0xff, 23));
		algorithms.put("BY_ZHONGFUTONG_MODEL", new EncryptModel(0xff, 24));
		algorithms.put("BY_NONGXIN_MODEL", new EncryptModel(0xff, 25));
	}

	// Throws IllegalArgumentException for a SwipeMode other than NONE or STANDARD_MODEL and for
	// an algrName not in the table. kInfo and readModes must not be null.
	public EncryptModelConfig(ReadMode[] readModes, SwipeMode model, KeyInfo kInfo, byte[] randomNumber, String platformSerial, String algrName) {
		// Computed first, so an unsupported read mode throws before kInfo or model are looked at.
		mode = toReadModeMask(readModes);
		this.platformSerial = platformSerial;
		// Both branches take keyIndex from getLength; only a ready KeyInfo supplies key bytes,
		// otherwise key is an empty array.
		if (kInfo.isReady()) {
			keyIndex = kInfo.getLength();
			key = kInfo.getData();
		} else {
			keyIndex = kInfo.getLength();
			key = new byte[0];
		}

		// NONE sends an empty random number with algorithmMode 0; STANDARD_MODEL sends the
		// caller's array unchanged with algorithmMode 1.
		switch (model) {
			case NONE:
				this.randomNumber = new byte[0];
				algorithmMode = 0;
				break;
			case STANDARD_MODEL:
				this.randomNumber = randomNumber;
				algorithmMode = 1;
				break;
			default:
				throw new IllegalArgumentException("NOT SUPPORT THIS TYPE!" + model);
		}

		// An unknown or null name gets null from the HashMap and is rejected just below.
		EncryptModel algr = algorithms.get(algrName);
		if (algr == null) {
			throw new IllegalArgumentException("NOT SUPPORT THIS ALGORITHM!" + algrName);
		}
		algorithmId = algr.algorithmId;
		publicKeyIndex = algr.publicKeyIndex;

	}

	// IC second track takes precedence; otherwise the track bits are combined
	private byte toReadModeMask(ReadMode[] readModes) {
		// Example: {READ_FIRST_TRACK, READ_THIRD_TRACK} gives 0x01 | 0x04 = 0x05, and an empty
		// array gives 0x00. Once READ_IC_SECOND_TRACK is met the later entries are not checked, so
		// an unsupported mode after it does not throw.
		int mask = 0x00;
		for (ReadMode readMode : readModes) {
			if (readMode == ReadMode.READ_IC_SECOND_TRACK) {
				return 0x12;
			} else {
				switch (readMode) {
					case READ_FIRST_TRACK:
						mask = (mask | 0x01);
						break;
					case READ_SECOND_TRACK:
						mask = (mask | 0x02);
						break;
					case READ_THIRD_TRACK:
						mask = (mask | 0x04);
						break;
					default:
						throw new IllegalArgumentException("not support read model!");
				}
			}
		}
		return (byte) (mask & 0xff);
	}

	@PacketField(name = "公钥索引",
			index = 0,
			maxLength = 1,
			minLength = 1,
			converter = IntegerSerializer.class)
	private int publicKeyIndex;
	@PacketField(name = "加密算法标识",
			index = 3,
			maxLength = 1,
			minLength = 1,
			converter = IntegerSerializer.class)
	private int algorithmId;
	@PacketField(name = "算法模式",
			index = 8,
			maxLength = 1,
			minLength = 1,
			converter = IntegerSerializer.class)
	private int algorithmMode;
	@PacketField(name = "平台流水号",
			index = 7,
			maxLength = 12,
			minLength = 12,
			padAlign = Align.RIGHT,
			padByte = 0x00,
			converter = StringSerializer.class)
	private String platformSerial;
	@PacketField(name = "模式",
			index = 1,
			maxLength = 1,
			minLength = 1,
			converter = ByteSerializer.class)
	private byte mode;
	// The constructor never sets this field, so every command sends the ten zero bytes given here.
	@PacketField(name = "主账号屏蔽掩码",
			index = 2,
			maxLength = 10,
			minLength = 10,
			converter = ByteArraySerializer.class)
	private byte[] masterMask = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	@PacketField(name = "密钥索引",
			index = 4,
			maxLength = 1,
			minLength = 1,
			converter = IntegerSerializer.class)
	private int keyIndex;
	@PacketField(name = "密钥",
			index = 5,
			maxLength = 24,
			converter = ByteArraySerializer.class)
	private byte[] key;
	@PacketField(name = "随机数(或金额)",
			index = 6,
			maxLength = 8,
			minLength = 8,
			padAlign = Align.RIGHT,
			padByte = 0x00,
			converter = ByteArraySerializer.class)
	private byte[] randomNumber;
}
