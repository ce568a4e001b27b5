/*
 * Runs in-app payments through the 4399 OperateCenter recharge call for DYIAPMgr requests. pay
 * stores the listener and the JSON parameter, and doPay then runs on the UI thread to parse
 * orderId, name and price and start the recharge. The result comes either from the SDK callback or
 * from the user's choice in DYPayResultDlg after onResume. Both paths end in afterPay, which
 * reports to DYIAPMgr and clears the pending listener. Init and pay share one listener slot, so
 * only one request can be in flight at a time.
 */
package com.belbevo.open.m4399;

import android.app.Dialog;

import cn.m4399.operate.OperateCenter;

import com.belbevo.common.BelbeVo;
import com.belbevo.common.DYIAPMgr;
import com.belbevo.common.DYThreadHelper;
import com.belbevo.hyqs.m4399.R;

import org.json.JSONObject;

public class DYIAPHandlerM4399 implements DYIAPMgr.DYIAPHandler {

    private static DYIAPHandlerM4399 mInstance = null;

    public static DYIAPHandlerM4399 getInstance() {
        if(mInstance == null) {
            mInstance = new DYIAPHandlerM4399();
        }

        return mInstance;
    }


    /**
     * -1 means no request is pending. Any other value is the DYIAPMgr listener still owed a
     * result, and new init or pay calls fail at once while it is set.
     */
    private int mListener = -1;
    private String mPayParam = "";
    private Dialog mPayResultDlg = null;

    public void init(String param, int listener) {
        if(mListener != -1) {
            DYIAPMgr.onInitFail(param, listener);
        }
        else {
            mListener = listener;
            // The string names doInit, so the two must stay in step.
            DYThreadHelper.runOnUIThread(mInstance, "doInit", param);
        }
    }

    public void doInit(String param) {
        DYIAPMgr.onInitSucc(param, mListener);
        mListener = -1;
    }

    public void pay(String param, int listener) {
        if(mListener != -1) {
            DYIAPMgr.onPayFail(param, listener);
        }
        else {
            mListener = listener;
            mPayParam = param;

            DYThreadHelper.runOnUIThread(mInstance, "doPay", param);
        }
    }
    public void doPay(String param) {
        sdkPay();
    }

    public void query(String param, int listener) {

    }

    public void refund(String param, int listener) {

    }

    /**
     * Does nothing when no pay is pending, so a second report for the same pay, such as a late SDK
     * callback after the dialog answered, is dropped.
     */
    public void afterPay(boolean bSucc) {
        if(mListener != -1) {
            if (bSucc)
                DYIAPMgr.onPaySucc(mPayParam, mListener);
            else
                DYIAPMgr.onPayFail(mPayParam, mListener);

            mListener = -1;
        }
    }

    //===================== M4399 =======================//
    private void sdkPay() {
        JSONObject jObj;
        try {
            jObj = new JSONObject(mPayParam);
        } catch (Exception e) {
            e.printStackTrace();
            afterPay(false);
            return;
        }

        String pOrderId = jObj.optString("orderId");
        String pName = jObj.optString("name");
        if(pName.length() <= 0)
            pName = "BelbeVo";
        String pPrice = jObj.optString("price");

        // The price is rounded to a whole amount, so "6.5" becomes 7; an empty name has already
        // been replaced by BelbeVo above.
        OperateCenter.getInstance().recharge(BelbeVo.theActivity, Math.round(Float.valueOf(pPrice)), pOrderId, pName,
                new OperateCenter.OnRechargeFinishedListener() {
                    @Override
                    public void onRechargeFinished(boolean success, int resultCode,
                            String resultMsg) {
                        if (success) {
                            // A success flag with any other result code calls nothing, which
                            // leaves the pay pending for the onResume dialog.
                            if (resultCode == 9000) {
                                // 充值成功
                                afterPay(true);
                            }
                        }
                        else {
                            afterPay(false);
                        }
                    }
                });
    }

    // Still waiting for a pay result when returning: let the user confirm it
    public void onResume() {
        // The dialog is built once and reused, and it is shown only while a pay still awaits its
        // result.
        if(mListener != -1) {
            if(mPayResultDlg == null) {
                mPayResultDlg = new DYPayResultDlg(BelbeVo.theActivity, R.style.dysdk_dialog_style);
            }
            if(!mPayResultDlg.isShowing()) {
                mPayResultDlg.show();
            }
        }
    }

}
