/*
 * Maps each Coupon_Model to the three texts of an EntryAdapter row.
 */
package com.ixnovex.com.Adapter;

import android.content.Context;

import com.ixnovex.com.Model.Coupon_Model;

import java.util.ArrayList;

/**
 * Lists coupons: code, date and amount.
 */
public class Coupon_list_Adapter extends EntryAdapter<Coupon_Model> {

    public Coupon_list_Adapter(Context context, ArrayList<Coupon_Model> arrayTopic) {
        super(context, arrayTopic);
    }

    @Override
    String[] row(Coupon_Model item) {
        // An amount of 50 is shown as "₹ 50"; the code fills the title slot and the created date
        // fills the date slot.
        return new String[]{item.getCode(), item.getCreated(), "₹ " + item.getAmount()};
    }
}
