/*
 * One class describes both the coupon list response and each coupon in coupon_list; fields a level
 * does not carry stay null.
 */
package com.ixnovex.com.Model;

import java.util.ArrayList;

/**
 * Coupon list answer and coupon row.
 */
public class Coupon_Model {
    private String success;
    private String code;
    private String amount;
    private String created;
    private ArrayList<Coupon_Model> coupon_list;

    public String getSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public String getAmount() {
        // The amount is kept as text, so callers must parse it before doing arithmetic.
        return amount;
    }

    public String getCreated() {
        return created;
    }

    public ArrayList<Coupon_Model> getCoupon_list() {
        return coupon_list;
    }
}
