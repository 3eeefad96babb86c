/*
 * Constants for error and status codes; HTTP_401 is matched in ApiErrorHelper both as an int and
 * as text.
 */
package com.qualalix.hzj.api.error;

public interface ApiErrorCode {

    /**
     * 未认证用户错误码
     */
    int HTTP_401 = 401;

    String APP_401 = "app_401";

    String APP_407 = "app_407";

    String ARTI_EVAL_FAIL_TO_DISPATCHING = "assign_order_101";

    String REPORT_NUM_EXISTS = "app_402";

    /**
     * Same text as ApiResult.STATUS_SUCCESS.
     */
    String USER_REGISTERED = "200";

    String USER_UNREGISTERED = "app_404";
}
