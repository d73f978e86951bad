package com.ixnovex.com.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnovex.com.Model.Login_Model;
import com.ixnovex.com.R;

import java.util.ArrayList;

/**
 * Lists monthly DP: the month and its DP.
 */
public class DP_List_Adapter extends BaseAdapter {

    Context context;
    ArrayList<Login_Model> arrayListTopic;

    public DP_List_Adapter(Context context, ArrayList<Login_Model> arrayTopic) {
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
        Login_Model item = arrayListTopic.get(position);
        ((TextView) v.findViewById(R.id.row_title)).setText(item.getMonth());
        ((TextView) v.findViewById(R.id.row_date)).setText("");
        ((TextView) v.findViewById(R.id.row_amount)).setText(item.getBv());
        return v;
    }
}
