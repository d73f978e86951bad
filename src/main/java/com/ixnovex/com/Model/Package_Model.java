/*
 * Carries the package list response and every package row in package_list. All values, money
 * included, arrive as strings, so any comparison or sum needs parsing first, and a missing field
 * is null.
 */
package com.ixnovex.com.Model;

import java.util.ArrayList;

/**
 * Package list answer and package row.
 */
public class Package_Model {
    private String success;
    private String title;
    private String id;
    private String status;
    /**
     * buy_again and status are flag-like text; this class gives them no meaning and leaves that to
     * whoever reads them.
     */
    private String buy_again;
    private String remaining_amt;
    private String wallet_amount;
    private String wallet_purchase_amount;
    /**
     * Three wallet figures sit beside remaining_amt and mrp; each may be null when a response
     * omits it.
     */
    private String wallet_tds;
    private String mrp;
    private String direct_income_value;
    private String description;
    private ArrayList<Package_Model> package_list;

    public String getSuccess() {
        return success;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getBuy_again() {
        return buy_again;
    }

    public String getRemaining_amt() {
        return remaining_amt;
    }

    public String getWallet_amount() {
        return wallet_amount;
    }

    public String getWallet_purchase_amount() {
        return wallet_purchase_amount;
    }

    public String getWallet_tds() {
        return wallet_tds;
    }

    public String getMrp() {
        return mrp;
    }

    public String getDirect_income_value() {
        return direct_income_value;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<Package_Model> getPackage_list() {
        return package_list;
    }
}
