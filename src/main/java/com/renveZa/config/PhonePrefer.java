/*
 * Holds one phone model's audio settings: whether analysed and output waves are inverted, head and
 * tail counts of ones for output and input, sample-count bounds for telling a 1 from a 0,
 * amplitude thresholds, record position and buffer size. A chain of constructors fills these
 * fields, each passing its leading arguments to the previous one through this(...) and then
 * setting the parameters it adds, so any field a constructor does not take keeps its initializer
 * default. Static helpers give a brand's display name, build the default instance and recompute
 * the derived default sample counts. getCommandToMCU turns non-default input parameters into a
 * spaced hex command string.
 */
package com.renveZa.config;

import com.renveZa.audioDevice.Utils;

import java.io.Serializable;

/**
 * 定义PhonePrefer对象，用于保存手机与录音有关的属性
 */
public class PhonePrefer implements Serializable {
	//处理固定输入的标量
	public static final int SINE_WAVE_TYPE = 0;
	/**
	 * These two values are the codes stored in inputWaveType and checked by
	 * isUseDefaultInputParams, where 0 is the default sine input.
	 */
	public static final int RECT_WAVE_TYPE = 1;
	// 标准化参数
	public static final String DEFAULT="DEFAULT";
	/**
	 * These codes use another numbering than SINE_WAVE_TYPE and RECT_WAVE_TYPE (sine is 2 here,
	 * not 0), so a value from one set cannot be compared with the other.
	 */
	public static final int SINE_WAVE = 2;		//正弦波支持
	public static final int RECTANGULAR_WAVE = 1; //矩形波支持
	/**
	 * Same codes as valueIfOnlyHalfWave, where 0 means both half-waves are present.
	 */
	public static final int TOP_HALF_WAVE_ONLY = 1; //仅上半波支持
	public static final int BOTTOM_HALF_WAVE_ONLY = 2; //仅下半波支持
	public static final PhonePrefer.RecordPositon defaultRecordPosition = PhonePrefer.RecordPositon.UP;
	public static final boolean defaultIsConverseAnalasisWave = false;
	public static final boolean defaultIsConverseOutputWave = true;
	public static final int defaultOutputHeadOneNumber = 50;
	public static final int defaultOutputTailOneNumber = 50;
	public static final int defaultInputWaveType = SINE_WAVE_TYPE;
	public static final int defaultInputHeadOneNumber = 50;
	public static final int defaultInputTailOneNumber = 50;
	/**
	 * Default amplitude limits for 16-bit samples; they are copied into
	 * maxThresholdValueOfBottomWave and minThresholdValueOfTopWave when an object is created.
	 */
	public static final short defaultMaxThresholdValueOfBottomWave = -1500;
	public static final short defaultMinThresholdValueOfTopWave = 1500;
	/**
	 * Uses the _TYPE numbering, so the default is 0, not SINE_WAVE (2).
	 */
	public static final int defaultSupportWave = PhonePrefer.SINE_WAVE_TYPE;
	public static final int  defaultRecordBufferVolume = 2;
	
	/**
	 * undefined is the brand of the default instance; getBrandNameString sends it to its catch-all
	 * name.
	 */
	public enum PhoneBrand {
		undefined,
		Meizu,		// 魅族
		PHILIP,		// 飞利浦
		Hisense,	// 海信
		TianYu,		// 天语
		Gionee,		// 金立
		Asus,		// 华硕
		Motorola,	// 摩托罗拉
		HTC,		// HTC
		SONY,		// 索尼
		Mi,			// 小米
		BuBuGao,	// 步步高
		Samsung,	// 三星
		Lenovo,		// 联想
		HuaWei,		// 华为
		LG,			// LG
		coolpad,	// 酷派
		ZTE,		// 中兴
		Baidu		// 百度
	}
	
	/** 枚举录音位置
	 */
	public enum RecordPositon {
		/**
		 * UP is the default through defaultRecordPosition.
		 */
		UP, DOWN, UNDER_EARPHONE, UNDER_SPEAKER, MIDDLE
	};
	
	/**
	 * Changing this field directly leaves the two derived defaults below stale; only
	 * setMinHalfWaveSamplePointNumForZero recomputes them.
	 */
	public static int minHalfWaveSamplePointNumForZero = 8;
	/**
	 * Computed once at class load with integer division: 8 * 9 / 2 gives 36 samples for a 1 and 8
	 * * 2 gives 16 for a 0; an odd base such as 7 gives 63 / 2 = 31.
	 */
	public static int defaultminSampleNumOfWavOne = PhonePrefer.minHalfWaveSamplePointNumForZero*9/2;
	public static int defaultminSampleNumOfWavZero = PhonePrefer.minHalfWaveSamplePointNumForZero*2;

