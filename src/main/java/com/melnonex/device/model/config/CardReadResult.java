/*
 * Response packet declared as the reply to CardReaderConfig's command, holding the read mode, the
 * account number read through MaskedPanSerializer, three tracks, an expiry/service string, ksn
 * bytes and extra data. Accessors turn the read mode into device types and a swipe status, split
 * the seven-character expiry/service field, and wrap the account number in a MasterAccount.
 */
package com.melnonex.device.model.config;

import com.pos.api.DeviceType;
import com.pay.card.MaskedPanSerializer;
import com.pay.serial.ByteArraySerializer;
import com.pay.serial.ByteSerializer;
import com.pay.serial.StringSerializer;
import com.pos.api.module.common.swipe.SwipeStatus;
import com.pos.protocol.packet.BaseResponse;
import com.pos.protocol.packet.PacketField;
import com.pos.protocol.packet.ResponsePacket;
import com.sdk.core.module.swiper.card.MasterAccount;

import java.util.ArrayList;
import java.util.List;

@ResponsePacket
public final class CardReadResult extends BaseResponse {
    //读卡模式
    @PacketField(name = "开启的读卡模式", index = 0, maxLength = 1, minLength = 1, converter = ByteSerializer.class)
    private byte readMode;

    //主账号
    @PacketField(name = "主账号",index=1,maxLength=10, converter = MaskedPanSerializer.class)
    private String accountNumber;

    //一磁道
    @PacketField(name = "1磁道",index=2,maxLength=256,converter = ByteArraySerializer.class)
    private byte[] track1;

    //二磁道
    @PacketField(name = "2磁道",index=3, maxLength=256, converter = ByteArraySerializer.class)
    private byte[] track2;

    //三磁道
    @PacketField(name = "3磁道",index=4,maxLength=256,converter = ByteArraySerializer.class)
    private byte[] track3;

    /**
     * Seven characters: the first four are the expiry date, the last three the service code.
     */
    @PacketField(name = "二磁的有效期+服务代码",index=5,maxLength = 7, converter = StringSerializer.class)
    private String expiryAndServiceCode;

    @PacketField(name="ksn",index=6,maxLength=10,converter=ByteArraySerializer.class)
    private byte[] keySerialNumber;

    @PacketField(name = "附加信息",index=7,maxLength=256,converter=ByteArraySerializer.class)
    private byte[] extraInfo;

    public DeviceType[] getDeviceTypes(){
        List<DeviceType> deviceTypes=new ArrayList<DeviceType>();
        // Only one type is reported even if several bits are set: bit 0 wins over bit 1, which
        // wins over bit 2. For example 0x03 gives [COMMON_SWIPER], 0x06 gives [COMMON_ICCARD], and
        // 0 gives an empty array.
        if ((readMode&1)!=0){
            deviceTypes.add(DeviceType.COMMON_SWIPER);
        }else{
        	if ((readMode&2)!=0){
                deviceTypes.add(DeviceType.COMMON_ICCARD);
            } else if ((readMode&4)!=0){
                deviceTypes.add(DeviceType.COMMON_RFCARD);
            }
        }
        return deviceTypes.toArray(new DeviceType[deviceTypes.size()]);
    }

    public SwipeStatus getResultStatus() {
		// Only the exact value 0x11 counts as a failure; 0x11 also has bit 0 set, so
		// getDeviceTypes still reports COMMON_SWIPER for it.
		return (readMode == 0x11) ? SwipeStatus.SWIP_FAILED
				: SwipeStatus.SUCCESS;
    }

    public MasterAccount buildResult(){
        // The second MasterAccount argument, the hash, is always empty.
        return new MasterAccount(this.accountNumber,"");
    }

    public byte[] getTrack1() {
        return track1;
    }

    public byte[] getTrack2() {
        return track2;
    }


    public byte[] getTrack3() {
        return track3;
    }
    public String getExpiryDate(){
        // Any length other than 7, null and empty included, yields an empty string rather than a
        // partial result; e.g. "1234567" gives "1234" here and "567" from getServiceCode.
        if (expiryAndServiceCode ==null||expiryAndServiceCode.equals("")||expiryAndServiceCode.length()!=7)
            return "";
        return expiryAndServiceCode.substring(0,4);
    }
    public String getServiceCode(){
        if (expiryAndServiceCode ==null||expiryAndServiceCode.equals("")||expiryAndServiceCode.length()!=7)
            return "";
        return expiryAndServiceCode.substring(4);
    }

    public byte[] getKeySerialNumber() {
        return keySerialNumber;
    }
    public byte[] getExtraInfo() {
        return extraInfo;
    }
}
