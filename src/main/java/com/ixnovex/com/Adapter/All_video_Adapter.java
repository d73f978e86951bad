/*
 * RecyclerView adapter over a list of Video_model items. Each row reuses the row_entry layout but
 * fills only its title view. Binding a row also sets a click listener that builds an ACTION_VIEW
 * intent from the item's link, leaving the choice of app to the system.
 */
package com.ixnovex.com.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnovex.com.Model.Video_model;
import com.ixnovex.com.R;

import java.util.ArrayList;

/**
 * Lists videos by title; tapping a row opens its link.
 */
public class All_video_Adapter extends RecyclerView.Adapter<All_video_Adapter.ViewHolder> {

    Context context;
    ArrayList<Video_model> values;

    public All_video_Adapter(Context context, ArrayList<Video_model> values) {
        this.context = context;
        this.values = values;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, because RecyclerView adds the view itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_entry, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.title.setText(values.get(position).getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the item up at tap time, using the position bound to this row.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(values.get(position).getLink())));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, read each time it is asked for.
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
