/*
 * Keeps the signed-in user's profile and token in static fields shared by the whole process. Each
 * setter stores "" for null, so the getters never return null. clearAll empties every field at
 * once.
 */
package com.norvetro.wfb.data.model;

public class SessionInfo {
    /**
     * All fields start as "" and keep their values until set again or cleared by clearAll.
     */
    private static String token = "";
    private static String userName = "";
    private static String phone = "";
    private static String avatarUrl = "";
    private static String nickname = "";
    private static String city = "";
    private static String email = "";
    private static String address = "";

    public static void clearAll() {
        token = "";
        userName = "";
        phone = "";
        avatarUrl = "";
        nickname = "";
        city = "";
        email = "";
        address = "";
    }

    public static void setToken(String s) {
        // A null token is stored as "", so a token with no value always reads as "".
        token = (s == null ? "" : s);
    }

    public static void setUserName(String s) {
        userName = (s == null ? "" : s);
    }

    public static String getUserName() {
        return userName;
    }

    public static void setPhone(String s) {
        phone = (s == null ? "" : s);
    }

    public static String getPhone() {
        return phone;
    }

    public static void setAvatarUrl(String s) {
        avatarUrl = (s == null ? "" : s);
    }

    public static String getAvatarUrl() {
        return avatarUrl;
    }

    public static String getEmail() {
        return email;
    }


    public static void setNickname(String s) {
        nickname = (s == null ? "" : s);
    }

    public static String getAddress() {
        return address;
    }


    public static void setCity(String s) {
        city = (s == null ? "" : s);
    }

    public static void setEmail(String s) {
        email = (s == null ? "" : s);
    }


    public static void setAddress(String s) {
        address = (s == null ? "" : s);
    }

}
