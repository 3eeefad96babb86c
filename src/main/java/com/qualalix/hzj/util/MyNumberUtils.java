/*
 * Lenient float parsing that yields 0 for empty or unparsable text, plus phone-number masking.
 */
package com.qualalix.hzj.util;

import android.text.TextUtils;

public class MyNumberUtils {

    public static float parseFloat(String val) {
        if (TextUtils.isEmpty(val)) {
            return 0f;
        }

        float num = 0f;
        try {
            num = Float.parseFloat(val);
        } catch (Exception e) {
            MyLogUtil.error("parseNum err:" + e);
        }
        return num;
    }

    /**
     * 手机号中间四位替换****
     */
    public static String hideMobile(String mobile) {
        // Example: "12345678901" becomes "123****8901"; text without eleven consecutive digits is
        // returned unchanged.
        return mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }
}
