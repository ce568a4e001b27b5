/*
 * Stand-in for the Cocos2d-x engine's Lua bridge, which the game ships and this plug-in can't have.
 * It plays the game script's part: each call that reaches the script is logged as "<id> <value>".
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {

    public static final String TAG = "Cocos2dxLuaJavaBridge";

    public static void callLuaFunctionWithString(int luaFunctionId, String value) {
        Log.i(TAG, luaFunctionId + " " + value);
    }
}
