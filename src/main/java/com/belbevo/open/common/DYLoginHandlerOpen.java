/*
 * Implements DYLoginHandler on top of the OperateCenter SDK and adds age checks. Public entry
 * points store the caller's listener and move to the UI thread by method name; sdkInit then
 * creates mOpeCenter, its config and mLoginCallback, so init has to finish before login, logout,
 * checkAuth, showAuth or onDestroy, which all use those fields. Account switches reported by the
 * SDK are held in mLoginRet and mNeedLogout: onResume reports a logout and the next login hands
 * back the stored result. Age checks turn the SDK's ID card state into an isAdult and age JSON
 * sent through DYLoginMgr.onAuth.
 */
package com.belbevo.open.common;

import android.content.pm.ActivityInfo;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.OperateCenterConfig;
import cn.m4399.operate.User;

import com.belbevo.common.BelbeVo;
import com.belbevo.common.DYLoginMgr;
import com.belbevo.common.DYThreadHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class DYLoginHandlerOpen implements DYLoginMgr.DYLoginHandler {
	
	// instance
	private static DYLoginHandlerOpen mInstance = null;
	/**
	 * -1 means idle; init and login share this slot, so a pending init also makes a login fail at
	 * once, e.g. with init for listener 3 still running, login for listener 4 gets
	 * onLoginFail(par, 4).
	 */
	private int mListener = -1;
	/**
	 * Shared by checkAuth and showAuth; a later call replaces it, and the first answer delivered
	 * resets it to -1.
	 */
	private int mAuthListener = -1;
	
	private DYPlayerInfo mPlayerInfo = new DYPlayerInfo();
    
    public static DYLoginHandlerOpen getInstance()
    {
      if (mInstance == null)
      {
        mInstance = new DYLoginHandlerOpen(); 
      }
      return mInstance;
    }

    public void init(String par, int listener)
    {
        if (mListener != -1) {
        	DYLoginMgr.onInitFail(par, listener);
        }
        else {
        	mListener = listener;
        	DYThreadHelper.runOnUIThread(mInstance, "doInit", par);
        }
    }
    public void doInit(String par)
    {
    	sdkInit(par);
    }
    
    
    public void login(String par, int listener)
    {
        if (mListener != -1) {
        	DYLoginMgr.onLoginFail(par, listener);
        }
        else {
        	mListener = listener;
        	DYThreadHelper.runOnUIThread(mInstance, "doLogin", par);
        }
    }
    public void doLogin(String par)
    {
    	sdkLogin(par);
    }
    
    public void enter(String par, int listener)
    {
    	DYThreadHelper.runOnUIThread(mInstance, "doEnter", par);
    }
    public void doEnter(String par)
    {
    	
    }

    public void updateEvent(String par, int listener)
    {
    	
    }

    
	/**
	 * Does not touch mListener, so it runs even while init or login is pending; its result arrives
	 * through onUserAccountLogout.
	 */
	public void logout(String par, int listener)
	{
		DYThreadHelper.runOnUIThread(mInstance, "doLogout", par);
	}
	
    public void doLogout(String par)
    {
    	sdkLogout();
    }
    
    public DYPlayerInfo getPlayerInfo()
    {
    	return mPlayerInfo;
    }
    
    /////////////////////////////////////////////////////////
    //// SDK privates
    /////////////////////////////////////////////////////////
    OperateCenter mOpeCenter = null;
    OperateCenterConfig mOpeConfig = null;
    
    private void sdkInit(String par)
    {
    	// A config already exists after a first init, so later init calls report success right
    	// away without setting up the SDK again.
    	if (mOpeConfig != null)
    	{
    		DYLoginMgr.onInitSucc("", mListener);
    		mListener = -1;
    	}
    	else
    	{
    		mOpeCenter = OperateCenter.getInstance();
    		mOpeConfig = new OperateCenterConfig.Builder(BelbeVo.theActivity)
    	                // your app's key
    	                .setGameKey(DYSdkConfig.APP_KEY)
    	                // whether the SDK prints logs in console
    	                .setDebugEnabled(DYSdkConfig.DEBUG_MODE)
    	                // orientation of the SDK UI
    	                .setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    	                .setSupportExcess(false)
     	                // style of the floating logo
    	                .setPopLogoStyle(OperateCenterConfig.PopLogoStyle.POPLOGOSTYLE_ONE)
    	                // position of the logo pop window
    	                .setPopWinPosition(OperateCenterConfig.PopWinPosition.POS_RIGHT).build();

    	        mOpeCenter.setConfig(mOpeConfig);
    	        mOpeCenter.init(BelbeVo.theActivity, new OperateCenter.OnInitGloabListener() {
    	            @Override
    	            public void onInitFinished(boolean isLogin, User userInfo) {
    	                // Init success carries an empty string, whether or not a user is already
    	                // logged in.
    	                DYLoginMgr.onInitSucc("", mListener);
    	                mListener = -1;
    	            }

    	            /**
    	            * Notify the application when logout the account.
    	            */
    	            @Override
    	            public void onUserAccountLogout(boolean fromUserCenter, int resultCode) {
    	            	// Logouts started on the SDK side reach the script through DYLoginMgr's
    	            	// registered logout listener, not through mListener.
    	            	DYLoginMgr.onLogoutSucc("", -1);
    	            }

    	            /**
    	             * Notify the application when switch to a new account.
    	             *
    	             * @param success
    	             *            true if switch success
    	             * @param userInfo
    	             *            the newly changed user information
    	             *
    	             */
    	            @Override
    	            public void onSwitchUserAccountFinished(boolean success, User userInfo) {
    	                if (success) {
        	                // keep the new account's login result; the logout is reported on resume
        	                JSONObject jObj = new JSONObject();
        	            	
        	    			try {
        	    				jObj.put("token", userInfo.getState());
        	    				jObj.put("name", userInfo.getUid());
   	    			
	    						// mNeedLogout is set only after both puts succeed; a JSONException
	    						// leaves the earlier state unchanged.
	    						mNeedLogout = true;
	    	    				mLoginRet = jObj.toString();
        	    			} 
        	    			catch (JSONException e) {
        	    				e.printStackTrace();
        	    			}
      	                }
    	            }
    	        });
    	        
    	        
    	        
    	        // Created once here and reused by every sdkLogin that reaches the SDK.
    	        mLoginCallback = new OperateCenter.OnLoginFinishedListener() {
    	            @Override
    	            public void onLoginFinished(boolean success, int resultCode, User userInfo) {
    	                if (success) {                    
        	                JSONObject jObj = new JSONObject();
        	            	
        	    			try {
        	    				// The token comes from getState and the name from getUid; if a put
        	    				// throws, whatever was added so far is still sent as the success
        	    				// result.
        	    				jObj.put("token", userInfo.getState());
        	    				jObj.put("name", userInfo.getUid());
        	    			} 
        	    			catch (JSONException e) {
        	    				e.printStackTrace();
        	    			}
        	    			
    	                    DYLoginMgr.onLoginSucc(jObj.toString(), mListener);
    	                    mListener = -1;
    	                } else {
    	                    DYLoginMgr.onLoginFail("", mListener);
    	                    mListener = -1;
    	                }
    	            }
    	        };
    	}
    }
    
    OperateCenter.OnLoginFinishedListener mLoginCallback = null;
    boolean mNeedLogout = false;
    String mLoginRet = null;
    
    private void sdkLogin(String par)
    {
        // A result saved by an account switch is returned without showing the SDK login and then
        // cleared, so only the next login uses it.
        if (mLoginRet != null) {

        	DYLoginMgr.onLoginSucc(mLoginRet, mListener);
        	mListener = -1;
        	mLoginRet = null;
        }
        else {
        	mOpeCenter.login(BelbeVo.theActivity, mLoginCallback);
        }
    }
    
    private void sdkLogout()
    {
    	mOpeCenter.logout();
    }
    
    public void onResume()
    {
    	// Sends the logout for an account switch once, then clears the flag so later resumes stay
    	// quiet.
    	if (mNeedLogout) {
        	DYLoginMgr.onLogoutSucc("", -1);
        	mNeedLogout = false;
    	}
    }
    
    public void onDestroy()
    {
    	mOpeCenter.destroy();
    }
    
    //////////////////////////////////////
    // Auth Related
    
    public void checkAuth(String par, int listener)
    {
    	mAuthListener = listener;
    	DYThreadHelper.runOnUIThread(mInstance, "doCheckAuth", par);
    }
    
    public void doCheckAuth(String par)
    {
        User user = mOpeCenter.getCurrentAccount();
        int tIsAdult = -1;
        int tAge = 0;
        
        // With a real ID check, state 3 gives isAdult 1 and age 18, state 2 gives 0 and 17, state
        // 1 gives 0 and 7; any other state or an unchecked account keeps -1 and 0.
        int tAgeLv = user.getIdCardState();
        if (user.isIdCheckedReal())
        {
        if (tAgeLv == 3) {
        	tIsAdult = 1;
        	tAge = 18;
        }
        else if (tAgeLv == 2) {
        	tIsAdult = 0;
        	tAge = 17;
        }
        else if (tAgeLv == 1) {
        	tIsAdult = 0;
        	tAge = 7;
        }
        }


        // Example: state 2 with a real check produces {"isAdult":0,"age":17}.
        JSONObject jObj = new JSONObject();
    	
		try {
			jObj.put("isAdult", tIsAdult);
			jObj.put("age", tAge);
		} 
		catch (JSONException e) {
		}		        	

		DYLoginMgr.onAuth(jObj.toString(), mAuthListener);
		mAuthListener = -1;
    }
    
    public void showAuth(String par, int listener)
    {
    	mAuthListener = listener;
    	DYThreadHelper.runOnUIThread(mInstance, "doShowAuth", par);	
    }
    
    public void doShowAuth(String par)
    {
        // The SDK listener answers on success or cancel; both paths report through
        // DYLoginMgr.onAuth and clear mAuthListener.
        mOpeCenter.nameAuthentication(BelbeVo.theActivity, new OperateCenter.NameAuthSuccessListener() {
            @Override
            public void onAuthSuccess(int idCardState) {
            	int tIsAdult = -1;
            	int tAge = 0;
            	// Same state table as doCheckAuth, but without the isIdCheckedReal condition.
            	if (idCardState == 3) {
            		tIsAdult = 1;
            		tAge = 18;
            	}
            	else if (idCardState == 2) {
            		tIsAdult = 0;
            		tAge = 17;
            	}
            	else if (idCardState == 1) {
            		tIsAdult = 0;
            		tAge = 7;
            	}

            	JSONObject jObj = new JSONObject();
            	
    			try {
    				jObj.put("isAdult", tIsAdult);
    				jObj.put("age", tAge);
    			} 
    			catch (JSONException e) {
    			}
    			DYLoginMgr.onAuth(jObj.toString(), mAuthListener);
    			mAuthListener = -1;
            }

            @Override
            public void onCancel() {
            	// A cancel sends -1 and 0, the same values as an unknown state.
            	JSONObject jObj = new JSONObject();
            	
    			try {
    				jObj.put("isAdult", -1);
    				jObj.put("age", 0);
    			} 
    			catch (JSONException e) {
    			}
    			DYLoginMgr.onAuth(jObj.toString(), mAuthListener);
    			mAuthListener = -1;
            }
        });

    }
    
}
