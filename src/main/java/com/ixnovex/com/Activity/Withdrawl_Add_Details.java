/*
 * Form for saving the user's payout details. The spinner choice, read from the PT array, sets type
 * and shows only its own input group: either the bank account fields or one of two mobile-number
 * fields. Submit validates the fields for that type. insertbankdetail then sends every field with
 * the stored user id to user_add_bankdetail.php and goes back once the server reports success "1".
 * The type string is the state shared by the spinner listener, the submit check and the request.
 */
package com.ixnovex.com.Activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixnovex.com.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

public class Withdrawl_Add_Details extends AppCompatActivity {

    Spinner paymenttype;
    ProgressDialog dialog;
    SharedPreferences sp;
    /**
     * acc_no1 and ifsc_code1 are repeat entries that must match acc_no and ifsc_code before a bank
     * submit.
     */
    EditText acc_name, ifsc_code, acc_no, acc_no1, ifsc_code1, paytm_mo_no, google_mo_no;
    SharedPreferences.Editor edit;
    TextView title, submit;
    /**
     * Empty until the spinner reports a selection; after that it is "1", "2", "3" or a single
     * space.
     */
    String type = "";
    /**
     * Read from the same array as the adapter, so a spinner position indexes the matching label.
     */
    String[] payment_types;
    String selected_payment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawl__add__details);

        sp = PreferenceManager.getDefaultSharedPreferences(this);
        edit = sp.edit();
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        title = findViewById(R.id.title);
        submit = findViewById(R.id.submit);
        acc_name = findViewById(R.id.acc_name);
        acc_no = findViewById(R.id.acc_no);
        acc_no1 = findViewById(R.id.acc_no1);
        ifsc_code = findViewById(R.id.ifsc_code);
        ifsc_code1 = findViewById(R.id.ifsc_code1);
        paytm_mo_no = findViewById(R.id.paytm_mo_no);
        google_mo_no = findViewById(R.id.google_mo_no);

        payment_types = getResources().getStringArray(R.array.PT);
        paymenttype = findViewById(R.id.paymenttype);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.PT,
                android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        paymenttype.setAdapter(adapter);
        paymenttype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selected_payment = payment_types[i];
                // Labels are compared ignoring case. Each known label shows its own group and
                // hides the others: the bank label sets "1", the label for paytm_mo_no sets "2",
                // and the one for google_mo_no sets "3". Any other label hides all three groups
                // and sets " ".
                if (selected_payment.equalsIgnoreCase("Google Pay")) {
                    findViewById(R.id.Bank).setVisibility(View.GONE);
                    findViewById(R.id.paytm_mo_no).setVisibility(View.GONE);
                    findViewById(R.id.google_mo_no).setVisibility(View.VISIBLE);
                    type = "3";
                } else if (selected_payment.equalsIgnoreCase("Paytm")) {
                    findViewById(R.id.Bank).setVisibility(View.GONE);
                    findViewById(R.id.paytm_mo_no).setVisibility(View.VISIBLE);
                    findViewById(R.id.google_mo_no).setVisibility(View.GONE);
                    type = "2";
                } else if (selected_payment.equalsIgnoreCase("Bank Details")) {
                    findViewById(R.id.Bank).setVisibility(View.VISIBLE);
                    findViewById(R.id.paytm_mo_no).setVisibility(View.GONE);
                    findViewById(R.id.google_mo_no).setVisibility(View.GONE);
                    type = "1";
                } else {
                    findViewById(R.id.Bank).setVisibility(View.GONE);
                    findViewById(R.id.paytm_mo_no).setVisibility(View.GONE);
                    findViewById(R.id.google_mo_no).setVisibility(View.GONE);
                    type = " ";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Records the first label but leaves type and visibility unchanged.
                selected_payment = payment_types[0];
            }
        });

        findViewById(R.id.Submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order and stop at the first failure, each shown as a long toast.
                if (type.equalsIgnoreCase("1")) {
                    if (acc_no.getText().toString().length() == 0) {
                        Toast.makeText(Withdrawl_Add_Details.this, "Please Enter Account Number!!", Toast.LENGTH_LONG).show();
                    } else if (acc_name.getText().toString().length() == 0) {
                        Toast.makeText(Withdrawl_Add_Details.this, "Please Enter Account Name!!", Toast.LENGTH_LONG).show();
                    } else if (ifsc_code.getText().toString().length() == 0) {
                        Toast.makeText(Withdrawl_Add_Details.this, "Please Enter Account IFSC Code!!", Toast.LENGTH_LONG).show();
                    } else if (acc_no.getText().toString().equalsIgnoreCase(acc_no1.getText().toString()) && ifsc_code.getText().toString().equalsIgnoreCase(ifsc_code1.getText().toString())) {
                        insertbankdetail();
                    } else
                        Toast.makeText(Withdrawl_Add_Details.this, "Please Check Account Number and IFSC Code!", Toast.LENGTH_LONG).show();
                } else if (type.equalsIgnoreCase("3")) {
                    if (google_mo_no.getText().toString().length() == 0) {
                        Toast.makeText(Withdrawl_Add_Details.this, "Please Enter Account Google Pay Mobile Number!!", Toast.LENGTH_LONG).show();
                    } else if (google_mo_no.getText().toString().length() > 0) {
                        insertbankdetail();
                    } else
                        Toast.makeText(Withdrawl_Add_Details.this, "Please Enter Account Google Pay Mobile Number!!", Toast.LENGTH_LONG).show();
                } else {
                    if (paytm_mo_no.getText().toString().length() == 0) {
                        Toast.makeText(Withdrawl_Add_Details.this, "Please Enter Account Paytm Mobile Number!!", Toast.LENGTH_LONG).show();
                    } else if (paytm_mo_no.getText().toString().length() > 0) {
                        insertbankdetail();
                    } else
                        Toast.makeText(Withdrawl_Add_Details.this, "Please Enter Account Paytm Mobile Number!!", Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    /**
     * Sends all fields whatever the type, so fields of other types go with their current text. The
     * bank fields are trimmed; the mobile numbers are not.
     */
    public void insertbankdetail() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("acc_no", acc_no.getText().toString().trim());
        params.put("acc_name", acc_name.getText().toString().trim());
        params.put("ifsc_code", ifsc_code.getText().toString().trim());
        // The user id comes from the "id" preference and is null when none is stored.
        params.put("user_id", sp.getString("id", null));
        params.put("type", type);
        params.put("paytm_mo_no", paytm_mo_no.getText().toString());
        params.put("google_pay_no", google_mo_no.getText().toString());
        // This is a GET request, so the details travel in the query string.
        client.get(getString(R.string.Base_Url) + "user_add_bankdetail.php?", params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                // A new dialog is made for each request and stored in the field, which onSuccess
                // and onFinish then dismiss.
                dialog = new ProgressDialog(Withdrawl_Add_Details.this);
                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dialog.setMessage("Loading. Please wait...");
                dialog.setIndeterminate(true);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                dialog.dismiss();
                try {
                    // Any other success value, or a reply without that key, leaves the form open
                    // with no message.
                    if (response.getString("success").equalsIgnoreCase("1")) {
                        Toast.makeText(Withdrawl_Add_Details.this, "Account Details Submited Successful!", Toast.LENGTH_LONG).show();
                        // Back closes this form after the toast is queued, and the toast still
                        // shows over the previous screen.
                        onBackPressed();
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onFinish() {
                // Runs after every answer, failure included, so the dialog never stays.
                dialog.dismiss();
            }
        });
    }

}
