/*
 * Holds a public type code of 10 and tests whether a flag equals 1.
 */
package com.qualalix.hzj.util;

public class MyCollectionUtils {
    public final static int TYPE_LOAN = 10;
    private final static int ENABLE = 1;

    public static boolean isEnable(int enable) {
        return enable == ENABLE;
    }
}
