/*
 * Routes the script's pay requests (init, pay, query, refund) to one handler chosen when the class
 * loads. The onInit and onPay methods send results back under fixed EVENT_INIT_* and EVENT_PAY_*
 * names through DYCommon.notifyScriptListener, using the listener id they are given.
 */
package com.belbevo.common;

import com.belbevo.open.common.DYIAPHandlerOpen;

public class DYIAPMgr {

	/**
	 * What a pay backend provides: each method gets the script's par string and its listener id.
	 */
	public static interface DYIAPHandler
	{
		public void init(String par, int listener);
		public void pay(String par, int listener);
		public void query(String par, int listener);
		public void refund(String par, int listener);
	}

	/**
	 * Assigned once by the static initializer; if getInstance gave null, every request below does
	 * nothing and answers no one.
	 */
	private static DYIAPHandler mIAPHandler = null;

	static {
		mIAPHandler = DYIAPHandlerOpen.getInstance();
	}

	public static void init(String par, int listener)
	{
		if (mIAPHandler != null) mIAPHandler.init(par, listener);
	}

	public static void pay(String par, int listener)
	{
		if (mIAPHandler != null) mIAPHandler.pay(par, listener);
	}

	public static void query(String par, int listener)
	{
		if (mIAPHandler != null) mIAPHandler.query(par, listener);
	}

	public static void refund(String par, int listener)
	{
		if (mIAPHandler != null) mIAPHandler.refund(par, listener);
	}

	/**
	 * Each of these forwards par unchanged under its event name; a listener of -1 drops the
	 * result.
	 */
	public static void onInitSucc(String par, int listener)
	{
		DYCommon.notifyScriptListener("EVENT_INIT_SUCC", par, listener);
	}
	public static void onInitFail(String par, int listener)
	{
		DYCommon.notifyScriptListener("EVENT_INIT_FAIL", par, listener);
	}
	public static void onPaySucc(String par, int listener)
	{
		DYCommon.notifyScriptListener("EVENT_PAY_SUCC", par, listener);
	}
	public static void onPayFail(String par, int listener)
	{
		DYCommon.notifyScriptListener("EVENT_PAY_FAIL", par, listener);
	}
}
