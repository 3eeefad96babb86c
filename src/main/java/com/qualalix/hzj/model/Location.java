/*
 * Holds a street name, read by CommunityItem through its position.
 */
package com.qualalix.hzj.model;

public class Location extends BaseModel {
    private String street;

    public String getStreet() {
        return street;
    }
}
