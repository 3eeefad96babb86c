package com.alibaba.security.realidentity;

/**
 * Stand-in for the real-person verification SDK's RPEventListener
 * (com.alibaba.security.realidentity): a device and sign-in service, so no registry here serves it.
 * Told the outcome when the verification finishes.
 */
public interface RPEventListener {
    void onFinish(RPResult result, String code, String msg);
}
