/*
 * Bridges native game code and the Android side. Static methods called from native code hand each
 * request to the current Cocos2dxActivity, which must implement IJniHelper, on its UI thread, and
 * the native methods declared at the end carry events back. init reads the channel name from
 * manifest meta-data and an operator code from the SIM operator string, stores both in static
 * fields and pushes them to native code through OnPushChanelAndOpr. The getters just return those
 * static fields, so they hold defaults until init has run.
 */
package com.welnoren.jni;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.welnoren.tiaotiaole.egame.MyApplication;

import org.cocos2dx.lib.Cocos2dxActivity;

public final class JniHelper {
	/**
	 * Static state filled by init and read through the getters below. gIsMusicEnabled starts at -1
	 * and changes only through setIsMusicEnabled.
	 */
	public static String gChanel;
	public static String gSimOperator;
	/**
	 * Codes returned by getOprFromManager. gOpr keeps OPERATOR_IVALID until init stores a result.
	 */
	public static int OPERATOR_IVALID = 0;
	public static int OPERATOR_YD = 1;
	public static int OPERATOR_LT = 2;
	public static int OPERATOR_DX = 3;
	public static int gOpr = OPERATOR_IVALID;
	public static int gIsMusicEnabled = -1;

	/**
	 * Implemented by the object that Cocos2dxActivity.getContext returns. Each static forwarder
	 * below casts that context to this type and calls the matching method on the UI thread.
	 */
	public interface IJniHelper {
		public void buyItem(String tag, int count, String customInfo,
				String exchangeData);

		public void moreGame();

		public void login();

		public void exitGame();

		void onLogined(String gameInfo);

		void setTag(String tag);

		void delTag(String tag);

		void changeUser();
		
		public void setupAds();
		
		public void setAdVisable(int b);
		
		public void preloadIAD();
		
		public void showIAD();
		
	}

	/**
	 * ret becomes false only when an Exception escapes one of the three steps. Static fields
	 * assigned before that point keep their new values.
	 */
	public static boolean init() {
		boolean ret = true;
		try {
			gChanel = getChanelFromPackage();
			gOpr = getOprFromManager();
			OnPushChanelAndOpr(gChanel, gOpr);
			Log.e("cocos2d,tiaotiaole", String.format(
					"JniHelper.init,gChanel=%s,gOpr=%s,gSimOperator=%s",
					gChanel, gOpr, gSimOperator));
		} catch (Exception e) {
			ret = false;
			Log.e("cocos2d,tiaotiaole", "JniHelper.init false");
			e.printStackTrace();
		}
		return ret;
	}

	public static String getChanelFromPackage() {
		ApplicationInfo appInfo = null;
		try {
			PackageManager pm = MyApplication.getInstance()
					.getApplicationContext().getPackageManager();
			appInfo = pm.getApplicationInfo(MyApplication.getInstance()
					.getApplicationContext().getPackageName(),
					PackageManager.GET_META_DATA);

		} catch (NameNotFoundException e) {
			// do nothing
		}

		// When the package lookup fails, the channel is "other". Otherwise it is the chanel_name
		// meta-data string, which is null if that key is absent.
		return (appInfo == null) ? "other" : appInfo.metaData
				.getString("chanel_name");
	}

	public static int getOprFromManager() {
		int ret = OPERATOR_IVALID;
		try {
			TelephonyManager telManager = (TelephonyManager) MyApplication
					.getInstance().getApplicationContext()
					.getSystemService(Context.TELEPHONY_SERVICE);
			// gSimOperator is stored before matching, so getSimOperator reflects the last lookup
			// even when the result is OPERATOR_IVALID. For example, "46001" gives OPERATOR_LT,
			// while any string not listed falls through to the final return of OPERATOR_IVALID.
			gSimOperator = telManager.getSimOperator();

			if (gSimOperator == null) {
				return OPERATOR_IVALID;
			}

			if (gSimOperator.equals("46000")
					|| gSimOperator.equals("46002")
					|| gSimOperator.equals("46007")) {
				return OPERATOR_YD;
			} else if (gSimOperator.equals("46001")) {
				return OPERATOR_LT;
			} else if (gSimOperator.equals("46003")) {
				return OPERATOR_DX;
			}
		} catch (Exception e) {
			// Any exception while reading the operator also yields OPERATOR_IVALID.
			ret = OPERATOR_IVALID;
			Log.e("cocos2d,tiaotiaole", "JniHelper.getOprFromManager false");
			e.printStackTrace();
		}

		return ret;
	}

	public String getIMEI() {
		return "";
	}

	public String getIMSI() {
		return "";
	}

	public static String getVersion() {
		PackageInfo packageInfo;
		try {
			PackageManager pm = MyApplication.getInstance()
					.getApplicationContext().getPackageManager();
			packageInfo = pm.getPackageInfo(MyApplication.getInstance()
					.getApplicationContext().getPackageName(),
					PackageManager.GET_META_DATA);

		} catch (NameNotFoundException e) {
			// do nothing
			packageInfo = null;
		}

		// Falls back to "v0.0.0" when the package can't be found. Otherwise it returns the
		// manifest versionName.
		return (packageInfo == null) ? "v0.0.0"
				: packageInfo.versionName;
	}

	public static int getOpr() {
		return gOpr;
	}

	public static String getSimOperator() {
		return gSimOperator;
	}

	public static String getChanel() {
		return gChanel;
	}

	public static int getIsMusicEnabled() {
		return gIsMusicEnabled;
	}

