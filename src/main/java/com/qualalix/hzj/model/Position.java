/*
 * Wraps a single Location for the user's position, with no other logic.
 */
package com.qualalix.hzj.model;

/**
 * Des: 用户位置
 */
public class Position extends BaseModel {

    private Location location;

    public Location getLocation() {
        return location;
    }

}
