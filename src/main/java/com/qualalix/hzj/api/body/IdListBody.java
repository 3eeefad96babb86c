package com.qualalix.hzj.api.body;

import java.util.List;

public class IdListBody {
    private List<String> ids;

    /**
     * Keeps the caller's list itself, so later changes to that list are seen here.
     */
    public IdListBody(List<String> ids) {
        this.ids = ids;
    }
}
