/*
 * Lists the loan types, each tying a Chinese display name to the code used in data and to a
 * drawable for its menu icon; getLoanType turns a code back into its constant.
 */
package com.qualalix.hzj.model;

import com.qualalix.hzj.R;

public enum LoanTypeEnum {
//    参数	类型	说明
//    renting_loan	string	租房贷
//    mortgage_loan	string	按揭贷款
//    consumption_loan	string	消费贷款
//    credit_card_installment	string	信用卡分期
//    fast_housing_loan	string	住房快贷
//    factory_loan	string	厂房快贷
//    shop_loan	string	商铺快贷
//    parking_lot_loan	string	车位快贷

    RENT("租房贷", "renting_loan",R.drawable.loan_menu_rent),
    MORTGAGE("按揭贷款", "mortgage_loan", R.drawable.loan_menu_mortgage),
    SHOPPING("消费贷款", "consumption_loan", R.drawable.loan_menu_shopping),
    CREDIT("信用卡分期", "credit_card_installment", R.drawable.loan_menu_credit),
    HOUSE("住房快贷", "fast_housing_loan", R.drawable.loan_menu_house),
    PLANT("厂房快贷", "factory_loan", R.drawable.loan_menu_plant),
    STORE("商铺快贷", "shop_loan", R.drawable.loan_menu_store),
    PARKING("车位快贷", "parking_lot_loan", R.drawable.loan_menu_parking),
    ;

    private String name;
    private String code;
    private int drawableRes;

    LoanTypeEnum(String name, String code, int drawableRes) {
        this.name = name;
        this.code = code;
        this.drawableRes = drawableRes;
    }

    public final String getCode() {
        return code;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    /**
     * Scans values in declaration order and returns the first constant whose code equals the
     * argument, or null when none does. Example: "shop_loan" gives STORE, while a null or
     * differently cased code gives null, so callers must check the result.
     */
    public static LoanTypeEnum getLoanType(String code) {
        for (LoanTypeEnum lte : LoanTypeEnum.values()) {
            if (lte.getCode().equals(code)) {
                return lte;
            }
        }

        return null;
    }
}
