/*
 * Holds a credit application's details in snake_case fields that are filled through setters, and
 * only phone can be read back. isParamsOk decides whether the application is complete. It requires
 * the verification code, the three region codes and the decorate range to be non-empty,
 * has_credit_card to have been set, and phone to pass a simple mobile-number pattern check.
 */
package com.qualalix.hzj.api.body;

import com.blankj.utilcode.util.RegexUtils;
import com.qualalix.hzj.util.MyStringUtils;

public class ApplyCreditBody {
    private String verification_code;
    private String province_code;
    private String province_name;
    private String city_code;
    private String city_name;
    private String district_code;
    private String district_name;
    private String decorate_range;
    /**
     * Boxed so that null means the question was never answered. setHas_credit_card takes a
     * primitive, so after one call the field can never be null again, and false still counts as
     * answered.
     */
    private Boolean has_credit_card;
    private String product_id;
    private String phone;
    private String quota_id;
    private String applicant_name;
    private String apply_user_id;

    private String gender;
    private String idcard;

    public void setApplicant_name(String applicant_name) {
        this.applicant_name = applicant_name;
    }

    public void setApply_user_id(String apply_user_id) {
        this.apply_user_id = apply_user_id;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setDecorate_range(String decorate_range) {
        this.decorate_range = decorate_range;
    }

    public void setDistrict_code(String district_code) {
        this.district_code = district_code;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHas_credit_card(boolean has_credit_card) {
        this.has_credit_card = has_credit_card;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setQuota_id(String quota_id) {
        this.quota_id = quota_id;
    }

    public void setVerification_code(String verification_code) {
        this.verification_code = verification_code;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * The names, gender, idcard, quota, product and user id are not checked, so this returns true
     * even when all of them are null. The && chain stops at the first failure, so the phone
     * pattern is only tested once the strings and the card answer pass.
     */
    public boolean isParamsOk() {
        return MyStringUtils.notEmpty(verification_code,
                province_code, city_code, district_code, decorate_range)
                && has_credit_card != null && RegexUtils.isMobileSimple(phone);
    }
}
