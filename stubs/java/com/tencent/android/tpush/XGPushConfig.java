/*
 * Stand-in for the Tencent XG push SDK's settings: the token made at registration.
 */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {

    public static String getToken(Context context) {
        return XGPushManager.token;
    }
}
