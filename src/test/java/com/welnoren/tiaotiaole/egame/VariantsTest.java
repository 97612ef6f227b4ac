/*
 * Checks that SuperManNoAd and SuperManBlank start the game like SuperMan3Opr does, showing the GL
 * view, holding the wake lock and reporting channel and operator, but answer every purchase with
 * failure since no test here sets the paid flag.
 */
package com.welnoren.tiaotiaole.egame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.List;

import com.welnoren.jni.JniHelper;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;

/** SuperManNoAd and SuperManBlank, the two other declared activities. */
@RunWith(RobolectricTestRunner.class)
public class VariantsTest {

    @Test
    public void bothVariantsStartTheGame() {
        // Each variant is built, started and resumed in turn and must show the GL view and hold
        // the wake lock.
        for (Class<? extends Activity> variant : List.of(SuperManNoAd.class, SuperManBlank.class)) {
            Activity activity = Robolectric.buildActivity(variant).setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
            assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        }
        // Each start logs its own line, so two starts give two identical lines in order.
        assertEquals(List.of("OnPushChanelAndOpr egame 0", "OnPushChanelAndOpr egame 0"), Logs.of(Logs.NATIVE));
    }

    @Test
    public void purchasesFailInBothVariants() {
        Robolectric.buildActivity(SuperManNoAd.class).setup();
        // With the paid flag unset, each variant logs a failure with -1 that repeats the whole
        // product data string rather than just the paycode.
        JniHelper.buyProduct("gem;6;1;P01", 6, "gems", "42");
        Robolectric.buildActivity(SuperManBlank.class).setup();
        JniHelper.buyProduct("gem;6;1;P02", 6, "gems", "43");
        assertTrue(Logs.of(Logs.NATIVE).containsAll(List.of(
                "OnBuyProductCallBack 42 gem;6;1;P01 false -1", "OnBuyProductCallBack 43 gem;6;1;P02 false -1")));
    }
}
