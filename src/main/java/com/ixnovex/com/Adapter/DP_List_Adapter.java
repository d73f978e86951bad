/*
 * Maps each Login_Model to an EntryAdapter row for the DP list.
 */
package com.ixnovex.com.Adapter;

import android.content.Context;

import com.ixnovex.com.Model.Login_Model;

import java.util.ArrayList;

/**
 * Lists monthly DP: the month and its DP.
 */
public class DP_List_Adapter extends EntryAdapter<Login_Model> {

    public DP_List_Adapter(Context context, ArrayList<Login_Model> arrayTopic) {
        super(context, arrayTopic);
    }

    @Override
    String[] row(Login_Model item) {
        // The month goes in the title slot and getBv() in the amount slot; the date slot is left
        // blank.
        return new String[]{item.getMonth(), "", item.getBv()};
    }
}
