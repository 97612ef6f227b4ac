/*
 * Stand-in for the DataEye analytics SDK: it keeps what it is told as pending reports, and
 * uploadNow writes them to the Android log (tag DCAgent) and clears them. Nothing is sent.
 */
package com.dataeye;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DCAgent {

    private static final List<String> pending = new ArrayList<String>();

    public static void setReportMode(int mode) {
        pending.add("reportMode " + mode);
    }

    public static void initConfig(Context context, String appId, String channel) {
        pending.add("initConfig " + appId + " " + channel);
    }

    public static void onResume(Context context) {
        pending.add("onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        pending.add("onPause " + context.getClass().getSimpleName());
    }

    public static void uploadNow() {
        for (String report : pending) {
            Log.i("DCAgent", report);
        }
        pending.clear();
    }
}
