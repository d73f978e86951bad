/*
 * Shows the user's wallet purchase entries in a list. onCreateView binds the views and
 * preferences, then calls GetWallet. GetWallet sends the stored "id" to getwalletpurchaes at
 * Base_Url. When success is "1", it binds wallet_purchase_detail through Wallet_Adapter and shows
 * the list; any other value swaps in the data_found image. GetWallet creates its own local dialog,
 * and every callback path dismisses that dialog.
 */
package com.ixnovex.com.Fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.ixnovex.com.Adapter.Wallet_Adapter;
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

public class ShoppingWallet extends Fragment {

    ListView lvOrder;
    ImageView data_found;
    ProgressDialog dialog;
    Utils utils;
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    ArrayList<Wallet_model> wallet_model = new ArrayList<>();

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_order, container,
                false);
        // These assignments must come before GetWallet, which reads sp and updates both views from
        // its callback.
        sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        ed = sp.edit();
        utils = new Utils(getActivity());
        lvOrder = view.findViewById(R.id.lvOrder);
        data_found = view.findViewById(R.id.data_found);
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading...");
        GetWallet();
        return view;
    }

    public void GetWallet() {
        // The callbacks capture and dismiss this local dialog, not the field built in
        // onCreateView. Because it is not cancelable, a back press cannot close it while the
        // request is running.
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dialog.show();
        //Creating an object of our api interface
        ApiInterface api = new Retrofit.Builder().baseUrl(getString(R.string.Base_Url)).addConverterFactory(GsonConverterFactory.create()).build().create(ApiInterface.class);

        // An empty string is sent when no "id" has been stored.
        Call<Wallet_model> call = api.getwalletpurchaes(
                sp.getString("id", ""));

        call.enqueue(new Callback<Wallet_model>() {
            @Override
            public void onResponse(Call<Wallet_model> call, Response<Wallet_model> response) {
                try {
                    // A non-200 reply changes neither view, and the dialog is still closed below.
                    if (response.code() == 200) {
                        // A null body or success value throws here, and the catch then dismisses
                        // the dialog.
                        if (response.body().getSuccess().equals("1")) {
                            wallet_model = response.body().getWallet_purchase_detail();
                            Wallet_Adapter wallet_adapter = new Wallet_Adapter(getActivity(), wallet_model);
                            lvOrder.setAdapter(wallet_adapter);
                            data_found.setVisibility(View.GONE);
                            // The list is made visible explicitly, because an earlier empty reply
                            // may have set it to GONE.
                            lvOrder.setVisibility(View.VISIBLE);
                        } else {
                            data_found.setVisibility(View.VISIBLE);
                            lvOrder.setVisibility(View.GONE);
                        }
                    }
                    dialog.dismiss();
                } catch (Exception e) {
                    // Without this call an exception above would leave the non-cancelable dialog
                    // on screen.
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<Wallet_model> call, Throwable t) {
                // On network failure the views keep their current state.
                dialog.dismiss();
            }
        });
    }

}
