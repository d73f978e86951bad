/*
 * Builds the profile menu list from two parallel arrays, pairing icons[i] with labels[i] in each
 * inflated row.
 */
package com.ixnovex.com.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnovex.com.R;

/**
 * Menu rows of the profile screen: icons[i] beside labels[i]. Clicks are left to the ListView.
 */
public class Navigation_Adapter extends BaseAdapter {

    Context context;
    String[] labels;
    /**
     * Must hold at least labels.length entries, because the row count comes from labels and
     * getView indexes icons with the same position.
     */
    int[] icons;

    public Navigation_Adapter(Context context, String[] labels, int[] icons) {
        this.context = context;
        this.labels = labels;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids run from 0 to labels.length - 1.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a fresh row on every call without reusing convertView; attachToRoot is false
        // because the ListView adds the returned view itself.
        View v = LayoutInflater.from(context).inflate(R.layout.row_navigation, parent, false);
        ((ImageView) v.findViewById(R.id.row_icon)).setImageResource(icons[position]);
        ((TextView) v.findViewById(R.id.row_title)).setText(labels[position]);
        return v;
    }
}
