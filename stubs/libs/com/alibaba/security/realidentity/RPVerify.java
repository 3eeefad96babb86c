package com.alibaba.security.realidentity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Stand-in for the real-person verification SDK's RPVerify (com.alibaba.security.realidentity): its
 * camera liveness check and sign-in service can't run here. startByNative finishes at once, posted
 * to the main thread: AUDIT_PASS with code "0" for the non-empty token the server handed out,
 * AUDIT_FAIL without one.
 */
public class RPVerify {

    private RPVerify() {
    }

    public static void startByNative(Context context, String token, RPEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(token)) {
                listener.onFinish(RPResult.AUDIT_FAIL, "-1", "token为空");
            } else {
                listener.onFinish(RPResult.AUDIT_PASS, "0", "");
            }
        });
    }
}
