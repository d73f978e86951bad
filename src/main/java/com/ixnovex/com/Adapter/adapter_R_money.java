/*
 * Shows saved payout accounts as radio buttons and tracks a single choice in pos. The constructor
 * disables the submit view, and the first tap on any row enables it. Each tap rebuilds every row,
 * so only the chosen one stays checked.
 */
package com.ixnovex.com.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.ixnovex.com.Model.M_Rediobtn;
import com.ixnovex.com.R;

import java.util.ArrayList;

/**
 * Single-choice rows of saved bank details (type "1" bank, "2" Paytm, "3" Google Pay). pos is the
 * chosen row, -1 until one is tapped; the submit view stays disabled until then.
 */
public class adapter_R_money extends BaseAdapter {

    Context context;
    ArrayList<M_Rediobtn> arrayListTopic;
    View submit;
    /**
     * Public, so once it is no longer -1 the chosen account is arrayListTopic.get(pos).
     */
    public int pos = -1;

    public adapter_R_money(Context context, ArrayList<M_Rediobtn> arrayTopic, View submit) {
        this.context = context;
        this.arrayListTopic = arrayTopic;
        this.submit = submit;
        submit.setEnabled(false);
    }

    @Override
    public int getCount() {
        return arrayListTopic.size();
    }

    @Override
    public M_Rediobtn getItem(int position) {
        return arrayListTopic.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RadioButton v = (RadioButton) LayoutInflater.from(context).inflate(R.layout.row_bank, parent, false);
        M_Rediobtn item = arrayListTopic.get(position);
        // Type "2" shows the Paytm number and "3" the Google Pay number; any other type, including
        // "1", shows the account name and number. A null type throws here.
        if (item.getType().equals("2")) {
            v.setText("Paytm\n" + item.getPaytm_mo_no());
        } else if (item.getType().equals("3")) {
            v.setText("Google Pay\n" + item.getGoogle_pay_no());
        } else {
            v.setText("Bank\n" + item.getAcc_name() + " " + item.getAcc_no());
        }
        // The checked state is recomputed from pos on every build, so at most one row is checked.
        v.setChecked(position == pos);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pos = position;
                submit.setEnabled(true);
                // Redraws all rows: tapping row 2 while row 0 was chosen moves pos from 0 to 2,
                // and row 0 is rebuilt unchecked.
                notifyDataSetChanged();
            }
        });
        return v;
    }
}