	public int outputNumberOfZero = 15;
    public String phoneName = null;		// 手机型号名称
	public boolean isNeedConverseAnalasisWave = false;// 用于标记录音分析时是否需要反转
	public boolean isNeedConverseOutputWave = false;	// 用于标记 发送声音时是否进行了反转
	public int headOneNumber = 50;
	public int tailOneNumber = 50;
	public int inputHeadOneNumber = 50;
	public int inputTailOneNumber = 50;
	public int inputWaveType = SINE_WAVE_TYPE;	// 处理固定输入值--SIN波/方波
	/**
	 * Reads the static default when the object is built, so a later call to
	 * setMinHalfWaveSamplePointNumForZero changes only objects created after it.
	 */
	public int minSampleNumOfWavOne = PhonePrefer.defaultminSampleNumOfWavOne;	//每一个1最小采样点数
	/**
	 * Stays 0 unless one of the two longest constructors is used.
	 */
	public int maxSampleNumOfWavOne = 0;	//每一个1最大采样点数
	public int minSampleNumOfWavZero = PhonePrefer.defaultminSampleNumOfWavZero;//每一个0最小采样点数
	public int maxSampleNumOfWavZero = 0;	//每一个0最大采样点数
	public String notice = null;// 针对该手机的说明
	public int analysisAlgorithmId;
	public short minThresholdValueOfTopWave = defaultMinThresholdValueOfTopWave;// 上半部分 的最小值
	public short maxThresholdValueOfBottomWave = defaultMaxThresholdValueOfBottomWave;// 下半部分 的最大值
	private int minVoiceVolume = 0;// 最小音量值
	public int valueIfOnlyHalfWave = 0;// 用于标识是否仅存在上半波或下半波 0 - 上下半波都具备； 1 - 仅上半波存在 2 - 仅下半波存在
	
	public PhonePrefer() {
	}
	/**
	 * Sets only these eight fields; the input, threshold, record and buffer fields keep their
	 * initializer values.
	 */
	public PhonePrefer(String name, PhonePrefer.PhoneBrand phoneBrand, String notice,
			boolean isNeedConverseAnalasisWave, boolean isNeedConverseOutputWave,
			int headOneNumber, int tailOneNumber, int analysisAlgorithmId) {
		super();
		this.phoneBrand = phoneBrand;
		this.notice = notice;
		this.phoneName = name;
		this.isNeedConverseAnalasisWave = isNeedConverseAnalasisWave;
		this.isNeedConverseOutputWave = isNeedConverseOutputWave;
		this.headOneNumber = headOneNumber;
		this.tailOneNumber = tailOneNumber;
		this.analysisAlgorithmId = analysisAlgorithmId;
	}
	
