/*
 * Card-read command with code bytes 0x11, 0x02 whose constructor validates its arguments and packs
 * them into annotated packet fields, with replies parsed as CardReadResult. Requested device types
 * become a read-mode bit set, the algorithm name is looked up in a static table for an id and
 * mode, and key data comes from the KeyInfo. getHandle supplies a fresh TerminalModel.
 */
package com.melnonex.device.model.config;

import com.pos.api.DeviceType;
import com.d.c.d.a.crypto.KeyInfo;
import com.velraria.link.BaseConnection;
import com.velraria.link.BaseHandle;
import com.pos.protocol.packet.Command;
import com.pos.protocol.packet.PacketField;
import com.melnonex.device.model.TerminalModel;
import com.pay.serial.ByteArraySerializer;
import com.pay.serial.ByteSerializer;
import com.pay.serial.IntegerSerializer;
import com.pay.serial.StringSerializer;

import java.util.HashMap;
import java.util.Map;

@Command(code= { 0x11, 0x02 },response=CardReadResult.class)
public class CardReaderConfig extends BaseConnection{
    // Filled by the static block at class initialisation, which runs before any constructor even
    // though it appears last in the file; afterwards it is only read.
    private final static Map<String,AlgorithmSpec> algorithmSpecs=new HashMap<String, AlgorithmSpec>();
    //读卡模式
    @PacketField(name = "读卡模式",index = 0,maxLength=1,minLength=1, converter = ByteSerializer.class)
    private byte cardReadMode = 0;
    //超时时间(秒)
    @PacketField(name = "超时时间",index= 1,maxLength=1,minLength=1, converter = IntegerSerializer.class)
    private int timeout;
    //操作标示字节,默认:7
    @PacketField(name = "模式",index = 2,maxLength=1,minLength=1, converter = ByteSerializer.class)
    private byte operationMode = 7;
    //主账号屏蔽掩码
    @PacketField(name = "主账号屏蔽掩码",index = 3,maxLength=1,minLength=1,converter=ByteSerializer.class)
    private byte primaryAccountMask=((byte)0xFF);

    //加密算法标识
    @PacketField(name = "加密算法标识",index = 4,maxLength=1,minLength=1, converter = IntegerSerializer.class)
    private int encryptionAlgorithmId;

    //算法模式
    @PacketField(name = "算法模式",index = 6,maxLength=1,minLength=1, converter = IntegerSerializer.class)
    private int algorithmMode;

    //密钥索引
    @PacketField(name = "密钥索引",index = 5, maxLength=1,minLength=1,converter = IntegerSerializer.class)
    private int keyIndex;

    //密钥
    @PacketField(name = "密钥",index = 8, maxLength=24,converter = ByteArraySerializer.class)
    private byte[] encryptionKey;

    //系统时间
    @PacketField(name = "系统时间",index = 7, maxLength=6,minLength=6,converter =ByteArraySerializer.class)
    private byte[] systemTime;

    //随机数/金额， 长度8
    @PacketField(name = "随机数(或金额)",index=9,maxLength=8,converter = ByteArraySerializer.class)
    private byte[] randomOrAmount;

    //平台流水号， 长度12
    @PacketField(name = "平台流水号",index=10,maxLength=12,converter=ByteArraySerializer.class)
    private byte[] platformSerial;

    //全屏信息
    @PacketField(name= "全屏信息",index=11,maxLength=44,converter=StringSerializer.class)
    private String fullScreenInfo;

    //附加信息
    @PacketField(name = "附加信息",index=12,maxLength=256,converter=ByteArraySerializer.class)
    private byte[] extraInfo;

