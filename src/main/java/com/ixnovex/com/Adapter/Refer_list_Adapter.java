/*
 * Lists referred members, filling each row with name, refer code, main and shopping balances and
 * current and next package, and opens the member list for that member when the row is tapped. Each
 * call to getView inflates a new row from the item layout and binds it from the list entry at that
 * position.
 */
package com.ixnovex.com.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnovex.com.Activity.MemberList;
import com.ixnovex.com.Model.Login_Model;
import com.ixnovex.com.R;

import java.util.ArrayList;

public class Refer_list_Adapter extends BaseAdapter {

    Context context;
    ArrayList<Login_Model> arrayListTopic;
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    public Refer_list_Adapter(Context context, ArrayList<Login_Model> arrayTopic) {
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
        View v = inflater.inflate(R.layout.item_refer_list, null, true);
        final TextView tvname = v.findViewById(R.id.tvname);
        TextView tvcontact = v.findViewById(R.id.tvcontact);
        TextView tvcurrentplan = v.findViewById(R.id.tvcuuretplan);
        TextView tvnextplan = v.findViewById(R.id.nextplan);
        TextView tvmainamount = v.findViewById(R.id.tvmainamount);
        TextView tvshoppingamount = v.findViewById(R.id.tvshoppingamount);

        // The empty-string prefix turns the name into text before it is set.
        tvname.setText(""+arrayListTopic.get(position).getName());
        tvcontact.setText("Refer Id: "+arrayListTopic.get(position).getRefer_code());
        tvmainamount.setText("Main Balance: "+"₹ "+arrayListTopic.get(position).getAmount());
        tvshoppingamount.setText("Shopping Balance: "+"₹ "+arrayListTopic.get(position).getPurchase_amount());


        // A current package of "0" is shown as "Basic" and any other value as is, so "0" gives
        // "Current Package: Basic" while "3" gives "Current Package: 3".
        if(arrayListTopic.get(position).getCurrent_package().equalsIgnoreCase("0")){
            tvcurrentplan.setText("Current Package: "+"Basic");
        }else{
            tvcurrentplan.setText("Current Package: "+arrayListTopic.get(position).getCurrent_package());
        }

        // Likewise a next package of "0" is shown as "Smart", otherwise the stored value.
        if(arrayListTopic.get(position).getNext_package().equalsIgnoreCase("0")){
            tvnextplan.setText("Next Package: "+"Smart");
        }else {
            tvnextplan.setText("Next Package: "+arrayListTopic.get(position).getNext_package());
        }
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The launched screen receives "Status" as "2" and "id" as this member's id; the
                // position is final so the listener reads the entry the row was built for.
                context.startActivity(new Intent(context, MemberList.class)
                        .putExtra("Status", "2")
                        .putExtra("id", arrayListTopic.get(position).getId()));
            }
        });
        return v;
    }
}
