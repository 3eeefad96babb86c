/*
 * Holds one record with ids, a date, organisation code and name, a name and characteristic, type
 * and subtype code-name pairs, an image URL, a maximum loan quota and two int values. Every field
 * has a getter and none has a setter, so this class cannot change the values after they are filled
 * in.
 */
package com.qualalix.hzj.model;

public class TrackItem {
    private String footmarks_id;
    private String date;
    private String id;
    private String org_code;
    private String org_name;
    private String characteristic;
    private String type_name;
    private String name;
    private String type_code;
    private String image_url;
    private String sub_type_name;
    private String sub_type_code;
    /**
     * loan_quota_max is a String while apply_num and state are ints, so callers must parse the
     * quota themselves.
     */
    private String loan_quota_max;
    /**
     * apply_num and state default to 0 when no value is filled in.
     */
    private int apply_num;
    private int state;

    public String getFootmarks_id() {
        return footmarks_id;
    }

    public String getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public String getOrg_code() {
        return org_code;
    }

    public String getOrg_name() {
        return org_name;
    }

    public String getCharacteristic() {
        return characteristic;
    }

    public String getName() {
        return name;
    }

    public String getType_code() {
        return type_code;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getType_name() {
        return type_name;
    }

    public String getSub_type_code() {
        return sub_type_code;
    }

    public String getSub_type_name() {
        return sub_type_name;
    }

    public String getLoan_quota_max() {
        return loan_quota_max;
    }

    public int getApply_num() {
        return apply_num;
    }

    public int getState() {
        return state;
    }
}
