/*
 * getDatas returns the first item's datas list, or null when there is no first item.
 */
package com.qualalix.hzj.api.result;

import java.util.List;

public class ApiItemsListDataResult<T> extends ApiItemsResult<ListItemData<T>> {
    public List<T> getDatas() {
        ListItemData<T> items = getFirstItem();
        if (items == null) return null;
        return items.getDatas();
    }
}
