/*
 * Starts the app process. onCreate stores the instance and application context in statics, loads
 * saved flags, phone and passwords from the "aishua" preferences into static fields, keeps one
 * shared editor, then initializes the map and push SDKs. Static setters change the in-memory value
 * and commit it to those preferences, while getters read memory only. Requests go through one
 * lazily built Volley queue, and the location service is bound through LocationConnection, which
 * fills locationService. onCreate must run first, since context, prefsEditor and instance are null
 * until it does.
 */
package com.norvetro.wfb;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.baidu.mapapi.SDKInitializer;
import com.norvetro.wfb.data.HomeGridDbHelper;
import com.norvetro.wfb.receiver.LocationService;

import java.util.LinkedList;
import java.util.List;

public class MyApplication extends Application {
    private static Context context = null;
    /**
     * One editor is shared by every setter. It is created last in onCreate, so a setter called
     * before then throws NullPointerException.
     */
    private static SharedPreferences.Editor prefsEditor = null;
    private static String phone = "";

    /**
     * These defaults last only until onCreate overwrites each flag from preferences.
     */
    private static boolean welcomeFirst = true;
    private static boolean repayFirst = true;
    private static boolean phoneChargeFirst = true;
    private static boolean transferFirst = true;
    private static boolean daybookFirst = true;
    private static boolean jpushBroadcast = true;
    private static boolean gestureLockOn = false;
    private static boolean gestureTrailOn = true;
    private static MyApplication instance = null;
    public RequestQueue requestQueue = null;
    private static SharedPreferences prefs = null;
    private static String lockPwd = "";
    private static String passWord = "";
    private Thread.UncaughtExceptionHandler uncaughtHandler;

    private HomeGridDbHelper dataHelper = null;
    /**
     * List.remove drops only the first equal entry, so an activity added twice is still listed
     * once after one removeActivity.
     */
    private List<Activity> activities = new LinkedList<Activity>();
    
    public static MyApplication getInstance() {
        return instance;
    }
    
    // 添加一个请求  添加到 全局 request的队列中,
    public static void addRequest(final Request<?> request) {

        // getRequestQueue builds the queue on first use; getInstance is null before onCreate, so
        // this needs the application to exist.
        getInstance().getRequestQueue().add(request);

    }
    
    // 添加一个请求
    public static void addToRequestQueue(final Request<?> request, final String tag) {

        // The tag lets cancelAll(tag) drop the request later, as onDaybookDestroyed does with
        // "Bill".
        request.setTag(tag);
        // Volley reads these as timeout in ms, retry count and backoff multiplier. With 15000, 0,
        // 0 a request gets one attempt, which fails after 15 seconds with no retry.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 0));
        addRequest(request);
    }
    
    //保存手机号
    public static void setPhone(String phoneNumber) {
    	phone = phoneNumber;
    	// commit writes synchronously and its boolean result is ignored. The static field is set
    	// first, so memory and disk can differ if the write fails.
    	prefsEditor.putString("phone", phone);
        prefsEditor.commit();
    }
    
    public static void setWelcomeFirst(boolean first) {
    	welcomeFirst = first;
    	prefsEditor.putBoolean("WelcomeFirst", first);
        prefsEditor.commit();
    }

    public static void setPassWord(String pwd) {
    	passWord = pwd;
    	prefsEditor.putString("PassWord", passWord);
        prefsEditor.commit();;
    }
    
    public static void setDaybookFirst(boolean first) {
    	daybookFirst = first;
    	prefsEditor.putBoolean("DaybookFirst", first);
        prefsEditor.commit();;
    }
    
    public static void setJpushBroadcast(boolean broadcast) {
    	jpushBroadcast = broadcast;
    	prefsEditor.putBoolean("JpushBroadcast", broadcast);
        prefsEditor.commit();
    }
    
    public static void setGestureLockOn(boolean on) {
    	gestureLockOn = on;
    	prefsEditor.putBoolean("GestureLockOn", on);
        prefsEditor.commit();
    }
    
    public static void setLockPwd(String pwd) {
    	lockPwd = pwd;
    	prefsEditor.putString("LockPwd", pwd);
        prefsEditor.commit();
    }
    
    public static void setGestureTrailOn(boolean on) {
    	gestureTrailOn = on;
    	prefsEditor.putBoolean("GestureTrailOn", gestureTrailOn);
        prefsEditor.commit();;
    }
    
