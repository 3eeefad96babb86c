/*
 * Carries one quota calculation result: an id, the number of periods, the quota and the monthly
 * repayment, all as text with getters only.
 */
package com.qualalix.hzj.model;

public class LoanQuotaCalcResult extends BaseModel {
    private String quota_id;
    private String periods;
    private String loan_quota;
    // 月基本还款
    private String monthly_re_pay;

    public String getQuota_id() {
        return quota_id;
    }

    public String getPeriods() {
        return periods;
    }

    public String getLoan_quota() {
        return loan_quota;
    }

    public String getMonthly_re_pay() {
        return monthly_re_pay;
    }
}
