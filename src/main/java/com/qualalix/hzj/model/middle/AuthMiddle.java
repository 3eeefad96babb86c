package com.qualalix.hzj.model.middle;

/**
 * Identity form state: real name, ID number and the agreement checkbox, unchecked by default.
 */
public class AuthMiddle {
    private String name;
    private String idNum;
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdNum() {
        return idNum;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
