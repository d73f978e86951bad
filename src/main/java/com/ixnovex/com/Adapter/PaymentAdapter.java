/*
 * Shows a list of payment types, one text row per entry holding that entry's name, using the
 * view-holder pattern so recycled rows skip the view lookup.
 */
package com.ixnovex.com.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnovex.com.Model.Payment_type;
import com.ixnovex.com.R;

import java.util.ArrayList;

public class PaymentAdapter extends BaseAdapter {


    Context context;
    Activity activity;
    private ArrayList<Payment_type> paymentTypes;

    public PaymentAdapter(Context context, Activity activity, ArrayList<Payment_type> paymentTypes) {

        this.context = context;
        this.activity = activity;
        this.paymentTypes = paymentTypes;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;


        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // Only a newly inflated row gets a holder; a recycled row carries its holder in the tag
        // set when it was inflated, so the two branches must stay paired.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.payment_item, null);

            holder = new ViewHolder();
            holder.tv_name = convertView.findViewById(R.id.textview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Payment_type paymentType = paymentTypes.get(position);

        holder.tv_name.setText(paymentType.getName());

        return convertView;
    }

    @Override
    public int getCount() {
        return paymentTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return paymentTypes.get(position);
    }

    private class ViewHolder {
        TextView tv_name;
    }

    @Override
    public long getItemId(int position) {
        // The id is the index of the first entry equal to this item, so it matches the position
        // unless an earlier entry is equal to it.
        return paymentTypes.indexOf(getItem(position));
    }

}
