/*
 * Holds a loan calculation's inputs as strings: interest rate, loan amount, loan ratio, years,
 * repayment mode and total house price. The repayment mode is compared against EQUAL_PRINCIPAL
 * "10" and EQUAL_INTEREST "20". Two checks choose which inputs must be present: isByLoanAmountOk
 * for a calculation from the loan amount, and isByHousePriceOk, which also needs the total price
 * and ratio. clone makes a shallow copy, and every field declared here is a String.
 */
package com.qualalix.hzj.api.body;

import com.qualalix.hzj.model.BaseModel;
import com.qualalix.hzj.util.MyLogUtil;
import com.qualalix.hzj.util.MyStringUtils;

/**
 * @description: 贷款计算
 */
public class LoanCalcBody extends BaseModel implements Cloneable {
    /**
     * 等额本金
     */
    public static final String EQUAL_PRINCIPAL = "10";
    /**
     * 等额本息
     */
    public static final String EQUAL_INTEREST = "20";


    /**
     * 年利率
     */
    private String interest_rate;
    /**
     * 贷款金额
     */
    private String loan_amount;
    /**
     * 贷款比例
     */
    private String loan_ratio;
    /**
     * 贷款年限
     */
    private String periods;
    /**
     * 还款方式
     */
    private String repay_mode;
    /**
     * 房价总额
     */
    private String total_amount;

    /**
     * repay_mode is checked by neither method, so a body can pass with no repayment mode set.
     */
    public boolean isByLoanAmountOk() {
        return MyStringUtils.notEmpty(loan_amount, periods, interest_rate);
    }

    /**
     * Builds on isByLoanAmountOk, so loan_amount is still required on the house-price route.
     */
    public boolean isByHousePriceOk() {
        return isByLoanAmountOk() && MyStringUtils.notEmpty(total_amount, loan_ratio);
    }

    public String getInterest_rate() {
        return interest_rate;
    }

    public String getLoan_amount() {
        return loan_amount;
    }

    public String getLoan_ratio() {
        return loan_ratio;
    }

    public String getPeriods() {
        return periods;
    }

    public String getRepay_mode() {
        return repay_mode;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setInterest_rate(String interest_rate) {
        this.interest_rate = interest_rate;
    }

    public void setLoan_amount(String loan_amount) {
        this.loan_amount = loan_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public void setLoan_ratio(String loan_ratio) {
        this.loan_ratio = loan_ratio;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public void setRepay_mode(String repay_mode) {
        this.repay_mode = repay_mode;
    }

    @Override
    public LoanCalcBody clone() {
        LoanCalcBody body = null;
        try {
            // If the catch runs, the method logs the exception and returns null instead of
            // throwing, so callers must be ready for a null copy.
            body = (LoanCalcBody) super.clone();
        } catch (CloneNotSupportedException e) {
            MyLogUtil.error("clone:" + e);
        }
        return body;
    }


}
