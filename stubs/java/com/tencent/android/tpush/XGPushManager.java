/*
 * Stand-in for the Tencent XG push SDK: it keeps the registered account, its token and the tags
 * in memory and logs each change (tag XGPush). No push server is reached.
 */
package com.tencent.android.tpush;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class XGPushManager {

    private static String account;
    static String token;
    private static final Set<String> tags = new LinkedHashSet<String>();

    public static void registerPush(Context context, String newAccount) {
        account = newAccount;
        token = UUID.randomUUID().toString().replace("-", "");
        Log.i("XGPush", "registerPush " + account + " " + token);
    }

    public static void setTag(Context context, String tag) {
        tags.add(tag);
        Log.i("XGPush", "setTag " + tag + " " + tags);
    }

    public static void deleteTag(Context context, String tag) {
        tags.remove(tag);
        Log.i("XGPush", "deleteTag " + tag + " " + tags);
    }
}
