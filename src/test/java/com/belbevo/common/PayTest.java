/*
 * Checks the pay path through DYIAPMgr. Init succeeds, a paid order answers EVENT_PAY_SUCC with
 * the order string as par, an unpaid or non-JSON order answers EVENT_PAY_FAIL, and some result
 * codes open a dialog whose buttons decide the answer.
 */
package com.belbevo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import cn.m4399.operate.OperateCenter;

import com.belbevo.hyqs.m4399.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

// the handler keeps its pay-result dialog for the app's life, and Robolectric resets the
// window manager between tests: one test a class shows it (PayResumeTest is the other)
public class PayTest extends ScriptTestBase {

	/**
	 * An order as the script sends it, with orderId, name and price in JSON; PayResumeTest uses it
	 * too.
	 */
	static final String ORDER = "{\"orderId\":\"A1\",\"name\":\"\",\"price\":\"6.5\"}";

	// the handler answers after its 10 ms delay on the UI thread
	static void answer(Dialog dlg, int button)
	{
		// A null dlg only runs the delayed tasks, for results that need no button press.
		if (dlg != null) dlg.findViewById(button).performClick();
		ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
	}

	@Test
	public void payInitSucceeds() throws Exception
	{
		DYIAPMgr.init("", 1);

		assertEquals("EVENT_INIT_SUCC", last(1).getString("event"));
	}

	@Test
	public void paidOrderSucceeds() throws Exception
	{
		OperateCenter.getInstance().payNext(0);
		DYIAPMgr.pay(ORDER, 1);
		// Code 0 needs no dialog, so only the delayed answer is run.
		answer(null, 0);

		assertEquals("EVENT_PAY_SUCC", last(1).getString("event"));
		assertEquals(ORDER, last(1).getString("par"));
	}

	@Test
	public void unpaidOrNotJsonOrderFails() throws Exception
	{
		// Without payNext the recharge answers unpaid.
		DYIAPMgr.pay(ORDER, 1);
		answer(null, 0);
		// A par that is not JSON still answers its listener, with EVENT_PAY_FAIL.
		DYIAPMgr.pay("not json", 2);
		answer(null, 0);

		assertEquals("EVENT_PAY_FAIL", last(1).getString("event"));
		assertEquals(ORDER, last(1).getString("par"));
		assertEquals("EVENT_PAY_FAIL", last(2).getString("event"));
	}

	@Test
	public void resultCodesThatAskTheUserAreAnsweredByTheDialog() throws Exception
	{
		// Code 9000 leaves the dialog open, waiting for the user.
		OperateCenter.getInstance().payNext(9000);
		DYIAPMgr.pay(ORDER, 1);
		Dialog dlg = ShadowDialog.getLatestDialog();
		assertTrue(dlg.isShowing());

		// A second pay while the first is still waiting fails at once.
		DYIAPMgr.pay(ORDER, 2);
		assertEquals("EVENT_PAY_FAIL", last(2).getString("event"));

		answer(dlg, R.id.btn_pay_succ);
		assertEquals("EVENT_PAY_SUCC", last(1).getString("event"));
		assertFalse(dlg.isShowing());

		// Code 6001 shows the dialog again, and its fail button answers EVENT_PAY_FAIL.
		OperateCenter.getInstance().payNext(6001);
		DYIAPMgr.pay(ORDER, 3);
		answer(ShadowDialog.getLatestDialog(), R.id.btn_pay_fail);
		assertEquals("EVENT_PAY_FAIL", last(3).getString("event"));
	}
}
