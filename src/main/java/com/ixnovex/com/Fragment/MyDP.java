/*
 * Shows the user's monthly entries, fetched from the server, in a shared list layout. onCreateView
 * creates a progress dialog and calls get_monthly_bv, which requests data for the stored user id
 * and, when success is "1", fills lvOrder through DP_List_Adapter from the reply's monthly list.
 * Otherwise the data_found image replaces the list. The dialog is dismissed on every outcome of
 * the call.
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

import com.ixnovex.com.Adapter.DP_List_Adapter;
import com.ixnovex.com.Model.Login_Model;
import com.ixnovex.com.R;
import com.ixnovex.com.Util.ApiInterface;
import com.ixnovex.com.Util.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyDP extends Fragment {

    SharedPreferences sp;
    SharedPreferences.Editor ed;
    Utils utils;
    ListView lvOrder;
    /**
     * Starts empty and is replaced by the monthly list from a successful reply.
     */
    ArrayList<Login_Model> dpoint_model = new ArrayList<>();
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
        // Unlike the coupon screen, this dialog is not made non-cancellable, so the user can close
        // it with the back key while the request continues.
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading...");
        // Runs after the views and dialog are set up, since it shows the dialog field and its
        // callback uses lvOrder and data_found.
        get_monthly_bv();
        return view;
    }

    public void get_monthly_bv() {
        dialog.show();
        // Uses the Base_Url_New resource and builds a new Retrofit instance on every call.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(getString(R.string.Base_Url_New)).addConverterFactory(GsonConverterFactory.create()).build();
        ApiInterface api = retrofit.create(ApiInterface.class);
        // The reply is parsed as Login_Model, and the list shown comes from its monthly field.
        api.get_monthly_bv(sp.getString("id","")).enqueue(new Callback<Login_Model>() {
            @Override
            public void onResponse(Call<Login_Model> call, Response<Login_Model> response) {
                Log.e("fasdf", "" + response.toString());
                try {
                    // A code other than 200 leaves the views as they are and only dismisses the
                    // dialog.
                    if (response.code() == 200) {
                        // A null body or success value throws into the catch, which only dismisses
                        // the dialog.
                        if (response.body().getSuccess().equals("1")) {
                            dpoint_model = response.body().getMonthly_bv();
                            DP_List_Adapter dp_list_adapter = new DP_List_Adapter(getActivity(), dpoint_model);
                            lvOrder.setAdapter(dp_list_adapter);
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
            public void onFailure(Call<Login_Model> call, Throwable t) {
                // A failed call only closes the dialog, with no message shown.
                dialog.dismiss();
            }
        });

    }

}
