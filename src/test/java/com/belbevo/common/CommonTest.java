package com.belbevo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Process;

import com.belbevo.hyqs.m4399.R;
import com.belbevo.open.common.DYRateDlg;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

public class CommonTest extends ScriptTestBase {

	// the activity finishes and the engine ends the process
	private boolean quit()
	{
		return controller.get().isFinishing() && ShadowProcess.wasKilled(Process.myPid());
	}

	@Test
	public void quitAtOnce()
	{
		DYCommon.tryQuit("True", 1);

		assertTrue(quit());
	}

	@Test
	public void otherQuitParAsksFirst()
	{
		DYCommon.tryQuit("0", 1);
		AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(controller.get().getString(R.string.quit_tips), shadowOf(dlg).getMessage().toString());
		dlg.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dlg.isShowing());
		assertFalse(quit());

		DYCommon.tryQuit("", 1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(quit());
	}

	@Test
	public void openLinkStartsAViewIntent()
	{
		DYCommon.toMarket("https://example.com/game");

		Intent it = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, it.getAction());
		assertEquals("https://example.com/game", it.getDataString());
	}

	@Test
	public void rateSendsEventRateAndOpensTheMarketLink() throws Exception
	{
		DYRateDlg.showRate(2);
		Dialog dlg = ShadowDialog.getLatestDialog();
		dlg.findViewById(R.id.btn_rate).performClick();

		assertEquals("EVENT_RATE", last(2).getString("event"));
		assertEquals(Intent.ACTION_VIEW, shadowOf(controller.get()).getNextStartedActivity().getAction());
		assertFalse(dlg.isShowing());
	}

	@Test
	public void rateCancelAndSkipSendTheirEvents() throws Exception
	{
		DYRateDlg.showRate(2);
		Dialog dlg = ShadowDialog.getLatestDialog();
		dlg.findViewById(R.id.btn_cancel).performClick();
		assertEquals("EVENT_CANCEL", last(2).getString("event"));
		assertFalse(dlg.isShowing());

		DYRateDlg.showRate(3);
		dlg = ShadowDialog.getLatestDialog();
		dlg.findViewById(R.id.btn_skip).performClick();
		assertEquals("EVENT_SKIP", last(3).getString("event"));
		assertFalse(dlg.isShowing());
	}
}
