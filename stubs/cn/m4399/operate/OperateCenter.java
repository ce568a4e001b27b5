/*
 * Stand-in for the platform SDK, a sign-in and billing service that can't be had here.
 * Accounts are local and made fresh at each sign-in; billing answers unpaid. What a user does
 * in the platform's own windows, and when init finishes, is set only by a test's own call (the
 * last six methods).
 */
package cn.m4399.operate;

import android.content.Context;

public class OperateCenter {

    public interface OnInitGloabListener {
        void onInitFinished(boolean isLogin, User userInfo);

        void onUserAccountLogout(boolean fromUserCenter, int resultCode);

        void onSwitchUserAccountFinished(boolean success, User userInfo);
    }

    public interface OnLoginFinishedListener {
        void onLoginFinished(boolean success, int resultCode, User userInfo);
    }

    public interface OnRechargeFinishedListener {
        void onRechargeFinished(boolean success, int resultCode, String msg);
    }

    public interface NameAuthSuccessListener {
        void onAuthSuccess(int idCardState);

        void onCancel();
    }

    public static final int RESULT_OK = 0;
    public static final int RESULT_LOGIN_FAILED = 1;
    public static final int RESULT_UNPAID = 2;

    private static OperateCenter instance = null;

    private OperateCenterConfig config = null;
    private OnInitGloabListener initListener = null;
    private User user = null;

    private boolean holdInit = false;
    private boolean failNextLogin = false;
    private int nextIdCardState = 0;
    private Integer nextPaidCode = null;

    public static OperateCenter getInstance() {
        if (instance == null) {
            instance = new OperateCenter();
        }
        return instance;
    }

    public void setConfig(OperateCenterConfig config) {
        this.config = config;
    }

    public void init(Context context, OnInitGloabListener listener) {
        initListener = listener;
        if (!holdInit) listener.onInitFinished(user != null, user);
    }

    public void login(Context context, OnLoginFinishedListener listener) {
        if (failNextLogin) {
            failNextLogin = false;
            listener.onLoginFinished(false, RESULT_LOGIN_FAILED, null);
            return;
        }
        user = new User();
        listener.onLoginFinished(true, RESULT_OK, user);
    }

    public void logout() {
        user = null;
        if (initListener != null) initListener.onUserAccountLogout(false, RESULT_OK);
    }

    public User getCurrentAccount() {
        return user;
    }

    // the real-name window: the user closes it unless a test has the next verification pass
    public void nameAuthentication(Context context, NameAuthSuccessListener listener) {
        int idCardState = nextIdCardState;
        nextIdCardState = 0;
        if (idCardState == 0 || user == null) {
            listener.onCancel();
            return;
        }
        user.setIdCardState(idCardState);
        listener.onAuthSuccess(idCardState);
    }

    public void recharge(Context context, int money, String orderId, String name,
                         OnRechargeFinishedListener listener) {
        Integer paidCode = nextPaidCode;
        nextPaidCode = null;
        if (paidCode == null) {
            listener.onRechargeFinished(false, RESULT_UNPAID, "unpaid: " + money + " for " + orderId + " " + name);
        } else {
            listener.onRechargeFinished(true, paidCode, "paid: " + money + " for " + orderId + " " + name);
        }
    }

    public void destroy() {
        initListener = null;
        user = null;
        config = null;
    }

    // for tests: the next init finishes only at finishInit, as the platform's own init does later
    public void holdInit() {
        holdInit = true;
    }

    // for tests: the held init finishes
    public void finishInit() {
        holdInit = false;
        initListener.onInitFinished(user != null, user);
    }

    // for tests: the user's next sign-in fails
    public void failNextLogin() {
        failNextLogin = true;
    }

    // for tests: the user switches to a new account in the platform's window
    public void switchAccount() {
        user = new User();
        if (initListener != null) initListener.onSwitchUserAccountFinished(true, user);
    }

    // for tests: the user's next verification yields idCardState 1, 2 or 3
    public void verifyNext(int idCardState) {
        nextIdCardState = idCardState;
    }

    // for tests: the next recharge is paid, answered with resultCode
    public void payNext(int resultCode) {
        nextPaidCode = resultCode;
    }
}
