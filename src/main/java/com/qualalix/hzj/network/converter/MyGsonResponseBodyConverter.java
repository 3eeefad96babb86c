package com.qualalix.hzj.network.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.qualalix.hzj.api.error.ApiException;
import com.qualalix.hzj.api.result.ApiResult;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Reads a response body with the given adapter. The observers pass every result on as a success,
 * so an envelope whose status is not success is turned into an ApiException here.
 */
final class MyGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    MyGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        T result;
        try {
            result = adapter.read(gson.newJsonReader(value.charStream()));
        } finally {
            value.close();
        }
        if (result instanceof ApiResult && !((ApiResult<?>) result).isSuccess()) {
            ApiResult<?> apiResult = (ApiResult<?>) result;
            throw new ApiException(apiResult.getStatus(), apiResult.getMessage());
        }
        return result;
    }
}
