/*
 * Lists one package's wallet history, either the shopping or the main balance, fetched from the
 * server for the stored user. onCreate reads the package id and a type code from the intent and
 * calls one of two loaders; "1" picks the shopping history and any other value the main one. On a
 * 200 answer with success "1", each loader binds the returned list to the ListView through
 * Package_Balance_Adapter; otherwise it shows the empty-state image. The progress dialog is
 * dismissed on every answer and on failure.
 */
package com.ixnovex.com.Activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixnovex.com.Adapter.Package_Balance_Adapter;
import com.ixnovex.com.Model.Wallet_model;
import com.ixnovex.com.R;
import com.ixnovex.com.Util.ApiInterface;
import com.ixnovex.com.Util.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PackageBookingWalletHistory extends AppCompatActivity {
    ListView lvOrder;
    Utils utils;
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    ProgressDialog dialog;
    /**
     * Replaced as a whole by the list from each successful answer, then handed to a new adapter.
     */
    ArrayList<Wallet_model> wallet_model = new ArrayList<>();
    /**
     * Empty-state image, shown in place of the list when the server does not report success.
     */
    ImageView data_found;
    TextView tvTitleId;
    String packge_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_booking_wallet_history);

        sp = PreferenceManager.getDefaultSharedPreferences(this);
        ed = sp.edit();

        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);

        utils = new Utils(this);
        lvOrder = findViewById(R.id.lvOrder);
        data_found = findViewById(R.id.data_found);

        tvTitleId = findViewById(R.id.tvTitleId);

        // Package id passed on by PackageBookingDetails and sent with both history requests.
        packge_id = getIntent().getStringExtra("id");

        // A "type" extra must be present; PackageBookingDetails sends "1" or "2".
        if (getIntent().getStringExtra("type").equalsIgnoreCase("1")) {
            tvTitleId.setText("Shopping Balance History");
            GetPackageShoppingbalanceHistory();
        } else {
            tvTitleId.setText("Main Balance History");
            GetPackageMainBalancHistory();
        }

    }

    public void back(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    //Get Package Shopping Balance History
    public void GetPackageShoppingbalanceHistory() {
        dialog.show();


        // A new client is built for each request against the Base_Url_New resource.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(getString(R.string.Base_Url_New)).addConverterFactory(GsonConverterFactory.create()).build();
        final ApiInterface cr = retrofit.create(ApiInterface.class);
        Call<Wallet_model> call = cr.getpackagewalletshoppinghistory(sp.getString("id", ""), packge_id);

        call.enqueue(new Callback<Wallet_model>() {
            @Override
            public void onResponse(Call<Wallet_model> call, Response<Wallet_model> response) {
                try {
                    if (response.code() == 200) {
                        if (response.body().getSuccess().equals("1")) {
                            // The shopping history comes from the purchase-detail list of the
                            // reply, while the main loader reads the wallet-detail list.
                            wallet_model = response.body().getWallet_purchase_detail();
                            Package_Balance_Adapter adapter = new Package_Balance_Adapter(PackageBookingWalletHistory.this, wallet_model);
                            lvOrder.setAdapter(adapter);


                            data_found.setVisibility(View.GONE);
                            lvOrder.setVisibility(View.VISIBLE);
                        } else {
                            // A success value other than "1" shows the empty image; a non-200
                            // answer changes neither view and only closes the dialog.
                            data_found.setVisibility(View.VISIBLE);
                            lvOrder.setVisibility(View.GONE);
                        }

                    }
                    dialog.dismiss();
                } catch (Exception e) {
                    // A missing body or success field ends up here and only closes the dialog,
                    // leaving the views as they were.
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<Wallet_model> call, Throwable t) {

                // A network failure closes the dialog without any message.
                dialog.dismiss();

            }
        });
    }

    //Get Package Main Balance History
    public void GetPackageMainBalancHistory() {
        dialog.show();


        Retrofit retrofit = new Retrofit.Builder().baseUrl(getString(R.string.Base_Url_New)).addConverterFactory(GsonConverterFactory.create()).build();
        final ApiInterface cr = retrofit.create(ApiInterface.class);
        Call<Wallet_model> call = cr.getpackagewalletmainhistory(sp.getString("id", ""), packge_id);

        call.enqueue(new Callback<Wallet_model>() {
            @Override
            public void onResponse(Call<Wallet_model> call, Response<Wallet_model> response) {

                Log.e("fasdf", "" + response.toString());
                try {
                    if (response.code() == 200) {
                        if (response.body().getSuccess().equals("1")) {
                            // Reads getWallet_detail instead of the shopping loader's purchase
                            // list; the rest of the handling is the same.
                            wallet_model = response.body().getWallet_detail();
                            Package_Balance_Adapter adapter = new Package_Balance_Adapter(PackageBookingWalletHistory.this, wallet_model);
                            lvOrder.setAdapter(adapter);


                            data_found.setVisibility(View.GONE);
                            lvOrder.setVisibility(View.VISIBLE);
                        } else {
                            data_found.setVisibility(View.VISIBLE);
                            lvOrder.setVisibility(View.GONE);
                        }

                    }
                    dialog.dismiss();
                } catch (Exception e) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<Wallet_model> call, Throwable t) {

                dialog.dismiss();

            }
        });
    }


}
