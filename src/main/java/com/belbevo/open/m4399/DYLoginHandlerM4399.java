/*
 * Connects DYLoginMgr's init, login and logout requests to the 4399 OperateCenter SDK. Public
 * entry points hand their work to the UI thread through DYThreadHelper. sdkInit builds the SDK
 * config once, registers the global callbacks and prepares the login callback that sdkLogin later
 * passes to the SDK. Init and login share one listener slot that holds the caller awaiting a
 * result, and it is reset to -1 once that result is reported. An account switch inside the SDK
 * caches the new login JSON and flags a logout; onResume performs the logout, and the next login
 * returns the cached result.
 */
package com.belbevo.open.m4399;

import android.content.pm.ActivityInfo;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.OperateCenterConfig;
import cn.m4399.operate.User;

import com.belbevo.common.BelbeVo;
import com.belbevo.common.DYLoginMgr;
import com.belbevo.common.DYThreadHelper;
import com.belbevo.open.common.DYPlayerInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class DYLoginHandlerM4399 implements DYLoginMgr.DYLoginHandler {

    private static DYLoginHandlerM4399 mInstance = null;

    public static DYLoginHandlerM4399 getInstance() {
        if(mInstance == null) {
            mInstance = new DYLoginHandlerM4399();
        }

        return mInstance;
    }


    /**
     * -1 when idle; while it is set, further init or login calls fail immediately with their own
     * listener.
     */
    private int mListener = -1;
    private DYPlayerInfo mPlayerInfo = new DYPlayerInfo();

    public void init(String param, int listener) {
        if(mListener != -1) {
            DYLoginMgr.onInitFail(param, listener);
        }
        else {
            mListener = listener;
            DYThreadHelper.runOnUIThread(mInstance, "doInit", param);
        }
    }

    public void doInit(String param) {
        sdkInit();
    }

    public void login(String param, int listener) {
        if(mListener != -1) {
            DYLoginMgr.onLoginFail(param, listener);
        }
        else {
            mListener = listener;
            DYThreadHelper.runOnUIThread(mInstance, "doLogin", param);
        }
    }

    public void doLogin(String param) {
        sdkLogin();
    }

    /**
     * enter and logout skip the listener check and never report to their listener.
     */
    public void enter(final String param, final int listener) {
        DYThreadHelper.runOnUIThread(mInstance, "doEnter", param);
    }

    public void doEnter(String param) {
    }

    public void updateEvent(String param, final int listener) {
    }

    public void logout(String param, int listener) {
        DYThreadHelper.runOnUIThread(mInstance, "doLogout", param);
    }

    public void doLogout(String param) {
        sdkLogout();
    }

    public void reportLogout() {
        DYThreadHelper.runOnUIThread(mInstance, "doReportLogout", "");
    }

    public void doReportLogout(String param) {
        // Reports with listener -1, as the SDK logout callback does.
        DYLoginMgr.onLogoutSucc("", -1);
    }

    public DYPlayerInfo getPlayerInfo() {
        return mPlayerInfo;
    }

    //================ M4399 =================//
    OperateCenter mOpeCenter = null;
    OperateCenterConfig mOpeConfig = null;
    /**
     * Set by an account switch and cleared by onResume after it calls logout.
     */
    boolean mNeedLogout = false;
    /**
     * Login JSON cached by an account switch. The next sdkLogin returns it instead of opening the
     * SDK login, then clears it.
     */
    String mLoginRet = null;

    OperateCenter.OnLoginFinishedListener mLoginCallback = null;

    private void sdkInit() {
        // A non-null config means the SDK is already set up, so a repeated init succeeds at once
        // without registering the callbacks again.
        if (mOpeConfig != null) {
            DYLoginMgr.onInitSucc("", mListener);
            mListener = -1;
        }
        else {
            mOpeCenter = OperateCenter.getInstance();
            mOpeConfig =
                    new OperateCenterConfig.Builder(BelbeVo.theActivity)
                            .setGameKey(DYSdkConfig.APP_KEY)
                            .setDebugEnabled(DYSdkConfig.DEBUG_MODE)
                            .setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .setSupportExcess(true)
                            .setPopLogoStyle(
                                    OperateCenterConfig.PopLogoStyle.POPLOGOSTYLE_ONE)
                            .setPopWinPosition(
                                    OperateCenterConfig.PopWinPosition.POS_RIGHT)
                            .build();

            mOpeCenter.setConfig(mOpeConfig);

            mOpeCenter.init(BelbeVo.theActivity, new OperateCenter.OnInitGloabListener() {
                @Override
                public void onInitFinished(boolean isLogin, User userInfo) {
                    // isLogin and userInfo are not used; init always reports success here and
                    // frees the listener slot.
                    DYLoginMgr.onInitSucc("", mListener);
                    mListener = -1;
                }

                @Override
                public void onUserAccountLogout(boolean fromUserCenter,
                                                int resultCode) {
                    DYLoginMgr.onLogoutSucc("", -1);
                }

                @Override
                public void onSwitchUserAccountFinished(boolean isLogined, User userInfo) {
                    // Only a switch that ends logged in is cached, with the token taken from
                    // getState and the name from getUid.
                    if (isLogined) { // 切换账号，非注销
                        JSONObject jObj = new JSONObject();
                        try {
                            jObj.put("token", userInfo.getState());
                            jObj.put("name", userInfo.getUid());
                            mNeedLogout = true;
                            mLoginRet = jObj.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            mLoginCallback = new OperateCenter.OnLoginFinishedListener() {
                @Override
                public void onLoginFinished(boolean isLoginSuccess, int resultCode,
                                            User userInfo) {
                    if (isLoginSuccess) {
                        JSONObject jObj = new JSONObject();
                        try {
                            jObj.put("token", userInfo.getState());
                            jObj.put("name", userInfo.getUid());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // If a put fails, the object built so far is still sent as the login
                        // result.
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

    /**
     * Needs sdkInit to have run first, since mOpeCenter and mLoginCallback are only set there.
     */
    private void sdkLogin() {
        if(mLoginRet != null) {
            DYLoginMgr.onLoginSucc(mLoginRet, mListener);
            mListener = -1;
            mLoginRet = null;
        }
        else {
            mOpeCenter.login(BelbeVo.theActivity, mLoginCallback);
        }
    }

    private void sdkLogout() {
        mOpeCenter.logout();
    }

    public void onResume() {
        // Performs the logout deferred by an account switch; logout does not use the listener
        // value 0.
        if (mNeedLogout) {
            logout("", 0);
            mNeedLogout = false;
        }
    }

}
