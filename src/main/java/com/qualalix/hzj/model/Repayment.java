/*
 * Holds a repayment plan result: loan total, month count, monthly payment, total interest and
 * monthly_decrease as strings, plus one RepaymentItem per table row.
 */
package com.qualalix.hzj.model;

import java.util.List;

/**
 * 还款计划表
 */
public class Repayment extends BaseModel {
    private String loan_amount;         // 贷款总额
    private String periods;             // 还款月数
    private String monthly_pay;         // 每月还款
    private String total_interest;      // 支付总利息
    private String monthly_decrease;
    private List<RepaymentItem> repayment_monthly_plan; //还款表的每一行

    public String getLoan_amount() {
        return loan_amount;
    }

    public String getPeriods() {
        return periods;
    }

    public String getMonthly_pay() {
        return monthly_pay;
    }

    public String getTotal_interest() {
        return total_interest;
    }

    public String getMonthly_decrease() {
        return monthly_decrease;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it also change this object's
     * plan.
     */
    public List<RepaymentItem> getRepayment_monthly_plan() {
        return repayment_monthly_plan;
    }
}
