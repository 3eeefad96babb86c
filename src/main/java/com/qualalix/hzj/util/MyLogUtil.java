/*
 * Static pass-throughs that hand a message and its format arguments unchanged to Logger's debug,
 * warn and error calls.
 */
package com.qualalix.hzj.util;

import com.orhanobut.logger.Logger;

public class MyLogUtil {

    public static void debug(String message, Object... args) {
        Logger.d(message, args);
    }

    public static void warn(String message, Object... args) {
        Logger.w(message, args);
    }

    public static void error(String message, Object... args) {
        Logger.e(message, args);
    }

}
