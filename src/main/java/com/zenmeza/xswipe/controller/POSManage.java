package com.zenmeza.xswipe.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import cn.common.codec.hex.HexUtil;

import com.zenmeza.xswipe.utils.Logcat;
import com.zenmeza.xswipe.utils.LogFile;
import com.zenmeza.xswipe.utils.Utils;

import java.util.Arrays;

/**
 * Holds the state the commands share: the controller, the read thread, values cached from earlier
 * replies and the handler that carries events toward the listener. getInstance and Destroy manage
 * a single live instance.
 */
public class POSManage {
    private static final String TAG = "UN_SDK";
    /**
     * Event codes 8640 to 8649 are the Message.what values that setEvent posts and dispatchEvent
     * switches on. A code outside this range, such as the 12 that getIcCardNum and encryptDigest
     * post, falls to the default branch and is reported through onError.
     */
    public final static int Plugin = 8640;
    public final static int Plugout = 8641;
    public final static int Error = 8642;
    public final static int CardNum = 8643;
    public final static int CardData = 8644;
    public final static int CardInfo = 8645;
    public final static int DETECTICCARD = 8646;
    public final static int ICCARDNUM = 8647;
    public final static int STARTADAPTE = 8648;
    public final static int ADAPTEFINSH = 8649;
    /**
     * Timeout passed to control.getCSwiper by most commands. getIcCard55Data triples it to 60, and
     * SCardTransmit uses the caller's value instead.
     */
    int TIME_OUT_NORMAL = 20;
    /**
     * Static and boxed. The constructor sets it to false, and SwiperCardCancel interrupts the read
     * thread only while it is true. Being static, it is shared by every POSManage instance,
     * including one built after Destroy.
     */
    public static Boolean cardReading;
    /**
     * Device link used by all commands. Destroy sets it to null; after that, most command methods
     * on this instance throw inside their try blocks and return 10111, while isPluged and open
     * throw to the caller.
     */
    AudioController control = null;
    private static POSManage mPOSManage = null;
    private final String mVersion = "1.1.1.24";
    /**
     * Card number cached by SG_GetCardType and returned by SG_GetCardSN. SG_GetCardType clears it
     * before each request, so a failed request leaves it null.
     */
    private String sn_result = null;
    /**
     * Set only by a successful SG_DoAuthIn, from reply bytes 2 to 9, and read back by
     * SG_GetAuthInRandom. It is null until then.
     */
    private String cardRandom = null;
    StatusListener listener = null;
    /**
     * Set by setListener and used only for LogFile.WriteLog calls. Until setListener runs it is
     * null when errors are logged.
     */
    private Context context;
    private Looper looper = null;
    /**
     * Target of the Messages posted by setEvent. In this class it is assigned only by
     * MainThreadLooper, which the constructor calls when the creating thread already has a Looper.
     */
    Handler handler = null;
    private SubThreadLooper mSubThreadLooper;
    /**
     * Read thread started by requestSwipeCard. SwiperCardCancel interrupts it and sets it to null
     * when cardReading is true.
     */
    private Thread mCThread;
    /**
     * Receives the first 8 bytes of requestSwipeCard's inputBytes on each call. Its own length
     * fixes how many bytes are copied.
     */
    private byte[] encryptFactor = new byte[8];
    /**
     * Event sink built around this instance and handed to control.setListener when setListener
     * runs.
     */
    private Event mEvents = new ManageEvent(this);

    /**
     * 上报事件
     *
     * @param what 事件类型
     * @param obj  事件数据
     */
    final void setEvent(int what, Object obj) {
        // Events are dropped, not queued, while no listener is registered, so anything reported
        // before setListener is lost. Message.obtain takes a pooled Message. Its what field
        // carries the event code and obj the payload, which dispatchEvent casts according to the
        // code.
        if (eventLock == null || listener == null)
            return;
        synchronized (eventLock) {
            Message message = Message.obtain();
            message.what = what;
            message.obj = obj;
            handler.sendMessage(message);
        }
    }

    /**
     * Zero-length array used only as a monitor for setEvent. It is initialised with the instance,
     * so setEvent's null check does not fire once construction is done.
     */
    byte[] eventLock = new byte[0];

    private POSManage() {
        // Looper.myLooper() returns null on a thread that never called Looper.prepare, such as a
        // plain worker thread. In that case mSubThreadLooper is started with this instance, and
        // the handler is not built here.
        looper = Looper.myLooper();
        if (looper == null) {
            mSubThreadLooper = new SubThreadLooper(this);
            mSubThreadLooper.start();
        } else {
            MainThreadLooper();
        }
        // Resetting the static flag and creating a fresh AudioController means an instance built
        // after Destroy starts with no read marked as running.
        cardReading = false;
        control = new AudioController();
    }

    public void MainThreadLooper() {
        // Builds the handler that setEvent posts to. The constructor calls it only when the
        // current thread has a Looper.
        handler = new MainThreadHandler(this);
    }

    /**
     * 把事件分发给监听器
     */
    protected void dispatchEvent(Message message) {
        try {
            // Each code maps to one listener callback and casts obj to the type that callback
            // needs: Integer for Error and unknown codes, String for CardNum and ICCARDNUM, byte[]
            // for CardData, and Boolean for ADAPTEFINSH. A payload of any other type throws
            // ClassCastException, which the catch below swallows, so that event is lost.
            switch (message.what) {
                case Plugin:
                    listener.onPlugin();
                    break;
                case Plugout:
                    listener.onPlugout();
                    break;
                case Error:
                    listener.onError((Integer) message.obj);
                    break;
                case CardNum:
                    listener.onCardNum((String) message.obj);
                    break;
                case CardData:
                    listener.onCardData((byte[]) message.obj);
                    break;
                // CardInfo is accepted but produces no callback.
                case CardInfo:
                    break;
                case DETECTICCARD:
                    listener.onDetectICCard();
                    break;
                case ICCARDNUM:
                    listener.onICCard((String) message.obj);
                    break;
                case STARTADAPTE:
                    listener.onStartAdapte();
                    break;
                case ADAPTEFINSH:
                    listener.onAdapteFinsh((Boolean) message.obj);
                    break;
                // Unknown codes are treated as errors with an Integer payload. For example,
                // getIcCardNum's setEvent(12, 10109) ends up here as onError(10109).
                default:
                    listener.onError((Integer) message.obj);
                    break;
            }
        } catch (Exception e) {
            // 回调异常被忽略
        }
    }

    /**
     * 获取POS对象实例
     *
     * @return POSManage实例
     */
    public synchronized static POSManage getInstance() {
        // Lazily builds the single instance under the class lock, so the first caller's thread
        // decides whether the handler uses that thread's Looper or a started sub-thread. Destroy
        // clears mPOSManage, so the next call builds a new instance.
        if (mPOSManage == null)
            mPOSManage = new POSManage();
        return mPOSManage;
    }

    /**
     * 转换错误码
     *
     * @param buf 设备返回的状态字节，buf[1]为错误码
     * @return 错误码
     */
    int ErrorNum(byte[] buf) {
        // 10106 is the fallback kept for codes 5 and 14. Only buf[1] is looked at. Callers pass
        // either a two-byte array {b[0], b[1]} or, for short replies, the reply itself.
        int returnResult = 10106;
        byte err_num = buf[1];
        System.out.println("获错误码:" + err_num);
        LogFile.WriteLog(context, "获错误码:" + err_num);
        // Worked cases: buf[1] = 3 gives 10104; 8 and 10 both give 10109; 12 and 13 both give
        // 10100. A value of 0, a negative byte or any code above 14 falls through to
        // Utils.byteArrayToInt over the whole buffer.
        if (err_num == 1)
            returnResult = 10102;
        else if (err_num == 2)
            returnResult = 10103;
        else if (err_num == 3)
            returnResult = 10104;
        else if (err_num == 4)
            returnResult = 10105;
        else if (err_num == 6)
            returnResult = 10107;
        else if (err_num == 7)
            returnResult = 10108;
        else if (err_num == 8)
            returnResult = 10109;
        else if (err_num == 9)
            returnResult = 10110;
        else if (err_num == 10)
            returnResult = 10109;
        else if (err_num == 11)
            returnResult = 10112;
        else if (err_num == 12)
            returnResult = 10100;
        else if (err_num == 13)
            returnResult = 10100;
        else if (err_num != 5 && err_num != 14)
            returnResult = Utils.byteArrayToInt(buf); // 5和14保留默认错误码

        // The mapped code is only returned; ErrorNum posts no event itself, and callers decide
        // whether to report it.
        return returnResult;
    }

    /**
     * 刷卡请求
     *
     * @param inputBytes 加密因子
     * @param bytes      bytes[0]返回设备状态
     * @return 错误码:0代表请求成功,否则请求失败
     */
    public int requestSwipeCard(byte[] inputBytes, int[] bytes) {
        // 10114 marks a missing or empty argument. inputBytes still needs at least 8 bytes,
        // because the copy into encryptFactor reads that many; a shorter array throws and the call
        // returns 10111.
        if (inputBytes == null || bytes == null) {
            return 10114;
        }
        if (inputBytes.length < 1 || bytes.length < 1) {
            return 10114;
        }
        int returnResult = 0;
        try {
            System.arraycopy(inputBytes, 0, encryptFactor, 0, encryptFactor.length);
            // 关闭刷卡
            SwiperCardCancel();
            // The command is "03" followed by the hex of all of inputBytes, not just the 8 copied
            // bytes, and the whole string is upper-cased before sending.
            String SendCommand = "03" + HexUtil.toHex(inputBytes);
            byte[] b = control.getCSwiper(SendCommand.toUpperCase(),
                    TIME_OUT_NORMAL);
            // Reply dispatch: {119, 9} means an IC card was detected, and its number is read here
            // synchronously. {119, 7}, a first byte of -112 or a second byte of 0x0B start the
            // read thread. Any other reply becomes an error code.
            if (b == null) {
                // 返回值为空，可判定通讯错误
                return 10101;
            } else if (b[0] == 119 && b[1] == 9) {
                // The listener hears about the IC card first. getIcCardNum then sends its own
                // command and reports the number or an error through further events, while this
                // call returns 0.
                setEvent(DETECTICCARD, null);
                //同步查找插入IC卡
                getIcCardNum();
            }
            else if (b[0] == 119 && b[1] == 7) {
                if (b[0] == -112) {

                    bytes[0] = b[3];
                }
                // The read thread runs getCardInfo with this instance. isAlive right after start
                // is the only check, so 10111 comes back only if the thread has already ended.
                mCThread = new Thread(new getCardInfo(this));
                mCThread.start();
                if (!mCThread.isAlive()) {
                    returnResult = 10111;
                } else {
                    returnResult = 0;
                }
            } else if (b[0] == -112 || b[1] == 0x0B) {
                // 请求成功
                if (b[0] == -112) {

                    // bytes[0] takes b[3] only for a -112 reply. A reply matched by b[1] == 0x0B
                    // leaves the caller's value unchanged.
                    bytes[0] = b[3];
                }
                // 启动线程开始取刷卡信息
                mCThread = new Thread(new getCardInfo(this));
                // mCThread replaces any earlier reader thread. SwiperCardCancel above has already
                // interrupted the previous one when cardReading was set.
                mCThread.start();
                if (!mCThread.isAlive()) {
                    returnResult = 10111;
                } else {
                    returnResult = 0;
                }
            } else {
                // A reply longer than 3 bytes is cut to its first two bytes for ErrorNum, and the
                // code is returned without an event. A shorter reply also posts an Error event. A
                // one-byte reply makes ErrorNum index past the array, and the catch then returns
                // 10111.
                if (b.length > 3) {
                    returnResult = ErrorNum(new byte[]{b[0], b[1]});
                } else {
                    returnResult = ErrorNum(b);
                    setEvent(Error, returnResult);
                }
            }
        } catch (Exception e) {
            // After any exception the reader is closed again through SwiperCardCancel before 10111
            // is returned.
            SwiperCardCancel();
            LogFile.WriteLog(context, "刷卡请求错误：" + e.getMessage());
            System.out.println("刷卡请求错误：" + e.getMessage());
            returnResult = 10111;
        }
        return returnResult;
    }

