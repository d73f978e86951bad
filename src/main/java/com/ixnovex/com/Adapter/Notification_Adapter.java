package com.ixnovex.com.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnovex.com.Model.Notification_Model;
import com.ixnovex.com.R;

import java.util.ArrayList;

/**
 * Lists notifications: text and date.
 */
public class Notification_Adapter extends BaseAdapter {

    Context context;
    ArrayList<Notification_Model> arrayListTopic;

    public Notification_Adapter(Context context, ArrayList<Notification_Model> arrayTopic) {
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
        Notification_Model item = arrayListTopic.get(position);
        ((TextView) v.findViewById(R.id.row_title)).setText(item.getDescription());
        ((TextView) v.findViewById(R.id.row_date)).setText(item.getCreated());
        ((TextView) v.findViewById(R.id.row_amount)).setText("");
        return v;
    }
}
