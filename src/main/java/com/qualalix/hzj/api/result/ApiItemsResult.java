package com.qualalix.hzj.api.result;

import java.util.List;

/**
 * The non-paged envelope: body is {"items": [...]}, a list even for a single object.
 */
public class ApiItemsResult<T> extends ApiResult<ItemsList<T>> {

    /**
     * Null when there is no body or the body has no items.
     */
    public List<T> getItems() {
        ItemsList<T> body = getBody();
        return body == null ? null : body.getItems();
    }

    /**
     * The first item, or null when there is none.
     */
    public T getFirstItem() {
        List<T> items = getItems();
        return items == null || items.isEmpty() ? null : items.get(0);
    }
}
