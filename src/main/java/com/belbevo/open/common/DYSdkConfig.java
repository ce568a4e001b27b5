/*
 * Static settings read by sdkInit: the SDK game key and whether SDK logging is on.
 */
package com.belbevo.open.common;

public class DYSdkConfig {
    /**
     * 在平台申请应用成功后，平台为应用指定的唯一标识。
     */
    public static String APP_KEY = "YOUR_GAME_KEY";

    /**
     * SDK 是否在调试模式，调试模式下会打印日志信息。
     */
    public static boolean DEBUG_MODE = false;
}
