/*
 * Runs one in-app purchase at a time through the OperateCenter SDK, with mListener at -1 meaning
 * idle. pay stores the caller's listener and JSON parameters, sdkPay parses them and starts
 * recharge, and the outcome returns through afterPay, either from the SDK callback or from the
 * player's choice in DYPayResultDlg. doAfterPay reports to DYIAPMgr and clears mListener, which
 * frees the handler for the next request.
 */
package com.belbevo.open.common;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;

import cn.m4399.operate.OperateCenter;

import com.belbevo.common.BelbeVo;
import com.belbevo.common.DYIAPMgr;
import com.belbevo.common.DYThreadHelper;
import com.belbevo.hyqs.m4399.R;

import org.json.JSONObject;

public class DYIAPHandlerOpen implements DYIAPMgr.DYIAPHandler {
	
	// instance
	private static DYIAPHandlerOpen mInstance = null;
	
	private int mListener = -1;
	private String mPayParam = "";

	//////////////////////////////////////////////////////////
	// Interface
    //////////////////////////////////////////////////////////
    public static DYIAPHandlerOpen getInstance()
    {
      if (mInstance == null)
      {
        mInstance = new DYIAPHandlerOpen(); 
      }
      return mInstance;
    }
    
    public void init(String par, int listener)
    {
        // A request still in flight makes this call fail at once with the caller's own listener,
        // leaving the pending one untouched.
        if (mListener != -1) {
        	DYIAPMgr.onInitFail(par, listener);
        }
        else {
        	mListener = listener;
        	DYThreadHelper.runOnUIThread(mInstance, "doInit", par);
        }
    }
    public void doInit(String par)
    {
    	DYIAPMgr.onInitSucc(par, mListener);
    	mListener = -1;
    }


    
    public void pay(String par, int listener)
    {
        // Example: with a pay for listener 5 pending, a pay for listener 7 gets onPayFail(par, 7),
        // and listener 5 still receives the eventual result.
        if (mListener != -1) {
        	DYIAPMgr.onPayFail(par, listener);
        }
        else {
        	mListener = listener;
        	mPayParam = par;
        	DYThreadHelper.runOnUIThread(mInstance, "doPay", par);
        }
    }
    public void doPay(String par)
    {
    	sdkPay();
    }


    
    public void query(String par, int listener)
    {
    }
    
    public void refund(String par, int listener)
    {
    }

    
   
    //////////////////////////////////////////////////////////
    // SDK privates
    //////////////////////////////////////////////////////////
    private Dialog mPayResultDlg = null;
    
    @SuppressLint("HandlerLeak")
	public void afterPay(boolean bSucc)
    {
        // Only a pending purchase is reported, so an afterPay after the result was delivered does
        // nothing.
        if (mListener != -1)
		{
            DYThreadHelper.runOnUIThread(mInstance, "doAfterPay", bSucc?"TRUE":"FALSE");
		}
    }
    
    public void doAfterPay(final String bSucc)
   	{
     // The Handler is built on the UI thread and delivers after 10 ms; it reads mPayParam and
     // mListener at that moment, then marks the handler idle.
     Handler handler = new Handler() {
         @Override
       public void handleMessage(Message msg) {
         if(bSucc.equalsIgnoreCase("TRUE"))
             DYIAPMgr.onPaySucc(mPayParam, mListener);
         else
             DYIAPMgr.onPayFail(mPayParam, mListener);
         mListener = -1;
         }
     };
     handler.sendEmptyMessageDelayed(0, 10);
   	}
    
    private void sdkPay()
    {
    	JSONObject jObj;
    	try {
			jObj = new JSONObject(mPayParam);
		} 
    	catch (Exception e) {
			e.printStackTrace();
			afterPay(false);
			return;
		}

    	// 提取数据
    	String pOrderId = jObj.optString("orderId");
    	String pName = jObj.optString("name");
    	if (pName.length()<=0) pName = "BelbeVo";
    	String pPrice = jObj.optString("price");

    	// The price string is rounded to a whole number before recharge, e.g. "6.5" becomes 7 and
    	// "6" stays 6.
    	OperateCenter.getInstance().recharge(BelbeVo.theActivity, Math.round(Float.valueOf(pPrice)), pOrderId, pName, new OperateCenter.OnRechargeFinishedListener()
		{
			@Override
			public void onRechargeFinished(boolean success, int resultCode, String msg)
			{
				// for these result codes the user confirms the outcome in a dialog
				if (resultCode == 9000 || resultCode == 9001 || resultCode == 6001)
				{
					// The dialog is created once and reused; the isShowing check keeps it from
					// being shown twice.
					if (mPayResultDlg == null)
					    mPayResultDlg = new DYPayResultDlg(BelbeVo.theActivity, R.style.dy_dialog_style);    						
					
					if (!mPayResultDlg.isShowing()) mPayResultDlg.show();
				}
				else
				{
					if (success) afterPay(true);
					else afterPay(false);
				}
			}
		});
    }
    
    public void onResume()
    {
    	// While a purchase is still pending, resuming shows the result dialog so the player can
    	// report the outcome.
    	if (mListener != -1)
		{
			if (mPayResultDlg == null)
			    mPayResultDlg = new DYPayResultDlg(BelbeVo.theActivity, R.style.dy_dialog_style);    						
			
			if (!mPayResultDlg.isShowing()) mPayResultDlg.show();
		}
    }
    
}
