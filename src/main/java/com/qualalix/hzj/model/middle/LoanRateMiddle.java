/*
 * Collects the chosen loan year and rate way as strings.
 */
package com.qualalix.hzj.model.middle;

import com.qualalix.hzj.util.MyStringUtils;

public class LoanRateMiddle {
    private String loanYear;
    private String rateWay;

    public String getLoanYear() {
        return loanYear;
    }

    public void setLoanYear(String loanYear) {
        this.loanYear = loanYear;
    }

    public String getRateWay() {
        return rateWay;
    }

    public void setRateWay(String rateWay) {
        this.rateWay = rateWay;
    }

    /**
     * Input counts as complete only when MyStringUtils.notEmpty accepts both loanYear and rateWay.
     */
    public boolean isInputOk() {
        return MyStringUtils.notEmpty(loanYear, rateWay);
    }
}
