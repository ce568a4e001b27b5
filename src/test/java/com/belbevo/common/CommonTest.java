/*
 * Drives the script's common calls through a launched BelbeVo and checks what Android sees. It
 * covers quitting at once or after a confirm dialog, opening a link as a view intent, and the rate
 * dialog's buttons with the events they send back.
 */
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
		// Both must hold: a finishing activity alone, or a killed process alone, counts as not
		// quit.
		return controller.get().isFinishing() && ShadowProcess.wasKilled(Process.myPid());
	}

	@Test
	public void quitAtOnce()
	{
		// The par "True" quits with no dialog.
		DYCommon.tryQuit("True", 1);

		assertTrue(quit());
	}

	@Test
	public void otherQuitParAsksFirst()
	{
		// Any other par, here "0" and later "", shows the quit_tips dialog first.
		DYCommon.tryQuit("0", 1);
		AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(controller.get().getString(R.string.quit_tips), shadowOf(dlg).getMessage().toString());
		// The negative button closes the dialog and leaves the app running.
		dlg.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Runs whatever the click left queued on the main looper before the state is checked.
		ShadowLooper.idleMainLooper();
		assertFalse(dlg.isShowing());
		assertFalse(quit());

		DYCommon.tryQuit("", 1);
		// The positive button on a new dialog then quits.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(quit());
	}

	@Test
	public void openLinkStartsAViewIntent()
	{
		DYCommon.toMarket("https://example.com/game");

		// toMarket reaches the activity as an ACTION_VIEW intent that carries the URL unchanged.
		Intent it = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, it.getAction());
		assertEquals("https://example.com/game", it.getDataString());
	}

	// shows the rate dialog for listener and presses button
	private static Dialog rate(int listener, int button)
	{
		// button is a view id inside the dialog, such as R.id.btn_rate.
		DYRateDlg.showRate(listener);
		Dialog dlg = ShadowDialog.getLatestDialog();
		dlg.findViewById(button).performClick();
		return dlg;
	}

	@Test
	public void rateSendsEventRateAndOpensTheMarketLink() throws Exception
	{
		// Rate closes the dialog, sends EVENT_RATE to listener 2 and starts a view intent.
		assertFalse(rate(2, R.id.btn_rate).isShowing());

		assertEquals("EVENT_RATE", last(2).getString("event"));
		assertEquals(Intent.ACTION_VIEW, shadowOf(controller.get()).getNextStartedActivity().getAction());
	}

	@Test
	public void rateCancelAndSkipSendTheirEvents() throws Exception
	{
		// Each dialog answers only its own listener: 2 gets EVENT_CANCEL and 3 gets EVENT_SKIP.
		assertFalse(rate(2, R.id.btn_cancel).isShowing());
		assertFalse(rate(3, R.id.btn_skip).isShowing());

		assertEquals("EVENT_CANCEL", last(2).getString("event"));
		assertEquals("EVENT_SKIP", last(3).getString("event"));
	}
}
