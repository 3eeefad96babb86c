/*
 * Carries the state of an API request as an integer code plus, for the error state, the
 * ApiException. The static factories choose the code, so callers compare getCode against ON_START,
 * ON_COMPLETE or ON_API_ERROR and read getApiException only for the error code.
 */
package com.qualalix.hzj.base.vm;

import com.qualalix.hzj.api.error.ApiException;

/**
 * @desc apis接口请求的数据状态
 */
public class ApiStateModel {

    public static final int ON_START = 100;
    public static final int ON_COMPLETE = 200;
    public static final int ON_API_ERROR = 500;

    private int code;

    private ApiException apiException;

    public static ApiStateModel newOnStart() {
        return new ApiStateModel(ON_START);
    }

    public static ApiStateModel newOnComplete() {
        return new ApiStateModel(ON_COMPLETE);
    }

    public static ApiStateModel newOnApiError(ApiException apiException) {
        return new ApiStateModel(apiException);
    }

    /**
     * Leaves apiException null, and accepts any int, not only the three constants.
     */
    public ApiStateModel(int code) {
        this.code = code;
    }

    /**
     * Sets code to ON_API_ERROR even when apiException is null.
     */
    public ApiStateModel(ApiException apiException) {
        this.code = ON_API_ERROR;
        this.apiException = apiException;
    }

    /**
     * 获取状态值
     *
     * @return value
     */
    public int getCode() {
        return code;
    }

    /**
     * 获取api请求异常
     */
    public ApiException getApiException() {
        return apiException;
    }

}
