/*
 * Holds the filter, sort and paging state for a loan product list query. The code comes from the
 * constructor or setCode. Filters and requirement codes are set one at a time, some as lists of
 * codes. Paging runs through number, which starts at 0, is advanced by increasePage, can be reset
 * with setNumber, and is the only value that can be read back.
 */
package com.qualalix.hzj.api.body;

import java.util.List;

public class LoanBody {
    private String code;
    /**
     * Sent as the string "10" with no setter, so every query built from this class asks for the
     * same page size.
     */
    private String page_size = "10";
    /**
     * Starts at 0, unlike PageBody and MessageBody, whose page starts at 1. Returning to the
     * initial state therefore means setNumber(0).
     */
    private int number;
    private String sort_code;
    private String loan_term_code;
    private String loan_quota_code;
    private String loan_quota_max;
    private String loan_quota_min;
    /**
     * The list setters store the reference they receive, so later changes to the caller's list are
     * seen by this body as well.
     */
    private List<String> product_sub_type_codes;
    private String loan_object;
    private List<String> mortgage_type_codes;
    private List<String> loan_period_codes;
    private List<String> loan_rate_codes;

    private String provident_fund_require_code;
    private String social_security_require_code;
    private String real_estate_require_code;
    private String car_require_code;

    public LoanBody(String code) {
        this.code = code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    /**
     * Plain increment with no upper bound: from the default 0, three calls leave number at 3.
     */
    public void increasePage() {
        number++;
    }

    public void setSort_code(String sort_code) {
        this.sort_code = sort_code;
    }

    public void setLoan_term_code(String loan_term_code) {
        this.loan_term_code = loan_term_code;
    }

    public void setLoan_quota_code(String loan_quota_code) {
        this.loan_quota_code = loan_quota_code;
    }

    public void setLoan_quota_max(String loan_quota_max) {
        this.loan_quota_max = loan_quota_max;
    }

    public void setLoan_quota_min(String loan_quota_min) {
        this.loan_quota_min = loan_quota_min;
    }

    public void setProduct_sub_type_codes(List<String> product_sub_type_codes) {
        this.product_sub_type_codes = product_sub_type_codes;
    }

    public void setLoan_object(String loan_object) {
        this.loan_object = loan_object;
    }

    public void setMortgage_type_codes(List<String> mortgage_type_codes) {
        this.mortgage_type_codes = mortgage_type_codes;
    }

    public void setLoan_period_codes(List<String> loan_period_codes) {
        this.loan_period_codes = loan_period_codes;
    }

    public void setLoan_rate_codes(List<String> loan_rate_codes) {
        this.loan_rate_codes = loan_rate_codes;
    }

    public void setProvident_fund_require_code(String provident_fund_require_code) {
        this.provident_fund_require_code = provident_fund_require_code;
    }

    public void setSocial_security_require_code(String social_security_require_code) {
        this.social_security_require_code = social_security_require_code;
    }

    public void setReal_estate_require_code(String real_estate_require_code) {
        this.real_estate_require_code = real_estate_require_code;
    }

    public void setCar_require_code(String car_require_code) {
        this.car_require_code = car_require_code;
    }
}
