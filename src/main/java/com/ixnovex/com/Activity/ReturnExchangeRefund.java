/*
 * Fetches the return, exchange and refund policy from the server when the screen opens and shows
 * it as formatted text. Refund issues one asynchronous GET with no parameters. Its handler shows a
 * spinner dialog at the start and renders the description HTML into the terms view when the
 * reply's success field is "1".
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

public class ReturnExchangeRefund extends AppCompatActivity {


    SharedPreferences sp;
    SharedPreferences.Editor ed;
    ProgressDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_exchange_refund);

        // Spinner style with a title. Closing by touching outside is turned off in onStart, before
        // the dialog first shows.
        dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setTitle("Loading");
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        ed = sp.edit();
        Refund();
    }

    public void Refund() {

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // The path is appended directly to the Base_Url resource, so that string needs its
        // trailing slash to form a valid address.
        client.get(getString(R.string.Base_Url) + "user_return_refund_policy.php?", params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // The comparison ignores case. A missing success or description key makes
                    // getString throw JSONException, which is printed and leaves the text empty.
                    if (response.getString("success").equalsIgnoreCase("1")) {

                        TextView terms = findViewById(R.id.terms);
                        // Html.fromHtml turns the description's markup into styled text.
                        terms.setText(Html.fromHtml(response.getString("description")));
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    System.out.println("Exception " + e);

                }

            }

            @Override
            public void onFinish() {
                // Runs after every answer, failure or reply without the page, so the dialog never stays.
                dialog.dismiss();
            }


        });


    }


    public void back(View view) {
        onBackPressed();
    }
}
