/*
 * Lets a ListView show packages by borrowing the holder-based create and bind steps of
 * Package_Adapter instead of laying out rows itself.
 */
package com.ixnovex.com.Adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixnovex.com.Model.Package_Model;

import java.util.ArrayList;

/**
 * List adapter for the package list; each row is built and bound by Package_Adapter.
 */
public class New_Package_Adapter extends BaseAdapter {

    ArrayList<Package_Model> values;
    /**
     * Built once over the same list that this adapter counts, so positions here line up with the
     * rows it binds.
     */
    Package_Adapter package_adapter;

    public New_Package_Adapter(Activity context, ArrayList<Package_Model> values) {
        this.values = values;
        package_adapter = new Package_Adapter(context, values);
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public Object getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Creates a new holder with view type 0 on each call, ignoring convertView, then binds the
        // row at position and returns the holder's root view.
        Package_Adapter.ViewHolder holder = package_adapter.onCreateViewHolder(parent, 0);
        package_adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }
}
