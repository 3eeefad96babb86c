/*
 * Pairs a business id given at construction with a type code that is 10 for every instance.
 */
package com.qualalix.hzj.api.body;

public class CollectionBody {
    private int type_code = 10;
    private String biz_id;

    public CollectionBody(String biz_id) {
        this.biz_id = biz_id;
    }
}
