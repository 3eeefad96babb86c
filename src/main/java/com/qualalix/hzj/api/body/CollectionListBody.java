/*
 * Adds a type code fixed at 10 to the page and size inherited from PageBody.
 */
package com.qualalix.hzj.api.body;

public class CollectionListBody extends PageBody {
    private int type_code = 10;
}
