/*
 * Starts the game without a device: the package's launch activity, or the class named by the
 * activity system property, runs from create to destroy under Robolectric with the Android log
 * printed to standard output.
 */
package com.welnoren.tiaotiaole.egame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: runs the launch activity (or -Dactivity=NAME) through its life, printing the
 * Android log. Run with: mvn -B test -Dtest=GameStart
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    @Test
    public void start() throws Exception {
        // Sending ShadowLog to System.out makes every Log call visible in the test output.
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        String name = System.getProperty("activity");
        if (name != null) {
            // The property is a name relative to the package, so -Dactivity=SuperManBlank means
            // the package name followed by .SuperManBlank.
            intent.setClassName(context, context.getPackageName() + "." + name);
        }
        // A misspelt name fails in Class.forName, and a class that is not an Activity fails in
        // asSubclass.
        Class<? extends Activity> activity =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup brings the activity up to resumed and visible; pause, stop and destroy then take
        // it down in that order.
        Robolectric.buildActivity(activity, intent).setup().pause().stop().destroy();
    }
}
