/*
 * Lists the user's detail rows from get_virtual_amt_details. onCreateView binds the views and
 * prepares the dialog, then calls GetPartnershipInCTOMain. That method sends the stored "id"
 * together with the fixed arguments "3" and "0" to the server at Base_Url. When success equals
 * "1", ignoring case, the wallet_detail list is shown through Income_Details_Adapter; otherwise
 * the data_found image is made visible. The dialog is dismissed on every path.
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

import androidx.fragment.app.Fragment;

import com.ixnovex.com.Adapter.Income_Details_Adapter;
import com.ixnovex.com.Model.IncomesDetails_Model;
import com.ixnovex.com.R;
import com.ixnovex.com.Util.ApiInterface;
import com.ixnovex.com.Util.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PartnershipInCTOMain extends Fragment {

    ListView lvOrder;
    ImageView data_found;
    ProgressDialog dialog;
    Utils utils;
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    ArrayList<IncomesDetails_Model> incomesDetails_models = new ArrayList<>();

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_order, container,
                false);
        // Preferences and views are set here before the request method runs, since it reads sp and
        // its callback writes to lvOrder and data_found.
        sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        ed = sp.edit();
        utils = new Utils(getActivity());
        lvOrder = view.findViewById(R.id.lvOrder);
        data_found = view.findViewById(R.id.data_found);
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading...");
        GetPartnershipInCTOMain();
        return view;
    }

    public void GetPartnershipInCTOMain() {
        dialog.show();
        //Creating an object of our api interface
        ApiInterface api = new Retrofit.Builder().baseUrl(getString(R.string.Base_Url)).addConverterFactory(GsonConverterFactory.create()).build().create(ApiInterface.class);

        // "3" and "0" are sent unchanged on every call; an empty string stands in for "id" when
        // none is stored.
        Call<IncomesDetails_Model> call = api.get_virtual_amt_details(
                sp.getString("id", ""), "3","0");

        call.enqueue(new Callback<IncomesDetails_Model>() {
            @Override
            public void onResponse(Call<IncomesDetails_Model> call, Response<IncomesDetails_Model> response) {

                try {
                    // A status other than 200 changes neither view and falls through to the
                    // dismiss.
                    if (response.code() == 200) {
                        // The case-insensitive match means a success value of "1" in any case
                        // counts, and a null body or null value throws into the catch.
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            incomesDetails_models = response.body().getWallet_detail();
                            Log.e("daatatata",""+response.toString());
                            Income_Details_Adapter wallet_adapter = new Income_Details_Adapter(getActivity(), incomesDetails_models);
                            lvOrder.setAdapter(wallet_adapter);
                            // Only data_found is toggled here; lvOrder keeps whatever visibility
                            // the layout gave it.
                            data_found.setVisibility(View.GONE);
                        } else {
                            data_found.setVisibility(View.VISIBLE);
                        }
                    }
                    dialog.dismiss();
                } catch (Exception e) {
                    // Dismissing in the catch keeps an exception in the handling above from
                    // leaving the dialog open.
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<IncomesDetails_Model> call, Throwable t) {
                // On transport failure the list and image keep their current state.
                dialog.dismiss();
            }
        });
    }

}
