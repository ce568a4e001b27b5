/*
 * Shows a non-cancelable pay-result dialog whose two buttons report success or failure to
 * DYIAPHandlerM4399.afterPay and then close it.
 */
package com.belbevo.open.m4399;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.belbevo.hyqs.m4399.R;

public class DYPayResultDlg extends Dialog implements View.OnClickListener {

    public DYPayResultDlg(Context context, int theme) {
        super(context, theme);

        setContentView(R.layout.dy_pay_result);

        // Back and outside taps cannot close the dialog, so only a button ends the pending pay.
        setCancelable(false);

        findViewById(R.id.btn_pay_succ).setOnClickListener(this);
        findViewById(R.id.btn_pay_fail).setOnClickListener(this);
    }

    public void onClick(View view) {
        int resId = view.getId();
        if (resId == R.id.btn_pay_succ) {
            DYIAPHandlerM4399.getInstance().afterPay(true);
            this.dismiss();
        } else if (resId == R.id.btn_pay_fail) {
            DYIAPHandlerM4399.getInstance().afterPay(false);
            this.dismiss();
        }
    }


}
