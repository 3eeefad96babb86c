/*
 * Holds editable profile fields. Gender and user name can be set and read back, while avatar has a
 * setter but no getter, so it cannot be read from outside.
 */
package com.qualalix.hzj.api.body;

public class ProfileBody {
    private String avatar;
    private String gender;
    private String user_name;

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGender() {
        return gender;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
