/*
 * Shows the signed-in user's wallet entries in a list fetched from the server. onCreateView
 * inflates the shared list layout, reads the user id from default preferences and calls GetWallet
 * straight away. The Retrofit callback fills lvOrder through Wallet_Adapter when the reply's
 * success field is "1", and otherwise shows the data_found image instead. A non-cancellable
 * progress dialog covers the screen until the call ends in a response, a failure or an exception.
 */
package com.ixnovex.com.Fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class MainWallet extends Fragment {

    SharedPreferences sp;
    SharedPreferences.Editor ed;
    Utils utils;
    ListView lvOrder;
    /**
     * Starts empty and is replaced by the list from a successful response.
     */
    ArrayList<Wallet_model> wallet_model = new ArrayList<>();
    ProgressDialog dialog;
    ImageView data_found;
    @Nullable
    @Override
    @SuppressLint("NewApi")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_order, container, false);
        sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        ed = sp.edit();
        utils = new Utils(getActivity());
        lvOrder = view.findViewById(R.id.lvOrder);
        data_found = view.findViewById(R.id.data_found);
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading...");
        // The request starts before the view is returned; its callbacks use lvOrder and
        // data_found, so those lookups must stay above this call.
        GetWallet();
        return view;
    }

    public void GetWallet() {
        // This local dialog hides the field of the same name, and it is the one shown and
        // dismissed for this request; being non-cancellable, the back key cannot close it.
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dialog.show();
        // A new Retrofit instance is built on every call, against the Base_Url string resource.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(getString(R.string.Base_Url)).addConverterFactory(GsonConverterFactory.create()).build();
        ApiInterface api = retrofit.create(ApiInterface.class);
        // The stored user id is sent as the only argument; on Android, Retrofit runs these
        // callbacks on the main thread, so they can touch views directly.
        api.getwallet(sp.getString("id","")).enqueue(new Callback<Wallet_model>() {
            @Override
            public void onResponse(Call<Wallet_model> call, Response<Wallet_model> response) {
                Log.e("fasdf", "" + response.toString());
                try {
                    // Any code other than 200 leaves both the list and the placeholder as they
                    // were and only dismisses the dialog.
                    if (response.code() == 200) {
                        // success is compared as the string "1"; a null body or null success
                        // throws into the catch below, which only dismisses the dialog.
                        if (response.body().getSuccess().equals("1")) {
                            wallet_model = response.body().getWallet_detail();
                            Wallet_Adapter wallet_adapter = new Wallet_Adapter(getActivity(), wallet_model);
                            lvOrder.setAdapter(wallet_adapter);
                            data_found.setVisibility(View.GONE);
                            lvOrder.setVisibility(View.VISIBLE);
                        }else {
                            data_found.setVisibility(View.VISIBLE);
                            lvOrder.setVisibility(View.GONE);
                        }
                    }
                    dialog.dismiss();
                } catch (Exception ex) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<Wallet_model> call, Throwable t) {
                // Network or parsing failures only close the dialog, with no message to the user.
                dialog.dismiss();
            }
        });

    }
}
