/*
 * String checks and joins: testing that all values are non-empty, joining with a separator, and
 * showing "-" in place of null.
 */
package com.qualalix.hzj.util;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import java.util.Arrays;

import java8.util.StringJoiner;
import java8.util.stream.StreamSupport;

public class MyStringUtils {

    public static final String SINGLE_LINE = "-";
    private static final String SEPARATOR = " / ";

    /**
     * 所有String均不为空时返回true
     */
    public static boolean notEmpty(String... values) {
        Logger.w("texts:" + Arrays.toString(values));
        // With no arguments allMatch finds nothing to fail, so the result is true.
        return StreamSupport.stream(Arrays.asList(values)).allMatch((s) -> !TextUtils.isEmpty(s));
    }

    public static String join(CharSequence separator, Iterable<? extends CharSequence> elements) {
        StringJoiner joiner = new StringJoiner(separator);

        for (CharSequence value : elements) {
            joiner.add(value);
        }

        return joiner.toString();
    }

    public static String joinSeparator(String... texts) {
        // Example: ("A", "B", "C") gives "A / B / C".
        return join(SEPARATOR, Arrays.asList(texts));
    }

    public static String null2SingleLine(String value) {
        // Only null becomes "-"; an empty string is returned as is.
        return value == null ? SINGLE_LINE : value;
    }
}
