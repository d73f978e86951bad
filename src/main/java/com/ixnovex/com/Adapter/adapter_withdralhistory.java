/*
 * Maps each withdrawal into the three strings that EntryAdapter shows: status label, date and
 * requested amount.
 */
package com.ixnovex.com.Adapter;

import android.content.Context;

import com.ixnovex.com.Model.M_WithdrawlHistory;

import java.util.ArrayList;

/**
 * Lists withdrawal requests: status ("0" pending, "1" approved, other rejected), date and requested amount.
 */
public class adapter_withdralhistory extends EntryAdapter<M_WithdrawlHistory> {

    public adapter_withdralhistory(Context context, ArrayList<M_WithdrawlHistory> arrayTopic) {
        super(context, arrayTopic);
    }

    @Override
    String[] row(M_WithdrawlHistory item) {
        // Status "0" gives "Pending", "1" gives "Approved", and any other value, such as "2",
        // gives "Rejected"; a null status throws NullPointerException.
        return new String[]{item.getStatus().equals("0") ? "Pending" : item.getStatus().equals("1") ? "Approved" : "Rejected", item.getCreated(), "₹ " + item.getRequest_amt()};
    }
}
