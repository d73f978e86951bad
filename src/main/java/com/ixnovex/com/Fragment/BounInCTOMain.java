/*
 * Lists the signed-in user's entries from get_virtual_amt_details in a ListView, or shows the
 * data_found image when the server reports no success. onCreateView binds the views and the
 * dialog, then calls GetBouninctoMain, so each time the view is recreated the list is fetched
 * again.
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

public class BounInCTOMain extends Fragment {

    ListView lvOrder;
    Utils utils;
    ProgressDialog dialog;
    SharedPreferences sp;

    /**
     * Replaced wholesale by the server's wallet_detail list on success, and that list is handed to
     * the adapter.
     */
    ArrayList<IncomesDetails_Model> incomesDetails_models = new ArrayList<>();
    ImageView data_found;
    SharedPreferences.Editor ed;

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_new_order, container, false);

        // The user id for the request is read from the default shared preferences under "id"; if
        // the key is missing, an empty string is sent.
        sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        ed = sp.edit();

        utils = new Utils(getActivity());
        lvOrder = rootView.findViewById(R.id.lvOrder);
        data_found = rootView.findViewById(R.id.data_found);
        // The dialog must exist before GetBouninctoMain runs, because that method shows it first.
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading...");
        GetBouninctoMain();

        return rootView;
    }

    public void GetBouninctoMain() {
        dialog.show();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.Base_Url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface getResponse = retrofit.create(ApiInterface.class);
        Call<IncomesDetails_Model> call = getResponse.get_virtual_amt_details(sp.getString("id", ""), "4", "0");
        // Retrofit runs the call in the background and delivers these callbacks on the main
        // thread, so they can touch views directly.
        call.enqueue(new Callback<IncomesDetails_Model>() {
            @Override
            public void onResponse(Call<IncomesDetails_Model> call, Response<IncomesDetails_Model> response) {
                // Exceptions while reading the body or updating views are caught and ignored; the
                // dialog is dismissed either way.
                try {
                    // Only HTTP 200 updates the views; any other code leaves the list and the
                    // data_found image as they were and only closes the dialog.
                    if (response.code() == 200) {
                        // A success value of "1", in any letter case, shows the list and hides the
                        // image; any other value, such as "0", shows the image but leaves any
                        // earlier adapter in place.
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            incomesDetails_models = response.body().getWallet_detail();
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
                // Network or conversion failures only close the dialog, so the screen keeps
                // whatever it showed before.
                dialog.dismiss();
            }
        });
    }

}
