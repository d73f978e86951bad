/*
 * One class covers both levels of the response, so cto_data holds items of this same type.
 */
package com.ixnovex.com.Model;

import java.util.ArrayList;

/**
 * Last CTO dates answer and date row.
 */
public class CTO_Date {
    private String success;
    private String cto_date;
    /**
     * Its elements carry their own cto_date; any field a level lacks is null.
     */
    private ArrayList<CTO_Date> cto_data;

    public String getSuccess() {
        return success;
    }

    public String getCto_date() {
        return cto_date;
    }

    public ArrayList<CTO_Date> getCto_data() {
        return cto_data;
    }
}
