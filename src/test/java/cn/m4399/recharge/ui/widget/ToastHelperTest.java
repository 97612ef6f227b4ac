/*
 * Checks that ToastHelper keeps one Toast object, changes its text on each show, and cancels it
 * only once the latest show's duration has passed on the main looper's clock.
 */
package cn.m4399.recharge.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import com.welnoren.tiaotiaole.egame.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastHelperTest {

    @Test
    public void oneToastIsReusedAndHiddenAfterItsDuration() {
        Context context = RuntimeEnvironment.getApplication();
        ToastHelper.showToast(context, "saved", 1000);
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("saved", ShadowToast.getTextOfLatestToast());

        // At 600 ms into the first 1000 ms show, a second show must reuse the same Toast with the
        // new text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ToastHelper.showToastResource(context, R.string.m4399_rec_paste, 1000);
        assertSame(toast, ShadowToast.getLatestToast());
        assertEquals(context.getString(R.string.m4399_rec_paste), ShadowToast.getTextOfLatestToast());

        // At 1200 ms the first show's 1000 ms are over but only 600 ms of the second's, so the
        // toast must still be up; the hide timer counts from the latest show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(shadowOf(toast).isCancelled());
        // At 1600 ms, 1000 ms after the second show, the toast is cancelled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(shadowOf(toast).isCancelled());
    }
}
