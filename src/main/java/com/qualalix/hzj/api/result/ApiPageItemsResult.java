package com.qualalix.hzj.api.result;

import java.util.List;

/**
 * The paged envelope: body is {"page": {index, size, total_items, total_pages, items}}.
 */
public class ApiPageItemsResult<T> extends ApiResult<Page<T>> {

    /**
     * Null when there is no body or page; otherwise the page's items, which may also be null.
     */
    public List<T> getItems() {
        Page<T> body = getBody();
        return body == null ? null : body.getItems();
    }
}
