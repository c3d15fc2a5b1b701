/*
 * Holds the device's reply to the card-read command sent by EncryptModelConfig, with one annotated
 * field per packet index from 0x00 to 0x0a, each naming its length bounds and the converter that
 * decodes it. The fields are only read back through getters. buildMasterAccount joins the masked
 * account number with a hex form of its hash. getReadModes turns the track indicator byte into
 * ReadMode values through parseReadModes, which reverses EncryptModelConfig's mask building.
 */
package com.pay.card;

import com.pos.api.module.common.swipe.ReadMode;
import com.pos.api.module.common.swipe.SwipeStatus;
import com.pos.protocol.packet.BaseResponse;
import com.pos.protocol.packet.PacketField;
import com.pos.protocol.packet.ResponsePacket;
import com.sdk.core.module.swiper.card.MasterAccount;
import com.sdk.core.util.ByteUtil;
import com.pay.serial.ByteArraySerializer;
import com.pay.serial.ByteSerializer;
import com.pay.serial.StringSerializer;

import java.util.HashSet;
import java.util.Set;

@ResponsePacket
public class CardInfo extends BaseResponse {
    @PacketField(name = "返回状态",
            index = 0x00,
            maxLength = 1,
            minLength = 1,
            converter = ReturnStatusType.class)
    private SwipeStatus returnStatus;

    /**
     * Decoded by MaskedPanSerializer, so the string holds '*' where the packed digits were masked.
     */
    @PacketField(name = "主账号",
            index = 1,
            maxLength = 10,
            minLength = 10,
            converter = MaskedPanSerializer.class)
    private String masterAccountNo;

    @PacketField(name = "主账号哈希值",
            index = 0x02,
            maxLength = 20,
            minLength = 20,
            converter = ByteArraySerializer.class)
    private byte[] masterAccountHash;

    /**
     * Bit mask of the tracks returned, or 0x12 for the IC second track; read back through
     * getReadModes.
     */
    @PacketField(name = "磁道信息指示位",
            index = 0x03,
            maxLength = 1,
            minLength = 1,
            converter = ByteSerializer.class)
    private byte cardTrackIndicator;

    /**
     * The track fields set only a maximum length, so each may arrive shorter than 256 bytes.
     */
    @PacketField(name = "1磁道",
            index = 0x04,
            maxLength = 256,
            converter = ByteArraySerializer.class)
    private byte[] track1;

    @PacketField(name = "2磁道",
            index = 0x05,
            maxLength = 256,
            converter = ByteArraySerializer.class)
    private byte[] track2;

    @PacketField(name = "3磁道",
            index = 0x06,
            maxLength = 256,
            converter = ByteArraySerializer.class)
    private byte[] track3;

    /**
     * Four characters, decoded by StringSerializer as GBK.
     */
    @PacketField(name = "二磁的有效期",
            index = 0x07,
            maxLength = 4,
            minLength = 4,
            converter = StringSerializer.class)
    private String secondTrackExpiry;

    @PacketField(name = "服务代码",
            index = 0x08,
            maxLength = 3,
            minLength = 3,
            converter = StringSerializer.class)
    private String serviceCode;

    @PacketField(name = "ksn",
            index = 0x09,
            maxLength = 10,
            minLength = 10,
            converter = ByteArraySerializer.class)
    private byte[] ksn;

    @PacketField(name = "附加信息",
            index = 0x0a,
            maxLength = 256,
            converter = ByteArraySerializer.class)
    private byte[] additionalInfo;

    /**
     * Maps an indicator byte to read modes. 0x12 gives only READ_IC_SECOND_TRACK. 0x01 to 0x07
     * gives one mode per set bit, so 0x05 gives first and third track. Anything else, including
     * 0x00 and negative bytes, throws IllegalArgumentException. The result comes from a HashSet,
     * so its order does not follow the bit order.
     */
    public static final ReadMode[] parseReadModes(byte b) {
        final Set<ReadMode> readModes = new HashSet<>();
        if (b == 0x12) {
            readModes.add(ReadMode.READ_IC_SECOND_TRACK);
        } else if (b > 0x00 && b <= 0x07) {
            if ((b & 0x01) != 0) {
                readModes.add(ReadMode.READ_FIRST_TRACK);
            }
            if ((b & 0x02) != 0) {
                readModes.add(ReadMode.READ_SECOND_TRACK);
            }
            if ((b & 0x04) != 0) {
                readModes.add(ReadMode.READ_THIRD_TRACK);
            }

            if ((b & 0x04) != 0) {
                readModes.add(ReadMode.READ_THIRD_TRACK);
            }
        } else {
            throw new IllegalArgumentException("illegal input!" + ByteUtil.toHex(new byte[]{b}));
        }

        return readModes.toArray(new ReadMode[readModes.size()]);
    }

    public SwipeStatus getReturnStatus() {
        return returnStatus;
    }

    /**
     * Builds a new MasterAccount on each call from the decoded masked number and the hash
     * converted by ByteUtil.toHex.
     */
    public MasterAccount buildMasterAccount() {
        return new MasterAccount(masterAccountNo, ByteUtil.toHex(masterAccountHash));
    }

    /**
     * Derived on each call rather than stored, so an indicator outside the accepted values throws
     * here and not when ByteSerializer decodes the packet.
     */
    public ReadMode[] getReadModes() {
        return parseReadModes(cardTrackIndicator);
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

    public String getSecondTrackExpiry() {
        return secondTrackExpiry;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public byte[] getKsn() {
        return ksn;
    }

    public byte[] getAdditionalInfo() {
        return additionalInfo;
    }
}
