/*
 * Carries one identity check: the chosen way, the person's name and ID number, bank card details
 * for the bank way, and the resulting code and message, with bindSuccess reading the outcome from
 * the code.
 */
package com.qualalix.hzj.model;

public class AuthInfo {
    public static final String WAY_BANK = "bank";
    public static final String WAY_FACE = "face";

    private static final String SUCCESS = "0";

    private String way;

    private String name;
    private String idnumber;

    private String bankCard;
    private String bankCardMobile;

    private String code;
    private String message;

    public String getName() {
        return name;
    }

    public String getIdnumber() {
        return idnumber;
    }

    public String getBankCard() {
        return bankCard;
    }

    public String getBankCardMobile() {
        return bankCardMobile;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getWay() {
        return way;
    }

    /**
     * Puts the constant first so a null code yields false instead of a NullPointerException.
     */
    public boolean bindSuccess() {
        return SUCCESS.equals(code);
    }
}
