package com.welnoren.tiaotiaole.egame;

import android.app.Application;

/**
 * The application named in the manifest; JniHelper and FtnnRes reach the context through it.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This is the only assignment, so getInstance() returns null until the application's
        // onCreate has run.
        instance = this;
    }
}
