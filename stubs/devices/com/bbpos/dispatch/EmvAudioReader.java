package com.bbpos.dispatch;

import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.AudioTrack;

import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

import com.bbpos.controller.CardResult;
import com.bbpos.controller.DataEvent;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.LinkedList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import standin.Card;

/**
 * Stand-in, not product code: the audio-jack EMV card reader that the BBposEmv SDK
 * (EmvSwipeController) drives. It sits behind Robolectric's audio shadows, below all of the SDK:
 * it hears what AudioHelper plays (ShadowAudioTrack's data listener) and speaks into what
 * AudioRecorder records (ShadowAudioRecord's source), in the SDK's own F2F code and frames, and
 * plugs and unplugs itself with the HEADSET_PLUG broadcast. It answers each command by its meaning
 * with the card of standin.Card: swiped (chip=false) it reads the magnetic stripe, inserted it runs
 * the EMV steps (amount, PIN entry, online processing, batch data, result). Its key is
 * Card.masterKey(): the track data and the PIN block (ISO 9564 format 0) are 3DES-ECB encrypted
 * under it, and the ARQC and the MAC are 3DES CBC-MACs under it. A PIN block asked for with a
 * masked number (F for each hidden digit, as a chip read reports it) is made with the card's own.
 *
 * A reader made newer (newer = true, or the setting -Dstandin.newer=true when plugged in) is one of
 * the protocol com.bbpos.controller's DeviceController speaks: it answers the version query with
 * sequence 1 and its details (D7 firmware, D3 product, D4 packet format, DF3A largest packet), and
 * then takes that protocol's frames ([code 2][p1][p2][length 2][data][LRC], the command's data TLV,
 * texts in their characters) as CommController lists them: 8000 device information (0001, the tags
 * asked for in DF0A that it has, DB its KSN); 8100 check card (0101 the mode of DF01, 0102 the card
 * as CardResult with the swiped card's TLV as above); 8200 EMV start, after which it asks 022B for
 * the time unless 9F21 came, 0226 for the amount unless 9F02 came, 0228 for the PIN, and sends 0210
 * the online request; 8202 the amount, 8206 the time or PIN asked for, 8209 the online result (8A),
 * each acknowledged with its code plus one, the last followed by 0212 batch data and 0201 the
 * result as DataEvent; 8236 PIN block of DF28 for DF03 (0237), 8231 MAC of DF8250 (0232); 800C
 * cancel (000D); any other with an error (p1 CMD_NOT_SUPPORT).
 */
public final class EmvAudioReader implements ShadowAudioTrack.OnAudioDataWrittenListener, ShadowAudioRecord.AudioRecordSource {
    public static final String KSN = "FFFF9876543210E00001";
    private static final byte[] VERSION = {0x07, 0x0B, 0x63};

    private final Context context;
    private final AudioRecorder ear = new AudioRecorder(null);
    private final LinkedList<byte[]> speech = new LinkedList<byte[]>();
    private boolean plugged;
    private Card card;
    private boolean emv, waitingForTime, amountGiven;
    private byte[] amount = new byte[15];
    private String unpredictable;
    private final ByteArrayOutputStream macData = new ByteArrayOutputStream();
    public boolean newer;
    private boolean speaksFrames;
    private static final String[][] DETAILS = {{"D3", "0100"}, {"D7", "312E3030"}, {"D8", "0123456789"}, {"DF25", "0001"}, {"DB", KSN}};

