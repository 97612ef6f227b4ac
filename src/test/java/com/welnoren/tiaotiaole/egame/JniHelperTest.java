/*
 * Checks what the native game gets from JniHelper after SuperMan3Opr has started: channel,
 * operator, SIM code, version, music flag, login callbacks, push account and tags, and opening a
 * web page. The SIM operator code is fed in through Robolectric's telephony shadow, and results
 * are read back from the Android log by tag.
 */
package com.welnoren.tiaotiaole.egame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.tencent.android.tpush.XGPushConfig;
import com.welnoren.jni.JniHelper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

/** What the native game asks of the Java side through JniHelper. */
@RunWith(RobolectricTestRunner.class)
public class JniHelperTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The shadow lets each test choose the SIM operator code that the game reads.
     */
    private final ShadowTelephonyManager telephony = shadowOf(app.getSystemService(TelephonyManager.class));

    /**
     * Builds and resumes SuperMan3Opr, which each test does before calling JniHelper.
     */
    private SuperMan3Opr start() {
        return Robolectric.buildActivity(SuperMan3Opr.class).setup().get();
    }

    @Test
    public void factsForTheNativeSide() {
        // The code is set before start so it is in place when the activity starts; 46001 must come
        // out as OPERATOR_LT.
        telephony.setSimOperator("46001");
        start();
        assertEquals("egame", JniHelper.getChanel());
        assertEquals(JniHelper.OPERATOR_LT, JniHelper.getOpr());
        assertEquals("46001", JniHelper.getSimOperator());
        assertEquals("1.0.0", JniHelper.getVersion());
        JniHelper.setIsMusicEnabled(0);
        assertEquals(0, JniHelper.getIsMusicEnabled());
    }

    @Test
    public void simOperatorCodesGiveTheOperator() {
        start();
        // Expected mapping: 46000, 46002 and 46007 give 1, 46001 gives 2, 46003 gives 3, and both
        // 46011 and a missing code give 0.
        String[] codes = {"46000", "46002", "46007", "46001", "46003", "46011", null};
        int[] operators = {1, 1, 1, 2, 3, 0, 0};
        for (int i = 0; i < codes.length; i++) {
            telephony.setSimOperator(codes[i]);
            // init is called after each change so that getOpr reflects the new code.
            JniHelper.init();
            // The code is the assertion message, so a failure names the code that mapped wrongly.
            assertEquals(codes[i], operators[i], JniHelper.getOpr());
        }
    }

    @Test
    public void loginAndChangeUserReportSuccess() {
        start();
        JniHelper.login();
        JniHelper.changeUser();
        // After the start-up line, login and changeUser each log one OnLoginedCallBack line ending
        // in two spaces, which the expected text keeps exactly.
        assertEquals(List.of("OnPushChanelAndOpr egame 0", "OnLoginedCallBack 0  ", "OnLoginedCallBack 0  "),
                Logs.of(Logs.NATIVE));
    }

    @Test
    public void pushFollowsTheAccountAndItsTags() {
        start();
        JniHelper.onLogined("alice");
        // The token exists only once onLogined has registered the account with push.
        String token = XGPushConfig.getToken(app);
        assertNotNull(token);
        assertTrue(Logs.of("cocos2d,tiaotiaole,SuperMan").contains("onLogined,getToken:" + token));
        JniHelper.setTag("vip");
        JniHelper.setTag("beta");
        JniHelper.delTag("vip");
        // Once SuperManBlank has started, setTag("blank") must add nothing under the XGPush tag,
        // since the expected list ends at deleteTag.
        Robolectric.buildActivity(SuperManBlank.class).setup();
        JniHelper.setTag("blank");
        // Tags are kept in the order they were added, so after vip and beta, deleting vip leaves
        // only beta.
        assertEquals(List.of("registerPush alice " + token, "setTag vip [vip]", "setTag beta [vip, beta]",
                "deleteTag vip [beta]"), Logs.of("XGPush"));
    }

    @Test
    public void redirectUrlOpensThePage() {
        SuperMan3Opr activity = start();
        JniHelper.redirectUrl("https://example.com/game");
        // redirectUrl must start an ACTION_VIEW intent carrying the given URL as its data.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/game", intent.getDataString());
    }
}
