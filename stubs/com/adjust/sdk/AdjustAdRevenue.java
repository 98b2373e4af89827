// Stand-in for com.adjust.sdk.AdjustAdRevenue: one ad revenue record.
package com.adjust.sdk;

/**
 * Adjust's class also has setters for the impressions count, the ad network and the placement.
 */
public final class AdjustAdRevenue {
    public final String source;
    public Double revenue;
    public String currency;
    public String adRevenueUnit;

    public AdjustAdRevenue(String source) {
        this.source = source;
    }

    public void setRevenue(Double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public void setAdRevenueUnit(String adRevenueUnit) {
        this.adRevenueUnit = adRevenueUnit;
    }

    @Override
    public String toString() {
        return source + " " + revenue + " " + currency + " " + adRevenueUnit;
    }
}
