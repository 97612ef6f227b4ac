/*
 * The base activity for the game's native bridge. It loads the native library, starts JniHelper,
 * DCAgent analytics and a full wake lock, and answers JniHelper.IJniHelper calls. Purchases are
 * answered as failed and login with a fixed empty result, while onLogined, setTag and delTag
 * forward to XGPushManager push registration and tags. SuperMan3Opr extends it and relies on its
 * onCreate, exitGame and the mPaymentId and mPaycode fields. The wake lock is held from onResume
 * to onPause, and analytics are flushed at each lifecycle step.
 */
package com.welnoren.tiaotiaole.egame;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;

import com.dataeye.DCAgent;
import com.welnoren.jni.JniHelper;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class SuperManNoAd extends Cocos2dxActivity implements JniHelper.IJniHelper{

	/**
	 * Set even when super.onCreate throws, so native callbacks always find an activity reference.
	 */
	public static SuperManNoAd thisActivity;	
	public PowerManager powerManager = null;
	public PowerManager.WakeLock wakeLock = null;
	/**
	 * Written by subclasses before a purchase; this class only declares them.
	 */
	public String mPaycode;
	
	public long mPaymentId;
	public String mDataEyeKey = "YOUR_DATAEYE_APP_KEY";


    static {
        try
        {
            System.loadLibrary("cocos2dcpp");
        } catch (Exception e)
        {
            e.printStackTrace();
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	Log.e("cocos2d,tiaotiaole,SuperMan","SuperMan.onCreate");

        // Each step has its own try, so a failure in one step does not skip the later ones; this
        // differs from SuperManBlank.
        try {
        	Log.e("cocos2d,tiaotiaole,SuperMan","SuperMan.onCreate 1");
        	super.onCreate(savedInstanceState);
        	thisActivity = this;
        } catch (Exception e1) {
        	Log.e("cocos2d,tiaotiaole,SuperMan","SuperMan.onCreate 1.1");
        	e1.printStackTrace();
        	thisActivity = this;
        }

        try {
            // Runs before the DCAgent config below, which reads the channel from JniHelper.
            JniHelper.init();
        	Log.e("cocos2d,tiaotiaole,SuperMan","SuperMan.onCreate 2");
        } catch (Exception e1) {
        	Log.e("cocos2d,tiaotiaole,SuperMan","SuperMan.onCreate 2.1");
        	e1.printStackTrace();
        }
        
        try {
	        // FULL_WAKE_LOCK keeps the screen at full brightness while held; if creation fails,
	        // wakeLock stays null and the later acquire and release calls throw inside their own
	        // try blocks.
	        wakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(PowerManager.FULL_WAKE_LOCK, "SuperManNoAd");
	        Log.e("cocos2d,tiaotiaole,SuperMan","SuperMan.onCreate 4");
	        
        } catch (Exception e1) {
        	Log.e("cocos2d,tiaotiaole,SuperMan","SuperMan.onCreate 4.1");
        	e1.printStackTrace();
        }
        
        try {
	        // Analytics setup runs last, so a failure here leaves JniHelper and the wake lock
	        // already in place.
	        DCAgent.setReportMode(2);
	        DCAgent.initConfig(this, mDataEyeKey, JniHelper.getChanel());
	        Log.e("cocos2d,tiaotiaole,SuperMan","SuperMan.onCreate 3");
	        
        } catch (Exception e1) {
        	Log.e("cocos2d,tiaotiaole,SuperMan","SuperMan.onCreate 3.1");
        	e1.printStackTrace();
        }
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return glSurfaceView;
    }
    
	@Override
	public void buyItem(String itemId, int count, String itemName, String exchangeData) {
		Log.e("cocos2d,tiaotiaole,SuperMan,buyItem",String.format("itemId=%s,count=%d,itemName=%s,exchangeData=%s",
				itemId, count, itemName, exchangeData));
		// Reports failure with code -1 and the raw itemId as the code. A non-numeric exchangeData
		// throws from parseLong before any callback is sent.
		JniHelper.OnBuyProductCallBack(Long.parseLong(exchangeData), itemId, false,-1); //返回失败
	}
	
	@Override
	public void login() {
		Log.d("cocos2d,tiaotiaole,SuperMan","login");
		JniHelper.OnLoginedCallBack(0, "", "");
	}

	/**
	 * Registers this device for push under the given account, then logs the token XGPushConfig
	 * returns; any failure is only printed.
	 */
	public void onLogined(String account){
        try {
            XGPushManager.registerPush(getApplicationContext(), account);
            Log.e("cocos2d,tiaotiaole,SuperMan",String.format("onLogined,getToken:%s",XGPushConfig.getToken(getApplicationContext())));
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

    public void setTag(String tag){
        try {
            // Adds a push tag for this device; exceptions are printed and swallowed.
            XGPushManager.setTag(getApplicationContext(), tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void delTag(String tag){
        // Removes a push tag previously set through setTag.
        try {
            XGPushManager.deleteTag(getApplicationContext(), tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	public void changeUser() {
		JniHelper.OnLoginedCallBack(0, "", "");
	}
	
	public void moreGame(){
		Log.d("cocos2d,tiaotiaole,SuperMan","moreGame!");	
	}
	
	public void exitGame(){
        Log.d("cocos2d,tiaotiaole,SuperMan","exitGame!");
        // Notifies native code before finish, because System.exit(0) ends the process;
        // SuperMan3Opr reaches this method through super.exitGame.
        JniHelper.OnGameExit();
    	finish();
	    System.exit(0);
	}
	
    @Override
    protected void onResume() {
    	Log.d("cocos2d,tiaotiaole,SuperMan","onResume begin!");
    	
    	try {
		    super.onResume();
		    // An exception thrown by super.onResume or by a null wakeLock skips the analytics
		    // calls after it.
		    wakeLock.acquire();
		    DCAgent.uploadNow();
		    DCAgent.onResume(this);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	
    	Log.d("cocos2d,tiaotiaole,SuperMan","onResume finish!");
	}

	@Override
    protected void onPause() {
    	Log.d("cocos2d,tiaotiaole,SuperMan","onPause begin!");
    	
    	try {
		    super.onPause();
		    // Paired with the acquire in onResume; the analytics flush follows so pause-time
		    // events are sent.
		    wakeLock.release();
		    DCAgent.uploadNow();
		    DCAgent.onPause(this);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	
    	Log.d("cocos2d,tiaotiaole,SuperMan","onPause finish!");
    }
	
	@Override
    protected void onDestroy() {
		Log.d("cocos2d,tiaotiaole,SuperMan","onDestroy finish!");
            
        // Runs outside any try; an exception here would stop super.onDestroy from running.
        DCAgent.uploadNow();
        
		super.onDestroy();
            
    	Log.d("cocos2d,tiaotiaole,SuperMan","onDestroy finish!");
    }

	@Override
    protected void onStop() {
    	Log.d("cocos2d,tiaotiaole,SuperMan","onStop begin!");

    	try {
		    super.onStop();
		    DCAgent.uploadNow();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	
    	Log.d("cocos2d,tiaotiaole,SuperMan","onStop finish!");
    }
    
    @Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	}
    
    @Override
    public void setupAds() {
    	Log.e("cocos2d,tiaotiaole,SuperMan","setupAds begin!");
    	
    	Log.e("cocos2d,tiaotiaole,SuperMan","setupAds finish!");
    }
	    
	@Override
	public void setAdVisable(int visible) {
	}
	
    @Override
    public void preloadIAD() {
    	Log.e("cocos2d,tiaotiaole,SuperMan","preloadIAD begin!");
    	
    	Log.e("cocos2d,tiaotiaole,SuperMan","preloadIAD finish!");
    }
    
    @Override
    public void showIAD() {
    	Log.e("cocos2d,tiaotiaole,SuperMan","showIAD begin!");
    	
    	Log.e("cocos2d,tiaotiaole,SuperMan","showIAD finish!");
    	
    }
}
