/*
 * Rating prompt: showRate stores the listener and shows a new dialog, and each button sends
 * EVENT_RATE, EVENT_CANCEL or EVENT_SKIP to that listener through DYCommon. Every constructor runs
 * initDialog, which loads the layout and wires the three buttons.
 */
package com.belbevo.open.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.belbevo.common.DYCommon;
import com.belbevo.common.BelbeVo;
import com.belbevo.hyqs.m4399.R;

public class DYRateDlg extends Dialog implements View.OnClickListener{
	
    /**
     * Static, so it is shared by every dialog instance; the most recent showRate decides who
     * receives the events.
     */
    private static int mListener = -1;
	
	private View mBtnRate = null;
	private View mBtnCancel = null;
	private View mBtnSkip = null;
    
	public static void showRate(int listener)
	{
		mListener = listener;
		DYRateDlg dlg = new DYRateDlg(BelbeVo.theActivity, R.style.dy_dialog_style);
		dlg.show();
	}
	
    public DYRateDlg( Context context ) {
    	super( context );
    	initDialog();
    }

    public DYRateDlg( Context context, int theme ) {
    	super( context, theme );
    	initDialog();
    }

    protected DYRateDlg( Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener ) {
    	super( context, cancelable, cancelListener );
    	initDialog();
    }
    
    private void initDialog()
    {
    	setContentView(R.layout.dy_rate);
    	
    	mBtnRate = findViewById(R.id.btn_rate);
    	mBtnRate.setOnClickListener(this); 
    	mBtnCancel = findViewById(R.id.btn_cancel);
    	mBtnCancel.setOnClickListener(this);
    	mBtnSkip = findViewById(R.id.btn_skip);
    	mBtnSkip.setOnClickListener(this);
    	
    }

    @Override
    public void onClick( View view )
    {
    	// Rate closes with dismiss after opening the store page, while cancel and skip close with
    	// cancel, which also fires any OnCancelListener set on the dialog.
    	if (view == mBtnRate) {
    		toMarket();
    		dismiss();
    	}
    	else
        if (view == mBtnCancel) {
        	DYCommon.notifyScriptListener("EVENT_CANCEL", "", mListener);
        	cancel();
        }
    	else
    	if (view == mBtnSkip) {
        	DYCommon.notifyScriptListener("EVENT_SKIP", "", mListener);
        	cancel();
        }
    }
    
    private static void  toMarket()
    {
    	DYCommon.notifyScriptListener("EVENT_RATE", "", mListener);
    	DYCommon.toMarket("http://a.4399.cn/mobile/111201.html#?tab=t_1");   
    }
}
