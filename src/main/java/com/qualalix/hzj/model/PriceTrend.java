/*
 * Groups one price series: a region and a type as name-code pairs, plus its points as XYPair
 * entries.
 */
package com.qualalix.hzj.model;

import java.util.List;

public class PriceTrend {
    private NameCodePair region;
    private NameCodePair type;
    private List<XYPair> datas;

    public NameCodePair getRegion() {
        return region;
    }

    public NameCodePair getType() {
        return type;
    }

    public List<XYPair> getDatas() {
        return datas;
    }
}
