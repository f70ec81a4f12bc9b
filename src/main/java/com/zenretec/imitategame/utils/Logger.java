/*
 * Static wrappers over android.util.Log that either take a caller's tag or fall back to the fixed
 * TAG constant. Every printStackTrace overload and e(Throwable) forwards to logException, which
 * logs at error level with the throwable's message and stack trace. The typed printStackTrace
 * overloads all behave identically, so which one the compiler picks changes nothing at run time.
 */
package com.zenretec.imitategame.utils;

import android.content.ActivityNotFoundException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteFullException;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.apache.http.HttpException;
import org.apache.http.client.ClientProtocolException;

public class Logger {
	public final static boolean IsDebug = false;
	/**
	 * Tag used by every overload that takes no tag argument, such as d(msg), i(msg) and
	 * e(Throwable).
	 */
	private static final String TAG = "[VCameraDemo]";

	public static void printStackTrace(String tag, Exception e) {
		logException(tag, e);
	}

	public static void printStackTrace(String tag, IOException e) {
		logException(tag, e);
	}

	public static void printStackTrace(String tag, ClientProtocolException e) {
		logException(tag, e);
	}

	public static void printStackTrace(String tag, MalformedURLException e) {
		logException(tag, e);
	}

	public static void printStackTrace(String tag, IllegalArgumentException e) {
		logException(tag, e);
	}

	public static void printStackTrace(String tag, HttpException e) {
		logException(tag, e);
	}

	public static void printStackTrace(String tag, ActivityNotFoundException e) {
		logException(tag, e);
	}

	public static void printStackTrace(String tag, IndexOutOfBoundsException e) {
		logException(tag, e);
	}

	public static void printStackTrace(String tag, FileNotFoundException e) {
		logException(tag, e);
	}

	public static void printStackTrace(String tag, SQLiteException e) {
		logException(tag, e);
	}

	public static void printStackTrace(String tag, SQLiteFullException e) {
		logException(tag, e);
	}

	/**
	 * Catch-all overload: any throwable without a more specific overload above resolves here and
	 * is logged the same way.
	 */
	public static void printStackTrace(String tag, Throwable e) {
		logException(tag, e);
	}

	/**
	 * Shared sink for all exception logging; the message comes from getMessage(), while the full
	 * detail travels in the attached stack trace.
	 */
	private static void logException(String tag, Throwable ex) {
		Log.e(tag, ex.getMessage(), ex);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void d(String msg) {
		Log.d(TAG, msg);
	}

	public static void d(String tag, String msg, Throwable tr) {
		Log.d(tag, msg, tr);
	}

	/**
	 * Same as printStackTrace but with the default TAG instead of a caller-supplied one.
	 */
	public static void e(Throwable tr) {
		logException(TAG, tr);
	}

	public static void i(String msg) {
		Log.i(TAG, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void i(String tag, String msg, Throwable tr) {
		Log.i(tag, msg, tr);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}

	public static void e(String tag, String msg, Throwable tr) {
		Log.e(tag, msg, tr);
	}

	public static void e(String msg, Throwable tr) {
		Log.e(TAG, msg, tr);
	}

}
