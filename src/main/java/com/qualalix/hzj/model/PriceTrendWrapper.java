/*
 * Carries three PriceTrend series side by side, one each for community, city and district; each
 * stays null unless filled in.
 */
package com.qualalix.hzj.model;

public class PriceTrendWrapper {
    private PriceTrend community;
    private PriceTrend city;
    private PriceTrend district;

    public PriceTrend getCommunity() {
        return community;
    }

    public PriceTrend getCity() {
        return city;
    }

    public PriceTrend getDistrict() {
        return district;
    }
}