    /**
     * inputModualWaveType is stored in inputWaveType and minVoiceValue in minVoiceVolume.
     */
    public PhonePrefer(String name, PhonePrefer.PhoneBrand phoneBrand, String notice,
			boolean isNeedConverseAnalasisWave, boolean isNeedConverseOutputWave,
			int headOneNumber, int tailOneNumber, int analysisAlgorithmId,
			int inputModualWaveType, int inputHeadOneNumber,
			int inputTailOneNumber, int minSampleNumOfWavOne,
			int minSampleNumOfWavZero, short minThresholdValueOfTopWave, short maxThresholdValueOfBottomWave,
			int minVoiceValue, int valueIfOnlyHalfWave, RecordPositon recordPositon, boolean isNotNeedCalcInflectionPoint) {
		this(name, phoneBrand, notice, isNeedConverseAnalasisWave, isNeedConverseOutputWave,//
				headOneNumber, tailOneNumber, analysisAlgorithmId);
		this.inputWaveType = inputModualWaveType;
		this.inputHeadOneNumber = inputHeadOneNumber;
		this.inputTailOneNumber = inputTailOneNumber;
		this.minSampleNumOfWavOne = minSampleNumOfWavOne;
		this.minSampleNumOfWavZero = minSampleNumOfWavZero;
		this.minThresholdValueOfTopWave = minThresholdValueOfTopWave;
		this.maxThresholdValueOfBottomWave = maxThresholdValueOfBottomWave;
		this.minVoiceVolume = minVoiceValue;
		this.valueIfOnlyHalfWave = valueIfOnlyHalfWave;
		this.recordPosition = recordPositon;
		this.isNotNeedCalcInflectionPoint = isNotNeedCalcInflectionPoint;
	}
	/**
	 * Though declared after some constructors, these initializers run before any constructor body,
	 * and only once in a this(...) chain (in the constructor that calls super), so the later
	 * assignments in a chain always win.
	 */
	public PhonePrefer.PhoneBrand phoneBrand;
	public PhonePrefer.RecordPositon recordPosition = defaultRecordPosition;	// 录音位置
	public boolean isNotNeedCalcInflectionPoint = false;	// 是否跳过计算反转点的过程
	public boolean doWaitUtilRecordBegan = false;	// 是否需要等到录音真正开始
	public int recordBufferVolume = PhonePrefer.defaultRecordBufferVolume;// 录音buffer空间的大小
	public boolean advanceRecord = false;
	public PhonePrefer(String name, PhonePrefer.PhoneBrand phoneBrand, String notice,
			boolean isNeedConverseAnalasisWave, boolean isNeedConverseOutputWave,
			int headOneNumber, int tailOneNumber, int analysisAlgorithmId,
			int inputModualWaveType, int inputHeadOneNumber,
			int inputTailOneNumber, int minSampleNumOfWavOne,
			int minSampleNumOfWavZero, short minThresholdValueOfTopWave, short maxThresholdValueOfBottomWave,
			int minVoiceValue, int valueIfOnlyHalfWave, RecordPositon recordPositon, boolean isNotNeedCalcInflectionPoint,
			boolean doWaitUtilRecordBegan, int recordBufferVolume) {
		// 在上一个构造函数的基础上 扩展 doWaitUtilRecordBegan；  recordBufferVolume；
		this(name, phoneBrand, notice, isNeedConverseAnalasisWave, isNeedConverseOutputWave,//
				headOneNumber, tailOneNumber, analysisAlgorithmId, inputModualWaveType, inputHeadOneNumber,
				inputTailOneNumber, minSampleNumOfWavOne,
				minSampleNumOfWavZero, minThresholdValueOfTopWave, maxThresholdValueOfBottomWave,
				minVoiceValue, valueIfOnlyHalfWave, recordPositon, isNotNeedCalcInflectionPoint);
		this.doWaitUtilRecordBegan = doWaitUtilRecordBegan;
		this.recordBufferVolume = recordBufferVolume;
	}
	public PhonePrefer(String name, PhonePrefer.PhoneBrand phoneBrand, String notice,
			boolean isNeedConverseAnalasisWave, boolean isNeedConverseOutputWave,
			int headOneNumber, int tailOneNumber, int analysisAlgorithmId,
			int inputModualWaveType, int inputHeadOneNumber,
			int inputTailOneNumber, int minSampleNumOfWavOne,
			int minSampleNumOfWavZero, short minThresholdValueOfTopWave, short maxThresholdValueOfBottomWave,
			int minVoiceValue, int valueIfOnlyHalfWave, RecordPositon recordPositon, boolean isNotNeedCalcInflectionPoint,
			boolean doWaitUtilRecordBegan, int recordBufferVolume,
			int maxSampleNumOfWavOne, int maxSampleNumOfWavZero) {
		// 在上一个构造函数的基础上 扩展 maxSampleNumOfWavOne；  maxSampleNumOfWavZero；
		this(name, phoneBrand, notice, isNeedConverseAnalasisWave, isNeedConverseOutputWave,//
				headOneNumber, tailOneNumber, analysisAlgorithmId, inputModualWaveType, inputHeadOneNumber, inputTailOneNumber,//
				minSampleNumOfWavOne,
				minSampleNumOfWavZero, minThresholdValueOfTopWave, maxThresholdValueOfBottomWave,
				minVoiceValue, valueIfOnlyHalfWave, recordPositon, isNotNeedCalcInflectionPoint, doWaitUtilRecordBegan, recordBufferVolume);
		this.maxSampleNumOfWavOne = maxSampleNumOfWavOne;
		this.maxSampleNumOfWavZero = maxSampleNumOfWavZero;
	}
	public PhonePrefer(String name, PhonePrefer.PhoneBrand phoneBrand, String notice,
			boolean isNeedConverseAnalasisWave, boolean isNeedConverseOutputWave,
			int headOneNumber, int tailOneNumber, int analysisAlgorithmId,
			int inputModualWaveType, int inputHeadOneNumber,
			int inputTailOneNumber, int minSampleNumOfWavOne,
			int minSampleNumOfWavZero, short minThresholdValueOfTopWave, short maxThresholdValueOfBottomWave,
			int minVoiceValue, int valueIfOnlyHalfWave, RecordPositon recordPositon, boolean isNotNeedCalcInflectionPoint,
			boolean doWaitUtilRecordBegan, int recordBufferVolume,
			int maxSampleNumOfWavOne, int maxSampleNumOfWavZero, boolean advanceRecord) {
		// 在上一个构造函数的基础上 扩展 advanceRecord；
		this(name, phoneBrand, notice, isNeedConverseAnalasisWave, isNeedConverseOutputWave,//
				headOneNumber, tailOneNumber, analysisAlgorithmId, inputModualWaveType, inputHeadOneNumber, inputTailOneNumber,//
				minSampleNumOfWavOne,
				minSampleNumOfWavZero, minThresholdValueOfTopWave, maxThresholdValueOfBottomWave,
				minVoiceValue, valueIfOnlyHalfWave, recordPositon, isNotNeedCalcInflectionPoint, doWaitUtilRecordBegan, recordBufferVolume,
				maxSampleNumOfWavOne, maxSampleNumOfWavZero);
		this.advanceRecord = advanceRecord;
	}
	
