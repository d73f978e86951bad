package com.ixnovex.com.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnovex.com.R;

import java.util.ArrayList;

/**
 * Base of the list adapters whose rows (row_entry) show a title, a date and an amount, each given by row().
 */
public abstract class EntryAdapter<T> extends BaseAdapter {

    Context context;
    ArrayList<T> arrayListTopic;

    EntryAdapter(Context context, ArrayList<T> arrayTopic) {
        this.context = context;
        this.arrayListTopic = arrayTopic;
    }

    /** The title, date and amount texts of one row. */
    abstract String[] row(T item);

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
        String[] row = row(arrayListTopic.get(position));
        ((TextView) v.findViewById(R.id.row_title)).setText(row[0]);
        ((TextView) v.findViewById(R.id.row_date)).setText(row[1]);
        ((TextView) v.findViewById(R.id.row_amount)).setText(row[2]);
        return v;
    }
}
