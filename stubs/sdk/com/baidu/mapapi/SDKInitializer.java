package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's initializer (not served as a jar): the stand-in map needs no
 * engine, key check or tiles, so there is nothing to set up.
 */
public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
