package com.belbevo.common;

public class DYThreadHelper {

	// calls target's public method(String par) on the UI thread
	public static void runOnUIThread(final Object target, final String method, final String par)
	{
		BelbeVo.theActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					target.getClass().getMethod(method, String.class).invoke(target, par);
				}
				catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
	}
}
