/*
 * Sends tagged messages to Android's Log at error and debug level.
 */
package com.elrilor.view.plugplay.utils.logger;

import android.util.Log;

public class OXLog {

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
