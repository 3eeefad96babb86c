/*
 * Wraps a datas list, read by ApiItemsListDataResult.getDatas.
 */
package com.qualalix.hzj.api.result;

import java.util.List;

public class ListItemData<T> {
    List<T> datas;

    public List<T> getDatas() {
        return datas;
    }
}
