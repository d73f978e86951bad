/*
 * Feeds income rows to the shared EntryAdapter base by turning each IncomesDetails_Model into
 * three display strings.
 */
package com.ixnovex.com.Adapter;

import android.content.Context;

import com.ixnovex.com.Model.IncomesDetails_Model;

import java.util.ArrayList;

/**
 * Lists income entries: type, date and amount.
 */
public class Income_Details_Adapter extends EntryAdapter<IncomesDetails_Model> {

    public Income_Details_Adapter(Context context, ArrayList<IncomesDetails_Model> arrayTopic) {
        super(context, arrayTopic);
    }

    @Override
    String[] row(IncomesDetails_Model item) {
        // The order is type, date, amount, so an amount of "500" becomes "₹ 500", and a null
        // amount prints as "₹ null".
        return new String[]{item.getTranstion_type(), item.getCreated(), "₹ " + item.getAmount()};
    }
}
