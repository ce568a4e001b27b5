/*
 * Holds the debug flag and game key that DYLoginHandlerM4399 passes into the OperateCenter
 * configuration.
 */
package com.belbevo.open.m4399;

public class DYSdkConfig {

    // 需要配置
    static public boolean DEBUG_MODE = false;

    static public String APP_KEY = "YOUR_GAME_KEY";
}
