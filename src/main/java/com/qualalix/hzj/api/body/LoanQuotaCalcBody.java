/*
 * Gathers an applicant's details for a loan quota estimate: region, decoration area and type, the
 * bank holding the house loan, income, monthly pay, recent average daily assets, social security
 * data and report months. Every value is a string except the two yes/no answers, which are boxed
 * Booleans. checkParams is the only validation, and getProduct_id is the only accessor.
 */
package com.qualalix.hzj.api.body;

import com.qualalix.hzj.util.MyStringUtils;

public class LoanQuotaCalcBody {

    /**
     * Boxed so that null means unanswered. The matching setters take primitives, so once called
     * the field cannot return to null, and false counts as a valid answer.
     */
    private Boolean undergraduate;
    private String province_code;
    private String province_name;
    private String city_code;
    private String city_name;
    private String district_code;
    private String district_name;
    private String decorate_area;
    private Boolean has_business_license;
    private String house_loan_bank;
    private String decorate_type;
    private String latest_half_year_avg_daily_assets;
    private String monthly_pay;
    private String monthly_income;
    private String pay_social_security_month;
    private String phone;
    private String product_id;
    private String report_flow_months_num;
    private String social_security_base;
    private String apply_user_id;

    /**
     * Both yes/no answers are checked first, so a missing one fails before any string is examined.
     * The region names are required along with the codes. Phone is only checked for being
     * non-empty, not matched against a mobile-number pattern as in ApplyCreditBody.
     */
    public boolean checkParams() {
        return undergraduate != null && has_business_license != null
                && MyStringUtils.notEmpty(province_code, province_name, city_code, city_name, district_code, district_name,
                decorate_area, decorate_type, house_loan_bank, latest_half_year_avg_daily_assets,
                monthly_income, monthly_pay, pay_social_security_month, phone, product_id,
                report_flow_months_num, social_security_base);
    }

    /**
     * apply_user_id is the one field left out of checkParams, so it may stay null and the body
     * still passes.
     */
    public void setApply_user_id(String apply_user_id) {
        this.apply_user_id = apply_user_id;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setDecorate_area(String decorate_area) {
        this.decorate_area = decorate_area;
    }

    public void setDecorate_type(String decorate_type) {
        this.decorate_type = decorate_type;
    }

    public void setDistrict_code(String district_code) {
        this.district_code = district_code;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    /**
     * Taking a primitive boolean means the boxed field is set to TRUE or FALSE, never null.
     */
    public void setHas_business_license(boolean has_business_license) {
        this.has_business_license = has_business_license;
    }

    public void setHouse_loan_bank(String house_loan_bank) {
        this.house_loan_bank = house_loan_bank;
    }

    public void setLatest_half_year_avg_daily_assets(String latest_half_year_avg_daily_assets) {
        this.latest_half_year_avg_daily_assets = latest_half_year_avg_daily_assets;
    }

    public void setMonthly_income(String monthly_income) {
        this.monthly_income = monthly_income;
    }

    public void setMonthly_pay(String monthly_pay) {
        this.monthly_pay = monthly_pay;
    }

    public void setPay_social_security_month(String pay_social_security_month) {
        this.pay_social_security_month = pay_social_security_month;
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

    public void setReport_flow_months_num(String report_flow_months_num) {
        this.report_flow_months_num = report_flow_months_num;
    }

    public void setSocial_security_base(String social_security_base) {
        this.social_security_base = social_security_base;
    }

    public void setUndergraduate(boolean undergraduate) {
        this.undergraduate = undergraduate;
    }

    public String getProduct_id() {
        return product_id;
    }
}
