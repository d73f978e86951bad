/*
 * Shows the members of one referral list fetched from the server and lets the user narrow it by
 * name or refer code while typing. The "Status" intent extra decides whose list is loaded. "1"
 * uses the user id stored in default shared preferences, and any other value uses the intent's
 * "id" extra. Both loaders build a Retrofit client and call getMemberList. On a success flag of
 * "1" they install a fresh Member_list_Adapter and show the list; otherwise they show the
 * not-found image. Each row's down icon opens another MemberList for that member, so every level
 * of the downline is its own activity on the back stack.
 */
package com.ixnovex.com.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixnovex.com.Model.Login_Model;
import com.ixnovex.com.R;
import com.ixnovex.com.Util.ApiInterface;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MemberList extends AppCompatActivity {
    SharedPreferences.Editor ed;
    ImageView data_not_found;
    SharedPreferences sp;
    ListView referlist;
    ProgressDialog dialog;
    ArrayList<Login_Model> memberlist=new ArrayList<>();
    /**
     * Stays null until a fetch succeeds, and is replaced by a new adapter on every successful
     * fetch.
     */
    Member_list_Adapter refer_list_adapter;
    EditText tvSearchId;
    String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_list);
        dialog = new ProgressDialog(MemberList.this);
        dialog.setMessage("Loading...");
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        ed = sp.edit();
        referlist=findViewById(R.id.referlist);
        tvSearchId=findViewById(R.id.tvSearchId);
        data_not_found=findViewById(R.id.data_not_found);

        // A "Status" extra is required, because the comparison below calls a method on the value
        // read here.
        status=getIntent().getStringExtra("Status");

        // A "Status" of "1" loads the signed-in user's own list, and anything else, such as the
        // "2" sent by a row's down icon, loads the list for the intent's "id".
        if (status.equalsIgnoreCase("1"))
        {
            GetMyMemberList();
        }
        else {
            GetDownlineMemberList();
        }

        // Re-filters the adapter on every keystroke using the whole current text of the search
        // box.
        tvSearchId.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                if (cs!=null)
                {
                    try {
                        // Before any fetch has succeeded the adapter is still null, and the
                        // exception is swallowed, so typing early simply does nothing.
                        refer_list_adapter.filter(cs.toString());
                    }catch (Exception e){}
                }
            }

            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            public void afterTextChanged(Editable arg0) {
            }
        });

    }

    public void GetMyMemberList()
    {
        // A local, non-cancelable dialog blocks the screen until one of the callbacks below
        // dismisses it.
        ProgressDialog progressDialog  = new ProgressDialog(MemberList.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(this.getString(R.string.Base_Url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        final ApiInterface api = retrofit.create(ApiInterface.class);
        // Falls back to an empty id when no "id" has been stored in preferences.
        retrofit2.Call<Login_Model> call = api.getMemberList(sp.getString("id",""));
        // Runs asynchronously, and Retrofit on Android delivers these callbacks on the main
        // thread, so the views can be touched directly.
        call.enqueue(new Callback<Login_Model>() {
            @Override
            public void onResponse(Call<Login_Model> call, Response<Login_Model> response) {

                Log.e("dadadadda",""+response.toString());
                try {
                    // A non-200 response changes neither view; it only closes the dialog.
                    if (response.code() == 200){
                        // The success flag is compared exactly and case-sensitively against "1".
                        if (response.body().getSuccess().equals("1")) {
                            memberlist=response.body().getUser_refer_list();
                            // The new adapter takes its own full copy for filtering, so any
                            // earlier search text is not applied to the new data.
                            refer_list_adapter=new Member_list_Adapter(MemberList.this,memberlist);
                            referlist.setAdapter(refer_list_adapter);
                            data_not_found.setVisibility(View.GONE);
                            referlist.setVisibility(View.VISIBLE);
                        } else {
                            data_not_found.setVisibility(View.VISIBLE);
                            referlist.setVisibility(View.GONE);
                        }
                    }
                    // The dismiss appears both here and in the catch, so a missing body or flag
                    // still closes the dialog.
                    progressDialog.dismiss();
                }catch (Exception e){progressDialog.dismiss();}
            }
            @Override
            public void onFailure(Call<Login_Model> call, Throwable t) {
                // On a network failure the dialog closes and both views keep their previous
                // visibility.
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Identical to GetMyMemberList except that the member id comes from the intent's "id" extra,
     * which a row's down icon supplies.
     */
    public void GetDownlineMemberList()
    {
        ProgressDialog progressDialog  = new ProgressDialog(MemberList.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(this.getString(R.string.Base_Url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        final ApiInterface api = retrofit.create(ApiInterface.class);
        retrofit2.Call<Login_Model> call = api.getMemberList(getIntent().getStringExtra("id"));
        call.enqueue(new Callback<Login_Model>() {
            @Override
            public void onResponse(Call<Login_Model> call, Response<Login_Model> response) {

                Log.e("dadadadda",""+response.toString());
                try {
                    if (response.code() == 200){
                        if (response.body().getSuccess().equals("1")) {
                            memberlist=response.body().getUser_refer_list();
                            refer_list_adapter=new Member_list_Adapter(MemberList.this,memberlist);
                            referlist.setAdapter(refer_list_adapter);
                            data_not_found.setVisibility(View.GONE);
                            referlist.setVisibility(View.VISIBLE);
                        } else {
                            data_not_found.setVisibility(View.VISIBLE);
                            referlist.setVisibility(View.GONE);
                        }
                    }
                    progressDialog.dismiss();
                }catch (Exception e){progressDialog.dismiss();}
            }
            @Override
            public void onFailure(Call<Login_Model> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Holds two lists: arrayListTopic is what the ListView displays, and array_all is the
     * unfiltered set that filter always searches.
     */
    public class Member_list_Adapter extends BaseAdapter {
        Context context;
        ArrayList<Login_Model> arrayListTopic;
        SharedPreferences sp;
        SharedPreferences.Editor ed;
        ArrayList<Login_Model> array_all;

        public Member_list_Adapter(Context applicationContext, ArrayList<Login_Model> memberlist) {
            this.context = applicationContext;
            // At first the displayed list is the very list object passed in; filter later swaps it
            // for a new list.
            this.arrayListTopic = memberlist;
            array_all=new ArrayList<>();
            // A separate copy means rebuilding arrayListTopic never loses rows from the search
            // source.
            array_all.addAll(memberlist);
        }

        @Override
        public int getCount() {
            return arrayListTopic.size();
        }

        @Override
        public Object getItem(int i) {
            return arrayListTopic.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            sp = PreferenceManager.getDefaultSharedPreferences(context);
            ed = sp.edit();
            // A fresh row is inflated on each call, and the passed-in view is overwritten.
            view = LayoutInflater.from(context).inflate(R.layout.item_refer_list,null,true);
            TextView tvname=view.findViewById(R.id.tvname);
            TextView tvcontact=view.findViewById(R.id.tvcontact);
            TextView tvcuuretplan=view.findViewById(R.id.tvcuuretplan);
            TextView nextplan=view.findViewById(R.id.nextplan);
            TextView tvmainamount=view.findViewById(R.id.tvmainamount);
            TextView tvshoppingamount=view.findViewById(R.id.tvshoppingamount);
            TextView tvrefercount=view.findViewById(R.id.tvrefercount);
            TextView txtshoppingamount=view.findViewById(R.id.txtshoppingamount);
            TextView txtmainamount=view.findViewById(R.id.txtmainamount);
            TextView tvjoing_date=view.findViewById(R.id.tvjoing_date);
            TextView txtmydp=view.findViewById(R.id.txtmydp);
            TextView txtmyteamdp=view.findViewById(R.id.txtmyteamdp);
            ImageView ivdown=view.findViewById(R.id.ivdown);

            tvname.setText(""+arrayListTopic.get(position).getName());
            tvjoing_date.setText("Joining Date: "+arrayListTopic.get(position).getJoining_date());
            tvrefercount.setText(" ( "+arrayListTopic.get(position).getRefer_count()+" )");
            tvcontact.setText(" ( "+arrayListTopic.get(position).getRefer_code()+" )");
            txtmydp.setText(""+arrayListTopic.get(position).getMy_ttl_bv());
            txtmyteamdp.setText(""+arrayListTopic.get(position).getRefer_ttl_bv());

            Double amount=Double.valueOf(arrayListTopic.get(position).getAmount());
            Double purchase_amount= Double.valueOf(arrayListTopic.get(position).getPurchase_amount());



            // Both amounts are formatted with two decimals, so 1250.5 shows as "₹ 1250.50" and 80
            // as "₹ 80.00".
            txtmainamount.setText("₹ "+new DecimalFormat("0.00").format(amount));
            txtshoppingamount.setText("₹ "+new DecimalFormat("0.00").format(purchase_amount));

            // A current package of "0" is shown as "-".
            if (arrayListTopic.get(position).getCurrent_package().equalsIgnoreCase("0")){
                tvcuuretplan.setText("Current Package: "+"-");
            }
            else {
                tvcuuretplan.setText("Current Package: "+arrayListTopic.get(position).getCurrent_package());
            }

            // A next package of "0" is shown as "Smart".
            if (arrayListTopic.get(position).getNext_package().equalsIgnoreCase("0")){
                nextplan.setText("Next Package: "+"Smart");
            }
            else {
                nextplan.setText("Next Package: "+arrayListTopic.get(position).getNext_package());
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            // Opens this member's own downline list
            ivdown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Status "2" makes the new screen take the downline branch with this row's
                    // member id. Back returns to this list as it was left.
                    context.startActivity(new Intent(context,MemberList.class)
                            .putExtra("Status","2")
                            .putExtra("id",arrayListTopic.get(position).getId()));
                }
            });
            return view;
        }

        /**
         * Lowercases the query in the default locale and rebuilds the displayed list from
         * array_all. An empty query restores every row. Otherwise a row is kept when its name
         * contains the query, or, failing that, its refer code does, so a row matching both is
         * added once. For example, "ab" keeps a member named "Abhi" on the name test alone.
         */
        public void filter(String charText) {
            charText = charText.toLowerCase(Locale.getDefault());
            // Assigns a new list, so later filtering never modifies the activity's memberlist.
            arrayListTopic = new ArrayList<>();
            if (charText.length() == 0) {
                this.arrayListTopic.addAll(array_all);
            }
            else
            {
                for (Login_Model wp : array_all)
                {
                    if (wp.getName().toLowerCase(Locale.getDefault()).contains(charText))
                    {
                        arrayListTopic.add(wp);
                    }
                    else  if (wp.getRefer_code().toLowerCase(Locale.getDefault()).contains(charText))
                    {
                        arrayListTopic.add(wp);
                    }
                }
            }
            // Makes the ListView call getCount and getView again against the rebuilt list.
            notifyDataSetChanged();
        }


    }

    /**
     * Takes a View argument, which matches the signature of a layout onClick handler; it defers to
     * the normal back handling.
     */
    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
