/*
 * Drives a request and reply exchange through the phone's audio path. Outgoing bytes become PCM
 * samples in the native parser, play through an AudioTrack, and the reply is captured by an
 * AudioRecord and decoded natively. send() runs one round: write() plays the samples on a worker
 * thread and starts the recording task before, during or after playback as the record position
 * says, then read() waits until wavHeadFound is true and runs native analysis under a timeout.
 * sendInQueues cuts a wrapped frame into 72-byte packets, each sent by sendWithRetryAndCheck,
 * while recvInQueues requests further packets until the last one of a reply arrives. Worker
 * threads share one ThreadGroup so closeAllThread can interrupt them together, and waiting threads
 * register their monitors in lockList so releaseAllLock can wake them on close.
 */
package com.renveZa.audioDevice;

import android.app.Activity;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.SystemClock;

import com.renveZa.config.Config;
import com.renveZa.config.PhonePrefer;
import com.renveZa.config.PhonePrefer.RecordPositon;
import com.renveZa.config.PhonePreferManager;
import com.renveZa.logs.CsvFileSaver;
import com.renveZa.logs.AudioLog;
import com.renveZa.logs.PCMFileSaver;
import com.renveZa.logs.UsableSdcardScaner;
import com.renveZa.nativeInterface.NativeAudioDataParser;
import com.renveZa.posAudioDevice.PosPackageHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class AudioDevice implements Device {
	/* 正常发送数据 */
	public static final int CMD_NORMAL_REQUEST = 0x01;
	/* 命令 */
	public static final int CMD_RESEND = 0x02;
	/* 收到数据 */
	public static final int CMD_RECEIVE_OK = 0x03;
	/* 缺少有效数据头 */
	public static final int CAPTRUE_HEAD_FAILED = -0x03;
	/* 读wav超时 */
	public static final int READ_WAV_TIMEOUT = -0x04;
	/* AudioRecord未正确初始化 */
	public static final int AUDIO_RECORD_NOT_INIT = -0x05;
	/* 解析音频超时 */
	public static final int PARSE_TIMEOUT = -0x06;
	/* 收音机未开启 */
	public static final int AUDIO_RECORD_IS_STOP = -0x07;
	/* 发音机未正确初始化 */
	public static final int AUDIO_TRACK_NOT_INIT = -0x08;
	/* 输入错误 */
	public static final int INPUT_ERROR = -0x09;
	/* 写入异常 */
	public static final int WRITE_EXCEPTION = -0x0A;
	/* 播放音频有问题 */
	public static final int CANNOT_PLAY_TRACK = -0x0B;
	/* 校验出错 */
	public static final int CHECK_FAILED = -0x0C;
	/* 设备接受到数据错误 */
	public static final int DEVICE_RECV_ERR = -0x0D;
	/* 接收端不能发送命令为1的数据 */
	public static final int MUST_NOT_CMD_NORMAL_REQUEST = -0x0E;
	/* 程序中止 或者其它打断了 */
	public static final int INTERRPUTED = -0x0F;
	/* 接收端反馈回来的数据协议错 */
	public static final int PROTOCAL_ERR = -0x10;
	/* 发送的数据为空 */
	public static final int NO_INPUT = -0x11;

	/* 执行空任务，不做任何事 */
	public static final int VOID_PACKAGE = 1000;
	
	public static final int OK = 0;				// 执行成功
	
	public static final int DATA_INCOMPLETE = -1;		// 数据不完整
	public static final int DATA_LOST = -2;		// 数据丢失

	/* 单个协议数据包的长度 */
	public static final int ENTIRE_PACKAGE_LEN = 72;

	/* 上下文对象 */
	private Context mContext;
	/* 主Activity */
	private Activity activity;
	/** 用于播放音频 */
	AudioTrack audioTrack;

	/**
	 * Holds the last device built: the constructor stores itself here, so getInstance returns the
	 * most recently constructed device and creates one only when none exists.
	 */
	private static AudioDevice audioDevice = null;
	private AdapterListener mAdapterListener;
	/**
	 * Milliseconds that read() waits for the signal head (mReadWavTimeout) and for native analysis
	 * (mParseWavTimeout); the constructor fills both from Config.
	 */
	int mReadWavTimeout;
	int mParseWavTimeout;
	/** 是否正在录音 */
	boolean recordingFlag = false;
	/**
	 * Set by open() and cleared by close(); volatile because worker threads and the exchange loops
	 * poll it, and false makes read() and the send loops return INTERRPUTED.
	 */
	volatile boolean runFlag = false;
	
	/**
	 * Rebuilt on every innerOpen by audioRecordInit; shutDownAudioRecord only stops it, and
	 * close() releases it.
	 */
	AudioRecord audioRecord = null;

	/** 音频播放、录制参数配置 */
	/** 最初的采样频率 */
	private final int frequency = 44100;
	/** 用于记录的采样频率 */
	private int recordFrequency = 44100;
	/** 音频播放通道配置 */
	private final int channelConfiguration = 0x02;
	/** 音频录音通道 */
	private final int recordChannelConfiguration = 0x10;
	/** 音频数据格式:PCM 16位每个样本，保证设备支持 */
	private final int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
	/** AudioTrack所需要得缓存区大小 */
	int playBufSize = 0;
	//AudioRecord所需要得缓存区大小
	int recBufSize = 0;
	
	/** 线程组 */
	private ThreadGroup threadGroup = new ThreadGroup(toString()); 
	/** 录音线程 */
	private Thread recordThread = null;
	/** 解析音频的线程 */
	private Thread parceAudioDataThread = null;
	/** 音频播放线程 */
	private Thread trackPlayThread = null;
	/** 用于记录pcm原始数据 */
	PCMFileSaver pcmFileSaver = new PCMFileSaver();
	/** 用于记录实际录音的数据到CSV文件 */
	CsvFileSaver csvFileSaver = new CsvFileSaver();
	
	/**有效头是否已捕获 */
	boolean wavHeadFound = false;
	/** 是否到达结尾* */
	boolean wavTailFound = false;

	/** 配置信息 */
	private PhonePrefer phonePreference;
	/** 锁 */
	private LinkedList<Object> lockList = new LinkedList<Object>();
	
	/**　录音任务 */
	private RecordTask recordTask = null;

	/** publish Api used attributes*/
	RecordPositon recPostion ;
	/**
	 * Copied from the PhonePrefer by notifyParamsChanged: when doWaitUtilRecordBegan is true,
	 * write() blocks on waitUtilRecordFinished after starting the recording, and advanceRecord
	 * adds a one-second sleep before playback.
	 */
	boolean doWaitUtilRecordBegan;
	boolean advanceRecord;
	/**
	 * Multiplier applied to the minimum AudioRecord buffer size in audioRecordInit.
	 */
	private int recordBufferVolume;
	/**
	 * writeLock serialises write(); closeLock is shared by innerClose and close(), so the release
	 * in close() cannot overlap a running innerClose.
	 */
	private Object writeLock;
	private Object closeLock;
	private State state = State.FINISHED;
	
	private boolean hasApplyAudioParams = false;

	/**
	 * Monitors that write() and read() wait on; each is added to lockList before its wait so
	 * releaseAllLock can end the wait early.
	 */
	Object waitUtilRecordFinished ;
	Object wavHeadFoundCondition ;
	/**
	 * 设置异步方法的超时时间
	 */
	public void setAsyncTimeout(int overTimeMs) {
		// The read wait and the parse wait get the same value here, unlike setSyncTimeout.
		mParseWavTimeout = overTimeMs;
		mReadWavTimeout  = overTimeMs;
	}

	/**
	 * 设置同步方法的超时时间
	 * @param parseOverTimeMs parse音频的超时时间
	 * @param readOverTimeMs read音频的超时时间
	 */
	public void setSyncTimeout(int parseOverTimeMs,int readOverTimeMs){
		mParseWavTimeout = parseOverTimeMs;
		mReadWavTimeout = readOverTimeMs;
	}
	
	private void setUIContext(Activity activity) {
		this.activity = null;
	}
	
	public void setDefaultSyncTimeout(){
		mParseWavTimeout = Config.parseAudioDataTimeOut;
		mReadWavTimeout  = Config.readWavTimeOut;
	}
	
	/**
	 * 构造方法
	 */
	public AudioDevice() {
		waitUtilRecordFinished = new Object();
		wavHeadFoundCondition = new Object();
		
		recPostion = PhonePrefer.defaultRecordPosition;
		doWaitUtilRecordBegan = false;
		advanceRecord = false;
		recordBufferVolume = PhonePrefer.defaultRecordBufferVolume;
		
		writeLock = new Object();
		closeLock = new Object();
		phonePreference = null;
		hasApplyAudioParams = false;
		activity = null;
		// The listener is null at this point, so the setParams call below skips onParamsChanged
		// and only applies the preset.
		audioDeviceChangedlistener = null;
		setDefaultSyncTimeout();			
		audioDevice = this;
		// hasApplyAudioParams was just set false, so this always applies the GU_SONG_GANG preset
		// from PhonePreferManager.
		if(!hasApplyAudioParams)
			setParams(PhonePreferManager.getPhonePrefer(PhonePreferManager.GU_SONG_GANG));
	}

	/**
	 * Replaces the AudioTrack: stops the old one, then builds a streaming track at 44100 Hz with
	 * four times the minimum buffer; a reported minimum of 3528 would give playBufSize 14112,
	 * which TrackPlay also uses as the shortest sample array it plays.
	 */
	private void audioPlayInit() {
		shutDownAudioTrack();
		playBufSize = AudioTrack.getMinBufferSize(frequency,channelConfiguration, audioEncoding);
		AudioLog.d2("最小播放缓冲区为:"+playBufSize);
		playBufSize *=4;
		audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, frequency,channelConfiguration,audioEncoding, playBufSize , AudioTrack.MODE_STREAM);
		audioTrack.flush();
	}
	
	/**
	 * Makes at most three attempts to build a microphone AudioRecord, releasing any earlier
	 * instance first and stopping once the state is STATE_INITIALIZED. The buffer is the minimum
	 * size times recordBufferVolume, e.g. 4096 × 4 = 16384. If all attempts fail, write() later
	 * returns AUDIO_RECORD_NOT_INIT.
	 */
	private void audioRecordInit() {
		int retry = 0;
		while (retry < 3) {
			if (audioRecord != null) {
				audioRecord.release();		
				audioRecord = null;
			}
			recBufSize = AudioRecord.getMinBufferSize(recordFrequency,channelConfiguration, audioEncoding); 
			AudioLog.d2("最小录音缓冲区为:"+recBufSize);
			recBufSize *= recordBufferVolume;
			audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,frequency, recordChannelConfiguration,audioEncoding, recBufSize);
			if (audioRecord != null && audioRecord.getState() == AudioRecord.STATE_INITIALIZED)
				break;
			retry++;
		}
	}
	
	/**
	 * Clears the recording flag and wavHeadFound; if any worker in threadGroup is still alive, it
	 * stops native analysis and interrupts the whole group without waiting for the threads to end.
	 */
	private void closeAllThread() {
		setIsRecording(false);
		wavHeadFound = false;
		if (threadGroup.activeCount() != 0) {
			AudioLog.d2("读取线程组有线程运行，将结束之");
			NativeAudioDataParser.stopAnalysis();
			threadGroup.interrupt();
		}
		else
			AudioLog.d2("读取线程组无线程运行中");
	}
	
	/**
	 * Checks every 20th sample for the first whose magnitude reaches minThresholdValueOfTopWave
	 * and returns that index, or -1 if none does or runFlag drops. With threshold 3000 and samples
	 * 100, -500, 3200 at indices 0, 20, 40 it returns 40; samples between the stride points are
	 * not examined.
	 */
	final int findWavHead(short[] shortArray, int audioBufferSize) {
		boolean hasHeadFound = false;
		int headIndex = 0;
		for (headIndex = 0; headIndex < audioBufferSize && runFlag; headIndex+=20) {
			if (Math.abs(shortArray[headIndex]) >= phonePreference.minThresholdValueOfTopWave) {
				hasHeadFound = true;
				break;
			}
		}
		return hasHeadFound ? headIndex : -1;
	}
	 
	protected static AudioDevice getInstance() {
		if (audioDevice == null) {
			audioDevice = new AudioDevice();
		}
		return audioDevice;
	}
	
	/**
	 * Creates the instance on first use and replaces its Context on every call; startAutoAdapte
	 * and readAdapterResult need that Context.
	 */
	public static AudioDevice getInstance(Context context) {
		if (audioDevice == null) {
			audioDevice = new AudioDevice();
		}
		audioDevice.mContext = context;
		return audioDevice;
	}

	private State getState() {
		return state;
	}
	
	/** 内部关闭设备 */
	private int innerClose(){
		// Tears down in order: stops workers, wakes every registered waiter so it rechecks its
		// flags, stops and releases the track, stops the recorder, and stops native analysis.
		// Always returns 0.
		synchronized (closeLock) {
			AudioLog.d1(">> innerClose");
			closeAllThread();
			releaseAllLock();
			shutDownAudioTrack();
			shutDownAudioRecord();
			NativeAudioDataParser.stopAnalysis();
			AudioLog.d1(">> innerClose over!");
			return 0;		
		}
	}

	/** 通知native音频参数改变 */
	private void notifyParamsChanged() {
		// Copies the Java-side options into the fields read by write() and audioRecordInit, then
		// passes the decoding thresholds to the native parser; phonePreference must be non-null.
		recPostion =  phonePreference.recordPosition;
		doWaitUtilRecordBegan = phonePreference.doWaitUtilRecordBegan;
		recordBufferVolume = phonePreference.recordBufferVolume;
		advanceRecord = phonePreference.advanceRecord;
		NativeAudioDataParser.setAdapterParams(
				phonePreference.phoneName, 
				phonePreference.isNeedConverseAnalasisWave,
				phonePreference.isNeedConverseOutputWave, 
				phonePreference.headOneNumber,
				phonePreference.tailOneNumber, 
				phonePreference.analysisAlgorithmId, 
				phonePreference.minSampleNumOfWavOne,
				phonePreference.minSampleNumOfWavZero,
				phonePreference.minThresholdValueOfTopWave, 
				phonePreference.maxThresholdValueOfBottomWave,					
				phonePreference.getMinVoiceVolume(),  
				phonePreference.valueIfOnlyHalfWave, 
				phonePreference.outputNumberOfZero,
				phonePreference.isNotNeedCalcInflectionPoint,
				phonePreference.maxSampleNumOfWavOne,
				phonePreference.maxSampleNumOfWavZero);
	}
	
	/** 读取录到的音频并解析其中数据*/
	private ReadResult read() {
		// Runs in two phases: waits up to mReadWavTimeout for wavHeadFound, then runs native
		// analysis on a worker thread and waits up to mParseWavTimeout for its result.
		ReadResult readResult = null;
		// 等待数据头捕获
		AudioLog.d1("等待有效数据头捕获");
		
		// A closed device returns INTERRPUTED at once, without waiting.
		if(!runFlag){
			readResult = new ReadResult( INTERRPUTED,null);
			return readResult;
		}	
		// If the flag is already set no wait is needed; otherwise the monitor is registered first
		// so releaseAllLock can cut the wait short.
		if (!wavHeadFound) {
			synchronized (wavHeadFoundCondition) {
				try {
					synchronized (lockList) {
						lockList.add(wavHeadFoundCondition);
					}
					wavHeadFoundCondition.wait(mReadWavTimeout);
				} catch (Exception e) {
					e.printStackTrace();
				}		
			}
		}
		
		// Still false after the wait means close() woke this thread (runFlag false, so
		// INTERRPUTED) or the timeout passed, in which case workers are stopped and
		// READ_WAV_TIMEOUT is returned.
		if (wavHeadFound == false) {
			if(!runFlag)
				readResult = new ReadResult( INTERRPUTED,null);
			else{
				AudioLog.d1("在"+mReadWavTimeout+"内未能独到有效数据头，读取数据超时了！");
				closeAllThread();
				readResult = new ReadResult(READ_WAV_TIMEOUT, null);
			}
			return readResult;
		}
		
		// 解析音频数据
		AudioLog.d1("音频解析开始");
		// The parse thread joins threadGroup so closeAllThread can interrupt it with the recorder.
		FutureTask<ReadResult> parceAudioData = new FutureTask<ReadResult>(new ParseAudioData(this, recordTask));
		parceAudioDataThread = new Thread(threadGroup, parceAudioData);
		parceAudioDataThread.start();

		// On timeout the task is cancelled and workers are stopped before PARSE_TIMEOUT is
		// returned; interruption or a thrown exception maps to INTERRPUTED.
		try {
			readResult = parceAudioData.get(mParseWavTimeout,TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			e.printStackTrace();
			readResult = new ReadResult( INTERRPUTED,null);
		} catch (ExecutionException e) {
			e.printStackTrace();
			readResult = new ReadResult( INTERRPUTED,null);
		} catch (TimeoutException e) {
			e.printStackTrace();
			parceAudioData.cancel(true);
			closeAllThread();
			readResult = new ReadResult(PARSE_TIMEOUT, null);
			return readResult;
		}
		// Workers, including the recorder, are stopped after every parse that finished in time.
		closeAllThread();
		AudioLog.d1("音频解析结束  isRecording:" + recordingFlag);
		return readResult;
	}

	/** 录音开始 */
    final void recordStart() {
		// Stamps Utils.oldTime, opens a fresh PCM log and starts a new RecordTask in threadGroup;
		// write() calls it for UP and DOWN record positions, TrackPlay for MIDDLE.
		Utils.oldTime = SystemClock.elapsedRealtime(); 
		pcmFileSaver.create();
		recordTask = new RecordTask(this);
		recordThread = new Thread(threadGroup,recordTask);
		recordThread.start();
	}
    
    /** 接受数据 */
	private ReadResult recvInQueues(byte[] bs,OnAudioDeviceRunListener listener, Activity activity) {
		// Decodes the reply packet bs. A failed check gives CHECK_FAILED, an empty acknowledgement
		// (zero groups with CMD_RECEIVE_OK) gives VOID_PACKAGE, and a single packet without core
		// data gives PROTOCAL_ERR. Multi-packet replies are gathered into one 1024-byte buffer.
		int dataLen = 0;
		boolean flagOfPackageEnd = false;
		ReadResult readResult = new ReadResult(OK, null);
		byte[] data = null;

		// 根据协议解析出收到的数据
		PosPackageHelper posDataHelper = null;
		ByteBuffer coreDataBuf = ByteBuffer.allocate(1024);
		coreDataBuf.clear();
		posDataHelper= new PosPackageHelper(bs);		
		if(!posDataHelper.isQualified())
			readResult.flag = CHECK_FAILED;
		else if(posDataHelper.getEntireGroupNumber()==0 && posDataHelper.getCommandCode() == CMD_RECEIVE_OK){
			readResult.flag = VOID_PACKAGE;
			readResult.data =null;
		}
		else {
			if (posDataHelper.getEntireGroupNumber() == 1) {
				if (posDataHelper.getCoreDataLength() > 0) {
					if(posDataHelper.getCoreData(coreDataBuf) < 0) {
						readResult.flag  = PROTOCAL_ERR;
					}else{
						data = new byte[coreDataBuf.position()];
						coreDataBuf.flip();
						coreDataBuf.get(data);
						readResult.data = data;
					}
				} else {
					readResult.flag  = PROTOCAL_ERR;
				}
			} else {
				// Example: a reply announcing 3 groups with current id 1 triggers two
				// CMD_NORMAL_REQUEST rounds; when id 3 arrives (3 <= 3) the gathered bytes are
				// copied out. A failed request ends the loop and returns that request's result.
				do {
					int packageNumber = posDataHelper.getEntireGroupNumber();   // 总包数量
					int currentPackageId = posDataHelper.getCurrentGroupId();   // 当前包ID
					if ((dataLen = posDataHelper.getCoreDataLength()) > 0) {
						if(posDataHelper.getCoreData(coreDataBuf) < 0) {
							readResult.flag  = PROTOCAL_ERR;
							return readResult;
						}
					}else if(dataLen < 0){
						readResult.flag  = PROTOCAL_ERR;
						return readResult;						
					}
					if (packageNumber <= currentPackageId) {
						data = new byte[coreDataBuf.position()];
						coreDataBuf.flip();
						coreDataBuf.get(data);
						readResult.data = data;
						flagOfPackageEnd = true;
					} else {
						ReadResult recvRet = sendInQueues(CMD_NORMAL_REQUEST, null,listener, activity);
						if(recvRet.flag == OK)
							posDataHelper.setRawPackageData(recvRet.data);
						else{
							readResult = recvRet;
							flagOfPackageEnd = true;
						}
					}
					if(!runFlag){
						flagOfPackageEnd = true;
						break;
					}
				} while (flagOfPackageEnd == false);
				// A close() during the loop replaces any partial result with INTERRPUTED.
				if(!runFlag)
					readResult = new ReadResult( INTERRPUTED,null);				
			}
		}
		return readResult;
	}
	
    /** 释放所有锁 */
	private void releaseAllLock() {
		// Copies lockList under its lock and notifies outside it, because read() and write() hold
		// their own monitor while adding to lockList; holding both here in the other order could
		// deadlock.
		Iterator<Object> iterator;
		synchronized (lockList) {
			iterator = new LinkedList<Object>(lockList).iterator();
		}
		while (iterator.hasNext()) {
			Object lock = iterator.next();
			synchronized (lock) {
				try {
					lock.notifyAll();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/** 发送数据 */
	private ReadResult sendInQueues(int command, byte[] data,OnAudioDeviceRunListener listener, Activity activity) {
		// Wraps data and command into one frame natively, then sends it in 72-byte slices (a
		// 144-byte frame gives 2). Each slice goes through sendWithRetryAndCheck, and the loop
		// stops at the first non-OK result or after the last slice. The result of the last slice
		// sent, which carries the device's reply, is returned.
		ReadResult readResult = null;
		byte[] wrapperedData = NativeAudioDataParser.wrap(data, data == null ? 0 : data.length, command);

		int dataLen = wrapperedData.length;
		int pactketNumber = (dataLen / ENTIRE_PACKAGE_LEN);
		int i = 0;
		byte[] tempData = new byte[ENTIRE_PACKAGE_LEN];
		// 发送数据
		for (i = 0; wrapperedData != null && wrapperedData.length != 0; i++) {
			System.arraycopy(wrapperedData, i * ENTIRE_PACKAGE_LEN, tempData,
					0, ENTIRE_PACKAGE_LEN);
			readResult = sendWithRetryAndCheck(tempData,listener, activity);
			if (readResult != null && readResult.flag == OK) {
				if (i+1 >= pactketNumber||!runFlag)
					break;		
			} else
				break;
		}
		if(wrapperedData == null||wrapperedData.length == 0){
			readResult = new ReadResult(NO_INPUT,null);
		}
		if(!runFlag&&readResult == null) 
			readResult = new ReadResult( INTERRPUTED,null);
		return readResult;
	}
	
	/** 发送并检验是否数据传输出错 */
	private ReadResult sendWithRetryAndCheck(byte[] data,OnAudioDeviceRunListener listener,Activity activity){
		// Makes at most three attempts while runFlag holds, reopening the audio devices before
		// each one. A reply that passes the check but asks for a resend, or carries
		// CMD_NORMAL_REQUEST, counts as a failed attempt flagged DEVICE_RECV_ERR or
		// MUST_NOT_CMD_NORMAL_REQUEST. A reply that fails the check becomes CHECK_FAILED and,
		// unless the flag was READ_WAV_TIMEOUT, later attempts send a CMD_RESEND frame instead of
		// the data.
		ReadResult sendRet = null;
		byte[] sendData = data;
		int retryTime = 0;
		PosPackageHelper recvHelper =null;
		while (retryTime < 3&&runFlag) {
			innerOpen();
			sendRet = send(sendData);
			recvHelper = new PosPackageHelper();
			recvHelper.setRawPackageData(sendRet.data);
			AudioLog.d1("sendWithRetryAndCheck(): the return flag of send mission:"+sendRet.flag,"dataIO");
			if (sendRet.flag == OK && recvHelper.isQualified()) {
				if(recvHelper.isRequireResend()){
					retryTime++;
					sendRet.flag = DEVICE_RECV_ERR;
				}else if(recvHelper.getCommandCode()== CMD_NORMAL_REQUEST){
					retryTime++;
					sendRet.flag = MUST_NOT_CMD_NORMAL_REQUEST;
				} else {
					// A good reply leaves the loop before innerClose, so the devices stay open;
					// failed attempts are closed below.
					break;
				}
			} else {
				retryTime++;
				if(sendRet.flag == OK)
					sendRet.flag = CHECK_FAILED;
				if(sendRet.flag != READ_WAV_TIMEOUT)
					sendData = NativeAudioDataParser.wrap(null, 0, CMD_RESEND);
			}
			AudioLog.d1("sendWithRetryAndCheck(): the error flag after checked:"+sendRet.flag,"dataIO");
			innerClose();
		}
		if(!runFlag&&sendRet == null) 
			sendRet = new ReadResult( INTERRPUTED,null);
		AudioLog.d1("sendWithRetryAndCheck(): the Final return flag of sendWithRetryAndCheck mission:"+sendRet.flag,"dataIO");
		return sendRet;
	}
	
	/** publish API*/
	@Override
	public int close() {
		// runFlag is cleared before innerClose so waiters woken by releaseAllLock report
		// INTERRPUTED rather than a timeout; the recorder is then released under closeLock.
		runFlag = false;
		innerClose();
		synchronized (closeLock) {
			if (audioRecord != null)
				audioRecord.release();
		}
		return 0;
	}
	
	@Override
	public int open() {
		// Until this sets runFlag, read() and the send loops return INTERRPUTED.
		innerOpen();
		runFlag = true;
		return 0;
	}
	
	@Override
	public ReadResult send(byte[] dataToSend) {	
		// One play-and-record round under this object's monitor, so concurrent callers run one at
		// a time. Registered waiters are forgotten and any earlier RecordTask is joined first.
		// Null input returns INPUT_ERROR without touching the devices. On a successful write the
		// reply is decoded by read(), and native audio data is cleared afterwards.
		synchronized (this) {
			AudioLog.d1(">> send start");
			synchronized (lockList) {
				lockList.clear();
			}
			if (recordThread != null && recordThread.isAlive()) {
				AudioLog.d2("Record thread is alive ,so wait until it was killed!");	
				try {
					recordThread.join();
					recordThread = null;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			
			int writeResult = 0;
			if (dataToSend != null) {
				if(Config.DEBUG_2){
					StringBuilder sb = new StringBuilder();			
					for (byte b : dataToSend) {
						sb.append(String.format("%02x ", b));
					}
					AudioLog.d2("##单次发送数据 :"+sb.toString(),"dataIO");
				}			
			} else {
				AudioLog.d1("发送的数据输入有误，请检查，哥们!");
				return new ReadResult(INPUT_ERROR, null);
			}
			// Reset before playing so a head flag left from the previous round cannot satisfy
			// read().
			wavHeadFound = false; 
			writeResult =  write(dataToSend);
			
			if(writeResult != OK){
				return new ReadResult(writeResult, null);
			}else{
				ReadResult readResult = read();
				if(Config.DEBUG_2){
					if(readResult!=null&&readResult.data!=null){
						StringBuilder sb = new StringBuilder();			
						for (byte b : readResult.data) {
							sb.append(String.format("%02x ", b));
						}
						AudioLog.d2("##单次接受 结果:"+readResult.flag +" 接受到数据 :"+sb.toString(),"dataIO");
					}	
				}
				NativeAudioDataParser.clearAudioData();
				return readResult;
			}
		}
	}

	/** 内部开启设备 */
	public synchronized int innerOpen() {
		// Rebuilds the track, waits for any running RecordTask to end, then rebuilds the recorder;
		// returns OK even if the recorder failed to initialise.
		AudioLog.d1(">> innerOpen");
		audioPlayInit();
		if (recordThread != null && recordThread.isAlive()) {
			AudioLog.d2("Record thread is alive ,so wait until it was killed!");	
			try {
				recordThread.join();
				recordThread = null;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		audioRecordInit();
		AudioLog.d1(">> innerOpen over!");
		return OK;
	}
	
	/** publish API definition*/
	public PhonePrefer getParams(){
		return phonePreference;
	}
	
	/** 取得下发给芯片的设置数据 */
	public byte[] getSettingToChip() {
		// Returns null when there is no preference or no MCU command; otherwise Utils turns the
		// hex string into bytes.
		byte[] settingData = null;
		if (phonePreference != null) {
			String commandToMCU = phonePreference.getCommandToMCU();
			if (commandToMCU != null) {
				settingData = Utils.parseHexBytesFromHexString(commandToMCU);
			}
		}
		return settingData;
	}
	
	/** API设置参数 */
	public void setParams(PhonePrefer params) {
		// The listener sees the new preference before it is stored; notifyParamsChanged then
		// dereferences it, so params must be non-null.
		if(audioDeviceChangedlistener != null)
			audioDeviceChangedlistener.onParamsChanged(params);
		 phonePreference = params;
		 notifyParamsChanged();
		 hasApplyAudioParams = true;
	}
	
	private void setRecordFrequency(int recordFrequency) {
		this.recordFrequency = recordFrequency;	
	}

	/** 设置Log是否打印 */
	public void setLogcat(boolean debug, boolean debug2) {
		Config.DEBUG_1 = debug;
		Config.DEBUG_2 = debug2;
		NativeAudioDataParser.setLogcat(debug,debug2);	
	}
	
	/** 查找可用的SD卡日志保存路径 */
	public void setSdcardPath() {
		// Searches only while no path is known, so the first path found is kept; the native parser
		// is told the path only when one was found.
		if (Config.fileSaveDirPath == null) {
			Config.fileSaveDirPath = UsableSdcardScaner.lookForFileSaveDirPath();
			if (Config.fileSaveDirPath != null) {
				NativeAudioDataParser.setLogSavePath(Config.fileSaveDirPath);
			}
		}
	}
	
	/** 结束播放音频 */
	private void shutDownAudioTrack() {
		// Skips a null or uninitialised track; if flush or stop throws, the track is still
		// released.
		if(audioTrack!=null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
			try {
				audioTrack.flush();
				audioTrack.stop();
				audioTrack.release();
			} catch (Exception e) {
				audioTrack.release();
				e.printStackTrace();
			}
		}
	}

	/** 结束收音机 */
	final void shutDownAudioRecord() {
		// Only stops recording. The AudioRecord is released by close() or by audioRecordInit on the
		// next open.
		if(audioRecord!=null&&audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING){
			try {
				audioRecord.stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/** 设置录音的状态*/
	final void setIsRecording(boolean isRecording){
		AudioLog.d2("The flag 'isRecording' was changed from "+recordingFlag+" to "+isRecording);
		recordingFlag = isRecording;
	}
	
	private int write(byte[] dataToSend) {
		return write(dataToSend, true);
	}

	/** 写入音频的Synchronized方法 */
	private int write(byte[] dataToSend, boolean read) {		
		// Serialised by writeLock. Stops leftover workers, refuses an uninitialised recorder, and
		// rebuilds the track once if needed. Recording starts before playback for UP, from
		// TrackPlay for MIDDLE, and after a successful playback for DOWN; with read false the UP
		// and DOWN starts are skipped.
		synchronized (writeLock) {
			// 一切已释放
			closeAllThread();		
			int writeResult;
			if (audioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
				return AUDIO_RECORD_NOT_INIT;
			}
			
			// 重新初始播放音频设备
			if (audioTrack.getState() == AudioTrack.STATE_UNINITIALIZED){
				audioPlayInit();
				if (audioTrack.getState() == AudioTrack.STATE_UNINITIALIZED)
					return AUDIO_TRACK_NOT_INIT;	
			}
			
			// 录音开始的指令
			if(read && recPostion == RecordPositon.UP){
				// recordStart runs while this monitor is held, so another thread cannot notify it
				// between the start and wait(); the wait has no timeout, so only a notify such as
				// the one from releaseAllLock ends it.
				synchronized(waitUtilRecordFinished ){
					recordStart();
					if(doWaitUtilRecordBegan){
						try {
							synchronized (lockList) {
								lockList.add(waitUtilRecordFinished);
							}
							waitUtilRecordFinished.wait();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				
				if(advanceRecord){
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			
			// 开始播放音频
			AudioLog.d1("开始播放音频");
			FutureTask<Integer> trackPlay = new FutureTask<Integer>(new TrackPlay(this, dataToSend));
			trackPlayThread = new Thread(threadGroup, trackPlay);
			trackPlayThread.start();
			// Waits without timeout until playback ends; interruption or a thrown exception
			// becomes INTERRPUTED.
			try {		
				writeResult = trackPlay.get();
			} catch (InterruptedException e) {
				e.printStackTrace();
				writeResult = INTERRPUTED;
			} catch (ExecutionException e) {
				e.printStackTrace();
				writeResult = INTERRPUTED;
			}
			AudioLog.d1("播放音频结束 ret:"+writeResult);
			// 录音结束启动的指令
			if(writeResult == OK && read && recPostion == RecordPositon.DOWN){
				recordStart();
			}
			return writeResult;
		}
	}
	
	/** 智能识别 启动线程任务 */
	public void startAutoAdapte(){
		// Needs a Context set through getInstance(Context); without one it only logs.
		if(mContext != null){
			 new AutoAdapterTask().execute(0);
		}
		else
			AudioLog.d2("Context is empty!");	
	}
	
	/** 获取Context */
	protected Context getContext() {
		return mContext;
	}
	
	/** 取得智能识别返回的参数 */
	public PhonePrefer readAdapterResult(){
		// Reads a serialised PhonePrefer from the file adapterSuccess in the app's files
		// directory; a missing file, an I/O error or an unknown class is logged and gives null.
		// mContext must be set.
		FileInputStream is = null;
		ObjectInputStream in = null;
		PhonePrefer  prePer = null;
		try {
		    is = new FileInputStream(mContext.getFilesDir().getAbsolutePath() + File.separator + "adapterSuccess");
		    in = new ObjectInputStream(is);
		    prePer = (PhonePrefer) in.readObject();
		    in.close();
		    is.close();
		} catch (IOException e) {
		    e.printStackTrace();
		} catch (ClassNotFoundException e) {
		    e.printStackTrace();
		} finally {
		    try {
		        if (in != null)
		            in.close();
		        else if (is != null)
		            is.close();
		    } catch (IOException e) {
		        e.printStackTrace();
		    }
		}
		return prePer;
	}
	
	/** 获取适配监听器 */
	public AdapterListener getAdapterListener() {
		return mAdapterListener;
	}
	
	/** 设置适配监听器 */
	public void setAdapterListener(AdapterListener l) {
		this.mAdapterListener = l;
	}
	
	/**
	 * Receives each new preference in setParams; null turns the callback off.
	 */
	private OnAudioDeviceChangedListener audioDeviceChangedlistener;
	
	public void setListener(OnAudioDeviceChangedListener listener) {
		this.audioDeviceChangedlistener = listener;
	}
	
	/**
	 * 循环请求并接收分包数据，直到收到最后一包
	 */
	public ReadResult recvInQueues(OnAudioDeviceRunListener oListener,Activity activity) {
		// Pulls a multi-packet reply by sending CMD_NORMAL_REQUEST repeatedly and appending each
		// core payload to one 1024-byte buffer until the current group id reaches the total. A
		// failed request returns that request's result, a bad payload returns PROTOCAL_ERR, and
		// close() during the loop gives INTERRPUTED.
		ReadResult readResult = new ReadResult(0, null);
		ByteBuffer coreDataBuf = ByteBuffer.allocate(1024);
		coreDataBuf.clear();
		
		// 根据协议解析出收到的数据
		PosPackageHelper posDataHelper = new PosPackageHelper();
		ReadResult recvRet;
		byte[] data;
		while (true) {
			recvRet = sendInQueues(CMD_NORMAL_REQUEST, null, oListener, activity);
			if(recvRet.flag != OK)
				break;
			posDataHelper.setRawPackageData(recvRet.data);
			int packageNumber = posDataHelper.getEntireGroupNumber();   // 总包数量
			int currentPackageId = posDataHelper.getCurrentGroupId();   // 当前包ID
			if (posDataHelper.getCoreDataLength() != 0 && posDataHelper.getCoreData(coreDataBuf) < 0) {
				readResult.flag = PROTOCAL_ERR;
				return readResult;
			}
			if (packageNumber <= currentPackageId) {
				data = new byte[coreDataBuf.position()];
				coreDataBuf.flip();
				coreDataBuf.get(data);
				readResult.data = data;
				recvRet = readResult;
				break;
			}
			if(!runFlag){
				recvRet = readResult;
				break;
			}
		}
		readResult = !runFlag ? new ReadResult( INTERRPUTED,null) : recvRet;
		return readResult;
	}
	
	public ReadResult  interacte(int command,byte[] bs){	
		// Sends one command with an optional payload. An OK reply goes to the private
		// recvInQueues, which fetches any remaining packets; a failed send is returned unchanged.
		ReadResult readResult  ;
		byte[] data = bs;
		if (bs == null) {
			data = null;
		}
		
		// 发送数据
		readResult = sendInQueues(command, data,null,activity);
		if(readResult.flag != OK)
			AudioLog.d1("此次interact结束了  不成功 cmd:" + command+" 错误码:"+readResult.flag,"dataIO");
		else if(readResult.flag == OK){					
			readResult = recvInQueues(readResult.data, null,activity);
			AudioLog.d1("##本轮交互返回码为:"+readResult.flag);
			if(readResult.data != null)
				AudioLog.d1("##本轮接收到有效数据 总长度为:"+readResult.data.length);
			if (Config.DEBUG_2&&readResult.data != null && readResult.data.length >= 2) {
					AudioLog.d2("##本轮接收到有效数据 内容为:"+Utils.bytesToHexString(readResult.data),"dataIO");
					byte[] noendChecker  = new byte[readResult.data.length - 2];
					System.arraycopy(readResult.data, 0, noendChecker, 0, noendChecker.length);
			}
			AudioLog.d1("此次interact结束了 成功  cmd:" + command,"dataIO");
		}
		return readResult;
	}
}// end
