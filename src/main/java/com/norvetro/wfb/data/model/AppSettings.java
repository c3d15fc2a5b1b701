/*
 * Keeps process-wide app and session settings in static fields shared by every caller. Each setter
 * stores "" in place of null, so the getters never return null. clearAll sets every field back to
 * "".
 */
package com.norvetro.wfb.data.model;

public class AppSettings {

    /**
     * These are static, so their values last as long as the process and are shared by all callers.
     */
    private static String deviceId = "";
    private static String channelCode = "";
    private static String versionName = "";

    private static String userId = "";
    private static String sessionKey = "";

    private static String region = "";
    private static String timezone = "";
    private static String locale = "";

    /**
     * Resets every field, including the values that have no getter.
     */
    public static void clearAll() {
        deviceId = "";
        channelCode = "";
        versionName = "";
        userId = "";
        sessionKey = "";
        region = "";
        timezone = "";
        locale = "";
    }

    public static void setDeviceId(String s) {
        deviceId = (s == null ? "" : s);
    }

    public static void setChannelCode(String s) {
        channelCode = (s == null ? "" : s);
    }

    public static String getVersionName() {
        return versionName;
    }

    public static void setVersionName(String s) {
        versionName = (s == null ? "" : s);
    }

    public static String getUserId() {
        return userId;
    }

    public static void setUserId(String s) {
        userId = (s == null ? "" : s);
    }

    public static String getSessionKey() {
        return sessionKey;
    }

    public static void setSessionKey(String s) {
        sessionKey = (s == null ? "" : s);
    }

    public static void setRegion(String s) {
        region = (s == null ? "" : s);
    }

    public static void setTimezone(String s) {
        timezone = (s == null ? "" : s);
    }

    public static void setLocale(String s) {
        locale = (s == null ? "" : s);
    }

}
