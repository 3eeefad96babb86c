/*
 * Holds the full description of one loan product: its organisation, names and type codes, image
 * and text sections, client manager, mortgage type, the minimum and maximum quota, term and period
 * with the rate, two flags and four lists of named pairs. No member writes a field; every method
 * is a getter. The lists share their element type with LoanAdapterItem's list constructor and can
 * be handed to it directly.
 */
package com.qualalix.hzj.model;

import java.util.List;

public class LoanDetail {
    private String id;
    private String org_name;
    private String product_name;
    private String product_type_code;
    private String product_type_name;
    private String product_sub_type_code;
    private String product_sub_type_name;
    private String product_image_url;
    private String product_characteristic;
    private String reimbursement_instructions;
    private String handing_procedures;
    private String product_introduce;

    /**
     * The manager is held only by id and name here, not as a full record.
     */
    private String client_manager_id;
    private String client_manager_name;
    private String mortgage_type_code;
    private String mortgage_type_name;

    /**
     * Range bounds are Strings in min and max pairs; the class never compares or parses them, so a
     * caller must parse before checking that min does not exceed max.
     */
    private String loan_quota_min;
    private String loan_quota_max;
    private String loan_term_min;
    private String loan_term_max;
    /**
     * loan_rate_info sits beside the bare rate as separate text.
     */
    private String loan_rate;
    private String loan_rate_info;
    private String loan_period_min;
    private String loan_period_max;

    /**
     * Both flags default to false when not set.
     */
    private boolean application;
    private boolean compute;

    /**
     * Each list is null when nothing fills it, since no field here has an initializer; check
     * before iterating.
     */
    private List<NameCodePairWithSubName> application_requirement;
    private List<NameCodePairWithSubName> material_requested;
    private List<NameCodePairWithSubName> way_of_repayment;
    private List<NameCodePairWithSubName> loan_info_json;

    public String getId() {
        return id;
    }

    public String getOrg_name() {
        return org_name;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_type_code() {
        return product_type_code;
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

    public String getProduct_image_url() {
        return product_image_url;
    }

    public String getProduct_characteristic() {
        return product_characteristic;
    }

    public String getReimbursement_instructions() {
        return reimbursement_instructions;
    }

    public String getHanding_procedures() {
        return handing_procedures;
    }

    public String getProduct_introduce() {
        return product_introduce;
    }

    public String getClient_manager_id() {
        return client_manager_id;
    }

    public String getClient_manager_name() {
        return client_manager_name;
    }

    public String getMortgage_type_code() {
        return mortgage_type_code;
    }

    public String getMortgage_type_name() {
        return mortgage_type_name;
    }

    public String getLoan_quota_min() {
        return loan_quota_min;
    }

    public String getLoan_quota_max() {
        return loan_quota_max;
    }

    public String getLoan_term_min() {
        return loan_term_min;
    }

    public String getLoan_term_max() {
        return loan_term_max;
    }

    public String getLoan_rate() {
        return loan_rate;
    }

    public String getLoan_rate_info() {
        return loan_rate_info;
    }

    public String getLoan_period_min() {
        return loan_period_min;
    }

    public String getLoan_period_max() {
        return loan_period_max;
    }

    public boolean isApplication() {
        return application;
    }

    public boolean isCompute() {
        return compute;
    }

    public List<NameCodePairWithSubName> getApplication_requirement() {
        return application_requirement;
    }

    public List<NameCodePairWithSubName> getMaterial_requested() {
        return material_requested;
    }

    public List<NameCodePairWithSubName> getWay_of_repayment() {
        return way_of_repayment;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this object.
     */
    public List<NameCodePairWithSubName> getLoan_info_json() {
        return loan_info_json;
    }
}
