/*
 * Application subclass that stores itself statically in onCreate; getInstance returns null before
 * that.
 */
package com.norvetro.wfb.util.pic;

import android.app.Application;

public class CaoNiMei extends Application {
	private static CaoNiMei instance;  
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
	public static CaoNiMei getInstance() {
		return instance;
	}
}