	public static void setIsMusicEnabled(int isMusicEnabled) {
		gIsMusicEnabled = isMusicEnabled;
	}

	/**
	 * The arguments and the cast context are captured on the calling thread, but buyItem runs
	 * later on the UI thread. This method therefore returns before the purchase request starts.
	 */
	public static void buyProduct(final String itemId, final int count,
			final String customInfo, final String exchangeData) {
		final IJniHelper jin = (IJniHelper) Cocos2dxActivity.getContext();
		Cocos2dxActivity activity = (Cocos2dxActivity) Cocos2dxActivity
				.getContext();

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				jin.buyItem(itemId, count, customInfo, exchangeData);
			}
		});
	}

	public static void moreGame() {
		final IJniHelper jin = (IJniHelper) Cocos2dxActivity.getContext();
		Cocos2dxActivity activity = (Cocos2dxActivity) Cocos2dxActivity
				.getContext();

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				jin.moreGame();
			}
		});
	}

	public static void exitGame() {
		final IJniHelper jin = (IJniHelper) Cocos2dxActivity.getContext();
		Cocos2dxActivity activity = (Cocos2dxActivity) Cocos2dxActivity
				.getContext();

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				jin.exitGame();
			}
		});
	}

	public static void login() {
		final IJniHelper jin = (IJniHelper) Cocos2dxActivity.getContext();
		Cocos2dxActivity activity = (Cocos2dxActivity) Cocos2dxActivity
				.getContext();

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				jin.login();
			}
		});
	}

	/**
	 * Follows the same forwarding pattern as buyProduct: the call is queued with runOnUiThread,
	 * and the native caller does not wait for it.
	 */
	public static void onLogined(final String gameInfo) {
		final IJniHelper jin = (IJniHelper) Cocos2dxActivity.getContext();
		Cocos2dxActivity activity = (Cocos2dxActivity) Cocos2dxActivity
				.getContext();

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				jin.onLogined(gameInfo);
			}
		});
	}

	public static void setTag(final String tag) {
		final IJniHelper jin = (IJniHelper) Cocos2dxActivity.getContext();
		Cocos2dxActivity activity = (Cocos2dxActivity) Cocos2dxActivity
				.getContext();

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				jin.setTag(tag);
			}
		});
	}

	public static void delTag(final String tag) {
		final IJniHelper jin = (IJniHelper) Cocos2dxActivity.getContext();
		Cocos2dxActivity activity = (Cocos2dxActivity) Cocos2dxActivity
				.getContext();

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				jin.delTag(tag);
			}
		});
	}

	public static void changeUser() {
		final IJniHelper jin = (IJniHelper) Cocos2dxActivity.getContext();
		Cocos2dxActivity activity = (Cocos2dxActivity) Cocos2dxActivity
				.getContext();

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				jin.changeUser();
			}
		});
	}

	/**
	 * Opens url with an ACTION_VIEW intent on the UI thread and lets the system pick a handler.
	 * Unlike the other forwarders, it needs only an activity, not an IJniHelper.
	 */
	public static void redirectUrl(final String url) {
		final Cocos2dxActivity activity = (Cocos2dxActivity) Cocos2dxActivity
				.getContext();

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (activity != null) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					Uri content_url = Uri.parse(url);
					intent.setData(content_url);
					activity.startActivity(intent);
				}
			}
		});
	}
	
	public static void setupAds(){
		final IJniHelper jin = (IJniHelper) Cocos2dxActivity.getContext();
		Cocos2dxActivity activity = (Cocos2dxActivity) Cocos2dxActivity
				.getContext();

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				jin.setupAds();
			}
		});
	}
	
	/**
	 * The int is passed through unchanged. Its meaning is left to the IJniHelper implementation.
	 */
	public static void setAdVisable(final int isVisable){
		final IJniHelper jin = (IJniHelper) Cocos2dxActivity.getContext();
		Cocos2dxActivity activity = (Cocos2dxActivity) Cocos2dxActivity
				.getContext();

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				jin.setAdVisable(isVisable);
			}
		});
	}
	
	public static void preloadIAD(){
		final IJniHelper jin = (IJniHelper) Cocos2dxActivity.getContext();
		Cocos2dxActivity activity = (Cocos2dxActivity) Cocos2dxActivity
				.getContext();

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				jin.preloadIAD();
			}
		});
	}

	
	public static void showIAD(){
		final IJniHelper jin = (IJniHelper) Cocos2dxActivity.getContext();
		Cocos2dxActivity activity = (Cocos2dxActivity) Cocos2dxActivity
				.getContext();

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				jin.showIAD();
			}
		});
	}
	
	/**
	 * These are implemented in native code. The library that holds them must be loaded before any
	 * call, or the JVM throws UnsatisfiedLinkError.
	 */
	public static native void LOG(String msg);
	public static native void OnLoginedCallBack(int code, String token,
			String userId);

	public static native void OnBuyProductCallBack(long orderId, String itemId,
			boolean bSucceed, int errorInfo);

	public static native void OnGetImsi(String IMSI);

	public static native void OnGetImei(String IMEI);

	/**
	 * Called from init to hand the channel and operator code to native code.
	 */
	public static native void OnPushChanelAndOpr(String chanel, int opr);
	
	/**
	 * Ad and exit events that the Java side can report back to native code.
	 */
	public static native void OnIADReady();
	public static native void OnIADClosed();
	public static native void OnIADClicked();

	public static native void OnGameExit();
}
