package com.alibaba.security.realidentity;

/**
 * Stand-in for the real-person verification SDK's RPResult (com.alibaba.security.realidentity): a
 * device (camera liveness) and sign-in service, so no registry here serves it. The outcomes the app
 * switches on.
 */
public enum RPResult {
    AUDIT_PASS,
    AUDIT_FAIL,
    AUDIT_NOT
}
