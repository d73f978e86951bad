/*
 * Fetches contact details from the server when the screen opens and shows a phone number, an email
 * address and a WhatsApp number. Each view becomes clickable once the reply arrives. The listeners
 * are attached inside the success branch, so taps before then do nothing. Each listener reads its
 * number or address from the captured response at tap time.
 */
package com.ixnovex.com.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixnovex.com.Model.AboutUs_model;
import com.ixnovex.com.R;
import com.ixnovex.com.Util.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ContactUs extends AppCompatActivity {
    TextView txt_email;
    TextView txt_call;
    TextView txt_what_call;
    ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        dialog = new ProgressDialog(this);
        // Left cancelable, so back can close it while loading.
        dialog.setMessage("Loading...");
        txt_email = findViewById(R.id.txt_email);
        txt_call = findViewById(R.id.txt_call);
        txt_what_call = findViewById(R.id.txt_what_call);

        getContact();
    }

    public void back(View view) {
        onBackPressed();
    }

    public void getContact() {
        dialog.show();
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.Base_Url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        final ApiInterface service = retrofit.create(ApiInterface.class);
        // Takes no arguments, so every user sees the same details.
        Call<AboutUs_model> call = service.getcontectus();
        call.enqueue(new Callback<AboutUs_model>() {
            @Override
            public void onResponse(Call<AboutUs_model> call, Response<AboutUs_model> response) {
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        txt_call.setText(response.body().getMo_no());
                        txt_email.setText(response.body().getEmail());
                        txt_what_call.setText(response.body().getWhatsapp_mo_no());
                        // ACTION_VIEW with a tel: URI opens the dialer prefilled rather than
                        // placing the call, so no call permission is needed.
                        txt_call.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String phoneNo= response.body().getMo_no();
                                Intent callIntent = new Intent(Intent.ACTION_VIEW);
                                callIntent.setData(Uri.parse("tel:" + phoneNo));
                                startActivity(callIntent);
                            }
                        });
                        txt_email.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The body is the empty alias followed by two line breaks, so it
                                // starts as two blank lines.
                                final String alias="";
                                StringBuilder content = new StringBuilder().append(alias).append('\n').append('\n');
                                Intent i = new Intent(Intent.ACTION_SEND);
                                // message/rfc822 steers the chooser toward email apps; the second
                                // setType below repeats the same value.
                                i.setType("message/rfc822");
                                i.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { response.body().getEmail()});
                                i.putExtra(Intent.EXTRA_TEXT,  content.toString());
                                i.setType("message/rfc822");
                                startActivity(i);
                            }
                        });
                        txt_what_call.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The server number gets "+91 " prepended, including the space,
                                // and the result goes into the phone query parameter as is.
                                String toNumber = "+91 "+response.body().getWhatsapp_mo_no();
                                String url = "https://api.whatsapp.com/send?phone="+toNumber ;

                                try {
                                    // Throws if WhatsApp is not installed
                                    getApplicationContext().getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                                    Intent i = new Intent(Intent.ACTION_VIEW);
                                    i.setData(Uri.parse(url));
                                    // The link is opened with ACTION_VIEW, so the installed app or
                                    // a browser can resolve it.
                                    startActivity(i);
                                } catch (PackageManager.NameNotFoundException e) {
                                    Toast.makeText(ContactUs.this, "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT).show();
                                    e.printStackTrace();
                                }


                            }
                        });

                        // The dialog is dismissed here only when success is "1"; any other reply
                        // leaves it on screen until the user cancels it.
                        dialog.dismiss();

                    }
                }
            }

            @Override
            public void onFailure(Call<AboutUs_model> call, Throwable t) {
                // On failure the dialog just closes, and the text views keep their layout text and
                // stay unclickable.
                dialog.dismiss();
            }
        });
    }
}
