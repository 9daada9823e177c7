/*
 * Shows a full-screen translucent splash over MainActivity on the first launch of the process,
 * then closes it after a delay and tells the activity to attach its buttons. show posts the dialog
 * creation to the main looper, clears Utils.isFirstTime and schedules a CLOSE message on a handler
 * that this class serves itself through handleMessage. The context passed in must be a
 * MainActivity, since handleMessage casts it to call callBackFunc.
 */
package com.velvolio.motapaykabehtareenhull;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.custom.api.Utils;

public class SplashDialog implements Handler.Callback{
	private Context context = null;
	private View view = null;
	private Dialog dialog = null;
	private LayoutInflater layoutInflater = null;
	protected static final int CLOSE = 1;
	/**
	 * Public so MainActivity.onDestroy can remove a pending CLOSE before the activity goes away.
	 */
	public Handler handler = null;
	
	// Swallows all keys so the splash cannot be dismissed early
	private DialogInterface.OnKeyListener dialogOnKeyListener = new DialogInterface.OnKeyListener() {

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			return true;
		}
	};
	
	DialogInterface.OnDismissListener onDismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
			
		}
	};
	
	public SplashDialog(Context context) {
		this.context = context;
		this.layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = this.layoutInflater.inflate(R.layout.splash, null);
		// Bound to the looper of the constructing thread, with this object handling its messages.
		handler =new Handler(this);
	}

	public void show() {
		
		
		// After the first launch nothing is shown and no CLOSE is sent, so the caller must attach
		// its buttons itself.
		if(Utils.isFirstTime){

			new Handler(Looper.getMainLooper()).post(new Runnable() {
			    @Override
			    public void run() {		
			    	dialog = new Dialog(context , android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
					dialog.setContentView(view);
					dialog.setOnKeyListener(dialogOnKeyListener);
					dialog.show();
					dialog.setOnDismissListener(onDismiss);
					Utils.isFirstTime = false;
					Message msg = new Message();
					msg.what = CLOSE;
					// After 4000 ms, handleMessage closes the splash and calls back into the
					// activity.
					handler.sendMessageDelayed(msg, 4000);
			    }
			});
			

		}
	}

	public void closeDialog(){

		if(this.dialog != null) {
			// Clearing the field after cancel makes a second closeDialog call do nothing.
			dialog.cancel();
			dialog = null;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case CLOSE:
			closeDialog();
			((MainActivity) this.context).callBackFunc();
			break;

		default:
			break;
		}
		
		// Returning false lets the Handler also run its own handleMessage, which does nothing by
		// default.
		return false;
	}

}
