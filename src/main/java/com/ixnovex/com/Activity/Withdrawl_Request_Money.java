/*
 * Lets the user pick one of their saved payout accounts and request a withdrawal from the main
 * balance kept in shared preferences. Each time the screen resumes, getlist fetches the accounts
 * from the server and binds them through an adapter whose selected position is later read as the
 * chosen account. The submit button opens a dialog that prefills the balance and shows the TDS
 * charge, admin charge and net amount as the user types, keeping them in fields the submit handler
 * then sends. After checks against balance, minimum maintenance and withdrawal limit,
 * GetRequestAmount posts one Wallet_model through Retrofit and returns to Home when the server
 * reports "1". RequestAmount sends the same fields as query parameters through the async HTTP
 * client.
 */
package com.ixnovex.com.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixnovex.com.Adapter.adapter_R_money;
import com.ixnovex.com.Model.M_Rediobtn;
import com.ixnovex.com.Model.Wallet_model;
import com.ixnovex.com.R;
import com.ixnovex.com.Util.ApiInterface;
import com.ixnovex.com.Util.Utils;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Withdrawl_Request_Money extends AppCompatActivity {

    TextView title, send;
    Dialog dlg;
    ListView list;
    SharedPreferences sp;
    SharedPreferences.Editor edit;
    /**
     * Set to "1" when the server returns accounts and back to "0" when it reports none.
     */
    String Click = "0";

    EditText R_amount;
    /**
     * Net payout and the two charges from the latest recalculation in the dialog; the submit
     * handler sends these as last computed, so they hold the values from the last amount that
     * parsed, not necessarily the text now shown.
     */
    Double  Final_Amount = 0.0,TDS_charge_amount, Admin_charge_amount;

    /**
     * Progress dialog for the async HTTP requests; each request's onStart replaces it with a new
     * one and its onSuccess dismisses it.
     */
    ProgressDialog dialog;
    adapter_R_money adapter;

    /**
     * The Retrofit endpoint takes a list, so each submission clears this and adds the single
     * request model.
     */
    ArrayList<Wallet_model> withdrawalList = new ArrayList<>();

    String wallet_limit;
    String version;
    /**
     * Version code as text, sent to the server in the current_location field.
     */
    String verCode;
    /**
     * Replaced by a fresh list on each successful fetch, and that list is handed to a newly built
     * adapter.
     */
    ArrayList<M_Rediobtn> accounts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawl__request__money);

        // Preferences supply the user id, contact, main balance, tds, admin_charge, min_amount,
        // withdrawal_limit and refer_user_id read below.
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        edit = sp.edit();

        title = findViewById(R.id.title);
        send = findViewById(R.id.send);
        // Null when the starting intent carries no such extra.
        wallet_limit = getIntent().getStringExtra("wallet_limit");

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.Add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the screen for adding payout details; onResume reloads the list when the
                // user comes back.
                startActivity(new Intent(Withdrawl_Request_Money.this, Withdrawl_Add_Details.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });

        // The adapter also receives this view when it is built in getlist.
        findViewById(R.id.llSubmitId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WithdrawAmountpopup();
            }
        });

        list = findViewById(R.id.list);

        // If the package lookup fails the error is only logged, leaving version and verCode null,
        // and verCode is then sent as null with a withdrawal.
        try {
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            version = packageInfo.versionName;
            verCode = String.valueOf(packageInfo.versionCode);
            Log.e("versionname=", "" + version);
            Log.e("verCode=", "" + verCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Log.e("Error","" + e.toString());
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching here rather than once in onCreate means accounts added on another screen show
        // up on return.
        getlist();
    }

    public void getlist() {

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();

        // Sent as null when no "id" is stored.
        params.put("user_id",sp.getString("id",null));
        client.get(getString(R.string.Base_Url) + "user_get_bankdetail_new.php?", params, new JsonHttpResponseHandler() {

            @Override
            public void onStart() {
                dialog = new ProgressDialog(Withdrawl_Request_Money.this);
                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dialog.setMessage("Please wait...");
                dialog.setIndeterminate(true);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }

            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                // The spinner created in onStart is dismissed before parsing, so a parse failure
                // still clears it.
                dialog.dismiss();
                try {

                    if (jsonObject.getString("success").equalsIgnoreCase("1")) {
                        Click = "1";
                        findViewById(R.id.ND).setVisibility(View.GONE);
                        M_Rediobtn obj_add;
                        accounts = new ArrayList<>();
                        // Entries are keyed "1".."n" next to the "success" key
                        for (int j=1; j < jsonObject.length(); j++) {

                            // With "success" plus three accounts the object length is 4, so j
                            // takes 1, 2 and 3; a key missing from that sequence makes
                            // getJSONObject throw, which ends the loop and keeps only the accounts
                            // read so far.
                            obj_add = new M_Rediobtn();
                            JSONObject obj = jsonObject.getJSONObject("" + j);

                            obj_add.setId(obj.getString("id"));
                            obj_add.setAcc_no(obj.getString("acc_no"));
                            obj_add.setAcc_name(obj.getString("acc_name"));
                            obj_add.setIfsc_code(obj.getString("ifsc_code"));
                            obj_add.setUser_id(obj.getString("user_id"));
                            obj_add.setType(obj.getString("type"));
                            obj_add.setPaytm_mo_no(obj.getString("paytm_mo_no"));
                            obj_add.setGoogle_pay_no(obj.getString("google_pay_no"));
                            obj_add.setCreated(obj.getString("created"));
                            // Every account starts unchecked; selection is left to the adapter.
                            obj_add.setChecked("0");

                            accounts.add(obj_add);
                        }
                    } else if (jsonObject.getString("success").equalsIgnoreCase("0")) {
                        findViewById(R.id.ND).setVisibility(View.VISIBLE);
                        Click = "0";
                        accounts = new ArrayList<>();
                    }

                } catch (JSONException e) {
                    // After a parse error the adapter is still rebuilt below, with whatever
                    // accounts were gathered.
                    System.out.println("Ex :" + e);
                }
                // A new adapter is built on every successful response, so the selected position
                // starts over after each reload.
                adapter = new adapter_R_money(Withdrawl_Request_Money.this, accounts,findViewById(R.id.llSubmitId));
                list.setAdapter(adapter);
            }
        });
    }


    public void WithdrawAmountpopup() {
        // A new dialog is built on each call and is closed only by the close icon or by finishing
        // the activity.
        Dialog dialog = new Dialog(Withdrawl_Request_Money.this);
        dialog.setContentView(R.layout.dialog_withdraw_money);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Copies the current window attributes first so only width, height and gravity are
        // overridden.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        EditText etamount = dialog.findViewById(R.id.etamount);
        Button Btn_Withdrawmoney = dialog.findViewById(R.id.Btn_Withdrawmoney);
        TextView tvadmin_charge = dialog.findViewById(R.id.tvadmin_charge);
        TextView tvtds = dialog.findViewById(R.id.tvtds);
        TextView tvTotalId = dialog.findViewById(R.id.tvTotalId);
        ImageView imclose = dialog.findViewById(R.id.imclose);

        // Prefills the whole stored main balance as the amount to withdraw.
        etamount.setText(""+ sp.getString("Main_balance",""));
        // Read once when the dialog opens; all balance checks in this dialog use this value.
        Double Main_amount = Utils.parseAmount(sp.getString("Main_balance",""));

        // Initial charges for the prefilled amount: balance 500, tds 5 and admin_charge 10 give
        // TDS 25.00, admin 50.00 and net 425.00. An empty or non-numeric rate throws, the
        // exception is ignored, and the labels keep their layout text.
        try {
            Double withdrawal = Double.valueOf(etamount.getText().toString());
            Double tds = Double.valueOf(sp.getString("tds", ""));
            Double admin_charge = Double.valueOf(sp.getString("admin_charge", ""));

            TDS_charge_amount = (withdrawal * tds) / 100;
            Admin_charge_amount = (withdrawal * admin_charge) / 100;
            Final_Amount = withdrawal - TDS_charge_amount - Admin_charge_amount;

            tvadmin_charge.setText("₹ " + new DecimalFormat("0.00").format(Admin_charge_amount));
            tvtds.setText("₹ " +new DecimalFormat("0.00").format(TDS_charge_amount));
            tvTotalId.setText("₹ " + new DecimalFormat("0.00").format(Final_Amount));

        } catch (Exception e) {
        }

        etamount.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text resets the labels to ₹ 0 but leaves the charge fields at their
                // previous values.
                if (!(s == null || s.length() == 0 || (etamount.getText().toString().length() == 0))) {

                    try {
                        // Text that does not parse, such as "12.", throws here; the catch leaves
                        // the labels and charge fields from the last valid amount.
                        Double withdrawal = Double.valueOf(etamount.getText().toString());
                        Double tds = Double.valueOf(sp.getString("tds", ""));
                        Double admin_charge = Double.valueOf(sp.getString("admin_charge", ""));

                        TDS_charge_amount = (withdrawal * tds) / 100;
                        Admin_charge_amount = (withdrawal * admin_charge) / 100;
                        Final_Amount = withdrawal - TDS_charge_amount - Admin_charge_amount;

                        tvadmin_charge.setText("₹ " + new DecimalFormat("0.00").format(Admin_charge_amount));
                        tvtds.setText("₹ " +new DecimalFormat("0.00").format(TDS_charge_amount));
                        tvTotalId.setText("₹ " + new DecimalFormat("0.00").format(Final_Amount));

                    } catch (Exception e) {
                    }

                } else {
                    tvadmin_charge.setText("₹ 0");
                    tvtds.setText("₹ 0");
                    tvTotalId.setText("₹ 0");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });

        Btn_Withdrawmoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text is rejected before any parsing.
                if (etamount.getText().toString().length() == 0) {
                    Toast.makeText(Withdrawl_Request_Money.this, "Please Enter Amount", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Text that is no number, and limits not stored yet, count as 0, which the checks refuse.
                Double withdrawal = Utils.parseAmount(etamount.getText().toString());
                Double withdrawal_limit = Utils.parseAmount(sp.getString("withdrawal_limit", ""));
                Double min_amount = Utils.parseAmount(sp.getString("min_amount", ""));
                // Amount that would stay in the main balance after this withdrawal.
                Double remaining = Main_amount - withdrawal;

                // Catches the literal zero forms typed by the user before the numeric checks.
                if (etamount.getText().toString().equalsIgnoreCase("0") || etamount.getText().toString().equalsIgnoreCase("00")
                        || etamount.getText().toString().equalsIgnoreCase("0.00")) {
                    Toast.makeText(Withdrawl_Request_Money.this, "Please Enter Valid Amount", Toast.LENGTH_SHORT).show();

                } else if (withdrawal < 1) {
                    Toast.makeText(Withdrawl_Request_Money.this, "Please Enter Valid Amount", Toast.LENGTH_SHORT).show();

                } else if (remaining < 1 || (remaining < min_amount)) {
                    Toast.makeText(Withdrawl_Request_Money.this, "Minimum ₹ " + min_amount + "  maintenance", Toast.LENGTH_SHORT).show();

                } else if (withdrawal > Main_amount) {
                    //Please check your Main Balance
                    Toast.makeText(Withdrawl_Request_Money.this, "Main Wallet Balance is Insufficient Please add Valid amount", Toast.LENGTH_SHORT).show();

                } else {
                    // With no limit stored the limit parses as 0, so every amount fails this
                    // check.
                    if (withdrawal <= withdrawal_limit) {

                        // Stops further taps from sending a second request while this one is being
                        // handled.
                        Btn_Withdrawmoney.setClickable(false);
                        // The account id comes from the adapter's selected position; the raw typed
                        // text is the requested amount, and the net and charge values are the ones
                        // computed by the text watcher.
                        GetRequestAmount(adapter.getItem(adapter.pos).getId(), etamount.getText().toString(),String.valueOf(Final_Amount)
                                ,sp.getString("refer_user_id",""),Utils.formatAmount(TDS_charge_amount)
                                ,Utils.formatAmount(Admin_charge_amount));

                    } else {
                        Toast.makeText(Withdrawl_Request_Money.this, "Sorry can not withdraw amount because your withdrawal limit is Rs. " + withdrawal_limit, Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });


        imclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing discards the dialog; the next submit tap builds a fresh one prefilled
                // with the balance again.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void GetRequestAmount(String bank_detail_id,String request_amt,String new_amount, String refer_user_id
            ,String tds,String admin_charge) {

        // Not cancelable, so the user waits until the response or failure callback dismisses it.
        ProgressDialog progressDialog = new ProgressDialog(Withdrawl_Request_Money.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        ApiInterface apiInterface;
        // A Retrofit client is built for every request, using the base URL string resource.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(getString(R.string.Base_Url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        apiInterface = retrofit.create(ApiInterface.class);


        Wallet_model modelup = new Wallet_model();
        modelup.setUser_id(sp.getString("id",""));
        modelup.setMo_no(sp.getString("contact",""));
        modelup.setCurrent_location(verCode);
        // api_file names the server action, and current_location carries the app version code.
        modelup.setApi_file("new_user_add_withdrawaldetail");
        modelup.setBank_detail_id(bank_detail_id);
        modelup.setRequest_amt(request_amt);
        modelup.setNew_amount(new_amount);
        modelup.setRefer_user_id(refer_user_id);
        modelup.setTds(tds);
        modelup.setAdmin_charge(admin_charge);
        // Clearing first keeps exactly one request model in the list sent to the server.
        withdrawalList.clear();
        withdrawalList.add(modelup);

        Log.e("jsonlog",new Gson().toJson(modelup));

        apiInterface.getnew_user_add_withdrawaldetail(withdrawalList).enqueue(new Callback<Wallet_model>() {
            @Override
            public void onResponse(Call<Wallet_model> call, Response<Wallet_model> response) {
                try {
                    Log.e("datatatatata", "" + response.toString());

                    // Only HTTP 200 is examined; codes "1" to "4" are compared ignoring case and
                    // "5" exactly, and any other code or status closes the progress dialog with no
                    // message.
                    if (response.code() == 200) {

                        // A null body throws here; the catch below still dismisses the progress
                        // dialog.
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            Toast.makeText(Withdrawl_Request_Money.this, "Withdrawal Request Submited Successfully!", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(Withdrawl_Request_Money.this, Home.class));
                            // Finishing removes this screen so back from Home does not return to
                            // the submitted form.
                            finish();

                        } else if (response.body().getSuccess().equalsIgnoreCase("2")) {
                            Toast.makeText(Withdrawl_Request_Money.this, "Insufficient Balance in Your Wallet!", Toast.LENGTH_SHORT).show();

                        } else if (response.body().getSuccess().equalsIgnoreCase("3")) {
                            Toast.makeText(Withdrawl_Request_Money.this, "Your Request is Already Pending!", Toast.LENGTH_SHORT).show();

                        } else if (response.body().getSuccess().equalsIgnoreCase("4")) {
                            Toast.makeText(Withdrawl_Request_Money.this, "Your Request Amount Invalid!", Toast.LENGTH_SHORT).show();

                        } else if (response.body().getSuccess().equals("5")) {
                            Toast.makeText(Withdrawl_Request_Money.this, "Technical Issues Sorry Can't Withdrawal Request Submited!!", Toast.LENGTH_SHORT).show();
                        }

                    }

                    progressDialog.dismiss();

                } catch (Exception ignored) {
                    // Dismissing in the catch as well keeps the progress dialog from staying open
                    // after a bad response.
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<Wallet_model> call, Throwable t) {
                // A network failure closes the progress dialog without a message.
                progressDialog.dismiss();
            }
        });
    }

    //REQUEST AMOUNT
    public void RequestAmount(String request_amt,String new_amount,String tds,String admin_charge) {
        // Sends the same withdrawal fields as GetRequestAmount, but as GET query parameters
        // through the async client, reading the account id and refer id itself; only success codes
        // "1" to "4" produce a message.
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("user_id", sp.getString("id", null));
        // Reads the selected account from the adapter's current position, as the submit handler
        // does.
        params.put("bank_detail_id", adapter.getItem(adapter.pos).getId());
        params.put("request_amt", request_amt);
        params.put("new_amount", new_amount);
        params.put("refer_user_id",sp.getString("refer_user_id",""));
        params.put("tds", tds);
        params.put("admin_charge", admin_charge);
        params.put("mo_no",sp.getString("contact",""));
        // Carries the version code under the same current_location key the Retrofit request uses.
        params.put("current_location",verCode);
        params.put("api_file","new_user_add_withdrawaldetail");
        Log.e("datata","" +params);

        client.get(getString(R.string.Base_Url) + "new_user_add_withdrawaldetail.php?", params,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        // Reuses the shared dialog field, replacing any spinner left by getlist.
                        dialog = new ProgressDialog(Withdrawl_Request_Money.this);
                        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        dialog.setMessage("Please wait...");
                        dialog.setIndeterminate(true);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        // Dismissed before parsing so the spinner closes even when the reply lacks
                        // "success".
                        dialog.dismiss();
                        try {
                            // On "1" the user is sent to Home and this screen is finished; a
                            // missing "success" key throws and is ignored.
                            if (response.getString("success").equalsIgnoreCase("1")) {
                                Toast.makeText(Withdrawl_Request_Money.this, "Withdrawal Request Submited Successfully!", Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(Withdrawl_Request_Money.this, Home.class));
                                finish();

                            } else if (response.getString("success").equalsIgnoreCase("2")) {
                                Toast.makeText(Withdrawl_Request_Money.this, "Insufficient Balance in Your Wallet!", Toast.LENGTH_SHORT).show();

                            } else if (response.getString("success").equalsIgnoreCase("3")) {
                                Toast.makeText(Withdrawl_Request_Money.this, "Your Request is Already Pending!", Toast.LENGTH_SHORT).show();

                            } else if (response.getString("success").equalsIgnoreCase("4")) {
                                Toast.makeText(Withdrawl_Request_Money.this, "Your Request Amount Invalid!", Toast.LENGTH_SHORT).show();

                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }
}
