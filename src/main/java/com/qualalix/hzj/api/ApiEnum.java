/*
 * Holds fixed URL strings: three server hosts for the gray, production and local environments,
 * plus public agreement, privacy and loan-help page addresses, each kept in url and read back
 * through getUrl.
 */
package com.qualalix.hzj.api;

public enum ApiEnum {

    /**
     * B端灰度环境
     */
    SERVER_HOST_GRAY("https://api-gray.example"),
    /**
     * B端生产环境
     */
    SERVER_HOST_PRODUCTION("https://api.example"),
    /**
     * B端本地环境
     */
    SERVER_HOST_LOCAL("http://192.168.1.66:31380"),

    //实名认证协议
    URL_CERTIFICATION("https://public.example/license/certification-license.html"),
    //隐私政策路径
    URL_PRIVACY("https://public.example/license/privacy-license.html"),
    //用户协议路径
    URL_USER_AGREEMENT("https://public.example/license/user-license.html"),
    // 贷款计算帮助页
    LOAN_CALC_HELP_URL("https://public.example/license/load-help.html");

    private String url;

    ApiEnum(String url) {
        this.url = url;
    }

    /**
     * Returns the constructor string unchanged; ApiService appends a path that starts with a
     * slash, so host values carry no trailing slash.
     */
    public String getUrl() {
        return url;
    }

}
