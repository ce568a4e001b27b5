/*
 * Stand-in for the Cocos2d-x engine's helper, which the game ships and this plug-in can't have:
 * only the member that the plug-in calls.
 */
package org.cocos2dx.lib;

import android.os.Process;

public class Cocos2dxHelper {

    // ends the game's process
    public static void terminateProcess() {
        Process.killProcess(Process.myPid());
    }
}
