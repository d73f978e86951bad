/*
 * Lists signature income entries, one row per entry, inflating a new row on each getView call.
 * Each row shows the amount, a line combining the transaction type with the getSign_user_mono
 * value, and the creation time.
 */
package com.ixnovex.com.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnovex.com.Model.SignatureincomeModel;
import com.ixnovex.com.R;

import java.util.ArrayList;

public class Signature_income_Adapter extends BaseAdapter {

    Context context;
    ArrayList<SignatureincomeModel> arrayListTopic;
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    public Signature_income_Adapter(Context context, ArrayList<SignatureincomeModel> arrayTopic) {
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
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        ed = sp.edit();
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.item_signature_list, null, true);
        final TextView tvname = v.findViewById(R.id.tvname);
        TextView tvcontact = v.findViewById(R.id.tvcontact);
        TextView tvrefercount = v.findViewById(R.id.tvrefercount);

        // The views hold other fields than their ids suggest: tvname holds the amount and
        // tvrefercount the creation time.
        tvname.setText(""+arrayListTopic.get(position).getAmount());
        // Reads as type, the word "By", then the sign-user value, so a type T and value M give "T
        // By M".
        tvcontact.setText(arrayListTopic.get(position).getTranstion_type()+" By "+arrayListTopic.get(position).getSign_user_mono());
        tvrefercount.setText(""+arrayListTopic.get(position).getCreated());
        return v;
    }
}
