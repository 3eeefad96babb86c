/*
 * Holds the user's profile fields on top of BaseModel. Gender is stored as a raw value and
 * translated when read through UserUtils.GENDER_MAP. auth_flag is exposed twice, by getAuth_flag
 * and isAuth_flag, and both return the same field.
 */
package com.qualalix.hzj.model;

import com.qualalix.hzj.util.UserUtils;

public class UserInfo extends BaseModel {
    private String id;
    private String user_name;
    private String gender;
    private String mobile;
    private String real_name;
    private String id_card_no;
    private boolean auth_flag;
    private String avatar;

    public String getId() {
        return id;
    }

    public String getUser_name() {
        return user_name;
    }

    /**
     * Looks the stored value up in GENDER_MAP, so after setGender the getter returns the mapped
     * value, not the one passed in.
     */
    public String getGender() {
        return UserUtils.GENDER_MAP.get(gender);
    }

    public String getMobile() {
        return mobile;
    }

    public boolean getAuth_flag() {
        return auth_flag;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    /**
     * Stores the raw key that getGender later looks up in GENDER_MAP.
     */
    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getId_card_no() {
        return id_card_no;
    }

    public boolean isAuth_flag() {
        return auth_flag;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
