/*
 * A Cocos2d-x activity that answers the JniHelper.IJniHelper calls from native code without
 * payment, push or ads. It answers purchase requests with a failure, answers login and user change
 * with a fixed empty login, and the ad and tag methods only log or do nothing. onCreate
 * initialises JniHelper and DCAgent analytics and creates a dim wake lock. The lock is held from
 * onResume to onPause, and analytics are flushed at every resume, pause, stop and destroy.
 */
package com.welnoren.tiaotiaole.egame;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;

import com.dataeye.DCAgent;
import com.welnoren.jni.JniHelper;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class SuperManBlank extends Cocos2dxActivity implements JniHelper.IJniHelper {
    /**
     * Set in onCreate right after super.onCreate.
     */
    public static SuperManBlank thisActivity;
    public PowerManager powerManager = null;
    public PowerManager.WakeLock wakeLock = null;
    public String mPaycode;

    public long mPaymentId;
    /**
     * Passed to DCAgent.initConfig in onCreate.
     */
    public String mDataEyeKey = "YOUR_DATAEYE_APP_KEY";

    public String iAdAppId = "YOUR_AD_APP_ID";
    public String iAdId = "YOUR_AD_POSITION_ID";
    public int iAdState = -1;

    static {
        // Runs once when the class is initialised, so the native library is loaded before any
        // JniHelper call.
        try {
            System.loadLibrary("cocos2dcpp");
        } catch (Exception e) {
            e.printStackTrace();
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.e("cocos2d,tiaotiaole,SuperManBlank", "SuperManBlank.onCreate");
        try {
            Log.e("cocos2d,tiaotiaole,SuperManBlank", "SuperManBlank.onCreate 0");
            // All steps share one try, so a failure skips the rest. If the power service step
            // throws, wakeLock stays null, and onResume's acquire then throws inside its own try,
            // which skips DCAgent.onResume.
            super.onCreate(savedInstanceState);
            thisActivity = this;

            Log.e("cocos2d,tiaotiaole,SuperManBlank", "SuperManBlank.onCreate 1");
            JniHelper.init();
            DCAgent.setReportMode(2);
            Log.e("cocos2d,tiaotiaole,SuperManBlank", "SuperManBlank.onCreate 2");
            // The channel reported to analytics comes from JniHelper, which was initialised just
            // above.
            DCAgent.initConfig(this, mDataEyeKey, JniHelper.getChanel());
            Log.e("cocos2d,tiaotiaole,SuperManBlank", "SuperManBlank.onCreate 3");

            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            Log.e("cocos2d,tiaotiaole,SuperManBlank", "SuperManBlank.onCreate 4");
            // The screen stays on but dimmed while the lock is held; it is acquired in onResume
            // and released in onPause.
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,
                    "SuperManBlank");
            Log.e("cocos2d,tiaotiaole,SuperManBlank", "SuperManBlank.onCreate 5");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent then returns the newest intent rather than the one that first created the
        // activity.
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
        Log.e("cocos2d,tiaotiaole,SuperManBlank,buyItem", String.format(
                "itemId=%s,count=%d,itemName=%s,exchangeData=%s", itemId, count, itemName, exchangeData));
        // The raw itemId is sent back with code -1. A non-numeric exchangeData makes parseLong
        // throw here, and no callback is sent.
        JniHelper.OnBuyProductCallBack(Long.parseLong(exchangeData), itemId, false, -1); // 返回失败
    }

    @Override
    public void changeUser() {
        Log.d("cocos2d,tiaotiaole,SuperMan", "changeUser");
        // Reports a login with 0 and empty strings, the same answer that login gives.
        JniHelper.OnLoginedCallBack(0, "", "");
    }

    @Override
    public void login() {
        Log.d("cocos2d,tiaotiaole,SuperManBlank", "login");
        JniHelper.OnLoginedCallBack(0, "", "");
    }

    @Override
    public void onLogined(String account) {
        try {
            Log.e("cocos2d,tiaotiaole,SuperManBlank", "onLogined");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setTag(String tag) {
        try {
            Log.e("cocos2d,tiaotiaole,SuperManBlank", "setTag");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void delTag(String tag) {
        try {
            Log.e("cocos2d,tiaotiaole,SuperManBlank", "delTag");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void moreGame() {
        Log.d("cocos2d,tiaotiaole,SuperManBlank", "moreGame!");
    }

    @Override
    public void exitGame() {
        Log.d("cocos2d,tiaotiaole,SuperManBlank", "exitGame!");
        // Native code is told first, because System.exit(0) ends the process and nothing after it
        // runs.
        JniHelper.OnGameExit();
        finish();
        System.exit(0);
    }

    @Override
    protected void onResume() {
        Log.d("cocos2d,tiaotiaole,SuperManBlank", "onResume begin!");

        try {
            super.onResume();
            // Held only while the activity is in the foreground; onPause releases it.
            wakeLock.acquire();
            // Pending analytics events are flushed before the resume event is recorded.
            DCAgent.uploadNow();
            DCAgent.onResume(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d("cocos2d,tiaotiaole,SuperManBlank", "onResume finish!");
    }

    @Override
    protected void onPause() {
        Log.d("cocos2d,tiaotiaole,SuperManBlank", "onPause begin!");

        try {
            super.onPause();
            // Released before the analytics pause event; an exception here skips DCAgent.onPause.
            wakeLock.release();
            DCAgent.uploadNow();
            DCAgent.onPause(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d("cocos2d,tiaotiaole,SuperManBlank", "onPause finish!");
    }

    @Override
    protected void onDestroy() {
        Log.d("cocos2d,tiaotiaole,SuperManBlank", "onDestroy finish!");

        // The upload is not wrapped in a try, so an exception here would skip super.onDestroy.
        DCAgent.uploadNow();

        super.onDestroy();

        Log.d("cocos2d,tiaotiaole,SuperManBlank", "onDestroy finish!");
    }

    @Override
    protected void onStop() {
        Log.d("cocos2d,tiaotiaole,SuperManBlank", "onStop begin!");

        try {
            super.onStop();
            DCAgent.uploadNow();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d("cocos2d,tiaotiaole,SuperManBlank", "onStop finish!");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Always returns an empty string.
     */
    private String getIAD() {
        return "";
    }

    @Override
    public void setupAds() {
    }

    @Override
    public void setAdVisable(int visible) {
    }

    @Override
    public void preloadIAD() {
        Log.e("cocos2d,tiaotiaole,SuperManBlank", "preloadIAD begin!");


        Log.e("cocos2d,tiaotiaole,SuperManBlank", "preloadIAD finish!");
    }

    @Override
    public void showIAD() {
        Log.e("cocos2d,tiaotiaole,SuperManBlank", "showIAD begin!");

        Log.e("cocos2d,tiaotiaole,SuperManBlank", "showIAD finish!");

    }
}
