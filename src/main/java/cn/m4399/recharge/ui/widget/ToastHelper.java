package cn.m4399.recharge.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public class ToastHelper {
	
	private static Toast toast;
	
	private static Handler mHandler = new Handler();
	
	private static Runnable hideToastTask = new Runnable() {
		@Override
		public void run() {
			toast.cancel();
		}
	};

	/**
	 * Shows the message in a single reused toast and hides it after
	 * duration milliseconds.
	 */
	public static void showToast(Context context,String msg,int duration){
		// Drops any pending hide first, so a new message gets its own full duration instead of
		// ending on the previous timer.
		mHandler.removeCallbacks(hideToastTask);
		if(toast != null){
			toast.setText(msg);
		}else{
			// Only the first call's context creates the toast; every later call reuses it and only
			// changes the text.
			toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		}
		mHandler.postDelayed(hideToastTask, duration);
		toast.show();
	}
	
	
	/**
	 * @param duration milliseconds before the toast is hidden
	 */
	public static void showToastResource(Context context,int resource,int duration){
		showToast(context, context.getResources().getString(resource), duration);
	}
}
