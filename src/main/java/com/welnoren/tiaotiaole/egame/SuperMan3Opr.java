/*
 * An activity that adds in-app purchase through the SingleOperateCenter SDK on top of
 * SuperManNoAd, and keeps a screen orientation in private SharedPreferences. onCreate runs the
 * base setup, opens the preferences, applies the stored orientation, then builds the SDK
 * configuration and registers a recharge listener. buyItem stores the payment id and paycode in
 * the inherited fields mPaymentId and mPaycode before it starts a recharge. The listener reads
 * those same fields when it reports delivery to native code through
 * JniHelper.OnBuyProductCallBack, so only the most recent request's ids are held at any time.
 */
package com.welnoren.tiaotiaole.egame;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;

import cn.m4399.operate.OperateCenterConfig;
import cn.m4399.operate.SingleOperateCenter;
import cn.m4399.recharge.RechargeOrder;

import com.welnoren.jni.JniHelper;

public class SuperMan3Opr extends SuperManNoAd implements JniHelper.IJniHelper {

    /**
     * Tag used by every log call in this class.
     */
    private static String logTag = "cocos2d,tiaotiaole,SuperMan3Opr";

    /**
     * Static field that hides SuperManNoAd.thisActivity; super.onCreate sets that one to the same
     * object, and initSDK and buyItem pass this one to the SDK.
     */
    public static SuperMan3Opr thisActivity;

    /**
     * Index-aligned with ORIENTATION: entry i of one array names entry i of the other. getOriIndex
     * and saveOrientation search this array.
     */
    public static final Integer[] mOrientations = {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, // 横屏
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, // 竖屏
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, // 横屏180度
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, // 竖屏180度
    };

    /**
     * Labels parallel to mOrientations; for example, index 1 pairs SCREEN_ORIENTATION_PORTRAIT
     * with the portrait label.
     */
    public static final String[] ORIENTATION = {
            "横屏",
            "竖屏",
            "横屏180度",
            "竖屏180度",
    };

    /**
     * Set in initSDK, used by buyItem for recharge, and destroyed and nulled in onDestroy.
     */
    SingleOperateCenter mOpeCenter; // 单机游戏操作中心对象
    OperateCenterConfig mOpeConfig; // 单机游戏行为配置对象

    /**
     * Preferences file "sdk_sp"; its "orientation" key holds one of the mOrientations values.
     */
    SharedPreferences mSp;

    // //////////////////////////////////////////////////////////
    // 基类函数
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.e(logTag, "SuperMan3Opr.onCreate");
        // The base setup (JniHelper.init, wake lock, analytics) runs first, and thisActivity is
        // set before initSDK passes it to the SDK.
        super.onCreate(savedInstanceState);
        thisActivity = this;

