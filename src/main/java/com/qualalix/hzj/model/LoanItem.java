/*
 * Describes one loan product as a summary row: organisation, name, characteristic, type and
 * sub-type, image, top quota, rate, term range, and counts of applications and consultations. It
 * extends BaseModel and so is Serializable. Unlike the other fields, id, product name, type name
 * and type code also have setters, so an entry can be built in code with just those four set.
 */
package com.qualalix.hzj.model;

public class LoanItem extends BaseModel {
    private String id;
    private String org_code;
    private String org_name;
    private String product_name;
    private String product_characteristic;
    private String product_type_code;
    private String product_type_name;
    private String product_sub_type_code;
    private String product_sub_type_name;
    private String product_image_url;
    /**
     * Amounts and counts are Strings and are returned as received, with no parsing here.
     */
    private String loan_quota_max;
    private String apply_num;
    private String loan_rate;
    /**
     * False unless set.
     */
    private boolean application;
    private String loan_term_min;
    private String loan_term_max;
    private String consult_num;

    public String getId() {
        return id;
    }

    public String getOrg_code() {
        return org_code;
    }

    public String getOrg_name() {
        return org_name;
    }

    public String getProduct_characteristic() {
        return product_characteristic;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_type_code() {
        return product_type_code;
    }

    public String getProduct_image_url() {
        return product_image_url;
    }

    public String getProduct_type_name() {
        return product_type_name;
    }

    public String getProduct_sub_type_code() {
        return product_sub_type_code;
    }

    public String getProduct_sub_type_name() {
        return product_sub_type_name;
    }

    public String getLoan_quota_max() {
        return loan_quota_max;
    }

    public String getApply_num() {
        return apply_num;
    }

    public boolean isApplication() {
        return application;
    }

    public String getLoan_rate() {
        return loan_rate;
    }

    public String getLoan_term_min() {
        return loan_term_min;
    }

    public String getLoan_term_max() {
        return loan_term_max;
    }

    /**
     * The four setters cover only these fields; an item built through them keeps every other field
     * null and application false.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProduct_type_name(String product_type_name) {
        this.product_type_name = product_type_name;
    }

    public void setProduct_type_code(String product_type_code) {
        this.product_type_code = product_type_code;
    }

    public String getConsult_num() {
        return consult_num;
    }
}
