package com.belbevo.common;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

// launches BelbeVo as Android does and reads what reached the game script
@RunWith(RobolectricTestRunner.class)
public abstract class ScriptTestBase {

	protected ActivityController<BelbeVo> controller;

	@Before
	public void launch()
	{
		controller = Robolectric.buildActivity(BelbeVo.class).setup();
	}

	// {"event","par"} of the last call that reached the script's function listener, or null
	protected static JSONObject last(int listener) throws Exception
	{
		JSONObject call = null;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxLuaJavaBridge.TAG)) {
			if (item.msg.startsWith(listener + " ")) {
				call = new JSONObject(item.msg.substring(item.msg.indexOf(' ') + 1));
			}
		}
		return call;
	}
}
