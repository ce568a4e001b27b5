/*
 * Static entry point for login calls from the script side: the static block binds mLoginHandler to
 * the DYLoginHandlerOpen singleton, init, login, enter, updateEvent and logout are forwarded to
 * it, and checkAuth and showAuth call DYLoginHandlerOpen directly because DYLoginHandler does not
 * declare them. Results come back through the onX methods, each of which turns an outcome into a
 * named event for DYCommon.notifyScriptListener. Logout results go to the id stored by regLogout,
 * so regLogout should run before any logout can be reported.
 */
package com.belbevo.common;

import com.belbevo.open.common.DYLoginHandlerOpen;

public class DYLoginMgr {
      
	/**
	 * Contract for a login backend; each call carries a string parameter and an integer listener
	 * id that the matching onX callback answers.
	 */
	public static interface DYLoginHandler 
	{
		public void init(String par, int listener);
		public void login(String par, int listener);
		public void enter(String par, int listener);
		public void updateEvent(String par, int listener);
		public void logout(String par, int listener);
	}
     
	private static DYLoginHandler mLoginHandler = null;
    
    static {
       mLoginHandler = DYLoginHandlerOpen.getInstance();        
    }
    
    public static void init(String par, int listener)
	{
        if (mLoginHandler != null) mLoginHandler.init(par, listener);
	}
    
    public static void login(String par, int listener)
	{
        if (mLoginHandler != null) mLoginHandler.login(par, listener);
	}
    
    public static void enter(String par, int listener)
    {
    	if (mLoginHandler != null) mLoginHandler.enter(par, listener);
    }
    
    public static void updateEvent(String par, int listener)
    {
    	if (mLoginHandler != null) mLoginHandler.updateEvent(par, listener);
    }
    
	/**
	 * Stays -1 until regLogout stores an id; a later regLogout replaces it, so only the most
	 * recent registration receives logout events.
	 */
	private static int mLogoutListener = -1;
    public static void regLogout(String par, int listener)
    {
    	mLogoutListener = listener;
    }
    public static void logout(String par, int listener)
	{
    	if (mLoginHandler != null) mLoginHandler.logout(par, listener);
	}
    
    public static void checkAuth(String par, int listener)
    {
    	DYLoginHandlerOpen.getInstance().checkAuth(par, listener);
    }
    
    public static void showAuth(String par, int listener)
    {
    	DYLoginHandlerOpen.getInstance().showAuth(par, listener);
    }
    
    public static void onInitSucc(String par, int listener)
    {
    	DYCommon.notifyScriptListener("EVENT_INIT_SUCC", par, listener);
    }
    public static void onInitFail(String par, int listener)
    {
    	DYCommon.notifyScriptListener("EVENT_INIT_FAIL", par, listener);
    }
    public static void onLoginSucc(String par, int listener)
    {
    	DYCommon.notifyScriptListener("EVENT_LOGIN_SUCC", par, listener);
    }
    public static void onLoginFail(String par, int listener)
    {
    	DYCommon.notifyScriptListener("EVENT_LOGIN_FAIL", par, listener);
    }
    // logout events always go to the listener registered via regLogout
    public static void onLogoutSucc(String par, int listener)
    {
    	DYCommon.notifyScriptListener("EVENT_LOGOUT_SUCC", par, mLogoutListener);
    }
    public static void onLogoutFail(String par, int listener)
    {
    	DYCommon.notifyScriptListener("EVENT_LOGOUT_FAIL", par, mLogoutListener);
    }
    
    /**
     * Sends the event name SUCC for every auth answer; whether the player passed is carried in the
     * par JSON (isAdult, age) built by DYLoginHandlerOpen.
     */
    public static void onAuth(String par, int listener)
    {
    	DYCommon.notifyScriptListener("SUCC", par, listener);
    }
    
}
