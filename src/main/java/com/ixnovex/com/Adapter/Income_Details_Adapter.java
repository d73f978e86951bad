package com.ixnovex.com.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnovex.com.Model.IncomesDetails_Model;
import com.ixnovex.com.R;

import java.util.ArrayList;

/**
 * Lists income entries: type, date and amount.
 */
public class Income_Details_Adapter extends BaseAdapter {

    Context context;
    ArrayList<IncomesDetails_Model> arrayListTopic;

    public Income_Details_Adapter(Context context, ArrayList<IncomesDetails_Model> arrayTopic) {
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
        IncomesDetails_Model item = arrayListTopic.get(position);
        ((TextView) v.findViewById(R.id.row_title)).setText(item.getTranstion_type());
        ((TextView) v.findViewById(R.id.row_date)).setText(item.getCreated());
        ((TextView) v.findViewById(R.id.row_amount)).setText("₹ " + item.getAmount());
        return v;
    }
}
