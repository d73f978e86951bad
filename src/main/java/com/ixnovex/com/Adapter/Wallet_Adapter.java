package com.ixnovex.com.Adapter;

import android.content.Context;

import com.ixnovex.com.Model.Wallet_model;

import java.util.ArrayList;

/**
 * Lists wallet transactions: type, date and the amount, signed "+" for status "1" and "-" otherwise.
 */
public class Wallet_Adapter extends EntryAdapter<Wallet_model> {

    public Wallet_Adapter(Context context, ArrayList<Wallet_model> arrayTopic) {
        super(context, arrayTopic);
    }

    @Override
    String[] row(Wallet_model item) {
        return new String[]{item.getTranstion_type(), item.getCreated(), (item.getStatus().equalsIgnoreCase("1") ? "+ ₹ " : "- ₹ ") + item.getAmount()};
    }
}
