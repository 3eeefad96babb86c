/*
 * Supplies Retrofit with Gson-based body converters backed by two Gson instances, one for outgoing
 * request bodies and one for incoming responses. The no-argument create() builds a request Gson
 * that leaves out GsonSerializeExclude fields when serializing, plus a plain Gson for responses.
 * Retrofit then asks the two converter methods for one converter per body type it meets.
 */
package com.qualalix.hzj.network.converter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class MyGsonConverterFactory extends Converter.Factory {

    private final Gson mRequestGson;
    private final Gson mResponseGson;

    private MyGsonConverterFactory(Gson requestGson, Gson responseGson) {
        this.mRequestGson = requestGson;
        this.mResponseGson = responseGson;
    }

    public static MyGsonConverterFactory create() {
        Gson requestGson = new GsonBuilder()
                .addSerializationExclusionStrategy(new GsonExclusionStrategy())
                .create();
        Gson responseGson = new Gson();
        return create(requestGson, responseGson);
    }

    public static MyGsonConverterFactory create(Gson requestGson, Gson responseGson) {
        return new MyGsonConverterFactory(requestGson, responseGson);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[]
            parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The adapter comes from the request Gson, so fields marked GsonSerializeExclude are
        // dropped when this body is written.
        TypeAdapter<?> adapter = mRequestGson.getAdapter(TypeToken.get(type));
        return new MyGsonRequestBodyConverter<>(mResponseGson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[]
            annotations, Retrofit retrofit) {
        // Responses use the plain Gson, so annotated fields are still read when the JSON contains
        // them.
        TypeAdapter<?> adapter = mResponseGson.getAdapter(TypeToken.get(type));
        return new MyGsonResponseBodyConverter<>(mResponseGson, adapter);
    }
}
