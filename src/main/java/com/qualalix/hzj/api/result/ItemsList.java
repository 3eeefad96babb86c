/*
 * Holds an items list that stays null unless deserialization fills it.
 */
package com.qualalix.hzj.api.result;

import java.util.List;

public class ItemsList<T> {
    private List<T> items;

    public List<T> getItems() {
        return items;
    }
}