	/**
	 * A switch on a null enum throws NullPointerException, which can happen for an object made
	 * with the no-argument constructor, where phoneBrand is null.
	 */
	public static String getBrandNameString(PhonePrefer.PhoneBrand phoneBrandId) {
		String strRet = "";
		switch (phoneBrandId) {
		case ZTE:
			strRet = "中兴系列";
			break;
		case Lenovo:
			strRet = "联想系列";
			break;
		case Samsung:
			strRet = "三星系列";
			break;
		case Hisense:
			strRet = "海信系列";
			break;
		case Baidu:
			strRet = "百度系列";
			break;
		case TianYu:
			strRet = "天语系列";
			break;
		case Gionee:
			strRet = "金立系列";
			break;
		case Asus:
			strRet = "华硕系列";
			break;
		case Motorola:
			strRet = "摩托罗拉系列";
			break;
		case HTC:
			strRet = "HTC系列";
			break;
		case SONY:
			strRet = "索尼系列";
			break;
		case Mi:
			strRet = "小米系列";
			break;
		case BuBuGao:
			strRet = "步步高系列";
			break;
		case coolpad:
			strRet = "酷派系列";
			break;
		case Meizu:
			strRet = "魅族系列";
			break;
		case HuaWei:
			strRet = "华为系列";
			break;
		case LG:
			strRet = "LG系列";
			break;
		case PHILIP:
			strRet = "菲利普系列";
			break;
		// Reached only for undefined, the one constant without its own case.
		default:
			strRet = "其它品牌";
			break;
		}
		return strRet;
	}
	
	/** 
	 * @return 创建一个新的实例化的属性，返回该实例
	 */
	public static PhonePrefer getInstanceOfdefaultParams() {
		// A new object on every call, so a caller may change it freely; the arguments match the
		// static defaults: name DEFAULT, analysis not inverted, output inverted, 50 head and 50
		// tail ones, algorithm 1.
		return new PhonePrefer("DEFAULT", PhoneBrand.undefined, null, false, true, 50, 50, 1);
	}
	
	/** 判断手机是否采用默认的固定参数
	 */
	private boolean isUseDefaultInputParams() {
		// True only when all three input parameters still have their defaults; for example,
		// inputHeadOneNumber 60 makes it false, and getCommandToMCU then builds a command.
		return (inputWaveType == SINE_WAVE_TYPE) && (inputHeadOneNumber == PhonePrefer.defaultInputHeadOneNumber)//
				&& (inputTailOneNumber == PhonePrefer.defaultInputTailOneNumber);
	}
	
	/** 设置最小半波内的采样点数，并更新
	 * defaultminSampleNumOfWavOne = minHalfWaveSamplePointNumForZero * 9 / 2
	 * defaultminSampleNumOfWavZero = minHalfWaveSamplePointNumForZero * 2
	 */
	public static void setMinHalfWaveSamplePointNumForZero(int minSampleNumOfWavOneValue) {
		// The parameter sets the half-wave base count itself; for example, 10 gives 10 * 9 / 2 =
		// 45 for a 1 and 10 * 2 = 20 for a 0.
		minHalfWaveSamplePointNumForZero = minSampleNumOfWavOneValue;
		defaultminSampleNumOfWavOne = minHalfWaveSamplePointNumForZero * 9 / 2;
		defaultminSampleNumOfWavZero = minHalfWaveSamplePointNumForZero * 2;
	}
	/** 获取发给单片机的命令
	 * @return 使用默认输入参数时返回null
	 */
	public String getCommandToMCU() {
		// Stays null when the input parameters are the defaults, so callers must handle null.
		String arg = null;
		if (!isUseDefaultInputParams()) {
			// 传递参数名均为SET   即setting
			String data0 = Utils.int2HexString('S');
			String data1 = Utils.int2HexString('E');
			String data2 = Utils.int2HexString('T');
			String data3 = Utils.int2HexString(inputWaveType);
			String data4 = Utils.int2HexString(inputHeadOneNumber);
			String data5 = Utils.int2HexString(inputTailOneNumber);
			arg = data0 + " " + data1 + " " + data2 + " " + data3 + " " + data4 + " " + data5;
		}
		return arg;
	}
	public int getMinVoiceVolume() {
		return 0;
	}
	public void setMinVoiceVolume(int minVoiceVolume) {
		this.minVoiceVolume = minVoiceVolume;
	}
	
}
