/*
 * Verifies a code that the user types into four boxes against the "otp" extra supplied by the
 * launching screen. On a match it forwards the registration details it received to Register2. Text
 * watchers move focus to the next box when a box holds one character and back to the previous box
 * when it is emptied. Resend sends the same code again through sendOtpSms, an HTTP GET whose reply
 * is ignored.
 */
package com.ixnovex.com.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixnovex.com.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

public class OTPVerify extends AppCompatActivity {

    Button btn_otp_verify;
    /**
     * otp holds the expected code from the intent, and mo_no holds the number it was sent to.
     */
    String mo_no,otp;
    String full_name,city_id,password,Refer_code,DOB;
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    ProgressDialog dialog;
    EditText ed1,ed2,ed3,ed4;
    TextView tvresendotp,txt_mo_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otpverify);
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        ed = sp.edit();
        dialog=new ProgressDialog(OTPVerify.this);
        dialog.setMessage("Loading...");
        ed1=findViewById(R.id.ed1);
        ed2=findViewById(R.id.ed2);
        ed3=findViewById(R.id.ed3);
        ed4=findViewById(R.id.ed4);
        tvresendotp=findViewById(R.id.tvresendotp);
        btn_otp_verify=findViewById(R.id.btn_otp_verify);
        txt_mo_no=findViewById(R.id.txt_mo_no);
        // All extras are read once here and passed on unchanged after a successful match.
        otp=getIntent().getStringExtra("otp");
        mo_no=getIntent().getStringExtra("etmobile");
        full_name=getIntent().getStringExtra("etname");
        password=getIntent().getStringExtra("etpass");
        Refer_code=getIntent().getStringExtra("refer_code");
        DOB=getIntent().getStringExtra("DOB");
        // Shows the number with a fixed "+91" prefix.
        txt_mo_no.setText("Sent to +91"+mo_no);

        ed1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The first box has no box before it, so emptying it only clears focus instead of
                // moving back.
                if (s.length()==1)
                {
                    ed2.requestFocus();
                }
                else if (s.length()==0)
                {
                    ed1.clearFocus();
                }
            }
        });

        ed2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length()==1)
                {
                    ed3.requestFocus();
                }
                else if (s.length()==0)
                {
                    // Emptying the second box moves the user back to the first box; the third and
                    // fourth boxes do the same below.
                    ed1.requestFocus();
                }
            }
        });

        ed3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length()==1)
                {
                    ed4.requestFocus();
                }
                else if (s.length()==0)
                {
                    ed2.requestFocus();
                }
            }
        });

        ed4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length()==1)
                {
                    // The last box moves focus nowhere; it only relabels the keyboard action and
                    // passes the Enter key code as the action id.
                    ed4.setImeActionLabel("Custom text", KeyEvent.KEYCODE_ENTER);
                }
                else if (s.length()==0)
                {
                    ed3.requestFocus();
                }
            }
        });

        btn_otp_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the four boxes in order, so entries "4", "7", "1" and "9" give "4719". The
                // result is empty only when every box is empty, so a partial entry such as "12"
                // still goes to the comparison.
                String otpnumber= ed1.getText().toString()+ed2.getText().toString()+ed3.getText().toString()+ed4.getText().toString();
                if (otpnumber.length()==0)
                {
                    Toast.makeText(OTPVerify.this, "Please Enter OTP", Toast.LENGTH_SHORT).show();
                }
                else {
                    // The comparison ignores case and is made against the code passed in the
                    // intent.
                    if (otp.equalsIgnoreCase(otpnumber))
                    {
                        // The extras are renamed for Register2, for example "etname" becomes
                        // "name". This screen stays on the back stack.
                        startActivity(new Intent(OTPVerify.this,Register2.class)
                        .putExtra("name",full_name)
                        .putExtra("mo_no",mo_no)
                        .putExtra("password",password)
                        .putExtra("Refer_code",Refer_code)
                        .putExtra("DOB",DOB));
                    }
                    else {
                        Toast.makeText(getApplicationContext(), "OTP is incorrect", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        tvresendotp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the code this screen already holds rather than a new one. The toast
                // appears at once, whatever the request's outcome.
                sendOtpSms(mo_no,otp);
                Toast.makeText(OTPVerify.this, "Resend", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Static and independent of any activity state. It fires a GET to a fixed URL with the number
     * and code in the query string, and its handlers are empty, so neither success nor failure is
     * reported.
     */
    public static void sendOtpSms(String mo_no, String otpMsg) {
        AsyncHttpClient client = new AsyncHttpClient();
        String url = "http://temp.91bulksms.com/submitsms.jsp?user=YOUR_SMS_USER&key=YOUR_SMS_API_KEY&mobile=" + mo_no + "&message=Your otp is " + otpMsg + "&senderid=INFOTP&accusage=1";

        client.get(url, null, new JsonHttpResponseHandler() {



            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {


            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the activity starts finishing and sets the enter and exit animations for the
        // transition back.
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }
}
