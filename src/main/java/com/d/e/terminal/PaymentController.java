/*
 * Each public method only queues a task on a pool of ten threads and returns at once. Results and
 * errors come back through a CallbackDispatcher to the Callback given to initialize. The tasks
 * share the controller's fields: startCardRead stores the slot and account that EmvCallback and
 * EmvStartTask later read, and emvSession holds the session EmvStartTask opens. Call initialize
 * first so events have a listener, and call startCardRead before startEmv so accountNo is set.
 */
package com.d.e.terminal;

import android.content.Context;

import com.d.c.d.a.crypto.CryptoUsage;
import com.d.c.d.a.tlv.NumberSink;
import com.d.c.d.a.tlv.TlvListener;
import com.pos.device.api.Callback;
import com.pos.device.api.ErrorType;
import com.melnonex.device.DeviceConnection;
import com.melnonex.device.DeviceProvider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 支付控制器
 */
public class PaymentController {

    DeviceConnection terminal;
    CallbackDispatcher dispatcher;
    NumberSink emvSession;
    int keyIndex;
    String accountNo;
    TlvListener emvCallback;
    Context context;

    private ExecutorService executor = newExecutor();

    private static ExecutorService newExecutor() {
        // Ten core threads and an unbounded queue, so at most ten tasks run at once and extra ones
        // wait rather than being rejected.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(10, 10, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        // Lets idle threads end after the 60-second keep-alive, so an unused controller holds no
        // threads.
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }

    public PaymentController() {
        this.terminal = DeviceProvider.getInstance();
        this.dispatcher = new CallbackDispatcher();
        this.emvCallback = new EmvCallback(this);
    }

    /**
     * When it returns false it has already reported DISCONNECT through the dispatcher, so callers
     * just skip their work.
     */
    final boolean isConnected() {
        boolean connected = true;
        if (terminal != null && terminal.getDeviceInfo() != null && terminal.getDeviceInfo().isOpen()) {
            connected = true;
        } else {
            dispatcher.onError(ErrorType.DISCONNECT, "设备未连接");
            connected = false;
        }
        return connected;
    }

    public void connect() {
        executor.execute(new ConnectTask(this));
    }

    /**
     * 启动刷卡任务
     */
    public void startCardRead(int slot, String account) {
        this.accountNo = account;
        this.keyIndex = slot;
        executor.execute(new CardReadTask(this, slot));

    }

    /**
     * 启动输入密码任务
     */
    public void inputPin(int keyIndex, String cardNo, String randomKey) {
        executor.execute(new PinInputTask(this, keyIndex, cardNo, randomKey));
    }

    /**
     * 启动MAC计算任务
     */
    public void calcMac(int keyIndex, byte[] macData) {
        executor.execute(new MacTask(this, keyIndex, macData));
    }

    /**
     * 初始化控制器
     */
    public void initialize(Context context, Callback callback) {
        this.context = context;
        dispatcher.setListener(callback);

    }

    /**
     * 启动加载工作密钥任务
     */
    public void loadKey(CryptoUsage keyInfo, int keyIndex, int keyType, byte[] keyData, byte[] kebObj) {
        executor.execute(new LoadKeyTask(this, keyInfo, keyIndex, keyType, keyData, kebObj));
    }

    /**
     * 启动断开任务
     */
    public void disconnectAudio() {
        executor.execute(new DisconnectTask(this));
    }

    /**
     * 启动EMV初始化任务
     */
    public void startEmv() {
        executor.execute(new EmvStartTask(this));
    }


}
