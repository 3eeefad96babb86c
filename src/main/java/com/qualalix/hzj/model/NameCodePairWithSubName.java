/*
 * Adds a sub-name to the name-code pair it extends, read through getSub_name.
 */
package com.qualalix.hzj.model;

public class NameCodePairWithSubName extends NameCodePair {
    private String sub_name;

    public String getSub_name() {
        return sub_name;
    }
}
