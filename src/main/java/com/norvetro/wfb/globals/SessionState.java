/*
 * Keeps process-wide mutable state that screens share through public static fields. This covers
 * card-reader objects and their listeners, the card data of the transaction in progress, keys and
 * codes, result lists, account data from the login reply, and transaction limits with their
 * display texts. Any class can read or overwrite any field at any time, and nothing here
 * synchronizes access or resets values. Fields start either null or "", and the difference
 * matters, because string calls on a null field throw.
 */
package com.norvetro.wfb.globals;

import android.bluetooth.BluetoothDevice;
import android.widget.ArrayAdapter;

import com.bbpos.bluetooth.WisePadController;
import com.bbpos.cswiper.CSwiperController;
import com.bbpos.dispatch.CardReadMode;
import com.bbpos.dispatch.SwipeControllerFacade;
import com.zenmeza.xswipe.controller.POSManage;
import com.itron.cswiper4.CSwiper;
import com.pos.device.api.DeviceManager;
import com.zaldalia.lib.bluetooth4.DeviceInfo;
import com.zaldalia.p27.un.lib.swiper.SwiperController;
import com.norvetro.wfb.R;
import com.norvetro.wfb.data.bankListModel.BankInfo;
import com.norvetro.wfb.data.model.AddressInfo;
import com.norvetro.wfb.listener.BBposEmvListener;
import com.norvetro.wfb.listener.BlueBBposListener;
import com.norvetro.wfb.listener.BlueV27Listener;
import com.norvetro.wfb.listener.BposListener;
import com.norvetro.wfb.listener.NPosEmvListener;
import com.norvetro.wfb.listener.SposListener;
import com.norvetro.wfb.listener.XposListener;
import com.norvetro.wfb.widget.dialog.LoadingDialog;
import com.norvetro.wfb.widget.dialog.sweetDialog.SweetDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SessionState {

	// Hardware devices and connections
	public static CSwiper cswiper = null;
	/**
	 * The reader objects and the listener fields beside them start null, except requestBuilder,
	 * which is constructed when SessionState first loads.
	 */
	public static SposListener swiperCallback = null;
	
	public static POSManage posManage = null;
	public static XposListener posCallback = null;
	
	public static CSwiperController cswiperController = null;
	public static BposListener deviceHelper = null;
	
	public static SwipeControllerFacade bbposReader = null;
	
	public static BBposEmvListener bbposCallback = null;
	/**
	 * Defaults to SWIPE_OR_INSERT until a screen assigns another mode.
	 */
	public static CardReadMode swipeMode = CardReadMode.SWIPE_OR_INSERT;
	
	public static WisePadController bbposPrinter = null;
	public static BlueBBposListener printerCallback = null;
	
	public static SwiperController bluetoothHelper = null;
	/**
	 * The only listener created eagerly; its constructor runs on first use of SessionState, on
	 * whichever thread touches the class first.
	 */
	public static BlueV27Listener requestBuilder = new BlueV27Listener();
	
	/**
	 * Like every field here it lives as long as the process, so a true set during one connection
	 * stays until something reassigns it.
	 */
	public static boolean deviceConnected = false;
	
	/**
	 * Ten one-character codes; the last is the digit zero, not the letter O.
	 */
	public final static String[] cardTypeCodes = { "B", "D", "G", "U", "M", "V", "Q", "P", "W", "0" };

	public static DeviceManager cardReader = null;
	public static NPosEmvListener uiCallback = null;
	
	public static String readerName = "";
	public static String readerAddress = "";
	public static String readerVersion = "";

	// Progress and feedback
	public static LoadingDialog progressDialog = null;
	public static SweetDialog sweetDialog = null;
	public static String errorMessage = "";
	public static boolean swipeEnabled = false;
	
	/**
	 * Coordinates are kept as decimal strings, defaulting to "0.0", so they need parsing before
	 * any numeric use.
	 */
	public static String longitude = "0.0";
	public static String latitude = "0.0";
	public static String userName = "";
	public static AddressInfo location = null;
	public static boolean signed = false;
	
	/**
	 * These lists start null and must be null-checked before use; of the lists, only bankList
	 * starts as an empty ArrayList.
	 */
	public static List<Map<String, String>> transList = null;
	public static List<Map<String, String>> billList = null;
	public static List<Map<String, String>> queryList = null;
	public static List<Map<String, String>> historyList = null;
	/**
	 * Created once when the class loads, so it can be added to without a null check, but it keeps
	 * its contents across screens until cleared.
	 */
	public static List<BankInfo> bankList = new ArrayList<BankInfo>();
	public static List<Map<String, String>> shopList = null;
	public static List<Map<String, String>> menuList = null;
	public static List<Map<String, String>> resultList = null;
	public static List<Map<String, String>> detailList = null;
	
	public static String posType = "";
	public static String pickedPosType = "";
	public static String sposVersion = "";
	public static String dateText = "";
	public static boolean dataReady = false;
	public static boolean blueDevice = false;
	/**
	 * The only boolean in this class that starts true.
	 */
	public static boolean firstLaunch = true;
	/**
	 * The pending card fields without an initializer start null, unlike pendingMac and
	 * pendingIcData, which start empty; calling equals or length on a null one throws.
	 */
	public static String pendingCardNo;
	public static String pendingAmount;
	public static String pendingPin;
	public static String pendingMac = "";
	public static String pendingTrack;
	public static String pendingCardSequence;
	public static String terminalId = "";
	public static String pendingIcData = "";
	public static int retryCount = 0;
	
	public static boolean signatureRequired = false;
	public static String signatureFileName = "signature.png";
	public static String signaturePath = "";
	public static String signatureUrl = "";
	public static String receiptNo = "";
	public static boolean signatureUploaded = false;
	
	public static String pinKey = "";
	public static String macKey = "";
	public static String dataKey = "";
	
	public static String traceNo = "";
	public static boolean cardPresent = false;
	public static String cardSequence = "";
	public static String issuerName = "";
	public static String cardType = "";
	public static String serviceCode = "";
	public static String posEntryMode = "";
	public static String emvData = "";
	public static String track2Data = "";
	public static boolean reversalPending = false;
	public static String reversalData = "";
	
	// Bluetooth
	public static ArrayAdapter<String> deviceAdapter = null;
	public static List<BluetoothDevice> pairedDevices = null;
	/**
	 * DeviceInfo here is the imported com.zaldalia.lib.bluetooth4 class, not the DeviceInfo in
	 * this package, because a single-type import shadows same-package types.
	 */
	public static List<DeviceInfo> scannedDevices = null;
	
	public static String bankCardNo = "";
	public static String bankName = "";
	public static String transferTarget = "";
	public static String transferAccount = "";
	public static String repayAccount = "";
	
	public static String phoneNumber = "";
	public static String rechargeAmount = "";
	public static String shopName = "";
	public static String orderNo = "";
	public static String orderStatus = "";
	public static String orderTime = "";
	
	public static String payeeName = "";
	public static String payeeBank = "";
	public static String remark = "";
	
	public static String fileName = "";
	public static String filePath = "";
	public static String batchNo = "";
	public static String batchTotal = "";
	public static String settleDate = "";
	public static String settleTime = "";
	public static boolean settled = false;
	public static String tradeType = "";
	public static String tradeResult = "";
	public static String merchantName = "";
	public static String merchantAddress = "";
	
	public static String mobileNo = "";
	public static String idNo = "";
	public static String smsCode = "";
	public static String verifyCode = "";
	/**
	 * A text default with two decimals, so compare it as a number: "100.00" and "100" differ as
	 * strings.
	 */
	public static String defaultAmount = "100.00";
	public static String cardExpiry = "";
	public static String cardHolder = "";
	public static String issuerBank = "";
	public static String acquirerBank = "";
	public static String systemRef = "";
	public static String localTime = "";
	public static String localDate = "";
	public static String terminalSerial = "";
	public static String pinBlock = "";
	public static String ksn = "";
	public static String macData = "";
	public static String macResult = "";
	public static String encryptedTrack = "";
	public static String encryptedPin = "";
	public static String keyIndex = "";
	public static String workingKey = "";
	public static String masterKey = "";
	public static String checkValue = "";
	public static String responseCode = "";
	/**
	 * Starts as "0", not "", so a test for an unset value has to compare with "0".
	 */
	public static String statusCode = "0";
	public static String errorCode = "";
	public static String errorDetail = "";
	public static String lastCommand = "";
	
	
	// Menu data (home grid)
	public static final String[] menuLabels = { "更多", "提现", "转账", "信用卡还款", "手机充值", "微店", "禾木商城", "余额查询" };

	/**
	 * Parallel to menuLabels: eight icons in the same order, so index i gives one home-grid cell,
	 * and adding a label needs an icon at the same index.
	 */
	public static final int[] menuIcons = { R.drawable.home_grid_more, R.drawable.home_take_cash, R.drawable.home_transer_icon,
			R.drawable.home_credit_icon, R.drawable.home_phone_charge_icon, R.drawable.home_mircoshop_icon,
			R.drawable.home_shop_icon, R.drawable.home_balance_icon, };

	public static double maxSingleAmount = 100;

	public static double minSingleAmount = 1;

	/**
	 * authSingleLimit 20000 repeats the default of authQuotaAmount further down and the base named
	 * in authQuotaMessage.
	 */
	public static double authSingleLimit = 20000;

	public static double cumulativeLimit = 50000;
	public static double dailyLimit = 30000;
	public static double minAmount = 100;
	/**
	 * transferLimit and repayLimit hold the same 30000 as transferMaxAmount and repayMaxAmount
	 * further down. They are separate fields, so setting one leaves the other unchanged.
	 */
	public static double transferLimit = 30000;
	public static double transferMin = 100;
	public static double receiptMinAmount = 10;
	public static double repayLimit=30000;
	public static double quotaLimit=100000;
	public static double repayMin=100;
	public static double creditMin=100;
	/**
	 * creditFeeAmount 2 is the per-transaction fee that creditFeeMessage states in text.
	 */
	public static double creditFeeAmount=2;
	public static int decimalPlaces=4;
	public static double transferFeeCap=30;
	/**
	 * Five per thousand written as a fraction. With transferFeeCap 30, rate and cap meet at an
	 * amount of 6000, since 6000 × 0.005 = 30.
	 */
	public static double transferFeeRate=0.005;
	/**
	 * An eight-digit string, so the leading zeros are kept.
	 */
	public static String batchCode="00000055";
	public static double withdrawFee=50;


	/**
	 * These messages are literal text and are not built from the numbers above, so changing a
	 * limit leaves its message as it was. For example, authLimitMessage names 100, the value of
	 * maxSingleAmount, and superAuthMessage names minSingleAmount's 1.
	 */
	public static String authLimitMessage = "认证金额100元";

	public static String superAuthMessage = "超级认证收1元";

	public static String authQuotaMessage = "认证额度基数20000累加";

	public static String withdrawLimitMessage = "提现金额：当日单笔最高5W,如若超过5W分两笔提现";

	public static String cardholderLimitMessage = "持卡人刷卡单笔最高3W元";

	public static String transferLimitMessage = "卡卡转账单笔最高3W";

	public static String transferMinMessage = "卡卡转账单笔最低100元";

	public static String repayLimitMessage = "信用卡还款单笔最高3W";

	public static String repayMinMessage = "信用卡还款单笔最低100元";

	public static String receiptMinMessage = "收款单笔最低10元";

	public static String merchantDailyMessage = "商户当日最高10W";

	public static String quickWithdrawMinMessage = "单笔最小快速提现金额";

	public static String normalWithdrawMinMessage = "单笔最小普通提现金额";

	public static String dailyReceivableBalance = "当日可收款余额";

	public static String creditFeeMessage = "信用卡手续费每笔2元";

	public static String batchCountMessage = "单批次数量";

	public static String transferFeeCapMessage = "卡卡转账手续费封顶30元";

	public static String transferFeeRateMessage = "卡卡转账手续费率千分之5";

	public static String reconcileMessage = "根据不同的文件进行对账";
	public static String forgeryCheckMessage = "借记卡交易金额判断伪卡";
	public static double forgeryThreshold = 49999;
	public static double forgeryLimit = 100000;

	public static String statusOk = "1";
	/**
	 * codeSuccess "00" and codeZero "0" differ as strings although both are zero as numbers, so
	 * compare with equals against the exact constant.
	 */
	public static String codeSuccess = "00";
	public static String codeDefault = "10";
	public static String codeZero = "0";
	public static String codeOne = "1";

	// Login reply and account state
	public static String appName = "";
	public static String shopId = "";
	public static String shopNo = "";
	public static String termNo = "";
	public static String termStatus = "";
	public static boolean bankCardBound = false;
	public static String realNameStatus = "";
	public static String authStatus = "";
	public static String orgId = "";
	/**
	 * cashLimit and receivablesLimit are strings, unlike the double limits elsewhere, so they need
	 * parsing before any comparison.
	 */
	public static String cashLimit = "";
	public static String receivablesLimit = "";
	public static boolean active = false;
	public static boolean updateRequired = false;
	public static String apkBaseName = "wfb";

	// Screen that sent a request or started a flow
	public static String currentPage = "";
	public static String requestSource = "";
	public static String bindFrom = "";
	public static String currentActivityName = "";

	// Photos saved by ImageFileUtil, by slot
	public static String photoIndex = "";
	/**
	 * Seven slots numbered 0 to 6 and chosen by field name rather than array index; photoIndex
	 * itself is a String.
	 */
	public static String photoPath0 = "";
	public static String photoPath1 = "";
	public static String photoPath2 = "";
	public static String photoPath3 = "";
	public static String photoPath4 = "";
	public static String photoPath5 = "";
	public static String photoPath6 = "";
	public static String currentImagePath = "";

	// Limits from the login reply's SYSPARAMETER list; the defaults are the values resetAppConfig restores
	public static double authQuotaAmount = 20000;
	public static double fastWithdrawMaxAmount = 50000;
	public static double swipeMaxAmount = 30000;
	public static double swipeMinAmount = 10;
	public static double merchantDailyAmount = 100000;
	public static double transferMaxAmount = 30000;
	public static double transferMinAmount = 100;
	public static double repayMaxAmount = 30000;
	public static double repayMinAmount = 100;
	public static double quickWithdrawMinAmount = 100;
	public static double normalWithdrawMinAmount = 100;

	// Customer, shop, order and trade details that resetAppConfig clears
	public static String customerName = "";
	public static String customerIdNo = "";
	public static String customerPhone = "";
	public static String bankBranch = "";
	public static String bankAccountName = "";
	public static String shopAddress = "";
	public static String shopLicenseNo = "";
	public static String shopCategory = "";
	public static String orderAmount = "";
	public static String orderFee = "";
	public static String orderRemark = "";
	public static String payeeCardNo = "";
	public static String payerCardNo = "";
	public static String payerName = "";
	public static String payerBank = "";
	public static String voucherNo = "";
	public static String referenceNo = "";
	public static String tradeCode = "";
	public static String tradeAmount = "";
	public static String tradeTime = "";
	public static String tradeDate = "";
	public static String tradeStatus = "";
	public static String tradeFee = "";
	public static String tradeCardNo = "";
	public static String tradeBatchNo = "";
	public static String tradeTraceNo = "";
	public static String tradeRefNo = "";
	public static String tradeAuthNo = "";
	public static String tradeTerminalNo = "";
	public static String tradeMerchantNo = "";
	public static String tradeMerchantName = "";
	public static String tradeIssuer = "";
	public static String tradeAcquirer = "";
	public static String tradeSignPath = "";
	public static String tradeRemark = "";
	public static String realName = "";
	public static String idCardNo = "";
	public static String idCardFrontPath = "";
	public static String idCardBackPath = "";
	public static String handheldPhotoPath = "";
	public static String bankCardPhotoPath = "";
	public static String licensePhotoPath = "";
	public static String deviceName = "";
	public static String deviceAddress = "";

	// Card swipe: amount, channel, order and sign-in of the swipe in progress
	public static String amount = "";
	public static String channelId = "";
	public static String tradeNo = "";
	/**
	 * signedIn is a separate flag from signed in the block above; setting one does not change the
	 * other.
	 */
	public static boolean signedIn = false;

	// Payee of a transfer or credit-card repayment, and the phone of a recharge
	public static String payeeMobileNo = "";
	public static String bankId = "";
	public static String fee = "";
	public static String rechargeNumber = "";

	// Real-name and credit-card authentication
	public static String photoPath = "";
	public static String captureCaller = "";
	public static String creditPicUrl = "";
	/**
	 * Three credit-card picture URL slots, numbered by suffix, with the first having none.
	 */
	public static String creditPicUrl2 = "";
	public static String creditPicUrl3 = "";
	public static String idPicUrl = "";
	public static String idPic2Url = "";
	public static String myPicUrl = "";
	public static String lastAuthStatus = "";
	public static String authStep = "";
	public static String verifyStatus = "";
	public static boolean authRequired = false;
	public static String deviceType = "";
}
