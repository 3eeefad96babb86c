package com.qualalix.hzj.model;

/**
 * A loan category of the home menu. Serializable through BaseModel, as it travels in Bundles.
 */
public class HomeMenu extends BaseModel {
    private String name;
    private String code;
    /**
     * The icon's URL.
     */
    private String icon;
    private int seq;

    public HomeMenu(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getIcon() {
        return icon;
    }

    public int getSeq() {
        return seq;
    }
}
