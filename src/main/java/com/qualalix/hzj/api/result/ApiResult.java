/*
 * Gson model of the server response; the alternate names let it read either body and status or
 * data and code.
 */
package com.qualalix.hzj.api.result;

import com.google.gson.annotations.SerializedName;

public class ApiResult<T> {
    public static final String STATUS_SUCCESS = "200";

    @SerializedName(value = "body", alternate = "data")
    private T body;
    private int count;
    private String message;
    @SerializedName(value = "status", alternate = "code")
    private String status;
    private boolean success;

    public T getBody() {
        return body;
    }

    public int getCount() {
        return count;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Success depends only on status being "200"; the parsed success field is not consulted.
     */
    public boolean isSuccess() {
        return STATUS_SUCCESS.equals(status);
    }
}
