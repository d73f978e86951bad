/*
 * Launch screen that waits one second and then routes by the stored "id" preference: a non-empty
 * id opens Home, and an empty one opens IntroScreen with "pos" set to "0". The delayed route is
 * posted from onResume only when Utils reports a network, and onPause empties the handler so a
 * pending route cannot fire while the screen is hidden. Two server checks are also defined.
 * getservice_permission may show a blocking notice; otherwise it chains to gettime_status, which
 * may show Appservicepopup. Both notices end only through finishAffinity.
 */
package com.ixnovex.com.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixnovex.com.Fonts.TextView_Medium;
import com.ixnovex.com.Model.Login_Model;
import com.ixnovex.com.R;
import com.ixnovex.com.Util.ApiInterface;
import com.ixnovex.com.Util.Utils;
import com.google.firebase.iid.FirebaseInstanceId;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Splash extends AppCompatActivity {

    SharedPreferences sp;
    SharedPreferences.Editor ed;
    Utils utils;
    /**
     * Created while the activity object is built on the main thread, so its runnables run on that
     * thread; onPause clears its queue.
     */
    Handler handler = new Handler();
    /**
     * Set to true once the delayed route has run.
     */
    boolean stop = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        utils = new Utils(this);
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        ed = sp.edit();
        // Logs the Firebase instance token at error level; getToken gives null before a token
        // exists, which prints as "null".
        Log.e("datatat123",""+FirebaseInstanceId.getInstance().getToken());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no network, no route is posted and handling passes to Utils.noInternet; each later
        // onResume checks the network again.
        if (utils.isNetworkAvailable()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Trace of the nested checks: for id "42" the outer test passes, both inner
                    // empty tests fail, and Home opens; for an empty id the outer else opens
                    // IntroScreen. So only a stored id leads to Home.
                    if (!sp.getString("id", "").equalsIgnoreCase("")) {
                        if (sp.getString("id", "").equalsIgnoreCase("")) {
                            Intent i = new Intent(Splash.this, IntroScreen.class);
                            i.putExtra("pos", "0");
                            startActivity(i);
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            // finish takes the splash off the back stack, so back from the next
                            // screen does not return here.
                            Splash.this.finish();

                        } else {
                            if (sp.getString("id", "").equalsIgnoreCase("")) {
                                Intent i = new Intent(Splash.this, IntroScreen.class);
                                i.putExtra("pos", "0");
                                startActivity(i);
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                Splash.this.finish();
                            } else {
                                Intent i = new Intent(Splash.this, Home.class);
                                startActivity(i);
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                Splash.this.finish();

                            }

                        }

                    } else {
                        Intent i = new Intent(Splash.this, IntroScreen.class);
                        i.putExtra("pos", "0");
                        startActivity(i);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        Splash.this.finish();
                    }
                    stop = true;
                }
            }, 1000);

        } else {
            utils.noInternet(Splash.this);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // onResume posts the next screen again, so a return within the delay does not open it twice.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Asks the server for a service notice. Only a 200 reply whose success and status are both "1"
     * shows the pop_service dialog. Any other 200 reply moves on to gettime_status, while non-200
     * replies and network failures end the chain with no dialog.
     */
    public void getservice_permission() {
        // A new Retrofit client is built for each call, taking its base address from the Base_Url
        // string resource.
        Retrofit adapter = new Retrofit.Builder().
                baseUrl(getString(R.string.Base_Url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiInterface apiInterface = adapter.create(ApiInterface.class);
        Call<Login_Model> call = apiInterface.getservicepermission();
        call.enqueue(new Callback<Login_Model>() {
            @Override
            public void onResponse(Call<Login_Model> call, Response<Login_Model> response) {

                Log.e("responsecode123", response.toString());

                if (response.code() == 200) {

                    if (response.body().getSuccess().equalsIgnoreCase("1") && response.body().getStatus().equalsIgnoreCase("1")) {
                        final Dialog newdialog = new Dialog(Splash.this);
                        newdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        newdialog.setContentView(R.layout.pop_service);
                        WindowManager.LayoutParams lp_ap = new WindowManager.LayoutParams();
                        lp_ap.copyFrom(newdialog.getWindow().getAttributes());
                        lp_ap.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp_ap.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        lp_ap.gravity = Gravity.CENTER;
                        // Not cancelable, so back cannot close it; the exit image is the only way
                        // out.
                        newdialog.setCancelable(false);
                        newdialog.getWindow().setAttributes(lp_ap);
                        newdialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                        newdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        newdialog.show();

                        TextView_Medium description = newdialog.findViewById(R.id.description);
                        ImageView btnexit = newdialog.findViewById(R.id.btnexit);
                        btnexit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                newdialog.dismiss();
                                // finishAffinity closes this activity and every activity below it
                                // in the task that shares its affinity.
                                finishAffinity();
                            }
                        });
                        // The description is rendered as HTML, so tags in the server text become
                        // formatting.
                        description.setText(Html.fromHtml(response.body().getDescription()));
                    } else {
                        gettime_status();
                    }
                }
            }

            @Override
            public void onFailure(Call<Login_Model> call, Throwable t) {

            }
        });
    }

    /**
     * Second check: on a 200 reply, any success value other than "1" opens Appservicepopup.
     * Success "1", other codes and failures do nothing.
     */
    public void gettime_status() {
        Retrofit adapter = new Retrofit.Builder().
                baseUrl(getString(R.string.Base_Url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiInterface apiInterface = adapter.create(ApiInterface.class);
        Call<Login_Model> call = apiInterface.gettime_status();
        call.enqueue(new Callback<Login_Model>() {
            @Override
            public void onResponse(Call<Login_Model> call, Response<Login_Model> response) {

                Log.e("responsecode123", response.toString());

                if (response.code() == 200) {

                    if (!response.body().getSuccess().equalsIgnoreCase("1"))
                        Appservicepopup();

                }
            }

            @Override
            public void onFailure(Call<Login_Model> call, Throwable t) {

            }
        });
    }

    /**
     * Blocking notice: neither back nor an outside touch closes it, and its Btn_ok button
     * dismisses it and calls finishAffinity.
     */
    public void Appservicepopup() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_app_service);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp_ap = new WindowManager.LayoutParams();
        lp_ap.copyFrom(dialog.getWindow().getAttributes());
        lp_ap.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp_ap.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp_ap.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp_ap);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button btnexit = dialog.findViewById(R.id.Btn_ok);
        btnexit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finishAffinity();
            }
        });
        dialog.show();

    }
}
