/*
 * Carries a single boolean result, which stays false unless something sets it.
 */
package com.qualalix.hzj.model;

public class CollectionStatus {
    private boolean result;

    public boolean isResult() {
        return result;
    }
}
