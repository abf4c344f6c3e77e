/*
 * Holds one product's fields, set once by the constructor and read through the getters, since
 * nothing changes them afterwards.
 */
package com.quarefen.trackbizzsales.model;

/** One row of the product list. */
public class Productpojo {
    private String itemname2;
    private String itemnameid2;
    private String itemcat2;
    private String unit2;
    private String status2;
    private String price2;

    /**
     * itemtype2 is accepted but not stored, so it has no getter. The other six arguments go into
     * the fields of the same names.
     */
    public Productpojo(String itemname2, String itemnameid2, String itemcat2, String itemtype2,
                       String unit2, String status2, String price2) {
        this.itemname2 = itemname2;
        this.itemnameid2 = itemnameid2;
        this.itemcat2 = itemcat2;
        this.unit2 = unit2;
        this.status2 = status2;
        this.price2 = price2;
    }

    public String getItemname2() {
        return itemname2;
    }

    public String getItemnameid2() {
        return itemnameid2;
    }

    public String getItemcat2() {
        return itemcat2;
    }

    public String getUnit2() {
        return unit2;
    }

    public String getStatus2() {
        return status2;
    }

    public String getPrice2() {
        return price2;
    }
}
