/*
 * Describes one entry in a user's collection: a product with its organisation, characteristic,
 * type and sub-type codes and names, image, top loan quota and application count, plus a state.
 * The getters only read the fields.
 */
package com.qualalix.hzj.model;

public class CollectionItem {
    /**
     * A second identifier, held apart from id and read through getCollection_id.
     */
    private String collection_id;
    private String id;
    private String org_code;
    private String org_name;
    private String characteristic;
    private String name;
    private String type_code;
    private String image_url;
    private String type_name;
    private String sub_type_code;
    private String sub_type_name;
    /**
     * The quota and application count are kept as text, so arithmetic or sorting needs parsing
     * first.
     */
    private String loan_quota_max;
    private String apply_num;
    /**
     * An int, so it reads 0 whenever nothing sets it.
     */
    private int state;

    public String getCollection_id() {
        return collection_id;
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

    public String getApply_num() {
        return apply_num;
    }

    public int getState() {
        return state;
    }
}
