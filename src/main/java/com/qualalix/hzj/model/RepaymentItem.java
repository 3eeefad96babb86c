/*
 * One row of a repayment table, with period number, monthly payment, principal, interest and
 * remaining principal all held as strings.
 */
package com.qualalix.hzj.model;

/**
 * 还款表格的 每一行
 */
public class RepaymentItem extends BaseModel {
    private String number;
    private String monthly_pay;
    private String monthly_principal;
    private String monthly_interest;
    private String remain_principal;

    /**
     * Builds a row whose fields hold the column titles instead of numbers. A table can then render
     * its header with the same row type and getters as its data rows. Each call returns a new
     * instance.
     */
    public static RepaymentItem newHeader() {
        RepaymentItem item = new RepaymentItem();
        item.number = "期数";
        item.monthly_pay = "月供总额";
        item.monthly_principal = "月供本金";
        item.monthly_interest = "月供利息";
        item.remain_principal = "剩余本金";
        return item;
    }

    public String getNumber() {
        return number;
    }

    public String getMonthly_pay() {
        return monthly_pay;
    }

    public String getMonthly_principal() {
        return monthly_principal;
    }

    public String getMonthly_interest() {
        return monthly_interest;
    }

    public String getRemain_principal() {
        return remain_principal;
    }
}
