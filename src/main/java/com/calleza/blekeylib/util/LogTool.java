/*
 * Writes SDK messages to the Android log under one fixed tag, showing byte data as hex through
 * HexCodec; every method does nothing while the debug switch is off.
 */
package com.calleza.blekeylib.util;

import android.util.Log;

import codec.HexCodec;

public class LogTool {
	private static final String TAG = "SDK_LOG";
	/**
	 * Shared by all methods and on by default, so logging happens until setDebug(false) is called.
	 */
	private static boolean SKD_DEBUG = true;

	/**
	 * 设置为false，关闭调试信息
	 * @param d
	 */
	public static void setDebug(boolean d) {
		SKD_DEBUG = d;
	}
	
	
	public static void i(String tag, byte[] datas) {
		if (SKD_DEBUG) {
			Log.i(TAG, tag + " >>>> " + HexCodec.toHex(datas));
		}
	}
	
	public static void i(String tag, byte data) {
		if (SKD_DEBUG) {
			Log.i(TAG, tag + " >>>> " + HexCodec.toHex(data));
		}
	}
	
	public static void i(String tag, String datas) {
		if (SKD_DEBUG) {
			Log.i(TAG, tag + " >>>> " + datas);
		}
	}

	public static void i(String msg) {
		if (SKD_DEBUG) {
			Log.i(TAG, msg);
		}
	}
}
