package com.ixnovex.com.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnovex.com.Model.M_WithdrawlHistory;
import com.ixnovex.com.R;

import java.util.ArrayList;

/**
 * Lists withdrawal requests: status ("0" pending, "1" approved, other rejected), date and requested amount.
 */
public class adapter_withdralhistory extends BaseAdapter {

    Context context;
    ArrayList<M_WithdrawlHistory> arrayListTopic;

    public adapter_withdralhistory(Context context, ArrayList<M_WithdrawlHistory> arrayTopic) {
        this.context = context;
        this.arrayListTopic = arrayTopic;
    }

    @Override
    public int getCount() {
        return arrayListTopic.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayListTopic.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_entry, parent, false);
        M_WithdrawlHistory item = arrayListTopic.get(position);
        ((TextView) v.findViewById(R.id.row_title)).setText(item.getStatus().equals("0") ? "Pending" : item.getStatus().equals("1") ? "Approved" : "Rejected");
        ((TextView) v.findViewById(R.id.row_date)).setText(item.getCreated());
        ((TextView) v.findViewById(R.id.row_amount)).setText("₹ " + item.getRequest_amt());
        return v;
    }
}
