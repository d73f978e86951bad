/*
 * Lists the signed-in user's entries from get_purchase_amt_details in a ListView, or shows the
 * data_found image when the server reports no success. onCreateView wires up the views and the
 * dialog and then calls GetBouninctoshopping, so the list is fetched again whenever the view is
 * recreated.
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

public class BounInCTOShopping extends Fragment {

    ListView lvOrder;
    Utils utils;
    ProgressDialog dialog;
    SharedPreferences sp;

    /**
     * Swapped for the server's wallet_purchase_detail list on success, and that same list is
     * passed to the adapter.
     */
    ArrayList<IncomesDetails_Model> incomesDetails_models = new ArrayList<>();
    ImageView data_found;
    SharedPreferences.Editor ed;

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_new_order, container, false);

        // The request's user id comes from the default shared preferences under "id"; an empty
        // string is sent when the key is absent.
        sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        ed = sp.edit();

        utils = new Utils(getActivity());
        lvOrder = rootView.findViewById(R.id.lvOrder);
        data_found = rootView.findViewById(R.id.data_found);
        // Created before GetBouninctoshopping is called, since that method calls show on it first.
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading...");
        GetBouninctoshopping();

        return rootView;
    }

    public void GetBouninctoshopping() {
        dialog.show();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.Base_Url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface getResponse = retrofit.create(ApiInterface.class);
        Call<IncomesDetails_Model> call = getResponse.get_purchase_amt_details(sp.getString("id", ""), "4", "0");
        // The call runs in the background, and Retrofit delivers the callback on the main thread,
        // which is why views are updated inside it.
        call.enqueue(new Callback<IncomesDetails_Model>() {
            @Override
            public void onResponse(Call<IncomesDetails_Model> call, Response<IncomesDetails_Model> response) {
                // Errors from the body or views are caught and dropped; the dialog is dismissed
                // either way.
                try {
                    // Any status other than 200 skips both view updates, leaving the list and the
                    // image unchanged, and only dismisses the dialog.
                    if (response.code() == 200) {
                        // Success "1", compared ignoring case, fills the list and hides the image;
                        // any other value, for example "0", shows the image while any adapter set
                        // earlier stays in place.
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            incomesDetails_models = response.body().getWallet_purchase_detail();
                            Log.e("daatatata", "" + response.toString());
                            Income_Details_Adapter income_details_adapter = new Income_Details_Adapter(getActivity(), incomesDetails_models);
                            lvOrder.setAdapter(income_details_adapter);
                            data_found.setVisibility(View.GONE);
                        }
                        else
                            data_found.setVisibility(View.VISIBLE);
                    }
                    dialog.dismiss();
                } catch (Exception ex) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<IncomesDetails_Model> call, Throwable t) {
                // A failed request or unreadable body only dismisses the dialog; the list keeps
                // its earlier contents.
                dialog.dismiss();
            }
        });
    }

}
