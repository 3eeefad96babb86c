/*
 * Builds and caches Retrofit proxies for the app's HTTP API interfaces, each wired with the client
 * from RetrofitUtils.getHttpClient, a custom Gson converter and an RxJava 2 call adapter, so every
 * endpoint method returns an Observable. createApi points a proxy at the plain context path and
 * createApi2 at the app sub-path; only DictApi and LoanApi go through createApi2. Each getter
 * builds its proxy on the first call and stores it in a static field, so later calls get the same
 * instance.
 */
package com.qualalix.hzj.api;

import com.qualalix.hzj.network.RetrofitUtils;
import com.qualalix.hzj.network.converter.MyGsonConverterFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiService {

    private static final String CONTEXT_PATH = "/hzj-api/api/v1.0/";
    /**
     * Both context paths end in a slash because Retrofit rejects a base URL without one; relative
     * endpoint paths such as "auth/login" then resolve under them.
     */
    private static final String CONTEXT_PATH_APP = "/hzj-api/api/v1.0/app/";

    /**
     * The host comes from the system property hzj.api.host (e.g. "http://127.0.0.1:8080"), read
     * once when this class loads; without it the production host is used.
     */
    private static final String API_HOST = System.getProperty("hzj.api.host", ApiEnum.SERVER_HOST_PRODUCTION.getUrl());
    /**
     * Example: with the property unset, BASE_URL is the production host followed by
     * /hzj-api/api/v1.0/, and "auth/login" resolves to that plus auth/login.
     */
    private static final String BASE_URL =  API_HOST+ CONTEXT_PATH;
    private static final String BASE_URL_WITH_APP =  API_HOST + CONTEXT_PATH_APP;

    private static <T> T createApi(Class<T> tClass) {
        return new Retrofit.Builder()
                .client(RetrofitUtils.getHttpClient())
                .baseUrl(BASE_URL)
                .addConverterFactory(MyGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(tClass);
    }

    /**
     * Same as createApi except for the base URL, which adds the app/ segment, so "dict/menu"
     * resolves under /hzj-api/api/v1.0/app/.
     */
    private static <T> T createApi2(Class<T> tClass) {
        return new Retrofit.Builder()
                .client(RetrofitUtils.getHttpClient())
                .baseUrl(BASE_URL_WITH_APP)
                .addConverterFactory(MyGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(tClass);
    }

    /**
     * Cached proxies, null until the matching getter first runs and not reset anywhere in this
     * class, so they keep the host read at class load.
     */
    private static UserApi sUserApi;
    private static DictApi sDictApi;
    private static LoanApi sLoanApi;
    private static MessageApi sMessageApi;
    private static HouseApi sHouseApi;
    private static NewsApi sNewsApi;
    private static CollectionApi sCollectionApi;
    private static VerifyApi sVerifyApi;
    private static TrackApi sTrackApi;
    private static ApplyAPi sApplyAPi;

    public static UserApi getUserApi() {
        if (sUserApi == null) {
            sUserApi = createApi(UserApi.class);
        }
        return sUserApi;
    }

    /**
     * Uses the app sub-path, as getLoanApi does; every other getter here uses the plain context
     * path.
     */
    public static DictApi getDictApi() {
        if (sDictApi == null) {
            sDictApi = createApi2(DictApi.class);
        }
        return sDictApi;
    }

    public static LoanApi getLoanApi() {
        if (sLoanApi == null) {
            sLoanApi = createApi2(LoanApi.class);
        }
        return sLoanApi;
    }

    public static MessageApi getMessageApi() {
        if (sMessageApi == null) {
            sMessageApi = createApi(MessageApi.class);
        }
        return sMessageApi;
    }

    public static HouseApi getHouseApi() {
        if (sHouseApi == null) {
            sHouseApi = createApi(HouseApi.class);
        }
        return sHouseApi;
    }

    public static NewsApi getNewsApi() {
        if (sNewsApi == null) {
            sNewsApi = createApi(NewsApi.class);
        }
        return sNewsApi;
    }

    public static CollectionApi getCollectionApi() {
        if (sCollectionApi == null) {
            sCollectionApi = createApi(CollectionApi.class);
        }
        return sCollectionApi;
    }

    public static VerifyApi getVerifyApi() {
        if (sVerifyApi == null) {
            sVerifyApi = createApi(VerifyApi.class);
        }
        return sVerifyApi;
    }

    public static TrackApi getTrackApi() {
        if (sTrackApi == null) {
            sTrackApi = createApi(TrackApi.class);
        }
        return sTrackApi;
    }

    public static ApplyAPi getApplyAPi() {
        if (sApplyAPi == null) {
            sApplyAPi = createApi(ApplyAPi.class);
        }
        return sApplyAPi;
    }
}
