/*
 * Hosts the game as its Android activity. It publishes itself in a static field for code that
 * needs the running activity, and relays resume to the login and pay handlers and destroy to the
 * login handler.
 */
package com.belbevo.common;

import android.app.Activity;
import android.os.Bundle;

import com.belbevo.open.common.DYIAPHandlerOpen;
import com.belbevo.open.common.DYLoginHandlerOpen;

public class BelbeVo extends Activity {

	/**
	 * Set in onCreate and never cleared, so it is null until the first onCreate runs.
	 */
	public static BelbeVo theActivity = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		theActivity = this;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		DYLoginHandlerOpen.getInstance().onResume();
		DYIAPHandlerOpen.getInstance().onResume();
	}

	@Override
	protected void onDestroy()
	{
		DYLoginHandlerOpen.getInstance().onDestroy();
		super.onDestroy();
	}
}
