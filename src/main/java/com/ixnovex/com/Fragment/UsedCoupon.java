/*
 * Lists coupons fetched from getuser_coupon_list at Base_Url_New. onCreateView binds the
 * preferences and views and prepares the dialog, then calls GetUsedCouponList. That method sends
 * the stored "id" and the fixed string "1". When success equals "1", the coupon list is shown
 * through Coupon_list_Adapter; otherwise the list is hidden and the data_found image appears. The
 * dialog is dismissed on each outcome, including exceptions and transport failures.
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

public class UsedCoupon extends Fragment {

    ListView lvOrder;
    ImageView data_found;
    ProgressDialog dialog;
    Utils utils;
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    ArrayList<Coupon_Model> coupon_models = new ArrayList<>();

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_order, container,
                false);
        // Setup must finish before GetUsedCouponList runs, because its callback depends on sp,
        // lvOrder and data_found.
        sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        ed = sp.edit();
        utils = new Utils(getActivity());
        lvOrder = view.findViewById(R.id.lvOrder);
        data_found = view.findViewById(R.id.data_found);
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading...");
        GetUsedCouponList();
        return view;
    }

    public void GetUsedCouponList() {
            dialog.show();
            //Creating an object of our api interface
            ApiInterface api = new Retrofit.Builder().baseUrl(getString(R.string.Base_Url_New)).addConverterFactory(GsonConverterFactory.create()).build().create(ApiInterface.class);

            // The second argument is always the literal "1"; the user id falls back to an empty
            // string when none is stored.
            Call<Coupon_Model> call = api.getuser_coupon_list(sp.getString("id",""),"1");

            call.enqueue(new Callback<Coupon_Model>() {
                @Override
                public void onResponse(Call<Coupon_Model> call, Response<Coupon_Model> response) {
                    Log.e("fasdf",""+response.toString());
                    try {
                        // Replies other than 200 skip both branches and leave the views unchanged.
                        if (response.code() == 200) {
                            // A null body or null success value throws, and the catch then closes
                            // the dialog.
                            if (response.body().getSuccess().equals("1")) {
                                coupon_models = response.body().getCoupon_list();
                                Coupon_list_Adapter coupon_list_adapter = new Coupon_list_Adapter(getActivity(), coupon_models);
                                lvOrder.setAdapter(coupon_list_adapter);
                                data_found.setVisibility(View.GONE);
                                // The list is shown again explicitly in case a previous empty
                                // reply hid it.
                                lvOrder.setVisibility(View.VISIBLE);
                            } else {
                                data_found.setVisibility(View.VISIBLE);
                                // Hiding the list as well as showing the image keeps stale rows
                                // from an earlier reply off the screen.
                                lvOrder.setVisibility(View.GONE);
                            }
                        }
                        dialog.dismiss();
                    } catch (Exception e) {
                        // Dismissing here keeps a parsing exception from leaving the dialog open.
                        dialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<Coupon_Model> call, Throwable t) {
                    // A failed request only closes the dialog.
                    dialog.dismiss();
                }
            });
    }

}