    public CardReaderConfig(DeviceType[] deviceTypes, int timeout, String fullScreenInfo, byte primaryAccountMask, String algorithmName,
                            KeyInfo keyInfo, byte[] systemTime, byte[] randomOrAmount, byte[] platformSerial, byte[] extraInfo) {
        for (DeviceType deviceType : deviceTypes) {
            // Each type ORs in one bit, the same bits CardReadResult.getDeviceTypes reads back:
            // [COMMON_SWIPER, COMMON_ICCARD] gives 1|2 = 3, a repeated type changes nothing, an
            // empty array leaves 0, and any other type throws before later fields are set.
            if (deviceType == DeviceType.COMMON_SWIPER)
                cardReadMode|=1;
            else if (deviceType==DeviceType.COMMON_ICCARD)
                cardReadMode|=2;
            else if (deviceType==DeviceType.COMMON_RFCARD)
                cardReadMode|=4;
            else
                throw new IllegalArgumentException("not supported operation!");
        }
        // Only values above 255 are rejected, matching the one-byte length declared on the timeout
        // field.
        if (timeout<=255){
            this.timeout=timeout;
        }else{
            throw new IllegalArgumentException("not supported timeout!"+timeout);
        }
        // Overrides the 0xFF default given at the field.
        this.primaryAccountMask=primaryAccountMask;

        // An unknown name, null included, finds no spec and throws, so the name must match a table
        // key exactly.
        AlgorithmSpec as=algorithmSpecs.get(algorithmName);
        if (as==null)
			throw new IllegalArgumentException("NOT SUPPORT THIS ALGORITHM!"+ algorithmName);
        this.encryptionAlgorithmId = as.algorithmId;
        // AlgorithmSpec starts modeId at 0 and no table entry changes it, so algorithmMode is 0
        // here.
        this.algorithmMode = as.modeId;
        // keyIndex comes from getLength in both branches; only a ready key contributes its bytes,
        // otherwise the key field holds an empty array.
        if (keyInfo.isReady()) {
            this.keyIndex = keyInfo.getLength();
            this.encryptionKey = keyInfo.getData();
        } else {
            this.keyIndex = keyInfo.getLength();
            this.encryptionKey = new byte[0];
        }
        // Stored as passed; their limits are those declared on the fields, such as 44 for
        // fullScreenInfo and 12 for platformSerial.
        this.fullScreenInfo=fullScreenInfo;
        this.systemTime =systemTime;
        this.randomOrAmount=randomOrAmount;
        this.platformSerial=platformSerial;
        this.extraInfo = extraInfo;
    }

    // A new TerminalModel is created on every call.
    @Override
    public BaseHandle getHandle() {
        return new TerminalModel();
    }

    static{
        // Keys are the algorithm names the constructor accepts; the second argument becomes
        // encryptionAlgorithmId. Ids need not be unique: two keys map to 0 and two to 14.
        algorithmSpecs.put("BY_FULLTRACK_ENCRYPT_MODEL",new AlgorithmSpec(0xff,0));
        algorithmSpecs.put("BY_FUIOU_MODEL",new AlgorithmSpec(0xff,0));
        algorithmSpecs.put("BY_UNIONPAY_MODEL",new AlgorithmSpec(0xff,1));
        algorithmSpecs.put("BY_MINIPAY_MODEL",new AlgorithmSpec(0xff,2));
        algorithmSpecs.put("BY_ICARDPAY_MODEL",new AlgorithmSpec(0xff,3));
        algorithmSpecs.put("BY_ALLINPAY_MODEL",new AlgorithmSpec(0xff,4));
        algorithmSpecs.put("BY_QDONE_MODEL",new AlgorithmSpec(0xff,5));
        algorithmSpecs.put("BY_99BILL_MODEL",new AlgorithmSpec(0x01,6));
        algorithmSpecs.put("BY_CHINAUMS_BOX_MODEL",new AlgorithmSpec(0xff,7));
        algorithmSpecs.put("BY_HEFU_MODEL",new AlgorithmSpec(0xff,8));
        algorithmSpecs.put("BY_HANDPAY_MODEL",new AlgorithmSpec(0x02,9));
        algorithmSpecs.put("BY_LAKALA_KAIDIANBAO_MODEL",new AlgorithmSpec(0x02,10));
        algorithmSpecs.put("BY_GUOTONGFY_MODEL",new AlgorithmSpec(0xff,11));
		algorithmSpecs.put("BY_DIANYIN_MODEL", new AlgorithmSpec(0xff, 12));
		algorithmSpecs.put("BY_HANXIN_MODEL", new AlgorithmSpec(0xff, 13));
		algorithmSpecs.put("BY_YIFUBAO_MODEL", new AlgorithmSpec(0xff, 14));
		algorithmSpecs.put("BY_EPTOK_MODEL", new AlgorithmSpec(0x02, 14));
		algorithmSpecs.put("BY_SHENGJU_MODEL", new AlgorithmSpec(0xff, 15));
		algorithmSpecs.put("BY_ZHONGFUTONG_MODEL", new AlgorithmSpec(0xff, 16));
		algorithmSpecs.put("BY_EPTOK_MODEL2", new AlgorithmSpec(0x02, 17));

		// The id sequence jumps from 17 to 28 here.
		algorithmSpecs.put("BY_UEN_MODEL", new AlgorithmSpec(0xff, 28));
	}
}
