/*
 * Lists the user's coupons fetched from the server in a shared list layout. onCreateView sets up a
 * non-cancellable progress dialog and then calls GetMyCouponList, which requests coupons for the
 * stored user id and, when success is "1", fills lvOrder through Coupon_list_Adapter. On any other
 * success value the data_found image replaces the list. The dialog field is shown before the
 * request and dismissed on every outcome of the callback.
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

import com.ixnovex.com.Adapter.Coupon_list_Adapter;
import com.ixnovex.com.Model.Coupon_Model;
import com.ixnovex.com.R;
import com.ixnovex.com.Util.ApiInterface;
import com.ixnovex.com.Util.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyCoupon extends Fragment {

    SharedPreferences sp;
    SharedPreferences.Editor ed;
    Utils utils;
    ListView lvOrder;
    /**
     * Starts empty and is swapped for the list from a successful reply.
     */
    ArrayList<Coupon_Model> coupon_models = new ArrayList<>();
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
        // Set here, before the dialog is shown, so the user cannot close it with the back key
        // while the request runs.
        dialog.setCancelable(false);
        // Must run after the dialog and views are set up, since it shows the dialog field and its
        // callback uses lvOrder and data_found.
        GetMyCouponList();
        return view;
    }

    public void GetMyCouponList() {
        dialog.show();
        // Uses the Base_Url_New resource, a different base address from the wallet screen, and
        // builds a new Retrofit instance on each call.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(getString(R.string.Base_Url_New)).addConverterFactory(GsonConverterFactory.create()).build();
        ApiInterface api = retrofit.create(ApiInterface.class);
        // The user id comes from preferences and is sent with the fixed second argument "0".
        api.getuser_coupon_list(sp.getString("id",""),"0").enqueue(new Callback<Coupon_Model>() {
            @Override
            public void onResponse(Call<Coupon_Model> call, Response<Coupon_Model> response) {
                Log.e("fasdf", "" + response.toString());
                try {
                    // A code other than 200 changes no views and only dismisses the dialog.
                    if (response.code() == 200) {
                        // A null body or missing success value throws into the catch, which only
                        // dismisses the dialog.
                        if (response.body().getSuccess().equals("1")) {
                            coupon_models = response.body().getCoupon_list();
                            Coupon_list_Adapter coupon_list_adapter = new Coupon_list_Adapter(getActivity(), coupon_models);
                            lvOrder.setAdapter(coupon_list_adapter);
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
            public void onFailure(Call<Coupon_Model> call, Throwable t) {
                // A failed call only closes the dialog; the list keeps its state from the layout.
                dialog.dismiss();
            }
        });

    }

}
