/*
 * One chart point with x and y kept as strings; PriceTrend holds a list of them.
 */
package com.qualalix.hzj.model;

public class XYPair {
    private String xvalue;
    private String yvalue;

    public String getXvalue() {
        return xvalue;
    }

    public String getYvalue() {
        return yvalue;
    }
}
