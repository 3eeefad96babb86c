/*
 * Pairs a key with a URL; only the URL has a getter.
 */
package com.qualalix.hzj.model;

public class Avatar {
    private String key;
    private String url;

    public String getUrl() {
        return url;
    }
}
