/*
 * Loads the privacy policy text from user_privacy_policy.php with AsyncHttpClient and shows it as
 * HTML in the terms view, with a spinner up from the request's start to its finish.
 */
package com.ixnovex.com.Activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.ixnovex.com.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

public class PrivacyPolicy extends AppCompatActivity {
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    ProgressDialog   dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        dialog  = new ProgressDialog(PrivacyPolicy.this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("Loading");
        sp = PreferenceManager.getDefaultSharedPreferences(PrivacyPolicy.this);
        ed =sp.edit();
        privacy_policy();
    }

    public void privacy_policy(){


        final AsyncHttpClient client = new AsyncHttpClient();
        final RequestParams params = new RequestParams();

        // The trailing "?" and the empty params make a GET with no query values.
        final String url = getString(R.string.Base_Url)+"user_privacy_policy.php?";


        client.get(url,params,new JsonHttpResponseHandler(){

            @Override
            public void onStart() {

                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                try {
                    // Only success "1" fills the text; any other reply leaves the layout's own
                    // text.
                    if (response.getString("success").equalsIgnoreCase("1")) {

                        TextView textView = findViewById(R.id.terms);
                        // Html.fromHtml turns the description's markup into styled text instead of
                        // showing the tags.
                        textView.setText(Html.fromHtml(response.getString("description")));
                        dialog.dismiss();
                    }


                } catch (Exception e) {
                    // A missing key or a wrong value type lands here, and the view keeps its text.
                    System.out.println("Exception "+e);
                }
            }

            @Override
            public void onFinish() {
                // Runs after every answer, failure or reply without the page, so the dialog never stays.
                dialog.dismiss();
            }

        });

    }

    public void back(View view){
        onBackPressed();
    }
}
