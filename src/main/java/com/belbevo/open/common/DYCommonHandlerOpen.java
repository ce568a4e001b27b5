/*
 * Handles quitting and opening links for the game: tryQuit and tryGotoLink pass the work to
 * DYThreadHelper.runOnUIThread by method name, and doTryQuit and doGotoLink then show the dialog
 * or start the Intent. A quit either happens at once or waits for the player to confirm in an
 * AlertDialog.
 */
package com.belbevo.open.common;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.belbevo.common.BelbeVo;
import com.belbevo.common.DYThreadHelper;
import com.belbevo.hyqs.m4399.R;

import org.cocos2dx.lib.Cocos2dxHelper;

public class DYCommonHandlerOpen {
	
	// instance
	private static DYCommonHandlerOpen mInstance = null;
	private int mListener = -1;
    
    public static DYCommonHandlerOpen getInstance()
    {
      if (mInstance == null)
      {
        mInstance = new DYCommonHandlerOpen(); 
      }
      return mInstance;
    }
    
    public void tryQuit(String par, int listener)
    {
    	mListener = listener;
    	DYThreadHelper.runOnUIThread(mInstance, "doTryQuit", par);
    }
    
    public void doTryQuit(final String par)
    {
        // A par of "1" or "true" in any letter case skips the dialog; any other value, such as
        // "0", asks the player first.
        if (par.equalsIgnoreCase("1") || par.equalsIgnoreCase("true")) {
            doForceQuit();
        }
        else {
	    	AlertDialog.Builder builder = new AlertDialog.Builder(BelbeVo.theActivity);
	    	builder.setMessage(R.string.quit_tips);//在页面上显示内容
	
	    	builder.setPositiveButton(R.string.quit_confirm, new DialogInterface.OnClickListener() {  
	    	public void onClick(DialogInterface dialog, int which) {
	    		dialog.dismiss();
	    		doForceQuit();
			}  
	    	});  
	    	builder.setNegativeButton(R.string.quit_cancel, new DialogInterface.OnClickListener() {
	    		@Override
	    		public void onClick(DialogInterface dialog, int which) {
	    		dialog.dismiss();
				}
	    	});
	    	builder.create().show(); 
        }
    }
    private void doForceQuit()
    {
        BelbeVo.theActivity.finish();
        Cocos2dxHelper.terminateProcess();
    }
    
    public void tryGotoLink(String par)
    {
    	DYThreadHelper.runOnUIThread(mInstance, "doGotoLink", par);
    }
    
    public void doGotoLink(String par)
    {
    	// Any Error or Exception from parsing or starting the view Intent, for example when no app
    	// handles the URI, is swallowed, so the caller gets no sign of failure.
    	try {
    		Uri uri = Uri.parse(par);
    		Intent it = new Intent(Intent.ACTION_VIEW, uri);
    		BelbeVo.theActivity.startActivity(it);
        } catch (Error e) {

        } catch (Exception e) {

        }
    }
    
}