        // Any exception in these steps is logged and swallowed, so the activity still starts, but
        // mOpeCenter can stay null.
        try {
            // Must be opened before setSavedOrientation and initSDK, since both read the stored
            // orientation through getOrientation.
            mSp = getSharedPreferences("sdk_sp", MODE_PRIVATE);
            Log.e(logTag, "SuperMan3Opr.onCreate 2");
            setSavedOrientation();
            Log.e(logTag, "SuperMan3Opr.onCreate 3");
            initSDK();
            Log.e(logTag, "onCreate 4");
        } catch (Exception e1) {
            Log.e(logTag, "onCreate，Exception！");
            e1.printStackTrace();
        }
    }

    private void initSDK() {
        Log.e(logTag, "SuperMan3Opr.initSDK 1");
        // 初始化SDK
        mOpeCenter = SingleOperateCenter.getInstance();
        Log.e(logTag, "SuperMan3Opr.initSDK 2");
        // The SDK gets the same stored orientation that setSavedOrientation applied to the
        // activity.
        new OperateCenterConfig.Builder(this).setDebugEnabled(false).setOrientation(getOrientation())
                .setSupportExcess(false).setGameKey("YOUR_4399_GAME_KEY").setGameName("开心跳跳乐").build();

        SingleOperateCenter.SingleRechargeListener singleRechargeListener = new SingleOperateCenter.SingleRechargeListener() {

            @Override
            public boolean notifyDeliverGoods(boolean isSynOrder, RechargeOrder order) {
                // A synced order reports success with code 0 and returns true to the SDK; any
                // other order reports failure with code -1 and returns false.
                if (isSynOrder) {
                    Log.d(logTag, "单机充值发放物品, [" + order + "]");
                    JniHelper.OnBuyProductCallBack(mPaymentId,mPaycode, true, 0);
                    return true;
                }
                JniHelper.OnBuyProductCallBack(mPaymentId,mPaycode, false, -1); // 发货失败
                return false;
            }

            @Override
            public void onRechargeFinished(boolean isSuccess, String message) {
                // Only logs; the result sent to native code comes solely from notifyDeliverGoods.
                Log.d(logTag, "Pay: [" + isSuccess + ", " + message + "]");
            }
        };

        Log.e(logTag, "SuperMan3Opr.initSDK 3");
        // 初始化操作中心并设置充值回调
        mOpeCenter.init(thisActivity,singleRechargeListener);
        Log.e(logTag, "SuperMan3Opr.initSDK 4");
    }

    @Override
    public void buyItem(String itemId, int gems, String itemName, String exchangeData) {

        try {
            // The ids are stored before recharge starts so the listener can read them. For
            // example, exchangeData "12345" and itemId "a;b;c;P01" give mPaymentId 12345 and
            // mPaycode "P01". A non-numeric exchangeData or fewer than four fields throws, so no
            // recharge starts and nothing is reported to native code.
            mPaymentId = Long.parseLong(exchangeData);
            String[] strItemsContent = itemId.split(";");
            mPaycode = strItemsContent[3];

            // 以数量作为充值金额，名称作为计费点名称
            // The gem count itself is passed as the recharge amount string, e.g. gems 6 sends "6".
            mOpeCenter.recharge(thisActivity,String.format("%d", gems), itemName);
        } catch (Exception e1) {
            Log.e(logTag, String.format("buyItem,Exception,itemId=%s,count=%d,itemName=%s,exchangeData=%s", itemId,
                    gems, itemName, exchangeData));
            e1.printStackTrace();
        }
    }

    private void setSavedOrientation() {
        setRequestedOrientation(getOrientation());
    }

    /**
     * Returns the position of the stored orientation in mOrientations, or 0 when nothing matches;
     * a stored PORTRAIT gives 1.
     */
    private int getOriIndex() {
        int selected = 0;
        int orientation = getOrientation();
        for (int ori = 0; ori < mOrientations.length; ori++) {
            if (orientation == mOrientations[ori]) {
                selected = ori;
            }
        }
        return selected;
    }

    private int getOrientation() {
        // Portrait when nothing has been saved.
        return mSp.getInt("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Writes only values found in mOrientations and ignores any other value; commit writes
     * synchronously.
     */
    private void saveOrientation(int which) {
        for (int ori = 0; ori < mOrientations.length; ori++) {
            if (mOrientations[ori] == which) {
                mSp.edit().putInt("orientation", mOrientations[ori]).commit();
            }
        }
    }

    @Override
    public void moreGame() {
        try {
            Log.d(logTag, "moreGame begin!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(logTag, "moreGame finish!");
    }

    @Override
    public void exitGame() {
        Log.d(logTag, "exitGame finish!");

        try {
            // The base exitGame ends the process with System.exit(0), so the log line after it
            // runs only if that call throws.
            super.exitGame();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(logTag, "exitGame finish!");
    }

    @Override
    protected void onResume() {
        Log.d(logTag, "onResume begin!");
        try {
            super.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(logTag, "onResume finish!");
    }

    @Override
    protected void onPause() {
        Log.d(logTag, "onPause begin!");
        try {
            super.onPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(logTag, "onPause finish!");
    }

    @Override
    protected void onDestroy() {
        Log.d(logTag, "onDestroy begin!");

        try {
            // If SDK init failed, mOpeCenter is null here; the resulting exception is caught after
            // super.onDestroy has already run.
            super.onDestroy();
            mOpeCenter.destroy();
            mOpeCenter = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(logTag, "onDestroy finish!");
    }

    @Override
    protected void onStop() {
        try {
            super.onStop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
