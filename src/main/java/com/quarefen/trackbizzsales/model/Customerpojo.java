/*
 * Holds the name, type and mobile number of one customer; the constructor takes seven values but
 * keeps only these three.
 */
package com.quarefen.trackbizzsales.model;

/** One row of the customer list. */
public class Customerpojo {
    private String customername2;
    private String custype2;
    private String cusmob2;

    /**
     * The id, contact person, address and landmark arguments are dropped, so no getter can return
     * them.
     */
    public Customerpojo(String customerid2, String customername2, String custype2, String cusperson2,
                        String cusmob2, String adress2, String landmark2) {
        this.customername2 = customername2;
        this.custype2 = custype2;
        this.cusmob2 = cusmob2;
    }

    public String getCustomername2() {
        return customername2;
    }

    public String getCusmob2() {
        return cusmob2;
    }

    public String getCustype2() {
        return custype2;
    }
}