    /**
     * 设置debug模式，true或false
     *
     * @param isDebug false不打印日志，true打印日志
     **/
    public void setDebugMode(boolean isDebug) {
        // One switch drives three log outputs: Logcat, the LogFile writer and the controller's own
        // debug output.
        Logcat.isOpenLog(isDebug);
        LogFile.setWrite(isDebug);
        control.setDebugMode(isDebug);
    }

    /**
     * 获取SDK版本号
     *
     * @return SDK版本号
     **/
    public String getSDKVersion() {

        return mVersion;
    }

    /**
     * 获取设备信息
     **/
    public int getDeviceInfo(int[] param, String[] data, byte[] ipParam,
                             byte[] keyCode) {
        int returnResult = 0;
        try {
            // Preconditions: param needs 2 slots, data 1, ipParam exactly 8 bytes and keyCode
            // exactly 9, matching the reply slices copied below.
            if (param == null || data == null || ipParam == null
                    || keyCode == null) {
                return 10114;
            }
            if (param.length < 2 || data.length < 1 || ipParam.length != 8
                    || keyCode.length != 9) {
                return 10114;
            }
            SwiperCardCancel();
            // Command "01" has no payload. FactoryKeyWrite and KeyWrite send the same command to
            // read back bytes 19 to 26 of this reply.
            byte[] b = control.getCSwiper("01", TIME_OUT_NORMAL);
            if (b == null) {
                returnResult = 10101;
            } else if (b[0] == -112) {

                // Reply layout on success: b[3] goes into param[0], b[1..2] through
                // HexUtil.bytesToInt into param[1], b[4..18] becomes a 15-byte UTF-8 string, and
                // b[19..26] goes into ipParam. A reply shorter than 27 bytes throws in these
                // copies and returns 10111.
                param[0] = b[3];
                byte[] bb = new byte[2];
                System.arraycopy(b, 1, bb, 0, 2);
                param[1] = HexUtil.bytesToInt(bb);
                bb = new byte[15];
                System.arraycopy(b, 4, bb, 0, 15);
                data[0] = new String(bb, "utf-8");
                System.arraycopy(b, 19, ipParam, 0, 8);
                // keyCode is filled only when the reply has at least 36 bytes, enough for
                // b[27..35]. Otherwise it keeps the caller's contents, and the call still returns
                // 0.
                if (b.length > 35)
                    System.arraycopy(b, 27, keyCode, 0, 9);
            } else {
                if (b.length > 3) {
                    returnResult = ErrorNum(new byte[]{b[0], b[1]});
                    return returnResult;
                }
                // A non-success reply of 3 bytes or fewer is turned into the result by
                // Utils.byteArrayToInt.
                Utils.byteArrayToInt(b);
                returnResult = Utils.byteArrayToInt(b);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogFile.WriteLog(context, "获取获取终端信息错误" + e.getMessage());
            System.out.println("获取获取终端信息错误" + e.getMessage());
            returnResult = 10111;
        }
        return returnResult;
    }

    /**
     * 设备签名
     **/
    public int getSignInfo(byte[] param, int[] status, String[] data,
                           byte[] randomBytes, byte[] signResultByteArr) {
        int returnResult = 0;
        try {
            if (param == null || status == null || data == null
                    || randomBytes == null || signResultByteArr == null) {
                return 10114;
            }
            // param must be exactly 9 bytes and is sent as "07" plus its hex. randomBytes must be
            // 8 bytes and signResultByteArr 16, the sizes of the slices copied from the reply.
            if (param.length != 9 || status.length < 2 || data.length < 1
                    || randomBytes.length != 8 || signResultByteArr.length != 16) {
                return 10114;
            }
            SwiperCardCancel();
            String SendCommand = "07" + HexUtil.toHex(param);
            byte[] b = control.getCSwiper(SendCommand, TIME_OUT_NORMAL);
            if (b == null) {
                returnResult = 10101;
            } else if (b[0] == -112) {

                // Same header layout as getDeviceInfo: b[3] and b[1..2] go into status and
                // b[4..18] becomes text. Then b[19..26] go into randomBytes and b[27..42] into
                // signResultByteArr, so a successful reply needs at least 43 bytes.
                status[0] = b[3];
                byte[] bb = new byte[2];
                System.arraycopy(b, 1, bb, 0, 2);
                status[1] = HexUtil.bytesToInt(bb);
                bb = new byte[15];
                System.arraycopy(b, 4, bb, 0, 15);
                data[0] = new String(bb, "utf-8");
                System.arraycopy(b, 19, randomBytes, 0, 8);
                System.arraycopy(b, 27, signResultByteArr, 0, 16);

            } else {
                if (b.length > 3) {
                    returnResult = ErrorNum(new byte[]{b[0], b[1]});
                } else
                    returnResult = Utils.byteArrayToInt(b);
            }
        } catch (Exception e) {
            LogFile.WriteLog(context, "获取获取终端信息错误" + e.getMessage());
            System.out.println("获取获取终端信息错误" + e.getMessage());
            returnResult = 10111;
        }
        return returnResult;
    }

    /**
     * 获取金融IC卡55数据域
     *
     * @param data 成功时data[0]为55数据域
     **/
    public int getIcCard55Data(String amount, String other,
                               String unionpayDomain, byte input55, String[] data) {
        int returnResult = 0;
        // Returns 10114 without any device traffic when any string or the data array is null.
        if (amount == null || other == null || unionpayDomain == null
                || data == null) {
            returnResult = 10114;
        } else {

            try {
                byte[] amountByte = null, otherByte = null, unionpayDomainByte = null;
                // An odd-length amount gets a leading "0" so that HexUtil.fromHex receives whole
                // character pairs; "123" is sent as "0123".
                if (amount.length() % 2 == 0)
                    amountByte = HexUtil.fromHex(amount);
                else
                    amountByte = HexUtil.fromHex("0" + amount);
                otherByte = HexUtil.fromHex(other);
                unionpayDomainByte = HexUtil.fromHex(unionpayDomain);
                // amount may decode to at most 6 bytes, while other and unionpayDomain must each
                // decode to exactly 3 bytes.
                if (amountByte.length > 6 || otherByte.length != 3
                        || unionpayDomainByte.length != 3) {
                    returnResult = 10114;
                } else {
                    // The amount is right-aligned in 6 zeroed bytes. A 2-byte amountByte lands at
                    // indices 4 and 5 (6 - 2), and indices 0 to 3 stay zero.
                    byte[] amountByte12 = new byte[6];
                    System.arraycopy(amountByte, 0, amountByte12,
                            amountByte12.length - amountByte.length,
                            amountByte.length);
                    // 17-byte frame: 0x7D, 0x08, 0x00, input55 and 0x0C, then the amount at 5..10,
                    // other at 11..13 and unionpayDomain at 14..16. 0x0C equals the 12 payload
                    // bytes (6 + 3 + 3).
                    byte[] sendByte = new byte[17];
                    sendByte[0] = 0x7D;
                    sendByte[1] = 0x08;
                    sendByte[2] = 0x00;
                    sendByte[3] = input55;
                    sendByte[4] = 0x0c;
                    System.arraycopy(amountByte12, 0, sendByte, 5,
                            amountByte12.length);
                    System.arraycopy(otherByte, 0, sendByte, 11,
                            otherByte.length);
                    System.arraycopy(unionpayDomainByte, 0, sendByte, 14,
                            unionpayDomainByte.length);
                    SwiperCardCancel();
                    String SendCommand = HexUtil.toHex(sendByte);
                    // This command waits three times the normal timeout, 60 instead of 20.
                    byte[] b = control.getCSwiper(SendCommand, TIME_OUT_NORMAL * 3);
                    if (b == null) {
                        returnResult = 10101;
                    } else if (b[0] == -112 && b[1] == 0) {
                        // Success needs b[0] == -112 and b[1] == 0. The payload runs from b[2] up
                        // to but not including the last two bytes, so a 10-byte reply yields the 6
                        // bytes b[2..7].
                        byte[] dat = new byte[b.length - 4];
                        System.arraycopy(b, 2, dat, 0, dat.length);
                        data[0] = HexUtil.toHex(dat);
                    } else {
                        if (b.length > 3) {
                            returnResult = ErrorNum(new byte[]{b[0], b[1]});
                        } else
                            returnResult = Utils.byteArrayToInt(b);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogFile.WriteLog(context, "获得金融IC卡55数据域" + e.getMessage());
                System.out.println("获得金融IC卡55数据域" + e.getMessage());
                returnResult = 10111;
            }
        }
        return returnResult;
    }

    /**
     * 获取IC卡卡号，结果通过事件上报
     */
    public void getIcCardNum() {
        try {
            // Five-byte frame 0x7D 0x08 0x07, with bytes 3 and 4 left zero. Results go only to the
            // listener through setEvent, so nothing is reported when no listener is set.
            byte[] sendByte = new byte[5];
            sendByte[0] = 0x7D;
            sendByte[1] = 0x08;
            sendByte[2] = 0x07;
            String SendCommand = HexUtil.toHex(sendByte);
            SwiperCardCancel();
            byte[] b = control.getCSwiper(SendCommand, TIME_OUT_NORMAL);
            if (b == null) {
                // 返回值为空，可判定通讯错误
                setEvent(Error, 21000);
            } else if (b[0] == -111) {
                // A -111 reply carries a length in b[2] and that many bytes from b[3]. For
                // example, {-111, x, 4, '1', '2', '3', '4', ...} reports "1234" as ICCARDNUM. A
                // negative b[2] throws, and that is reported as Error 10111.
                byte[] bb = new byte[b[2]];
                System.arraycopy(b, 3, bb, 0, bb.length);
                setEvent(ICCARDNUM, new String(bb));
            } else if (Arrays.equals(b, Utils.IntToHex(10100))) {
                setEvent(Error, 10100);
            } else if (b[0] == 0x77 && b[1] == 0x08) {
                // Code 12 is not one of the event constants, so dispatchEvent's default branch
                // delivers it as onError(10109). A reply that matches none of these branches posts
                // no event.
                setEvent(12, 10109);
            }
        } catch (Exception e) {
            e.printStackTrace();
            setEvent(Error, 10111);
        }
    }

    /**
     * 清空反写区
     **/
    public int SG_ClearFX(String data) {
        int returnResult = 0;
        try {
            // The data string is decoded, and its byte count goes into byte 4 after the 0x7D 0x05
            // 0x08 0x00 header, with the payload from byte 5. A success reply (-112, 0) returns 0
            // with nothing read from it.
            byte[] inputByte = HexUtil.fromHex(data);
            byte[] sendByte = new byte[5 + inputByte.length];
            sendByte[0] = 0x7D;
            sendByte[1] = 0x05;
            sendByte[2] = 0x08;
            sendByte[3] = 0x00;
            sendByte[4] = (byte) inputByte.length;
            System.arraycopy(inputByte, 0, sendByte, 5, inputByte.length);
            SwiperCardCancel();
            byte[] b = control.getCSwiper(HexUtil.toHex(sendByte),
                    TIME_OUT_NORMAL);
            if (b == null) {
                // 返回值为空，可判定通讯错误
                returnResult = 10101;
            } else if (b[0] == -112 && b[1] == 0) {

            } else {
                if (b.length > 3) {
                    returnResult = ErrorNum(new byte[]{b[0], b[1]});
                } else
                    returnResult = Utils.byteArrayToInt(b);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogFile.WriteLog(context, "清空反写区错误" + e.getMessage());
            System.out.println("清空反写区错误" + e.getMessage());
            returnResult = 10111;
        }
        return returnResult;
    }

    /**
     * 电卡内部认证加密数据获取
     */
    public String SG_DoAuthIn() {
        String resultStr = null;
        try {
            byte[] sendByte = new byte[5];
            sendByte[0] = 0x7D;
            sendByte[1] = 0x05;
            sendByte[2] = 0x04;

            String SendCommand = HexUtil.toHex(sendByte);
            SwiperCardCancel();
            byte[] b = control.getCSwiper(SendCommand, TIME_OUT_NORMAL);
            if (b == null) {
                // 返回值为空，可判定通讯错误
                resultStr = 10101 + "";
            } else if (b[0] == -112 && b[1] == 0) {
                // Reply bytes b[2..9] are cached in cardRandom for SG_GetAuthInRandom, and
                // b[10..17] are returned, so the reply needs at least 18 bytes.
                byte[] random = new byte[8];
                byte[] bb = new byte[8];
                System.arraycopy(b, 2, random, 0, random.length);
                System.arraycopy(b, bb.length + 2, bb, 0, 8);
                cardRandom = HexUtil.toHex(random);
                resultStr = HexUtil.toHex(bb);
            } else {
                if (b.length > 3) {
                    resultStr = ErrorNum(new byte[]{b[0], b[1]}) + "";
                } else
                    resultStr = Utils.byteArrayToInt(b) + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogFile.WriteLog(context, "电卡内部身份认证加密数错误" + e.getMessage());
            System.out.println("电卡内部身份认证加密数错误" + e.getMessage());
            resultStr = 10111 + "";
        }
        return resultStr;
    }

    /**
     * 获取内部认证随机数
     */
    public String SG_GetAuthInRandom() {

        // Returns the cached value without device traffic. It is null before the first successful
        // SG_DoAuthIn and keeps the last success's value even if later calls fail.
        return cardRandom;
    }

    /**
     * 执行外部认证
     */
    public int SG_DoAuthOut(int outIndex, String inputStr) {
        int resultInt = 0;
        try {
            byte[] inputByte = HexUtil.fromHex(inputStr);
            // Frame: header 0x7D 0x05 0x06 0x00, byte 4 fixed at 0x09, byte 5 the low 8 bits of
            // outIndex, then the decoded inputStr from byte 6. The fixed 0x09 does not follow
            // inputStr's length.
            byte[] sendByte = new byte[6 + inputByte.length];
            sendByte[0] = 0x7D;
            sendByte[1] = 0x05;
            sendByte[2] = 0x06;
            sendByte[3] = 0x00;
            sendByte[4] = 0x09;
            sendByte[5] = (byte) outIndex;
            System.arraycopy(inputByte, 0, sendByte, 6, inputByte.length);
            SwiperCardCancel();
            byte[] b = control.getCSwiper(HexUtil.toHex(sendByte),
                    TIME_OUT_NORMAL);
            if (b == null) {
                // 返回值为空，可判定通讯错误
                resultInt = 10101;
            } else if (b[0] == -112 && b[1] == 0) {

            } else {
                if (b.length > 3) {
                    resultInt = ErrorNum(new byte[]{b[0], b[1]});
                } else
                    resultInt = Utils.byteArrayToInt(b);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogFile.WriteLog(context, "电卡权限外部认证错误" + e.getMessage());
            System.out.println("电卡权限外部认证错误" + e.getMessage());
            resultInt = 10111;
        }
        return resultInt;
    }

    /**
     * G01电卡外部认证
     */
    public int SG_G01ExternAuth(int authIndex, String inputStr) {
        int resultInt = 0;
        try {
            byte[] inputByte = HexUtil.fromHex(inputStr);
            byte[] sendByte = new byte[5 + inputByte.length];
            sendByte[0] = 0x7D;
            sendByte[1] = 0x05;
            sendByte[2] = 0x0E;
            // Unlike SG_DoAuthOut, the index travels in byte 3 and byte 4 carries the decoded
            // input length, with the payload from byte 5.
            sendByte[3] = (byte) authIndex;
            sendByte[4] = (byte) inputByte.length;
            System.arraycopy(inputByte, 0, sendByte, 5, inputByte.length);
            SwiperCardCancel();
            byte[] b = control.getCSwiper(HexUtil.toHex(sendByte),
                    TIME_OUT_NORMAL);
            if (b == null) {
                // 返回值为空，可判定通讯错误
                resultInt = 10101;
            } else if (b[0] == -112 && b[1] == 0) {

            } else {
                if (b.length > 3) {
                    resultInt = ErrorNum(new byte[]{b[0], b[1]});
                } else
                    resultInt = Utils.byteArrayToInt(b);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogFile.WriteLog(context, "G01电卡外部认证错误" + e.getMessage());
            System.out.println("G01电卡外部认证错误" + e.getMessage());
            resultInt = 10111;
        }
        return resultInt;
    }

    /**
     * 获得外部认证随机数
     */
    public String SG_GetAuthOutRandom() {
        String resultStr = null;
        try {
            byte[] sendByte = new byte[5];
            sendByte[0] = 0x7D;
            sendByte[1] = 0x05;
            sendByte[2] = 0x05;
            // Uses the same sub-command 0x05 as SG_GetRandom; only byte 4 differs (0x08 here, 0x04
            // there). Both return the reply payload without its two leading and two trailing
            // bytes.
            sendByte[4] = 0x08;

            String SendCommand = HexUtil.toHex(sendByte);
            SwiperCardCancel();
            byte[] b = control.getCSwiper(SendCommand, TIME_OUT_NORMAL);
            if (b == null) {
                // 返回值为空，可判定通讯错误
                resultStr = 10101 + "";
            } else if (b[0] == -112 && b[1] == 0) {
                byte[] bb = new byte[b.length - 4];
                System.arraycopy(b, 2, bb, 0, bb.length);
                resultStr = HexUtil.toHex(bb);
            } else {
                if (b.length > 3) {
                    resultStr = ErrorNum(new byte[]{b[0], b[1]}) + "";
                } else
                    resultStr = Utils.byteArrayToInt(b) + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogFile.WriteLog(context, "获得电卡外部认证随机数错误" + e.getMessage());
            System.out.println("获得电卡外部认证随机数错误" + e.getMessage());
            resultStr = 10111 + "";
        }
        return resultStr;
    }

    /**
     * 获取客户编号
     */
    public String SG_GetG01ClientNo() {
        String resultStr = null;
        try {
            byte[] sendByte = new byte[5];
            sendByte[0] = 0x7D;
            sendByte[1] = 0x05;
            // Query with no payload. The result is the reply with its first two and last two bytes
            // trimmed, as in the other SG_ queries.
            sendByte[2] = 0x0A;

            String SendCommand = HexUtil.toHex(sendByte);
            SwiperCardCancel();
            byte[] b = control.getCSwiper(SendCommand, TIME_OUT_NORMAL);
            if (b == null) {
                // 返回值为空，可判定通讯错误
                resultStr = 10101 + "";
            } else if (b[0] == -112 && b[1] == 0) {
                byte[] bb = new byte[b.length - 4];
                System.arraycopy(b, 2, bb, 0, bb.length);
                resultStr = HexUtil.toHex(bb);
            } else {
                if (b.length > 3) {
                    resultStr = ErrorNum(new byte[]{b[0], b[1]}) + "";
                } else
                    resultStr = Utils.byteArrayToInt(b) + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogFile.WriteLog(context, "获得G01电卡客户编号错误" + e.getMessage());
            System.out.println("获得G01电卡客户编号错误" + e.getMessage());
            resultStr = 10111 + "";
        }
        return resultStr;
    }

    /**
     * 获得G01电卡标识数据
     */
    public String SG_GetG01CardMark() {
        String resultStr = null;
        try {
            byte[] sendByte = new byte[5];
            sendByte[0] = 0x7D;
            sendByte[1] = 0x05;
            sendByte[2] = 0x0B;

            String SendCommand = HexUtil.toHex(sendByte);
            SwiperCardCancel();
            byte[] b = control.getCSwiper(SendCommand, TIME_OUT_NORMAL);
            if (b == null) {
                // 返回值为空，可判定通讯错误
                resultStr = 10101 + "";
            } else if (b[0] == -112 && b[1] == 0) {
                byte[] bb = new byte[b.length - 4];
                System.arraycopy(b, 2, bb, 0, bb.length);
                resultStr = HexUtil.toHex(bb);
            } else {
                if (b.length > 3) {
                    resultStr = ErrorNum(new byte[]{b[0], b[1]}) + "";
                } else
                    resultStr = Utils.byteArrayToInt(b) + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogFile.WriteLog(context, "获得G01电卡标识数据错误" + e.getMessage());
            System.out.println("获得G01电卡标识数据错误" + e.getMessage());
            resultStr = 10111 + "";
        }
        return resultStr;
    }

    /**
     * 读取G01电卡EF文件
     */
    public String SG_ReadG01EF(int efNO) {
        String resultStr = null;
        try {
            byte[] sendByte = new byte[6];
            sendByte[0] = 0x7D;
            sendByte[1] = 0x05;
            sendByte[2] = 0x0C;
            // Byte 4 is 1 because one parameter byte follows it: the low 8 bits of efNO in byte 5.
            sendByte[4] = 0x01;
            sendByte[5] = (byte) efNO;

            String SendCommand = HexUtil.toHex(sendByte);
            SwiperCardCancel();
            byte[] b = control.getCSwiper(SendCommand, TIME_OUT_NORMAL);
            if (b == null) {
                // 返回值为空，可判定通讯错误
                resultStr = 10101 + "";
            } else if (b[0] == -112 && b[1] == 0) {
                byte[] bb = new byte[b.length - 4];
                System.arraycopy(b, 2, bb, 0, bb.length);
                resultStr = HexUtil.toHex(bb);
            } else {
                if (b.length > 3) {
                    resultStr = ErrorNum(new byte[]{b[0], b[1]}) + "";
                } else
                    resultStr = Utils.byteArrayToInt(b) + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogFile.WriteLog(context, "读取G01电卡EF文件错误" + e.getMessage());
            System.out.println("读取G01电卡EF文件错误" + e.getMessage());
            resultStr = 10111 + "";
        }
        return resultStr;
    }

    /**
     * 写G01电卡EF文件
     */
    public int SG_WriteG01EF(int efNo, String inputStr) {
        int resultInt = 0;
        try {
            byte[] inputByte = HexUtil.fromHex(inputStr);
            byte[] sendByte = new byte[6 + inputByte.length];
            sendByte[0] = 0x7D;
            sendByte[1] = 0x05;
            sendByte[2] = 0x0D;
            sendByte[3] = 0x00;
            // Byte 4 counts the EF number plus the data, so 4 data bytes give 5. efNo sits in byte
            // 5 and the data starts at byte 6.
            sendByte[4] = (byte) (inputByte.length + 1);
            sendByte[5] = (byte) efNo;
            System.arraycopy(inputByte, 0, sendByte, 6, inputByte.length);
            SwiperCardCancel();
            byte[] b = control.getCSwiper(HexUtil.toHex(sendByte),
                    TIME_OUT_NORMAL);
            if (b == null) {
                // 返回值为空，可判定通讯错误
                resultInt = 10101;
            } else if (b[0] == -112 && b[1] == 0) {

            } else {
                if (b.length > 3) {
                    resultInt = ErrorNum(new byte[]{b[0], b[1]});
                } else
                    resultInt = Utils.byteArrayToInt(b);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogFile.WriteLog(context, "写G01电卡EF文件错误" + e.getMessage());
            System.out.println("写G01电卡EF文件错误" + e.getMessage());
            resultInt = 10111;
        }
        return resultInt;
    }

    /**
     * 电卡数据更新
     */
    public int SG_UpdateBinary(int offsetInt, String updaterStr) {
        int resultInt = 0;
        try {
            byte[] inputByte = HexUtil.fromHex(updaterStr);
            byte[] sendByte = new byte[5 + inputByte.length];
            sendByte[0] = 0x7D;
            sendByte[1] = 0x05;
            sendByte[2] = 0x07;
            // Only the low 8 bits of offsetInt fit in byte 3, so an offset of 300 is sent as 44.
            sendByte[3] = (byte) offsetInt;
            sendByte[4] = (byte) inputByte.length;
            System.arraycopy(inputByte, 0, sendByte, 5, inputByte.length);
            SwiperCardCancel();
            byte[] b = control.getCSwiper(HexUtil.toHex(sendByte),
                    TIME_OUT_NORMAL);
            if (b == null) {
                // 返回值为空，可判定通讯错误
                resultInt = 10101;
            } else if (b[0] == -112 && b[1] == 0) {

            } else {
                if (b.length > 3) {
                    resultInt = ErrorNum(new byte[]{b[0], b[1]});
                } else
                    resultInt = Utils.byteArrayToInt(b);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogFile.WriteLog(context, "更新卡二进制文件错误" + e.getMessage());
            System.out.println("更新卡二进制文件错误" + e.getMessage());
            resultInt = 10111;
        }
        return resultInt;
    }

    /**
     * 获取终端ID号
     */
    public String SG_GetTerminalID() {
        String resultStr = null;
        try {
            byte[] sendByte = new byte[5];
            sendByte[0] = 0x7D;
            sendByte[1] = 0x05;
            sendByte[2] = 0x09;

            String SendCommand = HexUtil.toHex(sendByte);
            SwiperCardCancel();
            byte[] b = control.getCSwiper(SendCommand, TIME_OUT_NORMAL);
            if (b == null) {
                // 返回值为空，可判定通讯错误
                resultStr = 10101 + "";
            } else if (b[0] == -112 && b[1] == 0) {
                byte[] bb = new byte[b.length - 4];
                System.arraycopy(b, 2, bb, 0, bb.length);
                resultStr = HexUtil.toHex(bb);
            } else {
                if (b.length > 3) {
                    resultStr = ErrorNum(new byte[]{b[0], b[1]}) + "";
                } else
                    resultStr = Utils.byteArrayToInt(b) + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogFile.WriteLog(context, "获得终端ID号错误" + e.getMessage());
            System.out.println("获得终端ID号错误" + e.getMessage());
            resultStr = 10111 + "";
        }
        return resultStr;
    }

    /**
     * 获取IC卡类型，同时保存卡号
     */
    public String SG_GetCardType() {
        String resultStr = null;
        try {
            // Cleared first so that SG_GetCardSN cannot return a number from an earlier card after
            // this request fails.
            sn_result = null;
            byte[] sendByte = new byte[5];
            sendByte[0] = 0x7D;
            sendByte[1] = 0x05;

            String SendCommand = HexUtil.toHex(sendByte);
            SwiperCardCancel();
            byte[] b = control.getCSwiper(SendCommand, TIME_OUT_NORMAL);
            if (b == null) {
                // 返回值为空，可判定通讯错误
                resultStr = 10101 + "";
            } else if (b[0] == -112 && b[1] == 0) {
                byte[] bb = new byte[3];
                byte[] sn = new byte[8];
                // The card type is the three bytes just before the final two; for a 15-byte reply
                // that is b[10..12]. The card number is b[2..9] and is kept in sn_result.
                System.arraycopy(b, b.length - 3 - 2, bb, 0, bb.length);
                System.arraycopy(b, 2, sn, 0, sn.length);
                sn_result = HexUtil.toHex(sn);
                resultStr = Utils.changeToDecimal(HexUtil.toHex(bb));
            } else {
                // Error replies here skip ErrorNum. A reply under 3 bytes is converted through
                // byteArrayToInt and IntToHex back to hex, and a longer one is returned as hex
                // with its last two bytes removed.
                if (b.length < 3) {
                    resultStr = HexUtil.toHex(Utils.IntToHex(Utils.byteArrayToInt(b)));
                } else {
                    LogFile.WriteLog(context, "获错误码" + b[1]);
                    System.out.println("获错误码" + b[1]);
                    byte[] bb = new byte[b.length - 2];
                    System.arraycopy(b, 0, bb, 0, bb.length);
                    resultStr = HexUtil.toHex(bb) + "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogFile.WriteLog(context, "获取获取购电信息错误" + e.getMessage());
            System.out.println("获取获取购电信息错误" + e.getMessage());
            resultStr = 10111 + "";
        }
        return resultStr;
    }

    /**
     * 获取上次SG_GetCardType读到的卡号
     */
    public String SG_GetCardSN() {
        return sn_result;
    }

    /**
     * 获取用户ID
     */
    public String SG_GetUserId() {
        String resultStr = null;
        try {
            byte[] sendByte = new byte[5];
            sendByte[0] = 0x7D;
            sendByte[1] = 0x05;
            sendByte[2] = 0x01;

            String SendCommand = HexUtil.toHex(sendByte);
            SwiperCardCancel();
            byte[] b = control.getCSwiper(SendCommand, TIME_OUT_NORMAL);
            if (b == null) {
                // 返回值为空，可判定通讯错误
                resultStr = 10101 + "";
            } else if (b[0] == -112 && b[1] == 0) {
                // The user ID is fixed at 5 bytes, b[2..6], whatever the reply length.
                byte[] bb = new byte[5];
                System.arraycopy(b, 2, bb, 0, 5);
                resultStr = HexUtil.toHex(bb);
            } else {
                if (b.length > 3) {
                    resultStr = ErrorNum(new byte[]{b[0], b[1]}) + "";
                } else
                    resultStr = Utils.byteArrayToInt(b) + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogFile.WriteLog(context, "获取用户ID错误" + e.getMessage());
            System.out.println("获取用户ID错误" + e.getMessage());
            resultStr = 10111 + "";
        }
        return resultStr;
    }

    /**
     * 获取卡的状态
     */
    public int SCardGetStatus() {
        int resultInt = 0;
        try {
            byte[] sendByte = new byte[5];
            sendByte[0] = 0x7D;
            sendByte[1] = 0x08;
            sendByte[2] = 0x06;

            String SendCommand = HexUtil.toHex(sendByte);
            SwiperCardCancel();
            byte[] b = control.getCSwiper(SendCommand, TIME_OUT_NORMAL);
            if (b == null) {
                // 返回值为空，可判定通讯错误
                resultInt = 10101;
            } else if (b[0] == -112 && b[1] == 0) {
                byte[] bb = new byte[b.length - 4];
                System.arraycopy(b, 2, bb, 0, bb.length);
                // The payload's hex text is parsed as a decimal int, so a payload shown as "01"
                // gives 1. Text containing the letters A to F throws, and the call returns 10111.
                resultInt = Integer.parseInt(HexUtil.toHex(bb));
            } else {
                if (b.length > 3) {
                    resultInt = ErrorNum(new byte[]{b[0], b[1]});
                } else
                    resultInt = Utils.byteArrayToInt(b);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogFile.WriteLog(context, "获取卡的状态错误" + e.getMessage());
            System.out.println("获取卡的状态错误" + e.getMessage());
            resultInt = 10111;
        }
        return resultInt;
    }

    /**
     * IC卡复位
     *
     * @param data data[0]返回设备应答
     */
    public int SCardReset(String[] data) {
        int returnResult = 0;
        try {
            SwiperCardCancel();
            byte[] sendByte = new byte[5];
            sendByte[0] = 0x7D;
            sendByte[1] = 0x0A;
            // Frame 0x7D 0x0A followed by three zero bytes. SCardTransmit uses the same class byte
            // with sub-command 0x01.
            byte[] b = control.getCSwiper(HexUtil.toHex(sendByte), TIME_OUT_NORMAL);
            if (b == null) {
                // 返回值为空，可判定通讯错误
                returnResult = 10101;
            } else if (b[0] == -112) {
                // On -112 the whole reply, status bytes included, is returned in data[0] with
                // result 0. On 119 data[0] is filled too, but the result is Utils.byteArrayToInt
                // of the reply. data is not null-checked, so a null data throws and returns 10111.
                data[0] = HexUtil.toHex(b);
            } else if (b[0] == 119) {
                data[0] = HexUtil.toHex(b);
                returnResult = Utils.byteArrayToInt(b);
            } else {
                if (b.length > 3) {
                    returnResult = ErrorNum(new byte[]{b[0], b[1]});
                } else
                    returnResult = Utils.byteArrayToInt(b);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogFile.WriteLog(context, "IC卡复位错误" + e.getMessage());
            System.out.println("IC卡复位错误" + e.getMessage());
            returnResult = 10111;
        }
        return returnResult;
    }

    /**
     * IC卡数据传输
     *
     * @param apdu    发送给卡的数据
     * @param data    data[0]返回应答数据
     * @param timeout 超时时间
     */
    public int SCardTransmit(byte[] apdu, String[] data, int timeout) {
        int returnResult = 0;
        if (apdu == null || data == null) {
            return 10114;
        }
        try {
            byte[] sendByte = new byte[5 + apdu.length];
            sendByte[0] = 0x7D;
            sendByte[1] = 0x0A;
            sendByte[2] = 0x01;
            // The APDU length is split over two bytes, high in byte 3 and low in byte 4. A
            // 300-byte APDU gives 1 and 44, and a 100-byte APDU gives 0 and 100.
            if (apdu.length >= 256) {
                sendByte[3] = (byte) (apdu.length / 256);
            } else {
                sendByte[3] = 0x00;
            }
            sendByte[4] = (byte) (apdu.length % 256);
            System.arraycopy(apdu, 0, sendByte, 5, apdu.length);
            SwiperCardCancel();
            // Uses the caller's timeout instead of TIME_OUT_NORMAL.
            byte[] b = control.getCSwiper(HexUtil.toHex(sendByte), timeout);
            if (b == null) {
                // 返回值为空，可判定通讯错误
                returnResult = 10101;
            } else if (b.length < 3) {
                // No status byte is checked. A reply of 3 or more bytes counts as success and
                // loses only its last two bytes, while a shorter reply becomes the error code.
                returnResult = Utils.byteArrayToInt(b);
            } else {
                byte[] bb = new byte[b.length - 2];
                System.arraycopy(b, 0, bb, 0, bb.length);
                data[0] = HexUtil.toHex(bb);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogFile.WriteLog(context, "IC 数据传输错误" + e.getMessage());
            System.out.println("IC 数据传输错误" + e.getMessage());
            returnResult = 10111;
        }
        return returnResult;
    }

    /**
     * 获得反写区数据
     */
    public String SG_GetCardFX() {
        String resultStr = null;
        try {
            byte[] sendByte = new byte[5];
            sendByte[0] = 0x7D;
            sendByte[1] = 0x05;
            sendByte[2] = 0x03;

            String SendCommand = HexUtil.toHex(sendByte);
            SwiperCardCancel();
            byte[] b = control.getCSwiper(SendCommand, TIME_OUT_NORMAL);
            if (b == null) {
                // 返回值为空，可判定通讯错误
                resultStr = 10101 + "";
            } else if (b[0] == -112 && b[1] == 0) {
                byte[] bb = new byte[b.length - 4];
                System.arraycopy(b, 2, bb, 0, bb.length);
                resultStr = HexUtil.toHex(bb);
            } else {
                if (b.length > 3) {
                    resultStr = ErrorNum(new byte[]{b[0], b[1]}) + "";
                } else
                    resultStr = Utils.byteArrayToInt(b) + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogFile.WriteLog(context, "获取反写区数据错误" + e.getMessage());
            System.out.println("获取反写区数据错误" + e.getMessage());
            resultStr = 10111 + "";
        }
        return resultStr;
    }

    /**
     * 获取电卡随机数
     */
    public String SG_GetRandom() {
        String resultStr = null;
        try {
            byte[] sendByte = new byte[5];
            sendByte[0] = 0x7D;
            sendByte[1] = 0x05;
            sendByte[2] = 0x05;
            sendByte[4] = 0x04;

            String SendCommand = HexUtil.toHex(sendByte);
            SwiperCardCancel();
            byte[] b = control.getCSwiper(SendCommand, TIME_OUT_NORMAL);
            if (b == null) {
                // 返回值为空，可判定通讯错误
                resultStr = 10101 + "";
            } else if (b[0] == -112 && b[1] == 0) {
                byte[] bb = new byte[b.length - 4];
                System.arraycopy(b, 2, bb, 0, bb.length);
                resultStr = HexUtil.toHex(bb);
            } else {
                if (b.length > 3) {
                    resultStr = ErrorNum(new byte[]{b[0], b[1]}) + "";
                } else
                    resultStr = Utils.byteArrayToInt(b) + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogFile.WriteLog(context, "获得电卡随机数错误" + e.getMessage());
            System.out.println("获得电卡随机数错误" + e.getMessage());
            resultStr = 10111 + "";
        }
        return resultStr;
    }

    /**
     * 获得购电区数据
     */
    public String SG_GetCardGD() {
        String resultStr = null;
        try {
            byte[] sendByte = new byte[5];
            sendByte[0] = 0x7D;
            sendByte[1] = 0x05;
            sendByte[2] = 0x02;

            String SendCommand = HexUtil.toHex(sendByte);
            SwiperCardCancel();
            byte[] b = control.getCSwiper(SendCommand, TIME_OUT_NORMAL);
            if (b == null) {
                // 返回值为空，可判定通讯错误
                resultStr = 10101 + "";
            } else if (b[0] == -112 && b[1] == 0) {
                byte[] bb = new byte[b.length - 4];
                System.arraycopy(b, 2, bb, 0, bb.length);
                resultStr = HexUtil.toHex(bb);
            } else {
                if (b.length > 3) {
                    resultStr = ErrorNum(new byte[]{b[0], b[1]}) + "";
                } else
                    resultStr = Utils.byteArrayToInt(b) + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogFile.WriteLog(context, "获得购电区数据错误" + e.getMessage());
            System.out.println("获得购电区数据错误" + e.getMessage());
            resultStr = 10111 + "";
        }
        return resultStr;
    }

    /**
     * 直接发送命令
     */
    public String OrderSend(String orderStr) {
        String resultStr = null;
        // orderStr is sent exactly as given, with no frame built around it. The reply is handled
        // by the same rule as in SCardTransmit.
        if (orderStr == null || orderStr.length() < 1) {
            return 10114 + "";
        }
        try {
            SwiperCardCancel();
            byte[] b = control.getCSwiper(orderStr,
                    TIME_OUT_NORMAL);
            if (b == null) {
                // 返回值为空，可判定通讯错误
                resultStr = 10101 + "";
            } else {
                if (b.length < 3) {
                    resultStr = Utils.byteArrayToInt(b) + "";
                } else {

                    byte[] bb = new byte[b.length - 2];
                    System.arraycopy(b, 0, bb, 0, bb.length);
                    resultStr = HexUtil.toHex(bb);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogFile.WriteLog(context, "命令直接发送错误" + e.getMessage());
            System.out.println("命令直接发送错误" + e.getMessage());
            resultStr = 10111 + "";
        }
        return resultStr;
    }

    /**
     * 电卡圈存初始化，返回各字段以"|$"分隔
     */
    public String Etc_ValueCardInitializeLoad(int money) {
        String resultStr = null;
        try {
            // money is encoded as 4 bytes by HexUtil.intToBytes, so byte 4 of the frame is 4.
            byte[] data_Amount = HexUtil.intToBytes(money, 4);
            byte[] sendByte = new byte[5 + data_Amount.length];
            sendByte[0] = 0x7D;
            sendByte[1] = 0x06;
            sendByte[2] = 0x04;
            sendByte[3] = 0x00;
            sendByte[4] = (byte) data_Amount.length;
            System.arraycopy(data_Amount, 0, sendByte, 5, data_Amount.length);

            SwiperCardCancel();
            byte[] b = control.getCSwiper(HexUtil.toHex(sendByte),
                    TIME_OUT_NORMAL);
            if (b == null) {
                // 返回值为空，可判定通讯错误
                resultStr = 10101 + "";
            } else if (b[0] == -112 && b[1] == 0) {
                // The payload (reply minus two leading and two trailing bytes) is split into
                // fields of 8, 2, 4, 2, 4, 4, 4 and 6 bytes at offsets 0, 8, 10, 14, 16, 20, 24
                // and 28. That needs at least 34 payload bytes, a 38-byte reply; anything shorter
                // throws and returns 10111.
                byte[] bb = new byte[b.length - 4];
                System.arraycopy(b, 2, bb, 0, bb.length);
                byte[] bb1 = new byte[8];
                System.arraycopy(bb, 0, bb1, 0, bb1.length);
                String Ammeter_ID = HexUtil.toHex(bb1);
                byte[] bb2 = new byte[2];
                System.arraycopy(bb, bb1.length, bb2, 0, bb2.length);
                String Before_ByIndex = HexUtil.toHex(bb2);
                byte[] bb3 = new byte[4];
                System.arraycopy(bb, bb1.length + bb2.length, bb3, 0,
                        bb3.length);
                String Before_Balance = HexUtil.toHex(bb3);
                byte[] bb4 = new byte[2];
                System.arraycopy(bb, bb1.length + bb2.length + bb3.length, bb4,
                        0, bb4.length);
                String MAC1 = HexUtil.toHex(bb4);
                byte[] bb5 = new byte[4];
                System.arraycopy(bb, bb1.length + bb2.length + bb3.length
                        + bb4.length, bb5, 0, bb5.length);
                String By_Num = HexUtil.toHex(bb5);
                byte[] bb6 = new byte[4];
                System.arraycopy(bb, bb1.length + bb2.length + bb3.length
                        + bb4.length + bb5.length, bb6, 0, bb6.length);
                String Asset_Num = HexUtil.toHex(bb6);
                byte[] bb7 = new byte[4];
                System.arraycopy(bb, bb1.length + bb2.length + bb3.length
                        + bb4.length + bb5.length + bb6.length, bb7, 0,
                        bb7.length);
                String Balance = HexUtil.toHex(bb7);
                byte[] bb8 = new byte[6];
                System.arraycopy(bb, bb1.length + bb2.length + bb3.length
                        + bb4.length + bb5.length + bb6.length + bb7.length,
                        bb8, 0, bb8.length);
                String MAC2 = HexUtil.toHex(bb8);
                // The eight fields are joined in the order read, with the two-character separator
                // "|$" between them.
                resultStr = Ammeter_ID + "|$" + Before_ByIndex + "|$"
                        + Before_Balance + "|$" + MAC1 + "|$" + By_Num + "|$"
                        + Asset_Num + "|$" + Balance + "|$" + MAC2;

            } else {
                if (b.length > 3) {
                    resultStr = ErrorNum(new byte[]{b[0], b[1]}) + "";
                } else
                    resultStr = Utils.byteArrayToInt(b) + "";
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogFile.WriteLog(context, "ETC卡储值卡圈存初始化错误" + e.getMessage());
            System.out.println("ETC卡储值卡圈存初始化错误" + e.getMessage());
            resultStr = 10111 + "";
        }
        return resultStr;
    }

    /**
     * 电卡校验密码
     */
    public int Etc_VerifyPass(String pass) {
        int resultInt = 0;
        try {
            // The password is sent as the bytes of pass in the platform default charset, with
            // their count in byte 4. A null pass throws and returns 10111.
            byte[] data_Amount = pass.getBytes();
            byte[] sendByte = new byte[5 + data_Amount.length];
            sendByte[0] = 0x7D;
            sendByte[1] = 0x06;
            sendByte[2] = 0x01;
            sendByte[3] = 0x00;
            sendByte[4] = (byte) data_Amount.length;
            System.arraycopy(data_Amount, 0, sendByte, 5, data_Amount.length);

            SwiperCardCancel();
            byte[] b = control.getCSwiper(HexUtil.toHex(sendByte),
                    TIME_OUT_NORMAL);

            if (b == null) {
                // 返回值为空，可判定通讯错误
                resultInt = 10101;
            } else if (b[0] == -112 && b[1] == 0) {

            } else {
                // A 3-byte reply goes to ErrorNum here, whereas the b.length > 3 test used
                // elsewhere sends a 3-byte reply to byteArrayToInt.
                if (b.length < 3) {
                    resultInt = Utils.byteArrayToInt(b);
                } else
                    resultInt = ErrorNum(new byte[]{b[0], b[1]});
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogFile.WriteLog(context, "验证ETC卡卡密错误" + e.getMessage());
            System.out.println("验证ETC卡卡密错误" + e.getMessage());
            resultInt = 10111;
        }
        return resultInt;
    }

    /**
     * 查询电卡信息，返回各字段以"|$"分隔
     */
    public String Etc_ValueCardQuery() {
        String resultStr = null;
        try {
            byte[] sendByte = new byte[5];
            sendByte[0] = 0x7D;
            sendByte[1] = 0x06;
            sendByte[2] = 0x02;

            String SendCommand = HexUtil.toHex(sendByte);
            SwiperCardCancel();
            byte[] b = control.getCSwiper(SendCommand, TIME_OUT_NORMAL);
            if (b == null) {
                // 返回值为空，可判定通讯错误
                resultStr = 10101 + "";
            } else if (b[0] == -112 && b[1] == 0) {
                // Fields of 8, 2, 4, 2, 4 and 6 bytes at payload offsets 0, 8, 10, 14, 16 and 20,
                // so the payload must hold 26 bytes.
                byte[] bb = new byte[b.length - 4];
                System.arraycopy(b, 2, bb, 0, bb.length);
                byte[] bb1 = new byte[8];
                System.arraycopy(bb, 0, bb1, 0, bb1.length);
                String Ammeter_ID = HexUtil.toHex(bb1);
                byte[] bb2 = new byte[2];
                System.arraycopy(bb, 8, bb2, 0, bb2.length);
                String ByIndex = HexUtil.toHex(bb2);
                byte[] bb3 = new byte[4];
                System.arraycopy(bb, 10, bb3, 0, bb3.length);
                String Asset_Num = HexUtil.toHex(bb3);
                byte[] bb4 = new byte[2];
                System.arraycopy(bb, 14, bb4, 0, bb4.length);
                String Balance = HexUtil.toHex(bb4);
                byte[] bb5 = new byte[4];
                System.arraycopy(bb, 16, bb5, 0, bb5.length);
                String By_Sum = HexUtil.toHex(bb5);
                byte[] bb6 = new byte[6];
                System.arraycopy(bb, 20, bb6, 0, bb6.length);
                String Mac = HexUtil.toHex(bb6);
                resultStr = Ammeter_ID + "|$" + ByIndex + "|$" + Asset_Num
                        + "|$" + Balance + "|$" + By_Sum + "|$" + Mac;
            } else {
                if (b.length > 3) {
                    resultStr = ErrorNum(new byte[]{b[0], b[1]}) + "";
                } else
                    resultStr = Utils.byteArrayToInt(b) + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogFile.WriteLog(context, "ETC储值卡查询错误" + e.getMessage());
            System.out.println("ETC储值卡查询错误" + e.getMessage());
            resultStr = 10111 + "";
        }
        return resultStr;
    }

    /**
     * 电卡圈存，返回各字段以"|$"分隔
     */
    public String Etc_ValueCard_Load(String money, String key_code,
                                     String time_random) {
        String resultStr = null;
        try {
            // money, key_code and time_random are joined as text before decoding. Each must
            // already be hex digits, and their combined length sets the payload size in byte 4.
            byte[] sendByte = HexUtil.fromHex(money + key_code + time_random);
            byte[] sendBuf = new byte[5 + sendByte.length];
            sendBuf[0] = 0x7D;
            sendBuf[1] = 0x06;
            sendBuf[2] = 0x05;
            sendBuf[3] = 0x00;
            sendBuf[4] = (byte) sendByte.length;
            System.arraycopy(sendByte, 0, sendBuf, 5, sendByte.length);
            SwiperCardCancel();
            byte[] b = control.getCSwiper(HexUtil.toHex(sendBuf),
                    TIME_OUT_NORMAL);

            if (b == null) {
                // 返回值为空，可判定通讯错误
                resultStr = 10101 + "";
            } else if (b[0] == -112 && b[1] == 0) {
                // Fixed fields of 8, 2, 4, 4, 2, 4, 6 and 7 bytes take the first 37 payload bytes.
                // A shorter payload throws and returns 10111, and a payload of exactly 37 bytes
                // gives a zero-length MAC2 array.
                byte[] bb = new byte[b.length - 4];
                System.arraycopy(b, 2, bb, 0, bb.length);
                byte[] bb1 = new byte[8];
                System.arraycopy(bb, 0, bb1, 0, bb1.length);
                String Ammeter_ID = HexUtil.toHex(bb1);
                byte[] bb2 = new byte[2];
                System.arraycopy(bb, bb1.length, bb2, 0, bb2.length);
                String Before_Balance = HexUtil.toHex(bb2);
                byte[] bb3 = new byte[4];
                System.arraycopy(bb, bb1.length + bb2.length, bb3, 0,
                        bb3.length);
                String Before_Num = HexUtil.toHex(bb3);
                byte[] bb4 = new byte[4];
                System.arraycopy(bb, bb1.length + bb2.length + bb3.length, bb4,
                        0, bb4.length);
                String key_Code = HexUtil.toHex(bb4);
                byte[] bb5 = new byte[2];
                System.arraycopy(bb, bb1.length + bb2.length + bb3.length
                        + bb4.length, bb5, 0, bb5.length);
                String MAC1 = HexUtil.toHex(bb5);
                byte[] bb6 = new byte[4];
                System.arraycopy(bb, bb1.length + bb2.length + bb3.length
                        + bb4.length + bb5.length, bb6, 0, bb6.length);
                String By_Num = HexUtil.toHex(bb6);
                byte[] bb7 = new byte[6];
                System.arraycopy(bb, bb1.length + bb2.length + bb3.length
                        + bb4.length + bb5.length + bb6.length, bb7, 0,
                        bb7.length);
                String Asset_Num = HexUtil.toHex(bb7);
                byte[] bb8 = new byte[7];
                System.arraycopy(bb, bb1.length + bb2.length + bb3.length
                        + bb4.length + bb5.length + bb6.length + bb7.length,
                        bb8, 0, bb8.length);
                String Balance = HexUtil.toHex(bb8);
                // 剩余部分全部作为最后一个字段
                byte[] bb9 = new byte[bb.length - bb1.length - bb2.length
                        - bb3.length - bb4.length - bb5.length - bb6.length
                        - bb7.length - bb8.length];
                System.arraycopy(
                        bb,
                        bb1.length + bb2.length + bb3.length + bb4.length
                                + bb5.length + bb6.length + bb7.length
                                + bb8.length, bb9, 0, bb9.length);
                String MAC2 = HexUtil.toHex(bb9);
                resultStr = Ammeter_ID + "|$" + Before_Balance + "|$"
                        + Before_Num + "|$" + key_Code + "|$" + MAC1 + "|$"
                        + By_Num + "|$" + Asset_Num + "|$" + Balance + "|$"
                        + MAC2;
            } else {
                if (b.length > 3) {
                    resultStr = ErrorNum(new byte[]{b[0], b[1]}) + "";
                } else
                    resultStr = Utils.byteArrayToInt(b) + "";
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogFile.WriteLog(context, "ETC 储值卡圈存错误" + e.getMessage());
            System.out.println("ETC 储值卡圈存错误" + e.getMessage());
            resultStr = 10111 + "";
        }
        return resultStr;
    }

    /**
     * 获取ETC卡信息，返回各字段以"|$"分隔
     */
    public String Etc_GetCardInfo() {
        String resultStr = null;
        try {
            byte[] sendByte = new byte[5];
            sendByte[0] = 0x7D;
            sendByte[1] = 0x06;
            sendByte[2] = 0x03;

            String SendCommand = HexUtil.toHex(sendByte);
            SwiperCardCancel();
            byte[] b = control.getCSwiper(SendCommand, TIME_OUT_NORMAL);
            if (b == null) {
                // 返回值为空，可判定通讯错误
                resultStr = 10101 + "";
            } else if (b[0] == -112 && b[1] == 0) {
                // Payload split into 8, 2 and 6 bytes, and the three fields are joined with "|$".
                byte[] bb = new byte[b.length - 4];
                System.arraycopy(b, 2, bb, 0, bb.length);

                byte[] bb1 = new byte[8];
                System.arraycopy(bb, 0, bb1, 0, bb1.length);
                String Client_ID = HexUtil.toHex(bb1);
                byte[] bb2 = new byte[2];
                System.arraycopy(bb, bb1.length, bb2, 0, bb2.length);
                String Asset_Num = HexUtil.toHex(bb2);
                byte[] bb3 = new byte[6];
                System.arraycopy(bb, bb1.length + bb2.length, bb3, 0,
                        bb3.length);
                String Date_Str = HexUtil.toHex(bb3);
                resultStr = Client_ID + "|$" + Asset_Num + "|$" + Date_Str;
            } else {
                if (b.length > 3) {
                    resultStr = ErrorNum(new byte[]{b[0], b[1]}) + "";
                } else
                    resultStr = Utils.byteArrayToInt(b) + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogFile.WriteLog(context, "获得ETC卡信息错误" + e.getMessage());
            System.out.println("获得ETC卡信息错误" + e.getMessage());
            resultStr = 10111 + "";
        }
        return resultStr;
    }

    /**
     * 根据卡号识别卡类型，返回"卡号|$卡类型"
     */
    public String Etc_GetCardNoType(String cardNoStr) {
        String resultStr = null;
        try {
            byte[] cardNo = HexUtil.fromHex(cardNoStr);

            // The decoded card number is the payload, with its byte count in byte 4.
            byte[] sendByte = new byte[5 + cardNo.length];
            sendByte[0] = 0x7D;
            sendByte[1] = 0x06;
            sendByte[2] = 0x00;
            sendByte[3] = 0x00;
            sendByte[4] = (byte) cardNo.length;
            System.arraycopy(cardNo, 0, sendByte, 5, cardNo.length);

            SwiperCardCancel();
            byte[] b = control.getCSwiper(HexUtil.toHex(sendByte),
                    TIME_OUT_NORMAL);
            if (b == null) {
                // 返回值为空，可判定通讯错误
                resultStr = 10101 + "";
            } else if (b[0] == -112 && b[1] == 0) {
                byte[] bb = new byte[b.length - 4];
                System.arraycopy(b, 2, bb, 0, bb.length);
                byte[] bb1 = new byte[1];
                System.arraycopy(bb, 0, bb1, 0, bb1.length);
                String cardType = HexUtil.toHex(bb1);
                byte[] bb2 = new byte[8];
                System.arraycopy(bb, bb1.length, bb2, 0, bb2.length);
                String cardNo1 = HexUtil.toHex(bb2);
                // The reply carries the type first (1 byte) and the number after it (8 bytes), but
                // the result lists the number first: "number|$type".
                resultStr = cardNo1 + "|$" + cardType;
            } else {
                if (b.length > 3) {
                    resultStr = ErrorNum(new byte[]{b[0], b[1]}) + "";
                } else
                    resultStr = Utils.byteArrayToInt(b) + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogFile.WriteLog(context, "获得ETC卡卡号与卡类型错误" + e.getMessage());
            System.out.println("获得ETC卡卡号与卡类型错误" + e.getMessage());
            resultStr = 10111 + "";
        }
        return resultStr;
    }

    /*
     * 关闭刷卡
     */
    public int SwiperCardCancel() {
        // Called before almost every command. The reader thread is stopped only when cardReading is
        // set, but closeCswiper(true) runs every time. Always returns 0.
        if (cardReading) {
            Log.e("刷卡取消", "命令");
            LogFile.WriteLog(context, "刷卡取消命令");
            cardReading = false;
            if (mCThread != null && mCThread.isAlive()) {
                mCThread.interrupt();
            }
            mCThread = null;
        }
        if (control != null)
            control.closeCswiper(true);
        return 0;
    }

    /**
     * 关闭设备
     */
    public void Destroy() {
        // Order matters: the read is cancelled while control still exists; then the controller is
        // destroyed and dropped, the sub-thread interrupted, and the singleton cleared so that
        // getInstance builds a new one. listener and handler stay on this discarded instance.
        SwiperCardCancel();
        if (control != null) {
            control.Destroy();
            control = null;
        }
        if (mSubThreadLooper != null) {
            mSubThreadLooper.interrupt();
            mSubThreadLooper = null;
        }
        mPOSManage = null;
    }

    /**
     * POS是否已经插上
     **/
    public boolean isPluged() {
        // Throws NullPointerException after Destroy, because control is null then.
        return control.getPlugIn();
    }

    /**
     * 清除金融IC卡冲正信息
     */
    public int clearBankIcCardReversalInfo() {
        int returnResult = 0;
        try {
            byte[] sendByte = new byte[5];
            sendByte[0] = 0x7D;
            sendByte[1] = 0x08;
            sendByte[2] = 0x05;
            // Byte 3 is 0x01 here. getBankIcCardReversalInfo sends the same sub-command 0x05 with
            // byte 3 left zero and reads data back instead.
            sendByte[3] = 0x01;

            String SendCommand = HexUtil.toHex(sendByte);
            SwiperCardCancel();
            byte[] b = control.getCSwiper(SendCommand, TIME_OUT_NORMAL);
            if (b == null) {
                // 返回值为空，可判定通讯错误
                returnResult = 10101;
            } else if (b[0] == -112 && b[1] == 0) {

            } else {
                if (b.length > 3) {
                    returnResult = ErrorNum(new byte[]{b[0], b[1]});
                } else
                    returnResult = Utils.byteArrayToInt(b);
            }

        } catch (Exception e) {
            LogFile.WriteLog(context, "清除金融IC冲正信息错误" + e.getMessage());
            System.out.println("获清除金融IC冲正信息错误" + e.getMessage());
            returnResult = 10111;
        }
        return returnResult;
    }

    /**
     * 冲正信息读取
     */
    public int getBankIcCardReversalInfo(String[] data) {
        int returnResult = 0;
        if (data == null) {
            return 10114;
        }
        try {
            byte[] sendByte = new byte[5];
            sendByte[0] = 0x7D;
            sendByte[1] = 0x08;
            sendByte[2] = 0x05;

            String SendCommand = HexUtil.toHex(sendByte);
            SwiperCardCancel();
            byte[] b = control.getCSwiper(SendCommand, TIME_OUT_NORMAL);
            if (b == null) {
                // 返回值为空，可判定通讯错误
                returnResult = 10101;
            } else if (b[0] == -112 && b[1] == 0) {
                byte[] dat = new byte[b.length - 4];
                System.arraycopy(b, 2, dat, 0, dat.length);
                // data[0] gets the hex of the reply without its first two and last two bytes.
                data[0] = HexUtil.toHex(dat);
            } else {
                if (b.length > 3) {
                    returnResult = ErrorNum(new byte[]{b[0], b[1]});
                } else
                    returnResult = Utils.byteArrayToInt(b);
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogFile.WriteLog(context, "读金融IC卡冲正信息错误" + e.getMessage());
            System.out.println("读金融IC卡冲正信息错误" + e.getMessage());
            returnResult = 10111;
        }
        return returnResult;
    }

    /**
     * 执行金融IC卡脚本 returnResult: 0成功,否则为错误码
     *
     * @param ScriptInfo 脚本信息
     * @param scriptType 脚本类型
     * @param data       data[0]返回执行结果
     */
    public int doBankIcCardScript(String ScriptInfo, byte scriptType,
                                  String[] data) {
        int returnResult = 0;
        // An empty ScriptInfo is rejected along with nulls. scriptType goes into byte 3 and the
        // decoded script length into byte 4.
        if (ScriptInfo == null || "".equals(ScriptInfo) || data == null) {
            return 10114;
        }
        try {
            byte[] sendByte, dat = HexUtil.fromHex(ScriptInfo);
            sendByte = new byte[5 + dat.length];
            sendByte[0] = 0x7D;
            sendByte[1] = 0x08;
            sendByte[2] = 0x01;
            sendByte[3] = scriptType;
            sendByte[4] = (byte) dat.length;
            System.arraycopy(dat, 0, sendByte, 5, dat.length);

            String SendCommand = HexUtil.toHex(sendByte);
            SwiperCardCancel();
            byte[] b = control.getCSwiper(SendCommand, TIME_OUT_NORMAL);
            if (b == null) {
                // 返回值为空，可判定通讯错误
                returnResult = 10101;
            } else if (b[0] == -112 && b[1] == 0) {
                byte[] ddd = new byte[b.length - 4];
                System.arraycopy(b, 2, ddd, 0, ddd.length);
                data[0] = HexUtil.toHex(ddd);
            } else {
                if (b.length > 3) {
                    returnResult = ErrorNum(new byte[]{b[0], b[1]});
                } else
                    returnResult = Utils.byteArrayToInt(b);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogFile.WriteLog(context, "清除金融IC冲正信息错误" + e.getMessage());
            System.out.println("获清除金融IC冲正信息错误" + e.getMessage());
            returnResult = 10111;
        }
        return returnResult;
    }

    /**
     * 金融IC卡余额查询
     */
    public int getBankIcCardBalance(byte[] b) {
        int returnResult = 0;
        // b is the output buffer and must be exactly 6 bytes. On success it receives reply bytes
        // c[2..7].
        if (b == null || b.length != 6) {
            return 10114;
        }
        try {
            byte[] sendByte = new byte[5];
            sendByte[0] = 0x7D;
            sendByte[1] = 0x08;
            sendByte[2] = 0x03;

            String SendCommand = HexUtil.toHex(sendByte);
            SwiperCardCancel();
            byte[] c = control.getCSwiper(SendCommand, TIME_OUT_NORMAL);

            if (c == null) {
                // 返回值为空，可判定通讯错误
                returnResult = 10101;
            } else if (c[0] == -112 && c[1] == 0) {
                System.arraycopy(c, 2, b, 0, b.length);
            } else {
                if (c.length > 3) {
                    returnResult = ErrorNum(new byte[]{c[0], c[1]});
                } else
                    returnResult = Utils.byteArrayToInt(c);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogFile.WriteLog(context, "获得电子现金余额错误" + e.getMessage());
            System.out.println("获得电子现金余额错误" + e.getMessage());
            returnResult = 10111;
        }
        return returnResult;
    }

    /**
     * 获得金融IC卡最大圈存限额
     */
    public int getBankIcCardAmount(byte[] b) {
        int returnResult = 0;
        if (b == null || b.length != 6) {
            return 10114;
        }
        try {
            byte[] sendByte = new byte[5];
            sendByte[0] = 0x7D;
            sendByte[1] = 0x08;
            sendByte[2] = 0x02;

            String SendCommand = HexUtil.toHex(sendByte);
            SwiperCardCancel();
            byte[] c = control.getCSwiper(SendCommand, TIME_OUT_NORMAL);

            if (c == null) {
                // 返回值为空，可判定通讯错误
                returnResult = 10101;
            } else if (c[0] == -112 && c[1] == 0) {
                // Same 6-byte copy from c[2..7] as getBankIcCardBalance, for sub-command 0x02.
                System.arraycopy(c, 2, b, 0, b.length);
            } else {
                if (c.length > 3) {
                    returnResult = ErrorNum(new byte[]{c[0], c[1]});
                } else
                    returnResult = Utils.byteArrayToInt(c);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogFile.WriteLog(context, "获得最大圈存限额错误" + e.getMessage());
            System.out.println("获得最大圈存限额错误" + e.getMessage());
            returnResult = 10111;
        }
        return returnResult;
    }

    /**
     * 金融IC卡非55数据域读取 returnResult: 0 成功，否则为错误码 data: 执行结果 信息为16进制
     */
    public int getBankIcCardNo55Data(byte[] src, String[] data) {
        int returnResult = 0;
        if (src == null || src.length != 8 || data == null) {
            return 10114;
        }
        try {
            // Fixed 13-byte frame: header 0x7D 0x08 0x04 0x00, length 0x08, then the 8 bytes of
            // src.
            byte[] sendByte = new byte[13];
            sendByte[0] = 0x7D;
            sendByte[1] = 0x08;
            sendByte[2] = 0x04;
            sendByte[3] = 0x00;
            sendByte[4] = 0x08;
            System.arraycopy(src, 0, sendByte, 5, src.length);

            String SendCommand = HexUtil.toHex(sendByte);
            SwiperCardCancel();
            byte[] c = control.getCSwiper(SendCommand, TIME_OUT_NORMAL);

            if (c == null) {
                // 返回值为空，可判定通讯错误
                returnResult = 10101;
            } else if (c[0] == -112 && c[1] == 0) {
                byte[] bb = new byte[c.length - 4];
                System.arraycopy(c, 2, bb, 0, bb.length);
                data[0] = HexUtil.toHex(bb);
            } else {
                if (c.length > 3) {
                    returnResult = ErrorNum(new byte[]{c[0], c[1]});
                } else
                    returnResult = Utils.byteArrayToInt(c);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogFile.WriteLog(context, "获得金融IC卡非55数据域错误" + e.getMessage());
            System.out.println("获得金融IC卡非55数据域错误" + e.getMessage());
            returnResult = 10111;
        }
        return returnResult;
    }

    public String decrypt3DES(String JmStr) {

        String meStr = null;

        try {

            // JmStr must decode to exactly 8 bytes. It is sent after the prefix "32", with no 0x7D
            // frame.
            if (JmStr == null || HexUtil.fromHex(JmStr).length != 8)
                return 10114 + "";

            SwiperCardCancel();
            byte[] c = control.getCSwiper("32" + JmStr, TIME_OUT_NORMAL);

            if (c == null) {
                // 返回值为空，可判定通讯错误
                meStr = 10101 + "";
            } else if (c[0] == -112) {
                // Success is judged by c[0] alone. The result runs from c[1] up to but not
                // including the last four bytes, so a 13-byte reply yields the 8 bytes c[1..8].
                byte[] bb = new byte[c.length - 5];
                System.arraycopy(c, 1, bb, 0, bb.length);
                meStr = HexUtil.toHex(bb);
            } else {
                if (c.length > 3) {
                    meStr = ErrorNum(new byte[]{c[0], c[1]}) + "";
                } else
                    meStr = Utils.byteArrayToInt(c) + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogFile.WriteLog(context, "解密3DES信息错误" + e.getMessage());
            System.out.println("解密3DES信息错误" + e.getMessage());
            meStr = 10111 + "";
        }
        return meStr;
    }

    public String encrypt3DES(String mwStr) {

        String meStr = null;

        try {

            // Mirror of decrypt3DES with the prefix "31": 8-byte input and the same c[1..length-5]
            // slice of the reply.
            if (mwStr == null || HexUtil.fromHex(mwStr).length != 8)
                return 10114 + "";

            SwiperCardCancel();
            byte[] c = control.getCSwiper("31" + mwStr, TIME_OUT_NORMAL);

            if (c == null) {
                // 返回值为空，可判定通讯错误
                meStr = 10101 + "";
            } else if (c[0] == -112) {
                byte[] bb = new byte[c.length - 5];
                System.arraycopy(c, 1, bb, 0, bb.length);
                meStr = HexUtil.toHex(bb);
            } else {
                if (c.length > 3) {
                    meStr = ErrorNum(new byte[]{c[0], c[1]}) + "";
                } else
                    meStr = Utils.byteArrayToInt(c) + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogFile.WriteLog(context, "加密3DES信息错误" + e.getMessage());
            System.out.println("加密3DES信息错误" + e.getMessage());
            meStr = 10111 + "";
        }
        return meStr;
    }

    public int write3DESKey(String jmStr) {
        int returnResult = 0;
        try {

            // The key must decode to 16 bytes and is sent after "30". Only c[0] == -112 is
            // checked, and nothing is read back.
            if (jmStr == null || HexUtil.fromHex(jmStr).length != 16)
                return 10114;

            SwiperCardCancel();
            byte[] b = control.getCSwiper("30" + jmStr, TIME_OUT_NORMAL);
            if (b == null) {
                // 返回值为空，可判定通讯错误
                returnResult = 10101;
            } else if (b[0] == -112) {

            } else {
                if (b.length > 3) {
                    returnResult = ErrorNum(new byte[]{b[0], b[1]});
                } else
                    returnResult = Utils.byteArrayToInt(b);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogFile.WriteLog(context, "写入3DES密钥信息错误" + e.getMessage());
            System.out.println("写入3DES密钥信息错误" + e.getMessage());
            returnResult = 10111;
        }
        return returnResult;
    }

    /**
     * 计算MAC
     *
     * @param macStr    待计算的数据
     * @param returnStr returnStr[0]返回MAC
     */
    public int GetMAC(String macStr, String[] returnStr) {
        int returnResult = 0;
        try {
            // macStr must be non-empty with an even number of characters. It is sent after "24",
            // and the MAC is read as the 8 bytes c[1..8].
            if (macStr == null || macStr.length() == 0
                    || macStr.length() % 2 != 0) {
                return 10114;
            } else if (returnStr == null) {
                return 10114;
            }
            SwiperCardCancel();
            byte[] c = control.getCSwiper("24" + macStr, TIME_OUT_NORMAL);

            if (c == null) {
                // 返回值为空，可判定通讯错误
                returnResult = 10101;
            } else if (c[0] == -112) {
                byte[] bb = new byte[8];
                System.arraycopy(c, 1, bb, 0, bb.length);
                returnStr[0] = HexUtil.toHex(bb);
            } else {
                if (c.length > 3) {
                    returnResult = ErrorNum(new byte[]{c[0], c[1]});
                } else
                    returnResult = Utils.byteArrayToInt(c);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogFile.WriteLog(context, "UN:计算MAC错误" + e.getMessage());
            System.out.println("UN:计算MAC错误" + e.getMessage());
            returnResult = 10111;
        }
        return returnResult;

    }

    /**
     * 获取用户密码~获取PIN_Block
     *
     * @param inputKey  16字节输入
     * @param returnStr returnStr[0]返回PIN_Block
     */
    public int GetPinBlock(byte[] inputKey, String[] returnStr) {
        int returnResult = 0;
        try {
            if (inputKey == null || inputKey.length != 16) {
                return 10114;
            } else if (returnStr == null) {
                return 10114;
            }
            // 关闭刷卡
            SwiperCardCancel();
            // inputKey must be exactly 16 bytes. "23" plus its hex goes out, and c[1..8] come back
            // as the PIN block in returnStr[0].
            byte[] c = control.getCSwiper("23" + HexUtil.toHex(inputKey),
                    TIME_OUT_NORMAL);

            if (c == null) {
                // 返回值为空，可判定通讯错误
                returnResult = 10101;
            } else if (c[0] == -112) {
                byte[] bb = new byte[8];
                System.arraycopy(c, 1, bb, 0, bb.length);
                returnStr[0] = HexUtil.toHex(bb);
            } else {
                if (c.length > 3) {
                    returnResult = ErrorNum(new byte[]{c[0], c[1]});
                } else
                    returnResult = Utils.byteArrayToInt(c);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogFile.WriteLog(context, "UN:获取用户密码~获取PIN_Block错误" + e.getMessage());
            System.out.println("UN:获取用户密码~获取PIN_Block错误" + e.getMessage());
            returnResult = 10111;
        }
        return returnResult;
    }

    /**
     * 更新密钥
     *
     * @param PasswordStr 104个字符的密钥数据
     */
    public int Change_KEY(String PasswordStr) {
        int returnResult = 0;
        try {
            // Only the length (104 characters) is checked; the text is appended to "21" unchanged.
            if (PasswordStr == null || PasswordStr.length() != 104) {
                return 10114;
            }
            SwiperCardCancel();
            byte[] c = control.getCSwiper("21" + PasswordStr, TIME_OUT_NORMAL);

            if (c == null) {
                // 返回值为空，可判定通讯错误
                returnResult = 10101;
            } else if (c[0] == -112) {
            } else {
                if (c.length > 3) {
                    returnResult = ErrorNum(new byte[]{c[0], c[1]});
                } else
                    returnResult = Utils.byteArrayToInt(c);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogFile.WriteLog(context, "UN:更新密钥错误" + e.getMessage());
            System.out.println("UN:更新密钥错误" + e.getMessage());
            returnResult = 10111;

        }
        return returnResult;
    }

    /**
     * 切换到升级模式
     */
    public int ChangeUpgradeMode() {
        int returnResult = 0;
        try {
            SwiperCardCancel();
            // Command "83" with no payload; only c[0] == -112 counts as success.
            byte[] c = control.getCSwiper("83", TIME_OUT_NORMAL);
            if (c == null) {
                // 返回值为空，可判定通讯错误
                returnResult = 10101;
            } else if (c[0] == -112) {

            } else {
                if (c.length > 3) {
                    returnResult = ErrorNum(new byte[]{c[0], c[1]});
                } else
                    returnResult = Utils.byteArrayToInt(c);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogFile.WriteLog(context, "切换到升级模式错误" + e.getMessage());
            System.out.println("切换到升级模式错误" + e.getMessage());
            returnResult = 10111;
        }
        return returnResult;
    }

    /**
     * 工厂密钥写入，写入后读回设备信息进行比较
     *
     * @param KEY      8字节数据
     * @param password 最多3组密钥
     */
    public int FactoryKeyWrite(byte[] KEY, String[] password) {
        int returnResult = 10114;
        try {
            if (KEY == null || KEY.length != 8) {
                return returnResult;
            }
            if (password == null || password.length > 3) {
                return returnResult;
            }

            // cmu starts as a copy of KEY and grows by one segment per password entry: a length
            // byte equal to the decoded entry's size minus 3, then the entry's bytes.
            byte[] cmu = new byte[KEY.length];
            System.arraycopy(KEY, 0, cmu, 0, KEY.length);
            for (int i = 0; i < password.length; i++) {
                byte[] data = HexUtil.fromHex(password[i]);
                byte[] cmu2 = new byte[cmu.length + data.length + 1];
                System.arraycopy(cmu, 0, cmu2, 0, cmu.length);
                // Worked case: with an 8-byte KEY and one entry that decodes to 19 bytes, the byte
                // here is 16 and cmu grows to 8 + 1 + 19 = 28 bytes. A null or zero-length
                // password array sends KEY alone.
                cmu2[cmu.length] = (byte) (data.length - 3);
                System.arraycopy(data, 0, cmu2, cmu.length + 1, data.length);
                cmu = new byte[cmu2.length];
                System.arraycopy(cmu2, 0, cmu, 0, cmu.length);
            }
            if (cmu.length == 0) {
                return returnResult;
            }
            // 只记录长度，不输出密钥内容
            Log.e("写入密钥", String.valueOf(cmu.length));
            SwiperCardCancel();
            byte[] c = control.getCSwiper("10" + HexUtil.toHex(cmu),
                    TIME_OUT_NORMAL);
            Log.e("返回值", HexUtil.toHex(c));
            if (c == null) {
                // 返回值为空，可判定通讯错误
                returnResult = 10101;
            } else if (c[0] == -112) {
                // After a successful write, "3004" is sent and its reply ignored. Then "01" (the
                // getDeviceInfo query) is sent, and its bytes 19..26 are compared with KEY: equal
                // gives 0, different gives -1.
                control.getCSwiper("3004", TIME_OUT_NORMAL);
                c = control.getCSwiper("01", TIME_OUT_NORMAL);

                byte[] bb = new byte[8];
                System.arraycopy(c, 19, bb, 0, bb.length);
                Log.e("比较",
                        KEY.length + ":::" + c.length + ":::"
                                + bb.length + ":::");
                if (Arrays.equals(KEY, bb)) {
                    returnResult = 0;
                } else {
                    returnResult = -1;
                }
            } else {
                if (c.length > 3) {
                    returnResult = ErrorNum(new byte[]{c[0], c[1]});
                } else
                    returnResult = Utils.byteArrayToInt(c);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogFile.WriteLog(context, "写入密钥错误" + e.getMessage());
            System.out.println("写入密钥错误" + e.getMessage());
            returnResult = 10111;
        }
        return returnResult;
    }

    /**
     * 配置设备文件和应用文件，各段按固定偏移拼成42字节发送
     */
    public int InitDevFileAndAppFile(byte[] header, byte[] field3, byte[] field11,
                                     byte[] field15, byte[] field19, byte[] field21,
                                     byte[] field37) {
        int returnResult = 0;
        if (header == null || field3 == null || field11 == null || field15 == null
                || field19 == null || field21 == null || field37 == null) {
            return 10114;
        }
        try {
            // Lengths are checked before the frame is built: header 2 bytes, field15 4, field19 2,
            // field21 16 and field37 6, with field3 at least 8 and field11 at least 4.
            if (header.length != 2 || field3.length < 8 || field11.length < 4
                    || field15.length != 4 || field19.length != 2
                    || field21.length != 16 || field37.length != 6) {
                return 10114;
            }
            byte[] sendByte = new byte[42];
            System.arraycopy(header, 0, sendByte, 0, header.length);
            System.arraycopy(field3, 0, sendByte, 3, field3.length);
            System.arraycopy(field11, 0, sendByte, 11, field11.length);
            System.arraycopy(field15, 0, sendByte, 15, field15.length);
            System.arraycopy(field19, 0, sendByte, 19, field19.length);
            System.arraycopy(field21, 0, sendByte, 21, field21.length);
            System.arraycopy(field37, 0, sendByte, 37, field37.length);
            // Unlike the other commands, this one sends "11" plus the frame without calling
            // SwiperCardCancel first.
            byte[] c = control.getCSwiper("11" + HexUtil.toHex(sendByte),
                    TIME_OUT_NORMAL);
            if (c == null) {
                // 返回值为空，可判定通讯错误
                returnResult = 10101;
            } else if (c[0] == -112) {

            } else {
                if (c.length > 3) {
                    returnResult = ErrorNum(new byte[]{c[0], c[1]});
                } else
                    returnResult = Utils.byteArrayToInt(c);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogFile.WriteLog(context, "配置设备文件和应用文件错误" + e.getMessage());
            System.out.println("配置设备文件和应用文件错误" + e.getMessage());
            returnResult = 10111;
        }
        return returnResult;
    }

    /**
     * 密钥写入，写入后读回设备信息与前16个字符比较
     */
    public int KeyWrite(String keyStr) {
        int returnResult = 0;
        try {
            if (keyStr == null || keyStr.length() == 0) {
                return 10114;
            }
            // 只记录长度，不输出密钥内容
            Log.e("写入密钥", String.valueOf(keyStr.length()));
            SwiperCardCancel();
            byte[] c = control.getCSwiper("20" + keyStr, TIME_OUT_NORMAL);
            Log.e("返回值", HexUtil.toHex(c));
            if (c == null) {
                // 返回值为空，可判定通讯错误
                returnResult = 10101;
            } else if (c[0] == -112) {
                // On success "3004" is sent with its reply ignored, then "01", whose bytes 19..26
                // are turned to hex for comparison.
                control.getCSwiper("3004", TIME_OUT_NORMAL);
                byte[] info = control.getCSwiper("01", TIME_OUT_NORMAL);
                byte[] bb = new byte[8];
                System.arraycopy(info, 19, bb, 0, 8);
                // keyStr needs at least 16 characters here, or substring throws and the call
                // returns 10111. String.equals is case-sensitive, so any difference in letters
                // returns -1.
                String expected = keyStr.substring(0, 16);
                String actual = HexUtil.toHex(bb);
                Log.e("比较",
                        expected.length() + ":::" + info.length + ":::"
                                + actual.length() + ":::");
                if (!expected.equals(actual)) {
                    returnResult = -1;
                }
            } else {
                if (c.length > 3) {
                    returnResult = ErrorNum(new byte[]{c[0], c[1]});
                } else
                    returnResult = Utils.byteArrayToInt(c);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogFile.WriteLog(context, "写入密钥错误" + e.getMessage());
            System.out.println("写入密钥错误" + e.getMessage());
            returnResult = 10111;
        }
        return returnResult;
    }

    public byte[] encryptDigest(byte keyindex, byte[] key, byte[] data,
                                int[] encryptNum, int pataType) {

        // Returns null for invalid arguments: key needs at least 6 bytes, data exactly 8, and
        // encryptNum one slot. There is no try block, so an exception from the controller reaches
        // the caller.
        if (key == null || data == null || encryptNum == null)
            return null;
        if (key.length < 6 || data.length != 8 || encryptNum.length < 1)
            return null;
        byte[] sendByte = null;
        String FullSendStr = "";

        // Command text: "02", two bytes of key length (high, then low), the low byte of keyindex,
        // then data and key as two hex digits per byte. A 16-byte key with keyindex 5 gives "02"
        // "00" "10" "05", followed by 16 data digits and 32 key digits.
        FullSendStr += "02";
        int c = (key.length & 0xff00) >> 8;
        int d = key.length & 0x00ff;

        String temStr = Integer.toHexString(c);
        FullSendStr += temStr.length() == 1 ? "0" + temStr : temStr;
        temStr = Integer.toHexString(d);
        FullSendStr += temStr.length() == 1 ? "0" + temStr : temStr;
        // & 0xff turns a negative byte into 128..255 before toHexString, so -1 becomes "ff" rather
        // than "ffffffff". A one-digit result gets a leading "0".
        temStr = Integer.toHexString(keyindex & 0xff);
        FullSendStr += temStr.length() == 1 ? "0" + temStr : temStr;

        for (int iw = 0; iw < data.length; iw++) {
            temStr = Integer.toHexString(data[iw] & 0xff);
            FullSendStr += temStr.length() == 1 ? "0" + temStr : temStr;
        }
        for (int iw = 0; iw < key.length; iw++) {
            temStr = Integer.toHexString(key[iw] & 0xff);
            FullSendStr += temStr.length() == 1 ? "0" + temStr : temStr;
        }

        SwiperCardCancel();
        // The whole string is upper-cased before sending.
        byte[] b = control.getCSwiper(FullSendStr.toUpperCase(),
                TIME_OUT_NORMAL);
        if (b == null) {
            // 返回值为空，可判定通讯错误
            return null;
        } else if (b[0] == -112) {
            // encryptNum[0] takes b[3], and the returned bytes run from b[4] up to but not
            // including the last two, so a 14-byte reply returns 8 bytes.
            encryptNum[0] = b[3];
            sendByte = new byte[b.length - 6];
            System.arraycopy(b, 4, sendByte, 0, sendByte.length);
            Log.e("加密字数：", sendByte.length + "");
            return sendByte;
        } else {
            // On device errors the caller only sees null. ErrorNum runs for its logging and its
            // code is discarded. A reply equal to Utils.IntToHex(10100) is also posted as event
            // 12, which dispatchEvent reports as onError(10100).
            if (b.length > 3) {

                if (Arrays.equals(b, Utils.IntToHex(10100)))
                    setEvent(12, 10100);
                ErrorNum(new byte[]{b[0], b[1]});

            } else {
                ErrorNum(b);
            }
        }
        return null;
    }

    public boolean open() {
        // Returns whatever openCswiper reports. Throws after Destroy, because control is null.
        if (control.openCswiper()) {
            return true;
        } else {
            return false;
        }
    }

    public void close() {
        // close is an alias for Destroy, so afterwards getInstance must be called to get a new
        // instance.
        Destroy();
    }

    public boolean setListener(Context context, StatusListener listener) {
        // context is kept for LogFile logging in the command methods. The listener receives events
        // through handler, while control reports to mEvents.
        this.context = context;
        this.listener = listener;
        // context and listener are stored before the controller is registered, so they stay set
        // even if control.setListener returns false.
        return control.setListener(context, mEvents);
    }

}
