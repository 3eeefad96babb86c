package com.qualalix.hzj.network;

import android.text.TextUtils;

import com.qualalix.hzj.util.UserUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RetrofitUtils {

    private static OkHttpClient sHttpClient;

    /**
     * One client shared by every api. The token is read from the cache on each request, so it
     * travels from the moment login caches it until logout clears it.
     */
    public static synchronized OkHttpClient getHttpClient() {
        if (sHttpClient == null) {
            sHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        String token = UserUtils.getToken();
                        Request request = chain.request();
                        if (!TextUtils.isEmpty(token)) {
                            request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
        }
        return sHttpClient;
    }
}
