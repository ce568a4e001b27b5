/*
 * Bridges the Java side to the game script. Results go back as a JSON string to the script
 * function whose id the script passed in, and quit and link requests are handed to the common open
 * handler.
 */
package com.belbevo.common;

import com.belbevo.open.common.DYCommonHandlerOpen;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class DYCommon {

	// hands {"event","par"} to the script's function; -1 means no listener
	public static void notifyScriptListener(String event, String par, int listener)
	{
		if (listener == -1) return;

		JSONObject jObj = new JSONObject();
		try {
			jObj.put("event", event);
			jObj.put("par", par);
		}
		catch (JSONException e) {
			// A failed put is only logged: the listener is still called, with whatever keys were
			// already set.
			e.printStackTrace();
		}
		// Example: event EVENT_PAY_SUCC with par x sends an object whose event is EVENT_PAY_SUCC
		// and whose par is x.
		Cocos2dxLuaJavaBridge.callLuaFunctionWithString(listener, jObj.toString());
	}

	public static void tryQuit(String par, int listener)
	{
		DYCommonHandlerOpen.getInstance().tryQuit(par, listener);
	}

	public static void toMarket(String url)
	{
		DYCommonHandlerOpen.getInstance().tryGotoLink(url);
	}
}
