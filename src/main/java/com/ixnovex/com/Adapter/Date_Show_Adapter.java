/*
 * RecyclerView adapter that fills only the title view of the shared row_entry layout with each
 * CTO_Date's date text. Rows have no click handling.
 */
package com.ixnovex.com.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnovex.com.Model.CTO_Date;
import com.ixnovex.com.R;

import java.util.ArrayList;

/**
 * Shows the last CTO dates, one per row.
 */
public class Date_Show_Adapter extends RecyclerView.Adapter<Date_Show_Adapter.ViewHolder> {

    Context context;
    ArrayList<CTO_Date> values;

    public Date_Show_Adapter(Context context, ArrayList<CTO_Date> values) {
        this.context = context;
        this.values = values;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; parent is still passed
        // so that layout params apply.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_entry, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The text is set on every bind, so a recycled holder never keeps an older date.
        holder.title.setText(values.get(position).getCto_date());
    }

    @Override
    public int getItemCount() {
        // One row per list entry; an empty list shows nothing.
        return values.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public ViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.row_title);
        }
    }
}
