/*
 * Checks SuperMan3Opr's life as the launch activity: the views and settings it applies on start,
 * the wake lock it holds while resumed, the billing centre it drops on destroy, and how purchases
 * made through JniHelper.buyProduct are answered. The paid flag lives on the shared
 * SingleOperateCenter instance, so it is reset after every test.
 */
package com.welnoren.tiaotiaole.egame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;

import cn.m4399.operate.SingleOperateCenter;

import com.welnoren.jni.JniHelper;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class SuperMan3OprTest {

    @After
    public void unpay() {
        // getInstance returns one static object, so a paid flag left set would carry into the next
        // test.
        SingleOperateCenter.getInstance().setPaid(false);
    }

    @Test
    public void launcherStartsTheGameAndStopsIt() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SuperMan3Opr.class.getName(), launch.getComponent().getClassName());

        ActivityController<SuperMan3Opr> controller =
                Robolectric.buildActivity(SuperMan3Opr.class, launch).setup();
        SuperMan3Opr activity = controller.get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The content's first child must be the GL view that the activity's onCreateView returns.
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertTrue(Logs.of(Logs.NATIVE).contains("OnPushChanelAndOpr egame 0"));
        // DCAgent writes to the log only inside uploadNow, so this line shows that start-up both
        // configured analytics and uploaded.
        assertTrue(Logs.of("DCAgent").contains("initConfig YOUR_DATAEYE_APP_KEY egame"));
        // With no saved orientation, portrait is requested.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // The wake lock is held while the activity is resumed and released on pause.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertNotNull(activity.mOpeCenter);

        controller.pause();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        controller.stop().destroy();
        // Destroy must drop the billing centre reference.
        assertNull(activity.mOpeCenter);
    }

    @Test
    public void savedLandscapeOrientationIsRequested() {
        // commit writes synchronously, so the saved landscape orientation is in place before the
        // activity reads it on create.
        RuntimeEnvironment.getApplication().getSharedPreferences("sdk_sp", Context.MODE_PRIVATE).edit()
                .putInt("orientation", ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE).commit();
        SuperMan3Opr activity = Robolectric.buildActivity(SuperMan3Opr.class).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
    }

    @Test
    public void paidPurchaseIsDeliveredWithItsPaycode() {
        Robolectric.buildActivity(SuperMan3Opr.class).setup();
        SingleOperateCenter.getInstance().setPaid(true);
        // The product data has four semicolon-separated fields, the fourth being the paycode; a
        // paid purchase with order id 42 logs the callback with 42, P01, true and 0.
        JniHelper.buyProduct("gem;6;1;P01", 6, "gems", "42");
        assertTrue(Logs.of(Logs.NATIVE).contains("OnBuyProductCallBack 42 P01 true 0"));
    }

    @Test
    public void badPurchaseDataOrNoPaymentDeliversNothing() {
        Robolectric.buildActivity(SuperMan3Opr.class).setup();
        SingleOperateCenter.getInstance().setPaid(true);
        // An order id that is not a plain number, product data with only three fields, and an
        // unpaid recharge all deliver nothing, so only the start-up line is left in the log.
        JniHelper.buyProduct("gem;6;1;P01", 6, "gems", "order42");
        JniHelper.buyProduct("gem;6;1", 6, "gems", "42");
        SingleOperateCenter.getInstance().setPaid(false);
        JniHelper.buyProduct("gem;6;1;P01", 6, "gems", "42");
        assertEquals("[OnPushChanelAndOpr egame 0]", Logs.of(Logs.NATIVE).toString());
    }
}
