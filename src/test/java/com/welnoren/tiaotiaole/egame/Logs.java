package com.welnoren.tiaotiaole.egame;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLog;

/** The messages that the Android log holds for a tag. */
final class Logs {

    /**
     * The tag under which the activity logs each call it makes into the native game.
     */
    static final String NATIVE = "cocos2dcpp";

    /**
     * Messages come back in logging order. A tag that never logged gives an empty list.
     */
    static List<String> of(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
