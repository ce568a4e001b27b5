/*
 * Modal dialog where the player states whether a payment went through; it cannot be cancelled, so
 * only its success or fail button closes it, each passing that choice to DYIAPHandlerOpen.afterPay
 * before dismissing.
 */
package com.belbevo.open.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.belbevo.hyqs.m4399.R;

public class DYPayResultDlg extends Dialog implements View.OnClickListener{

	
	public DYPayResultDlg(Context context, int theme)
	{ 
		super(context, theme);
		
		setContentView(R.layout.dy_pay_result);
		this.setCancelable(false);
		
		findViewById(R.id.btn_pay_succ).setOnClickListener(this); 
		findViewById(R.id.btn_pay_fail).setOnClickListener(this);
	}
	
	
	@Override
	public void onClick(View view)
	{
		int id = view.getId();
		if (id == R.id.btn_pay_succ) {
		    DYIAPHandlerOpen.getInstance().afterPay(true);
		    dismiss();
		} else if (id == R.id.btn_pay_fail) {
		    DYIAPHandlerOpen.getInstance().afterPay(false);
		    dismiss();
		}
		
	}
}
