/*
 * Shows the signed-in user's monthly team history as a list. onCreateView reads the default
 * preferences, binds the views and builds the dialog, then calls get_team_monthly_history. That
 * method sends the stored "id" to the server at Base_Url_New through Retrofit. When the reply
 * carries success "1", the returned list fills lvOrder through DP_List_Adapter; otherwise the
 * data_found image replaces the list. Every callback path, including a thrown exception, dismisses
 * the loading dialog.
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

public class MyTeamDP extends Fragment {

    ListView lvOrder;
    ImageView data_found;
    ProgressDialog dialog;
    Utils utils;
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    /**
     * Holds the most recent server list; each successful reply replaces the whole reference rather
     * than appending to it.
     */
    ArrayList<Login_Model> dpoint_model = new ArrayList<>();

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_order, container,
                false);
        // These assignments must run before get_team_monthly_history, because that method reads sp
        // and its callback writes to lvOrder and data_found.
        sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        ed = sp.edit();
        utils = new Utils(getActivity());
        lvOrder = view.findViewById(R.id.lvOrder);
        data_found = view.findViewById(R.id.data_found);
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading...");
        get_team_monthly_history();
        return view;
    }

    public void get_team_monthly_history() {
        dialog.show();
        //Creating an object of our api interface
        ApiInterface api = new Retrofit.Builder().baseUrl(getString(R.string.Base_Url_New)).addConverterFactory(GsonConverterFactory.create()).build().create(ApiInterface.class);

        // If no "id" was ever stored, an empty string is sent and the request still goes out.
        Call<Login_Model> call = api.get_team_monthly_history(sp.getString("id", ""));

        call.enqueue(new Callback<Login_Model>() {
            @Override
            public void onResponse(Call<Login_Model> call, Response<Login_Model> response) {
                Log.e("fasdf", "" + response.toString());
                try {
                    // A non-200 reply leaves both views as they were, but the dialog is still
                    // dismissed below.
                    if (response.code() == 200) {
                        // A null body or a null success value throws here, so control jumps to the
                        // catch block.
                        if (response.body().getSuccess().equals("1")) {
                            dpoint_model = response.body().getTeam_monthly_history();
                            DP_List_Adapter dp_list_adapter = new DP_List_Adapter(getActivity(), dpoint_model);
                            lvOrder.setAdapter(dp_list_adapter);
                            data_found.setVisibility(View.GONE);
                            lvOrder.setVisibility(View.VISIBLE);
                        } else {
                            data_found.setVisibility(View.VISIBLE);
                            lvOrder.setVisibility(View.GONE);
                        }
                    }
                    // Runs after either branch, so the dialog closes whether or not any rows were
                    // shown.
                    dialog.dismiss();
                } catch (Exception e) {
                    // Without this dismiss, any exception in the parsing above would leave the
                    // loading dialog on screen.
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<Login_Model> call, Throwable t) {
                // On a network or conversion failure the views keep their current state and only
                // the dialog is closed.
                dialog.dismiss();
            }
        });
    }


}