    public static boolean isWelcomeFirst() {
    	return welcomeFirst;
    }
    
    public static boolean isDaybookFirst() {
    	return daybookFirst;
    }
    
    public static boolean isJpushBroadcast() {
    	return jpushBroadcast;
    }
    
    public static boolean isGestureLockOn() {
    	return gestureLockOn;
    }
    
    public static boolean isGestureTrailOn() {
    	return gestureTrailOn;
    }
    
    public static String getLockPwd() {
    	return lockPwd;
    }
    
    public static String getPassWord() {
    	return passWord;
    }
    
    public static String getPhone() {
    	return phone;
    }

    // 取消全部请求，所有的请求
    public static void cancelAllRequests() {
        if (getInstance().getRequestQueue() != null) {
            // CancelAllFilter accepts every request, so all queued and in-flight requests are
            // cancelled whatever their tag.
            getInstance().getRequestQueue().cancelAll(new CancelAllFilter());
        }
    }
   
    // 账单页关闭时，取消未返回的账单请求
    public static void onDaybookDestroyed() {
        // Volley matches tags with ==, so only requests tagged with the same String object are
        // cancelled. A literal "Bill" matches because string literals are interned.
        getInstance().getRequestQueue().cancelAll("Bill");
    }

    public static Context getContext() {
    	return context;
    }

    /**
     * Package-private so LocationConnection can set it. It is null until the service connects and
     * again after it disconnects.
     */
    static LocationService locationService = null;
    /**
     * Set when bindService is called, not when the connection arrives. It stops a second bind, and
     * an unbind when nothing was bound.
     */
    private static boolean locationBound = false;
    /**
     * A single shared instance, because unbindService must receive the same connection object that
     * bindService used.
     */
    private static ServiceConnection locationConnection = new LocationConnection();
    
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        uncaughtHandler = Thread.getDefaultUncaughtExceptionHandler();
        context = getApplicationContext();
        prefs = getSharedPreferences("aishua", Context.MODE_PRIVATE);
        welcomeFirst = prefs.getBoolean("WelcomeFirst", true);
        phone = prefs.getString("phone", "");
        phoneChargeFirst = prefs.getBoolean("PhoneChargeFirst", true);
        repayFirst = prefs.getBoolean("RepayFirst", true);
        transferFirst = prefs.getBoolean("TransferFirst", true);
        daybookFirst = prefs.getBoolean("DaybookFirst", true);
        // Unlike the field default above, a missing JpushBroadcast key gives false here.
        jpushBroadcast = prefs.getBoolean("JpushBroadcast", false);
        gestureLockOn = prefs.getBoolean("GestureLockOn", false);
        gestureTrailOn = prefs.getBoolean("GestureTrailOn", true);
        lockPwd = prefs.getString("LockPwd", "");
        passWord = prefs.getString("PassWord", "");
        prefsEditor = prefs.edit();
        
        //百度地图SDK初始化
        SDKInitializer.initialize(context);
		//JPUSH SDK初始化
		JPushInterface.init(context);
    }
    
    public static void bindLocationService() {
    	if (!locationBound) {
    		Intent serviceIntent = new Intent(context, LocationService.class);
    		// BIND_AUTO_CREATE starts the service if it is not running; the result of bindService
    		// is not checked.
    		context.bindService(serviceIntent, locationConnection, Context.BIND_AUTO_CREATE);
    		locationBound = true;
    	}
    }
    
    public static void unbindLocationService() {
    	if (locationBound) {
    		context.unbindService(locationConnection);
    		locationBound = false;
    	}
    }
    
	public static LocationService getLocationService() {
		return locationService;
	}

    public void removeActivity(Activity a){
    	activities.remove(a);
    }
    
    public void addActivity(Activity a){
    	activities.add(a);
    }
    
    public HomeGridDbHelper getDataHelper() {
    	// Built on the first call and reused after that; once onCreate has run, instance is the
    	// same object as this.
    	if (dataHelper == null) {
    		dataHelper = new HomeGridDbHelper(instance);
    	}
    	return dataHelper;
    }
    
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
        	// Volley.newRequestQueue also starts the queue's dispatcher threads, so it is made
        	// only once here.
        	requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }
}
