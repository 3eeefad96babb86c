/*
 * Describes a community by name and number, and reaches its street through a nested position and
 * location.
 */
package com.qualalix.hzj.model;

public class CommunityItem extends BaseModel {
    private Position position;
    private String name;
    private String number;

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns null when either the position or its location is missing, instead of throwing.
     */
    public String getStreet() {
        if (position != null) {
            Location location = position.getLocation();
            return location != null ? location.getStreet() : null;
        }
        return null;
    }
}
