/*
 * Lists the signed-in user's withdrawals. On creation it requests getwithdrawalhistory with the
 * stored "id" and, on a successful reply, fills the ListView through adapter_withdralhistory. The
 * data_not_found image is hidden when rows arrive and shown when the server answers with another
 * success value. The progress dialog is dismissed on every path, including failures and
 * exceptions.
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

import com.ixnovex.com.Adapter.adapter_withdralhistory;
import com.ixnovex.com.Model.M_WithdrawlHistory;
import com.ixnovex.com.R;
import com.ixnovex.com.Util.ApiInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WithdrawalHistory extends AppCompatActivity {


    ProgressDialog dialog;
    ImageView data_not_found;

    ListView list;
    SharedPreferences sp;
    SharedPreferences.Editor edit;
    /**
     * Starts empty and is replaced by the server list on each successful reply.
     */
    ArrayList<M_WithdrawlHistory> withdrawals = new ArrayList<>();
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_history);

        sp= PreferenceManager.getDefaultSharedPreferences(this);
        edit=sp.edit();
        dialog=new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("Please wait...");
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);

        title=findViewById(R.id.title);
        data_not_found=findViewById(R.id.data_not_found);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The request starts before list is looked up. This works because Retrofit delivers the
        // reply on the main thread, after onCreate has returned and list is set.
        getWithdrawallist();
        list=findViewById(R.id.list);
    }
    public void getWithdrawallist() {
        dialog.show();

        Retrofit retrofit = new Retrofit.Builder().
                baseUrl(getString(R.string.Base_Url))
                .addConverterFactory(
                        GsonConverterFactory.create()).build();
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        // With no stored id the argument is null.
        Call<M_WithdrawlHistory> call = apiInterface.getwithdrawalhistory(sp.getString("id",null));
        call.enqueue(new Callback<M_WithdrawlHistory>() {
            @Override
            public void onResponse(Call<M_WithdrawlHistory> call, Response<M_WithdrawlHistory> response) {
                try {
                    // A non-200 reply changes neither the list nor data_not_found; it only closes
                    // the dialog.
                    if (response.code() == 200) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            withdrawals = response.body().getUser_withdrawal();
                            Log.e("daatatata",""+response.toString());
                            adapter_withdralhistory adapter = new adapter_withdralhistory(WithdrawalHistory.this,withdrawals);
                            list.setAdapter(adapter);
                            data_not_found.setVisibility(View.GONE);
                        } else {
                            data_not_found.setVisibility(View.VISIBLE);
                        }
                    }
                    dialog.dismiss();
                } catch (Exception e) {
                    dialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<M_WithdrawlHistory> call, Throwable t) {
                // On a network or parsing failure the screen keeps its previous state.
                dialog.dismiss();
            }
        });
    }
}
