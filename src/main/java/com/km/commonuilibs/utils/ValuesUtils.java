/*
 * Lazily creates one shared instance holding the application context. It checks instance both
 * before and inside a lock on the class.
 */
package com.km.commonuilibs.utils;

import android.content.Context;

import com.km.commonuilibs.GlobalApp;

public class ValuesUtils {

	public static ValuesUtils instance;
	/**
	 * This is the application object, not an activity.
	 */
	public final Context context;

	public static ValuesUtils getInstance() {
		if (instance == null){
			synchronized (ValuesUtils.class){
				if (instance == null){
					instance = new ValuesUtils();
				}
			}
		}
		return instance;
	}

	public ValuesUtils(){
		String filesdir = GlobalApp.getApp().getCacheDir().getAbsolutePath();
		String filesdirs = GlobalApp.getApp().getCacheDir().getAbsolutePath();
		context = GlobalApp.getApp();
	}

}
