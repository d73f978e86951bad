/*
 * Models the income response, with three totals and two row lists, and also each income row, whose
 * amount, transtion_type and created feed Income_Details_Adapter. Every scalar value is a String.
 */
package com.ixnovex.com.Model;

import java.util.ArrayList;

/**
 * Income answer (totals) and income row.
 */
public class IncomesDetails_Model {
    private String success;
    private String ttl_purchase_amt;
    private String ttl_virtual_amt;
    /**
     * The totals are strings, not numbers, so summing or comparing them needs parsing first; a
     * missing total is null rather than "0".
     */
    private String ttl_amt;
    private String amount;
    private String transtion_type;
    private String created;
    /**
     * Both lists hold this same class as their elements; any field an element did not carry,
     * including its own lists, is null.
     */
    private ArrayList<IncomesDetails_Model> wallet_detail;
    private ArrayList<IncomesDetails_Model> wallet_purchase_detail;

    public String getSuccess() {
        return success;
    }

    public String getTtl_purchase_amt() {
        return ttl_purchase_amt;
    }

    public String getTtl_virtual_amt() {
        return ttl_virtual_amt;
    }

    public String getTtl_amt() {
        return ttl_amt;
    }

    public String getAmount() {
        return amount;
    }

    public String getTranstion_type() {
        return transtion_type;
    }

    public String getCreated() {
        return created;
    }

    public ArrayList<IncomesDetails_Model> getWallet_detail() {
        return wallet_detail;
    }

    public ArrayList<IncomesDetails_Model> getWallet_purchase_detail() {
        return wallet_purchase_detail;
    }
}