    private EmvAudioReader(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Plugs a reader into the audio jack. */
    public static EmvAudioReader plugIn(Context context) {
        final EmvAudioReader reader = new EmvAudioReader(context);
        ShadowAudioTrack.addAudioDataListener(reader);
        ShadowAudioRecord.setSourceProvider(new ShadowAudioRecord.AudioRecordSourceProvider() {
            public ShadowAudioRecord.AudioRecordSource get(AudioRecord record) {
                return reader;
            }
        });
        reader.plugged = true;
        reader.newer = Boolean.getBoolean("standin.newer");
        reader.broadcast(1);
        return reader;
    }

    public void unplug() {
        plugged = false;
        ShadowAudioTrack.removeAudioDataListener(this);
        broadcast(0);
    }

    private void broadcast(int state) {
        context.sendStickyBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state).putExtra("microphone", state));
    }

    @Override
    public void onAudioDataWritten(AudioTrack track, byte[] audioData, AudioFormat format) {
        // 8-bit stereo: the left channel of each pair.
        for (int i = 0; plugged && i < audioData.length; i += 2) {
            byte[] frame = ear.feed((short) (((audioData[i] & 0xFF) - 128) * 100));
            DeviceMessage message = frame == null ? null : DeviceMessage.parse(frame);
            // the version query comes in the older frame whichever protocol the reader speaks
            if (message instanceof DeviceCommand && (!speaksFrames || message.getCommandCode() == 80)) {
                answer((DeviceCommand) message);
            } else if (frame != null && speaksFrames) {
                answerFrame(frame);
            }
        }
    }

    @Override
    public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
        synchronized (speech) {
            if (!speech.isEmpty()) {
                byte[] next = speech.removeFirst();
                int n = Math.min(size, next.length);
                System.arraycopy(next, 0, buffer, offset, n);
                if (n < next.length) {
                    speech.addFirst(Arrays.copyOfRange(next, n, next.length));
                }
                return n;
            }
        }
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
        }
        Arrays.fill(buffer, offset, offset + size, (byte) 0);
        return size;
    }

    private void answer(DeviceCommand command) {
        byte[] in = command.getPayload();
        switch (command.getCommandCode()) {
        case 80:
            if (newer) {
                speaksFrames = true;
                speak(new DeviceCommand((byte) 80, 1, hex(tlv("D7", "312E3030") + tlv("D3", "0100") + tlv("D4", "01") + tlv("DF3A", "00F0"))));
            } else {
                data(80, VERSION);
            }
            break;
        case 42:
            data(43, hex(tlv("C6", KSN) + tlv("C7", KSN) + tlv("C9", KSN) + tlv("CA", "070B63")));
            break;
        case 122:
            status(122, 0);
            card = Card.load();
            int orderLength = in[3];
            int randomLength = in[4 + orderLength];
            unpredictable = randomLength > 0 ? HexUtil.bytesToHex(Arrays.copyOfRange(in, 5 + orderLength, 5 + orderLength + randomLength)) : random();
            if (card.chip) {
                data(123, new byte[] {(byte) CardData.ICC.ordinal()});
            } else {
                data(123, join(new byte[] {(byte) CardData.MCR.ordinal()}, hex(swipe())));
            }
            break;
        case -122:
        case -121:
            status(command.getCommandCode(), -14);
            emv = true;
            if (card == null) {
                card = Card.load();
                unpredictable = random();
            }
            waitingForTime = command.getCommandCode() == -122;
            amountGiven = !waitingForTime && in[8] == 1;
            if (amountGiven) {
                amount = Arrays.copyOfRange(in, 9, 24);
            }
            if (waitingForTime) {
                data(-127, new byte[0]);
            } else {
                data(amountGiven ? 11 : 5, new byte[0]);
            }
            break;
        case -128:
            status(-128, -14);
            if (emv && waitingForTime) {
                waitingForTime = false;
                data(amountGiven ? 11 : 5, new byte[0]);
            }
            break;
        case 4:
            status(4, -14);
            amount = in;
            if (emv) {
                data(11, new byte[0]);
            }
            break;
        case 10:
            status(10, -14);
            if (emv && in[0] != (byte) 0xFE) {
                data(19, hex(iccTlv()));
            }
            break;
        case 18:
            status(18, -14);
            String arc = StringParser.parse(HexUtil.bytesToHex(in)).get("8A");
            data(-120, hex(iccTlv() + tlv("8A", arc)));
            data(29, new byte[] {(byte) ("3030".equals(arc) ? Session.APPROVED : Session.DECLINED).ordinal()});
            emv = false;
            break;
        case 64:
            String pan = HexUtil.bytesToHex(Arrays.copyOfRange(in, 2, 12)).substring(0, in[1]);
            data(65, hex(pinBlockTlv(HexUtil.bytesToHex(Arrays.copyOfRange(in, 13, 19)).substring(0, in[12]), pan)));
            break;
        case 66:
            macData.write(in, 3, in.length - 3);
            if (in[2] < in[1]) {
                data(67, new byte[0]);
            } else {
                data(67, hex(tlv("C5", mac(HexUtil.bytesToHex(macData.toByteArray()))) + tlv("C0", KSN)));
                macData.reset();
            }
            break;
        case 104:
            status(104, 0);
            break;
        case 118:
            data(119, new byte[] {in[1], 0x6D, 0x00});
            break;
        case 12:
        case 28:
            status(command.getCommandCode(), -14);
            break;
        default:
            status(command.getCommandCode(), -15);
        }
    }

    private void answerFrame(byte[] frame) {
        byte lrc = 0;
        for (int i = 0; i < frame.length - 1; i++) {
            lrc ^= frame[i];
        }
        int length = frame.length < 7 ? -1 : ((frame[4] & 0xFF) << 8 | (frame[5] & 0xFF));
        if (length != frame.length - 7 || lrc != frame[frame.length - 1]) {
            return;
        }
        int code = (frame[0] & 0xFF) << 8 | (frame[1] & 0xFF);
        // 8206 carries the text asked for (the time or the PIN), the others TLV
        Hashtable<String, String> in = code == 0x8206 ? null : StringParser.parse(HexUtil.bytesToHex(Arrays.copyOfRange(frame, 6, frame.length - 1)));
        byte[] none = new byte[0];
        switch (code) {
        case 0x8000:
            String asked = in.get("DF0A");
            String answer = "";
            for (String[] detail : DETAILS) {
                if (asked != null && tagIn(asked, detail[0])) {
                    answer += tlv(detail[0], detail[1]);
                }
            }
            speakFrame(0x0001, 0, hex(answer));
            break;
        case 0x8100:
            card = Card.load();
            unpredictable = random();
            // DF01's bits (1 insert, 2 swipe, 4 tap) as the CardEntryMode waited in
            speakFrame(0x0101, 0, new byte[] {(byte) new int[] {3, 1, 0, 3, 2}[Integer.parseInt(in.get("DF01"), 16)]});
            speakFrame(0x0102, 0, card.chip ? new byte[] {(byte) CardResult.ICC.ordinal()}
                    : join(new byte[] {(byte) CardResult.MCR.ordinal()}, hex(swipe())));
            break;
        case 0x8200:
            emv = true;
            if (card == null) {
                card = Card.load();
                unpredictable = random();
            }
            waitingForTime = !in.containsKey("9F21");
            amountGiven = in.containsKey("9F02");
            if (amountGiven) {
                amount = amount(in);
            }
            speakFrame(waitingForTime ? 0x022B : amountGiven ? 0x0228 : 0x0226, 0, none);
            break;
        case 0x8202:
            amount = amount(in);
            speakFrame(0x0203, 0, none);
            if (emv) {
                speakFrame(0x0228, 0, none);
            }
            break;
        case 0x8206:
            speakFrame(0x0207, 0, none);
            if (emv && waitingForTime) {
                waitingForTime = false;
                speakFrame(amountGiven ? 0x0228 : 0x0226, 0, none);
            } else if (emv) {
                speakFrame(0x0210, 0, hex(iccTlv()));
            }
            break;
        case 0x8209:
            String arc = in.get("8A");
            speakFrame(0x020A, 0, none);
            speakFrame(0x0212, 0, hex(iccTlv() + tlv("8A", arc)));
            speakFrame(0x0201, 0, new byte[] {(byte) ("3030".equals(arc) ? DataEvent.APPROVED : DataEvent.DECLINED).ordinal()});
            emv = false;
            break;
        case 0x8236:
            speakFrame(0x0237, 0, hex(pinBlockTlv(text(in.get("DF28")), text(in.get("DF03")))));
            break;
        case 0x8231:
            speakFrame(0x0232, 0, hex(tlv("C5", mac(text(in.get("DF8250")))) + tlv("C0", KSN)));
            break;
        case 0x800C:
            emv = false;
            speakFrame(0x000D, 0, none);
            break;
        default:
            speakFrame((code & 0x7FFF) + 1, 2, none);
        }
    }

    /** A swiped card's TLV: number, masked number, expiry, service code, track 2 under the key, random number, KSN. */
    private String swipe() {
        return tlv("5A", bcd(card.pan)) + tlv("C4", bcd(card.maskedPan())) + tlv("5F24", card.expiry) + tlv("5F30", bcd(card.serviceCode))
                + tlv("C2", encrypt(bcd(track2()))) + tlv("C3", "") + tlv("9F37", unpredictable) + tlv("C0", KSN);
    }

    /** The PIN block's TLV; a masked number (F for each hidden digit) stands for the card's own. */
    private String pinBlockTlv(String pin, String pan) {
        if (pan.contains("F") && card != null) {
            pan = card.pan;
        }
        return tlv("C1", encrypt(pinBlock(pin, pan))) + tlv("C0", KSN);
    }

    /** The amount block of the older command 4 from 8202's amount and currency (texts, two decimals). */
    private static byte[] amount(Hashtable<String, String> in) {
        String text = text(in.get("9F02"));
        String digits = String.format("%012d", new BigDecimal(text.isEmpty() ? "0" : text).movePointRight(2).longValue());
        return hex(digits + "000000000000" + ("0000" + text(in.get("5F2A"))).substring(text(in.get("5F2A")).length()) + "00");
    }

    /** The characters of a TLV value. */
    private static String text(String hexValue) {
        return new String(hex(hexValue));
    }

    /** Whether the tag list (tags one after another, hex) holds the tag. */
    private static boolean tagIn(String tags, String tag) {
        for (int i = 0; i < tags.length(); ) {
            int end = i + 2;
            if ((Integer.parseInt(tags.substring(i, i + 2), 16) & 0x1F) == 0x1F) {
                while ((Integer.parseInt(tags.substring(end, end + 2), 16) & 0x80) != 0) {
                    end += 2;
                }
                end += 2;
            }
            if (tags.substring(i, end).equals(tag)) {
                return true;
            }
            i = end;
        }
        return false;
    }

    private void speakFrame(int code, int p1, byte[] data) {
        final byte[] frame = new byte[data.length + 7];
        frame[0] = (byte) (code >> 8);
        frame[1] = (byte) code;
        frame[2] = (byte) p1;
        frame[4] = (byte) (data.length >> 8);
        frame[5] = (byte) data.length;
        System.arraycopy(data, 0, frame, 6, data.length);
        for (int i = 0; i < frame.length - 1; i++) {
            frame[frame.length - 1] ^= frame[i];
        }
        speak(new DeviceMessage(frame[0]) {
            byte[] getBytes() {
                return frame;
            }
        });
    }

    /** The ICC data of the online request: amount, currency, date, unpredictable number, ARQC. */
    private String iccTlv() {
        String amountDigits = HexUtil.bytesToHex(Arrays.copyOfRange(amount, 0, 6));
        String currency = HexUtil.bytesToHex(Arrays.copyOfRange(amount, 12, 14));
        String date = new java.text.SimpleDateFormat("yyMMdd").format(new java.util.Date());
        String data = amountDigits + currency + date + unpredictable + "0001";
        String icc = tlv("9F02", amountDigits) + tlv("5F2A", currency) + tlv("9A", date) + tlv("9F37", unpredictable)
                + tlv("9F36", "0001") + tlv("9F27", "80") + tlv("9F26", mac(data));
        return tlv("5F34", card.sequence) + tlv("C4", bcd(card.maskedPan())) + tlv("C8", encrypt(bcd(track2())))
                + tlv("DF823E", icc) + tlv("C0", KSN);
    }

    private String track2() {
        return card.track2().replace('=', 'D');
    }

    private static String pinBlock(String pin, String pan) {
        String block = ("0" + pin.length() + pin + "FFFFFFFFFFFFFF").substring(0, 16);
        String account = "0000" + pan.substring(pan.length() - 13, pan.length() - 1);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            sb.append(Integer.toHexString(Character.digit(block.charAt(i), 16) ^ Character.digit(account.charAt(i), 16)));
        }
        return sb.toString().toUpperCase();
    }

    private void data(int code, byte[] payload) {
        speak(new DeviceCommand((byte) code, payload));
    }

    private void status(int code, int status) {
        speak(new DeviceResponse((byte) code, (byte) status));
    }

    private void speak(DeviceMessage message) {
        byte[] pcm8 = message.getAudioData();
        byte[] pcm16 = new byte[pcm8.length];
        for (int i = 0; i < pcm8.length; i += 2) {
            int sample = ((pcm8[i] & 0xFF) - 128) * 100;
            pcm16[i] = (byte) sample;
            pcm16[i + 1] = (byte) (sample >> 8);
        }
        synchronized (speech) {
            speech.add(pcm16);
        }
    }

    /** Hex digits, with F for a hidden digit and as pad to whole bytes. */
    private static String bcd(String digits) {
        String s = digits.replace('*', 'F');
        return s.length() % 2 == 0 ? s : s + "F";
    }

    private static String tlv(String tag, String value) {
        int length = value.length() / 2;
        return tag + (length > 127 ? "81" : "") + String.format("%02X", length) + value;
    }

    private static byte[] hex(String s) {
        return HexUtil.hexToBytes(s);
    }

    private static byte[] join(byte[] a, byte[] b) {
        byte[] c = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }

    private static String random() {
        byte[] bytes = new byte[4];
        new SecureRandom().nextBytes(bytes);
        return HexUtil.bytesToHex(bytes);
    }

    private static String pad(String hexText) {
        return hexText + "0000000000000000".substring(0, (16 - hexText.length() % 16) % 16);
    }

    /** 3DES-ECB under the master key, the text zero-padded to whole blocks. */
    static String encrypt(String hexText) {
        return HexUtil.bytesToHex(tripleDes("DESede/ECB/NoPadding", pad(hexText)));
    }

    /** 3DES CBC-MAC under the master key: the last block of the CBC encryption. */
    static String mac(String hexText) {
        byte[] out = tripleDes("DESede/CBC/NoPadding", pad(hexText));
        return HexUtil.bytesToHex(Arrays.copyOfRange(out, out.length - 8, out.length));
    }

    private static byte[] tripleDes(String transformation, String hexText) {
        try {
            byte[] key = hex(Card.masterKey());
            SecretKeySpec spec = new SecretKeySpec(join(key, Arrays.copyOf(key, 8)), "DESede");
            Cipher cipher = Cipher.getInstance(transformation);
            if (transformation.contains("CBC")) {
                cipher.init(Cipher.ENCRYPT_MODE, spec, new IvParameterSpec(new byte[8]));
            } else {
                cipher.init(Cipher.ENCRYPT_MODE, spec);
            }
            return cipher.doFinal(hex(hexText));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
