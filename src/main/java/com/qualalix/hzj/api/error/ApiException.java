package com.qualalix.hzj.api.error;

/**
 * An answer whose status is not success. Unchecked and not an IOException, so ApiErrorHelper
 * doesn't take it for a network error.
 */
public class ApiException extends RuntimeException {

    private final String errorCode;

    public ApiException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    /**
     * The status text of the answer, e.g. "401" or "app_402".
     */
    public String getErrorCode() {
        return errorCode;
    }
}
