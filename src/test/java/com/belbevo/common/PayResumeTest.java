/*
 * Checks that a pay-result dialog closed while its pay still waits is shown again when BelbeVo
 * resumes, and that it still answers that pay's listener.
 */
package com.belbevo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import cn.m4399.operate.OperateCenter;

import com.belbevo.hyqs.m4399.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PayResumeTest extends ScriptTestBase {

	@Test
	public void resumingWhileAPayWaitsShowsTheDialog() throws Exception
	{
		OperateCenter.getInstance().payNext(9001);
		DYIAPMgr.pay(PayTest.ORDER, 1);
		Dialog dlg = ShadowDialog.getLatestDialog();
		dlg.dismiss();

		controller.pause().resume();
		assertTrue(dlg.isShowing());

		PayTest.answer(dlg, R.id.btn_pay_succ);
		assertEquals("EVENT_PAY_SUCC", last(1).getString("event"));
	}
}
