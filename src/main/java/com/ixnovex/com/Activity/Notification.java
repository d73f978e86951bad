/*
 * Loads the signed-in user's local notifications as soon as the screen opens and shows them
 * through Notification_Adapter. The request goes to the Base_Url_New endpoint with the stored "id"
 * and a fixed second argument of "2". A success flag of "1" shows the list, another flag shows the
 * not-found image, and in every outcome the shared loading dialog is dismissed.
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

import androidx.appcompat.app.AppCompatActivity;

import com.ixnovex.com.Adapter.Notification_Adapter;
import com.ixnovex.com.Model.Notification_Model;
import com.ixnovex.com.R;
import com.ixnovex.com.Util.ApiInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Notification extends AppCompatActivity {

    SharedPreferences sp;
    SharedPreferences.Editor ed;
    ProgressDialog dialog;
    ListView notificationlist;
    ImageView data_not_found;
    ArrayList<Notification_Model> notification_models=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        ed = sp.edit();
        dialog=new ProgressDialog(Notification.this);
        dialog.setMessage("Loading...");
        // Non-cancelable, so the screen stays blocked until a callback dismisses the dialog.
        dialog.setCancelable(false);
        notificationlist=findViewById(R.id.notificationlist);
        data_not_found=findViewById(R.id.data_not_found);
        // Fetching starts from onCreate, so the request runs again each time the activity is
        // created.
        get_local_notification();
    }

    public void get_local_notification()
    {
        dialog.show();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(this.getString(R.string.Base_Url_New))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        final ApiInterface api = retrofit.create(ApiInterface.class);
        // An empty id is sent when none is stored; the "2" is passed as given.
        retrofit2.Call<Notification_Model> call = api.get_local_notification(sp.getString("id",""),"2");
        call.enqueue(new Callback<Notification_Model>() {
            @Override
            public void onResponse(Call<Notification_Model> call, Response<Notification_Model> response) {
                Log.e("fasdf",""+response.toString());
                try {
                    // A response with any other status code leaves both views unchanged and only
                    // closes the dialog.
                    if (response.code() == 200){
                        if (response.body().getSuccess().equals("1")) {
                            notification_models=response.body().getLocal_notification_list();
                            Notification_Adapter notification_adapter=new Notification_Adapter(Notification.this,notification_models);
                            notificationlist.setAdapter(notification_adapter);
                            data_not_found.setVisibility(View.GONE);
                            notificationlist.setVisibility(View.VISIBLE);
                        } else {
                            data_not_found.setVisibility(View.VISIBLE);
                            notificationlist.setVisibility(View.GONE);
                        }
                    }
                    // Dismissed here and in the catch, so a null body or flag cannot leave the
                    // dialog showing.
                    dialog.dismiss();
                }catch (Exception e){dialog.dismiss();}
            }
            @Override
            public void onFailure(Call<Notification_Model> call, Throwable t) {
                // A network failure also closes the dialog and leaves the views as they were.
                dialog.dismiss();
            }
        });
    }

    public void back(View view) {
        onBackPressed();
    }
}
