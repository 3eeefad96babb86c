/*
 * String keys for loan filter categories: object, period, rate and mortgage type, followed by the
 * fund, house, social security and vehicle requirement keys. They are plain constants with no
 * behaviour.
 */
package com.qualalix.hzj.api.body;

/**
 * @description: 贷款Body中的常量 车辆要求： 公积金要求： 房产要求： 社保要求：
 */
public class LoanConsts {
    public static final String LOAN_OBJCET = "loan_object";
    public static final String LOAN_PERIOD = "loan_period";
    public static final String LOAN_RATE = "loan_rate";
    public static final String MORT_TYPE = "mortgage_type";

    public static final String FUND = "gjj_req";
    public static final String HOUSE = "fc_req";
    public static final String SOCIAL = "sb_req";
    public static final String VEHICLE = "cl_req";
}
