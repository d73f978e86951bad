/*
 * Shows the user's two wallet balances and a list of purchase entries. From this screen the user
 * can add money through a UPI payment, send money to another mobile number, move money between the
 * two balances, or request a withdrawal once the stored KYC status allows it. GetWallet loads the
 * balances into pur_amt and var_amt and saves them as formatted strings under "shopping_balance"
 * and "Main_balance". The transfer and withdrawal dialogs read the saved main balance, while the
 * balance-transfer dialog reads the fields directly. Each dialog checks its input locally, then
 * calls a Get... method that wraps one Wallet_model in a list and posts it through a newly built
 * Retrofit client. A success code of "1" opens Home, and other codes show toasts.
 */
package com.ixnovex.com.Activity;

import static com.ixnovex.com.Util.Utils.formatAmount;
import static com.ixnovex.com.Util.Utils.parseAmount;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.ixnovex.com.Adapter.Wallet_Adapter;
import com.ixnovex.com.Model.Wallet_model;
import com.ixnovex.com.R;
import com.ixnovex.com.Util.ApiInterface;
import com.google.gson.Gson;
import com.mikepenz.iconics.utils.Utils;
import com.shreyaspatil.EasyUpiPayment.EasyUpiPayment;
import com.shreyaspatil.EasyUpiPayment.listener.PaymentStatusListener;
import com.shreyaspatil.EasyUpiPayment.model.PaymentApp;
import com.shreyaspatil.EasyUpiPayment.model.TransactionDetails;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements PaymentStatusListener so that the UPI payment library reports its outcome to the
 * callback methods at the end of this class.
 */
public class Wallet extends AppCompatActivity implements PaymentStatusListener {
    TextView txtpurchaseamt, txtvirtualamt;
    ImageView ivshare;
    Utils utils;
    LinearLayout llvirtualamt, lltxtpurchamt, ND;
    CardView lladdmoney, llTransfermoney, llTransferbalance, llwithdrawmoney, llwithdrawmoneyHistory, llwallethistory;
    /**
     * Replaced with the server's list in GetWallet and shown in the ListView through
     * Wallet_Adapter.
     */
    ArrayList<Wallet_model> purchase_details = new ArrayList<>();
    /**
     * pur_amt and var_amt hold the shopping and main balances and stay null until GetWallet's
     * response arrives. ADD_Amount carries the typed amount from the add-money dialog to
     * onTransactionSuccess. The last three hold the most recent withdrawal breakdown from
     * WithdrawAmountpopup.
     */
    Double pur_amt, var_amt, ADD_Amount = 0.0, Final_Amount = 0.0, Admin_charge_amount, TDS_charge_amount;
    /**
     * Type 1 draws on var_amt and type 2 draws on pur_amt; the value is sent to the server as the
     * text "1" or "2".
     */
    int Balance_Trasfer_Type = 1;
    Button Btn_Withdrawmoney;
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    /**
     * Each request list is cleared before use, so it always carries exactly one model.
     * transferOrWithdrawalList is shared by GetTransferAmount and GetRequestAmount.
     */
    ArrayList<Wallet_model> balanceTransferList = new ArrayList<>(), transferOrWithdrawalList = new ArrayList<>(), withdrawAmountList = new ArrayList<>(), addAmountList = new ArrayList<>();
    ListView list;
    ProgressDialog dialog;
    /**
     * transactionId is fixed when the activity is created. verCode is sent in every request as the
     * current_location value and stays null if the package lookup in onCreate fails.
     */
    String transactionId, version, verCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        // Holds the session values read throughout this screen: id, contact, name, is_kyc, the
        // limits and charge rates, and the balances that GetWallet writes back.
        sp = PreferenceManager.getDefaultSharedPreferences(Wallet.this);
        ed=sp.edit();
        txtpurchaseamt=findViewById(R.id.txtpurchaseamt);
        txtvirtualamt=findViewById(R.id.txtvirtualamt);
        ND=findViewById(R.id.ND);
        llvirtualamt=findViewById(R.id.llvirtualamt);
        lltxtpurchamt=findViewById(R.id.lltxtpurchamt);
        lladdmoney= findViewById(R.id.lladdmoney);
        llTransfermoney=findViewById(R.id.llTransfermoney);
        llwithdrawmoney=findViewById(R.id.llwithdrawmoney);
        llTransferbalance=findViewById(R.id.llTransferbalance);
        llwithdrawmoneyHistory=findViewById(R.id.llwithdrawmoneyHistory);
        llwallethistory=findViewById(R.id.llwallethistory);
        ivshare=findViewById(R.id.ivshare);
        // Built once per activity instance from the clock, so every pay call made from this screen
        // reuses the same id.
        transactionId = "TID" + System.currentTimeMillis();
        list=findViewById(R.id.list);
        // The request is asynchronous. The balance fields and the Main_balance preference are set
        // only when the response arrives, which can be after the click listeners below are already
        // active.
        GetWallet();
        lladdmoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddAmountpopup();
            }
        });
        llTransfermoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TransferAmountpopup();
            }
        });
        llwithdrawmoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An is_kyc value of "0", "2" or "3" routes to ApproveKyc, which words its message
                // for each of these values. Any other stored value opens the withdrawal dialog
                // directly.
                if(sp.getString("is_kyc","").equalsIgnoreCase("0")){
                    ApproveKyc();
                }else if(sp.getString("is_kyc","").equalsIgnoreCase("2")){
                    ApproveKyc();
                }else if(sp.getString("is_kyc","").equalsIgnoreCase("3")){
                    ApproveKyc();
                } else {
                    WithdrawAmountpopup();
                }
            }
        });
        llTransferbalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BalanceTransferpopup();
            }
        });
        llwithdrawmoneyHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Wallet.this,WithdrawalHistory.class));
            }
        });
        llwallethistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Wallet.this, WalletHistory.class));
            }
        });
        ivshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareImage();
            }
        });
        // Reads the installed version name and code; verCode is later attached to each wallet
        // request.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
            verCode = String.valueOf(pInfo.versionCode);
            Log.e("versionname=", "" + version);
            Log.e("verCode=", "" + verCode);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Log.e("Error", "" + e.toString());
        }

    }

    /**
     * Fetches the wallet summary for the stored user id while a non-cancelable progress dialog
     * blocks the screen. It then fills the purchase list and both balance labels and writes the
     * balances back to preferences for the dialogs to read.
     */
    public void GetWallet() {
        final ProgressDialog dialog = new ProgressDialog(Wallet.this);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dialog.show();
        ApiInterface ai=new Retrofit.Builder().baseUrl(getString(R.string.Base_Url)).addConverterFactory(GsonConverterFactory.create()).build().create(ApiInterface.class);
        Call<Wallet_model> userCall=ai.getwalletpurchaes(sp.getString("id",""));
        userCall.enqueue(new Callback<Wallet_model>() {
            @Override
            public void onResponse(Call<Wallet_model> call, Response<Wallet_model> response) {
                try {
                    // A response code other than 200 skips every update, leaving the earlier
                    // balances and preferences unchanged; only the progress dialog is closed.
                    if (response.code()==200){
                        // On "1" the purchase list and both balances come from the body, and the
                        // list replaces the no-data view.
                        if (response.body().getSuccess().equals("1")){
                            purchase_details = response.body().getWallet_purchase_detail();
                            Wallet_Adapter wallet_adapter = new Wallet_Adapter(Wallet.this, purchase_details);
                            list.setAdapter(wallet_adapter);
                            pur_amt= Double.valueOf(response.body().getPurchase_amount());
                            var_amt= Double.valueOf(response.body().getTotal_amount());
                            txtpurchaseamt.setText("₹ "+new DecimalFormat( "0.00").format(pur_amt));
                            txtvirtualamt.setText("₹ "+new DecimalFormat( "0.00").format(var_amt));
                            ND.setVisibility(View.GONE);
                            list.setVisibility(View.VISIBLE);
                        }else {
                            // Any other success code shows the no-data view, but the balances are
                            // still shown if the server sent them.
                            ND.setVisibility(View.VISIBLE);
                            list.setVisibility(View.GONE);
                            // The server may send the literal text "null" for an amount. Testing
                            // for it avoids passing that text to Double.valueOf, and in that case
                            // both balances are set to zero.
                            if(!response.body().getPurchase_amount().equalsIgnoreCase("null")&&!response.body().getTotal_amount().equalsIgnoreCase("null")){
                                pur_amt= Double.valueOf(response.body().getPurchase_amount());
                                var_amt= Double.valueOf(response.body().getTotal_amount());
                                txtpurchaseamt.setText("₹ "+new DecimalFormat( "0.00").format(pur_amt));
                                txtvirtualamt.setText("₹ "+new DecimalFormat( "0.00").format(var_amt));
                            }else {
                                pur_amt = 0.0;
                                var_amt = 0.0;
                                txtpurchaseamt.setText("₹  0");
                                txtvirtualamt.setText("₹  0");
                            }
                        }
                        // Saved as strings because the transfer and withdrawal dialogs read them
                        // back through parseAmount. Main_balance comes from var_amt, which is the
                        // server's total_amount.
                        ed.putString("Main_balance",""+formatAmount(var_amt));
                        ed.putString("shopping_balance",""+formatAmount(pur_amt));
                        ed.commit();
                    }
                    dialog.dismiss();
                }catch (Exception e){
                    dialog.dismiss();
                }
            }
            @Override
            public void onFailure(Call<Wallet_model> call, Throwable t) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Opens a full-width dialog for the amount to add. Submitting it starts a UPI payment rather
     * than calling the server directly.
     */
    public void AddAmountpopup() {
        final Dialog dialog = new Dialog(Wallet.this);
        dialog.setContentView(R.layout.dialog_add_money);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final EditText etamount = dialog.findViewById(R.id.etamount);
        Button Btn_Addmoney = dialog.findViewById(R.id.Btn_Addmoney);
        ImageView imclose = dialog.findViewById(R.id.imclose);

        Btn_Addmoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only an empty field is rejected. The parsed value is stored in ADD_Amount for
                // onTransactionSuccess and also passed to pay; the dialog stays open while the
                // payment app runs.
                if (etamount.getText().toString().length() == 0) {
                    Toast.makeText(Wallet.this, "Please Enter Amount", Toast.LENGTH_SHORT).show();
                } else {
                    ADD_Amount = parseAmount(etamount.getText().toString());
                    pay(parseAmount(etamount.getText().toString()));
                }
            }
        });
        imclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Opens the dialog for sending main-balance money to another user identified by mobile number.
     * The amount is checked against the saved balance, the minimum balance to keep and the
     * transfer limit before GetTransferAmount is called.
     */
    public void TransferAmountpopup() {
        final Dialog dialog = new Dialog(Wallet.this);
        dialog.setContentView(R.layout.dialog_transfer_money);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final EditText etmono = dialog.findViewById(R.id.etmono);
        final EditText etamount = dialog.findViewById(R.id.etamount);
        Button Btn_Transfermoney = dialog.findViewById(R.id.Btn_Transfermoney);
        ImageView imclose = dialog.findViewById(R.id.imclose);

        // Pre-fills the whole saved main balance. Main_amount, transfer_limit and min_amount are
        // read once when the dialog opens, so every click compares against those same values.
        etamount.setText(""+sp.getString("Main_balance",""));
        Double Main_amount = parseAmount(sp.getString("Main_balance",""));
        Double transfer_limit = parseAmount(sp.getString("transfer_limit",""));
        Double min_amount = parseAmount(sp.getString("min_amount",""));
        Btn_Transfermoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // an empty field, or one that holds no number, is reported below instead of failing to parse
                Double amt=parseAmount(etamount.getText().toString());
                // res is the balance that would remain after the transfer; it is computed before
                // any check, including when the field is empty.
                Double res=Main_amount-amt;
                // The mobile number needs at least 10 characters. It is checked first, so a short
                // number is reported even when the amount is valid.
                if (etmono.getText().toString() == null || etmono.getText().length() < 10) {
                    Toast.makeText(Wallet.this, "Please Enter Valid mobile number", Toast.LENGTH_SHORT).show();
                }else if (etamount.getText().toString().length() == 0) {
                    Toast.makeText(Wallet.this, "Please Enter Amount", Toast.LENGTH_SHORT).show();
                }else if (etamount.getText().toString().equalsIgnoreCase("0")||(etamount.getText().toString().equalsIgnoreCase("00"))||(etamount.getText().toString().equalsIgnoreCase("0.00"))) {
                    Toast.makeText(Wallet.this, "Please Enter Valid Amount", Toast.LENGTH_SHORT).show();
                } else {
                    if (amt < 1) {
                        Toast.makeText(Wallet.this, "Main Wallet Balance is Insufficient Please Enter Valid Amount", Toast.LENGTH_SHORT).show();
                    } else if (amt > Main_amount) {
                        Toast.makeText(Wallet.this, "Main Wallet Balance is Insufficient Please add Valid amount", Toast.LENGTH_SHORT).show();
                    } else {
                        // Both branches below show the same minimum-balance message; res < 1 also
                        // covers a min_amount below 1. Example: with Main_amount 500 and
                        // min_amount 100, amt 450 leaves res 50 and is refused, while amt 400
                        // leaves res 100 and passes.
                        if (res < 1) {
                            Toast.makeText(Wallet.this, "Minimum ₹ " + String.valueOf(min_amount) + "  maintenance", Toast.LENGTH_SHORT).show();
                        } else {
                            if (res < min_amount) {
                                Toast.makeText(Wallet.this, "Minimum ₹ " + String.valueOf(min_amount) + "  maintenance", Toast.LENGTH_SHORT).show();
                            } else {
                                // Example: with transfer_limit 1000, an amount of 300 is sent and
                                // an amount of 1200 is refused here.
                                if (amt > transfer_limit) {
                                    Toast.makeText(Wallet.this, "Amount Transfer Limit Minimum is " + String.valueOf(transfer_limit), Toast.LENGTH_SHORT).show();
                                } else {
                                    // Makes the button unclickable once the request is sent, so a
                                    // second tap cannot send it again.
                                    Btn_Transfermoney.setClickable(false);
                                    GetTransferAmount(etmono.getText().toString(), etamount.getText().toString());
                                }

                            }
                        }
                    }
                }

            }
        });
        imclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Opens the dialog for moving money between the main and shopping balances.
     * Balance_Trasfer_Type chooses which balance is drawn on, and that balance is checked against
     * the stored minimum before GetTrasferBalance is called.
     */
    public void BalanceTransferpopup() {
        final Dialog dialog = new Dialog(Wallet.this);
        dialog.setContentView(R.layout.dialog_transfer_balance);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final EditText etamount = dialog.findViewById(R.id.etamount);
        RadioButton rbm_to_s = dialog.findViewById(R.id.rbm_to_s);
        RadioButton rbs_to_m = dialog.findViewById(R.id.rbs_to_m);
        Button Btn_Addmoney = dialog.findViewById(R.id.Btn_Addmoney);
        ImageView imclose = dialog.findViewById(R.id.imclose);
        // Reset on every opening so the type matches the var_amt amount pre-filled on the next
        // line.
        Balance_Trasfer_Type = 1;
        etamount.setText(""+formatAmount(var_amt));

        // Each radio button sets the direction and replaces the amount with the full balance being
        // drawn on.
        rbm_to_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Balance_Trasfer_Type = 1;
                etamount.setText(""+formatAmount(var_amt));

            }
        });
        rbs_to_m.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Balance_Trasfer_Type = 2;
                etamount.setText(""+formatAmount(pur_amt));

            }
        });
        Btn_Addmoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // an empty field is reported below instead of failing to parse
                Double res, amt = parseAmount(etamount.getText().toString());
                // The minimum balance is read again from preferences on each click.
                Double minamt = parseAmount(sp.getString("min_amount", ""));
                if (etamount.getText().toString().length() == 0) {
                    Toast.makeText(Wallet.this, "Please Enter Amount", Toast.LENGTH_SHORT).show();
                } else if (amt < 1) {
                    Toast.makeText(Wallet.this, "Please Enter Valid Amount", Toast.LENGTH_SHORT).show();
                } else {
                    if (Balance_Trasfer_Type == 1) {
                        // Example: with var_amt 500 and min_amount 100, amt 400 leaves res 100 and
                        // is sent, while amt 450 leaves res 50 and is refused.
                        res = var_amt - amt;
                        if (res< 1) {
                            Toast.makeText(Wallet.this, "Minimum ₹ " + minamt + " maintenance", Toast.LENGTH_SHORT).show();
                        }else {
                            if (res < minamt) {
                                Toast.makeText(Wallet.this, "Minimum ₹ " + minamt + " maintenance", Toast.LENGTH_SHORT).show();
                            } else {
                                if (var_amt < amt) {
                                    Toast.makeText(Wallet.this, "Please Enter Valid Amount", Toast.LENGTH_SHORT).show();
                                } else {
                                    Btn_Addmoney.setClickable(false);
                                    GetTrasferBalance(String.valueOf(Balance_Trasfer_Type), etamount.getText().toString());
                                }
                            }
                        }
                    } else {
                        // Type 2 applies the same rules against pur_amt.
                        res = pur_amt - amt;
                        if (res < 1) {
                            Toast.makeText(Wallet.this, "Minimum ₹ " + minamt + " maintenance", Toast.LENGTH_SHORT).show();
                        } else {
                            if (res < minamt) {
                                Toast.makeText(Wallet.this, "Minimum ₹ " + minamt + " maintenance", Toast.LENGTH_SHORT).show();
                            } else {
                                if (pur_amt < amt) {
                                    Toast.makeText(Wallet.this, "Please Enter Valid Amount", Toast.LENGTH_SHORT).show();
                                } else {
                                    Btn_Addmoney.setClickable(false);
                                    GetTrasferBalance(String.valueOf(Balance_Trasfer_Type), etamount.getText().toString());
                                }
                            }
                        }
                    }
                }
            }
        });
        imclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Records an amount added after a successful UPI payment by posting it with the user's id,
     * contact, name and verCode. On success it opens Home.
     */
    public void GetAddAmount(String amount) {
        final ProgressDialog dialog = new ProgressDialog(Wallet.this);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dialog.show();
        ApiInterface ai = new Retrofit.Builder().baseUrl(getString(R.string.Base_Url)).addConverterFactory(GsonConverterFactory.create()).build().create(ApiInterface.class);
        Wallet_model wallet_model = new Wallet_model();
        wallet_model.setUser_id(sp.getString("id", ""));
        wallet_model.setMo_no(sp.getString("contact", ""));
        wallet_model.setCurrent_location(verCode);
        wallet_model.setApi_file("new_add_user_amount");
        wallet_model.setUser_name(sp.getString("name", ""));
        wallet_model.setAmount(amount);
        addAmountList.clear();
        addAmountList.add(wallet_model);
        Log.e("jsonlog", "" + new Gson().toJson(wallet_model));
        Call<Wallet_model> userCall = ai.getaddmaount(addAmountList);
        userCall.enqueue(new Callback<Wallet_model>() {
            @Override
            public void onResponse(Call<Wallet_model> call, Response<Wallet_model> response) {
                try {
                    if (response.code() == 200) {
                        // "1" means success; "4" and "5" show their own messages, and any other
                        // code shows nothing.
                        if (response.body().getSuccess().equals("1")) {
                            dialog.dismiss();
                            Toast.makeText(Wallet.this, "Add amount successfully", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(Wallet.this, Home.class));
                        } else if (response.body().getSuccess().equals("4")) {
                            Toast.makeText(Wallet.this, "Amount is Invalid!!", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getSuccess().equals("5")) {
                            Toast.makeText(Wallet.this, "Technical Issues Sorry Can't Add amount!!", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Runs for every 200 response, so the progress dialog also closes on codes
                    // that show no message.
                    dialog.dismiss();
                } catch (Exception e) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<Wallet_model> call, Throwable t) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Posts a transfer from this user to the mobile number given in mo_no. The server's code is
     * turned into one of several messages, and "1" opens Home.
     */
    public void GetTransferAmount(String mo_no, String amount) {
        final ProgressDialog dialog = new ProgressDialog(Wallet.this);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dialog.show();
        ApiInterface ai = new Retrofit.Builder().baseUrl(getString(R.string.Base_Url)).addConverterFactory(GsonConverterFactory.create()).build().create(ApiInterface.class);
        Wallet_model wallet_model = new Wallet_model();
        wallet_model.setUser_id(sp.getString("id", ""));
        wallet_model.setMo_no(sp.getString("contact", ""));
        wallet_model.setCurrent_location(verCode);
        wallet_model.setApi_file("new_transfer_user_amount");
        wallet_model.setUser_name(sp.getString("name", ""));
        wallet_model.setAmount(amount);
        // setMno carries the recipient's number, while setMo_no above carries the sender's own
        // stored contact.
        wallet_model.setMno(mo_no);
        transferOrWithdrawalList.clear();
        transferOrWithdrawalList.add(wallet_model);
        Log.e("jsonlog", "" + new Gson().toJson(wallet_model));
        Call<Wallet_model> userCall = ai.gettransferamaount(transferOrWithdrawalList);
        userCall.enqueue(new Callback<Wallet_model>() {
            @Override
            public void onResponse(Call<Wallet_model> call, Response<Wallet_model> response) {
                try {
                    Log.e("datatatatata",""+response.toString());
                    if (response.code() == 200) {
                        if (response.body().getSuccess().equals("1")) {
                            dialog.dismiss();
                            Toast.makeText(Wallet.this, "Transfer amount successfully", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(Wallet.this, Home.class));
                        } else if (response.body().getSuccess().equalsIgnoreCase("2")) {
                            Toast.makeText(Wallet.this, "This user can't buy basic package so can't transfer balance!!", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getSuccess().equalsIgnoreCase("3")) {
                            Toast.makeText(Wallet.this, "Sorry, can't transfer balance because mimimum one time transfer amount !!", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getSuccess().equalsIgnoreCase("4")) {
                            Toast.makeText(Wallet.this, "Sorry, can't transfer balance invalid !!", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getSuccess().equals("5")) {
                            Toast.makeText(Wallet.this, "Technical Issues Sorry Can't Transfer Balance!!", Toast.LENGTH_SHORT).show();
                        } else {
                            dialog.dismiss();
                            Toast.makeText(Wallet.this, "Invalid mobile number please check Mobile number", Toast.LENGTH_SHORT).show();
                        }
                    }
                    dialog.dismiss();
                } catch (Exception e) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<Wallet_model> call, Throwable t) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Posts a withdrawal of the given amount using the same model fields as GetAddAmount. It
     * recognizes the codes "1", "4" and "5".
     */
    public void GetWithdrawAmount(String amount) {
        final ProgressDialog dialog = new ProgressDialog(Wallet.this);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dialog.show();
        ApiInterface ai = new Retrofit.Builder().baseUrl(getString(R.string.Base_Url)).addConverterFactory(GsonConverterFactory.create()).build().create(ApiInterface.class);
        Wallet_model wallet_model = new Wallet_model();
        wallet_model.setUser_id(sp.getString("id", ""));
        wallet_model.setMo_no(sp.getString("contact", ""));
        wallet_model.setCurrent_location(verCode);
        wallet_model.setApi_file("new_user_withdraw_amount");
        wallet_model.setUser_name(sp.getString("name", ""));
        wallet_model.setAmount(amount);
        withdrawAmountList.clear();
        withdrawAmountList.add(wallet_model);
        Log.e("jsonlog", "" + new Gson().toJson(wallet_model));
        Call<Wallet_model> userCall = ai.getwithdrawamaount(withdrawAmountList);
        userCall.enqueue(new Callback<Wallet_model>() {
            @Override
            public void onResponse(Call<Wallet_model> call, Response<Wallet_model> response) {
                try {
                    if (response.code() == 200) {
                        if (response.body().getSuccess().equals("1")) {
                            dialog.dismiss();
                            Toast.makeText(Wallet.this, "Withdraw amount successfully", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(Wallet.this, Home.class));
                        } else if (response.body().getSuccess().equals("4")) {
                            Toast.makeText(Wallet.this, "Withdraw amount invalid!!", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getSuccess().equals("5")) {
                            Toast.makeText(Wallet.this, "Technical Issues Sorry Can't Withdraw amount!!", Toast.LENGTH_SHORT).show();
                        } else {
                            dialog.dismiss();

                        }
                    }
                    dialog.dismiss();
                } catch (Exception e) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<Wallet_model> call, Throwable t) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Posts a move between the user's own balances. type is "1" or "2" as set in
     * BalanceTransferpopup; unlike the other requests, no user name is attached.
     */
    public void GetTrasferBalance(String type, String amount) {
        final ProgressDialog dialog = new ProgressDialog(Wallet.this);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dialog.show();
        ApiInterface ai = new Retrofit.Builder().baseUrl(getString(R.string.Base_Url)).addConverterFactory(GsonConverterFactory.create()).build().create(ApiInterface.class);
        Wallet_model wallet_model = new Wallet_model();
        wallet_model.setUser_id(sp.getString("id", ""));
        wallet_model.setMo_no(sp.getString("contact", ""));
        wallet_model.setCurrent_location(verCode);
        wallet_model.setApi_file("new_money_transfer");
        wallet_model.setAmount(amount);
        wallet_model.setType(type);
        balanceTransferList.clear();
        balanceTransferList.add(wallet_model);
        // Logs the whole one-item list, which matches the shape of the request body.
        Log.e("jsonlog", "" + new Gson().toJson(balanceTransferList));
        Call<Wallet_model> userCall = ai.gettrasferbalance(balanceTransferList);
        userCall.enqueue(new Callback<Wallet_model>() {
            @Override
            public void onResponse(Call<Wallet_model> call, Response<Wallet_model> response) {
                try {
                    Log.e("daattatat",""+response.toString());
                    if (response.code() == 200) {
                        if (response.body().getSuccess().equals("1")) {
                            dialog.dismiss();
                            Toast.makeText(Wallet.this, "Balance Transfer successfully", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(Wallet.this, Home.class));
                        } else if (response.body().getSuccess().equals("4")) {
                            Toast.makeText(Wallet.this, "Balance Transfer Invalid!!", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getSuccess().equals("5")) {
                            Toast.makeText(Wallet.this, "Technical Issues Sorry Can't Balance Transfer!!", Toast.LENGTH_SHORT).show();
                        }
                    }
                    dialog.dismiss();
                } catch (Exception e) {
                    dialog.dismiss();
                }
            }
            @Override
            public void onFailure(Call<Wallet_model> call, Throwable t) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Explains why a withdrawal cannot proceed yet, based on the stored is_kyc value, and can lead
     * to the KYC update screen.
     */
    public void ApproveKyc() {
        final Dialog dialog = new Dialog(Wallet.this);
        dialog.setContentView(R.layout.popup_kyc_approve);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button Btn_ok = dialog.findViewById(R.id.Btn_ok);
        ImageView imclose = dialog.findViewById(R.id.imclose);
        TextView title = dialog.findViewById(R.id.title);
        Log.e("datatatata",""+sp.getString("is_kyc",""));
        // "0" and "3" ask the user to update KYC, and "2" reports that KYC is under review. Any
        // other value keeps the layout's own title.
        if(sp.getString("is_kyc","").equalsIgnoreCase("0")){
            title.setText("Please update your KYC to submit withdrawal request");
        }else if(sp.getString("is_kyc","").equalsIgnoreCase("3")){
            title.setText("Please update your KYC to submit withdrawal request");

        }else if(sp.getString("is_kyc","").equalsIgnoreCase("2")){
            title.setText("You KYC is under review, Please try after somtime.");
            // While KYC is under review the OK button is hidden, leaving only the close icon.
            Btn_ok.setVisibility(View.GONE);

        }
        Btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the KYC update screen; this dialog is not dismissed and remains behind it.
                startActivity(new Intent(Wallet.this,KycAndPanCardUpdate.class));
            }
        });
        imclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Opens the withdrawal dialog, which shows the TDS charge, the admin charge and the net
     * payout, all computed from percentage rates stored in preferences. A valid request goes to
     * GetRequestAmount.
     */
    public void WithdrawAmountpopup() {
        final Dialog dialog = new Dialog(Wallet.this);
        dialog.setContentView(R.layout.dialog_withdraw_money);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final EditText etamount = dialog.findViewById(R.id.etamount);
        // Stored in a field rather than a local variable, so the button is also reachable outside
        // this method.
        Btn_Withdrawmoney = dialog.findViewById(R.id.Btn_Withdrawmoney);
        TextView tvadmin_charge = dialog.findViewById(R.id.tvadmin_charge);
        TextView tvtds = dialog.findViewById(R.id.tvtds);
        TextView tvTotalId = dialog.findViewById(R.id.tvTotalId);
        ImageView imclose = dialog.findViewById(R.id.imclose);

        // Pre-fills the whole saved main balance. Main_amount is fixed from that value for the
        // life of the dialog.
        etamount.setText(""+sp.getString("Main_balance",""));
        Double Main_amount = parseAmount(sp.getString("Main_balance",""));

        // Double.valueOf throws on empty or non-numeric text, for example a missing tds
        // preference. The catch then leaves the layout's original text and the earlier field
        // values in place.
        try {
            Double amt = Double.valueOf(etamount.getText().toString());
            Double tds_charge = Double.valueOf(sp.getString("tds", ""));
            Double admin_charge = Double.valueOf(sp.getString("admin_charge", ""));

            // Both charges are percentages of the amount. Example: amount 1000 with tds 5 and
            // admin_charge 10 gives TDS 50, admin 100 and a net payout of 850.
            TDS_charge_amount = ((amt * tds_charge) / 100);
            Admin_charge_amount = ((amt * admin_charge) / 100);
            Final_Amount = amt - TDS_charge_amount - Admin_charge_amount;
            tvadmin_charge.setText("₹ " + new DecimalFormat("0.00").format ( Admin_charge_amount));
            tvtds.setText("₹ " + new DecimalFormat("0.00").format(TDS_charge_amount));
            tvTotalId.setText("₹ " + new DecimalFormat("0.00").format( Final_Amount));
        }catch (Exception e){

        }
        // Recalculates the breakdown on every edit so the labels follow the typed amount.
        etamount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty field shows zeros. Text that does not parse ends in the catch below,
                // which keeps the labels and fields from the last amount that did parse.
                if(charSequence== null ||charSequence.length()==0 ||etamount.getText().toString().length()==0){
                    tvadmin_charge.setText("₹ 0");
                    tvtds.setText("₹ 0");
                    tvTotalId.setText("₹ 0");
                }else {
                   try {
                       Double amt = Double.valueOf(etamount.getText().toString());
                       Double tds_charge = Double.valueOf(sp.getString("tds", ""));
                       Double admin_charge = Double.valueOf(sp.getString("admin_charge", ""));

                       TDS_charge_amount = ((amt * tds_charge) / 100);
                       Admin_charge_amount = ((amt * admin_charge) / 100);
                       Final_Amount = amt - TDS_charge_amount - Admin_charge_amount;
                       tvadmin_charge.setText("₹ " + new DecimalFormat("0.00").format(Admin_charge_amount));
                       tvtds.setText("₹ " + new DecimalFormat("0.00").format(TDS_charge_amount));
                       tvTotalId.setText("₹ " + new DecimalFormat("0.00").format( Final_Amount));
                   }catch (Exception e){

                   }
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        Btn_Withdrawmoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // an empty field, or one that holds no number, is reported below instead of failing to parse
                Double amt = parseAmount(etamount.getText().toString());
                // The limit and minimum are read again on each click, while Main_amount stays as
                // it was when the dialog opened.
                Double withdrawal_limit = parseAmount(sp.getString("withdrawal_limit", ""));
                Double min_amount = parseAmount(sp.getString("min_amount", ""));
                Double res=Main_amount-amt;
                if (etamount.getText().toString().length() == 0) {
                    Toast.makeText(Wallet.this, "Please Enter Amount", Toast.LENGTH_SHORT).show();
                }else if (etamount.getText().toString().equalsIgnoreCase("0")||(etamount.getText().toString().equalsIgnoreCase("00"))||(etamount.getText().toString().equalsIgnoreCase("0.00"))) {
                    Toast.makeText(Wallet.this, "Please Enter Valid Amount", Toast.LENGTH_SHORT).show();
                } else {
                    if (amt < 1) {
                        Toast.makeText(Wallet.this, "Please Enter Valid Amount", Toast.LENGTH_SHORT).show();
                    } else {
                        // Example: with Main_amount 500, min_amount 100 and withdrawal_limit 300,
                        // amt 350 leaves res 150 and is under the balance, but it exceeds the
                        // limit and is refused. amt 250 is sent.
                        if (res< 1) {
                            Toast.makeText(Wallet.this, "Minimum ₹ " + min_amount + "  maintenance", Toast.LENGTH_SHORT).show();
                        } else {
                            if (res < min_amount) {
                                Toast.makeText(Wallet.this, "Minimum ₹ " + min_amount + "  maintenance", Toast.LENGTH_SHORT).show();
                            } else {
                                if (amt > Main_amount) {
                                    Toast.makeText(Wallet.this, "Main Wallet Balance is Insufficient Please add Valid amount", Toast.LENGTH_SHORT).show();
                                } else {
                                    if (amt <= withdrawal_limit) {
                                        Btn_Withdrawmoney.setClickable(false);
                                        // Sends the typed text as the requested amount. The net
                                        // amount and the two charges are taken from the fields
                                        // last set by the breakdown calculation, and the charges
                                        // are passed through formatAmount.
                                        GetRequestAmount(etamount.getText().toString(), String.valueOf(Final_Amount), sp.getString("refer_user_id", ""), formatAmount(TDS_charge_amount), formatAmount(Admin_charge_amount));

                                    } else {
                                        Toast.makeText(Wallet.this, "Sorry can not withdraw amount because your withdrawal limit is Rs. " + withdrawal_limit, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
        imclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Submits a withdrawal request carrying the gross amount, the net amount, the stored referrer
     * id and both charges. It maps server codes "1" to "5" to messages.
     */
    public void GetRequestAmount(String request_amt, String new_amount, String refer_user_id, String tds, String admin_charge) {
        final ProgressDialog dialog = new ProgressDialog(Wallet.this);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dialog.show();
        ApiInterface ai = new Retrofit.Builder().baseUrl(getString(R.string.Base_Url)).addConverterFactory(GsonConverterFactory.create()).build().create(ApiInterface.class);
        Wallet_model wallet_model = new Wallet_model();
        wallet_model.setUser_id(sp.getString("id", ""));
        wallet_model.setMo_no(sp.getString("contact", ""));
        wallet_model.setCurrent_location(verCode);
        wallet_model.setApi_file("new_user_add_withdrawaldetail");
        wallet_model.setRequest_amt(request_amt);
        wallet_model.setNew_amount(new_amount);
        wallet_model.setRefer_user_id(refer_user_id);
        wallet_model.setTds(tds);
        wallet_model.setAdmin_charge(admin_charge);
        transferOrWithdrawalList.clear();
        transferOrWithdrawalList.add(wallet_model);
        Log.e("jsonlog", "" + new Gson().toJson(wallet_model));
        Call<Wallet_model> userCall = ai.getnew_user_add_withdrawaldetail(transferOrWithdrawalList);
        userCall.enqueue(new Callback<Wallet_model>() {
            @Override
            public void onResponse(Call<Wallet_model> call, Response<Wallet_model> response) {
                try {
                    Log.e("datatatatata",""+response.toString());
                    if (response.code() == 200) {
                        // On success the screen also finishes, so going back from Home does not
                        // return to this wallet screen.
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                             Toast.makeText(Wallet.this, "Withdrawal Request Submited Successfully!", Toast.LENGTH_LONG).show();
                            startActivity(new Intent(Wallet.this, Home.class));
                            finish();
                        } else if (response.body().getSuccess().equalsIgnoreCase("2")) {
                            Toast.makeText(Wallet.this, "Insufficient Balance in Your Wallet!", Toast.LENGTH_LONG).show();
                        } else if (response.body().getSuccess().equalsIgnoreCase("3")) {
                            Toast.makeText(Wallet.this, "Your Request is Already Pending!", Toast.LENGTH_LONG).show();
                        } else if (response.body().getSuccess().equalsIgnoreCase("4")) {
                            Toast.makeText(Wallet.this, "Your Request Amount Invalid!", Toast.LENGTH_LONG).show();
                        } else if (response.body().getSuccess().equals("5")) {
                            Toast.makeText(Wallet.this, "Withdrawal Facility Under Maintenance!!", Toast.LENGTH_LONG).show();
                        }
                    }
                    dialog.dismiss();
                } catch (Exception e) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<Wallet_model> call, Throwable t) {
                dialog.dismiss();
            }
        });

    }
    public void back(View view) {
      onBackPressed();
    }
    /**
     * Writes the app logo to a file in the external cache and shares it through the system chooser
     * with a referral message.
     */
    public void shareImage() {

        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.d_store_logo);
        String path = getExternalCacheDir() + "/" + "hello.png"; //the dir where you want to store your image
        File file = new File(path);
        try {
            OutputStream fOut = new FileOutputStream(file);
            // Writes a JPEG at quality 100. If writing fails, the stack trace is printed and
            // sharing continues with the same file.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();

        }
        path = file.getPath();

        // FileProvider creates a content URI that receiving apps can read; the authority must
        // match a provider declared under the package name plus ".provider".
        Uri bmpUri = FileProvider.getUriForFile(getBaseContext(),  getPackageName() + ".provider", file);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        // The text names this package's store page and uses the user's stored contact number as
        // the referral code.
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Check out the App at: https://play.google.com/store/apps/details?id="+getPackageName()+"\nRefer Code as :"+sp.getString("contact",""));

        shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
        startActivity(shareIntent);
    }


    /**
     * Starts a UPI payment for the given amount through EasyUpiPayment. The outcome arrives
     * through this class's PaymentStatusListener callbacks.
     */
    private void pay(Double amount) {
        // String.valueOf on a Double keeps the decimal part, so 250 becomes "250.0".
        String amt = String.valueOf(amount);
        EasyUpiPayment easyUpiPayment = new EasyUpiPayment.Builder()
                .with(this)
                .setPayeeVpa("merchant@okicici")
                .setPayeeName("payeeName")
                .setTransactionId(transactionId)
                .setTransactionRefId(transactionId)
                .setDescription("D-store")
                .setAmount(amt)
                .build();

        // If you want to listen for events then do this
        easyUpiPayment.setPaymentStatusListener(this);

        easyUpiPayment.setDefaultPaymentApp(PaymentApp.NONE);
        // When isDefaultAppExist returns true, the app-not-found toast is shown and the method
        // returns without starting a payment.
        if (easyUpiPayment.isDefaultAppExist()) {
            onAppNotFound();
            return;
        }

        easyUpiPayment.startPayment();
    }

    @Override
    public void onTransactionCompleted(TransactionDetails transactionDetails) {
        // Transaction details are only logged; the server call is made from onTransactionSuccess.
        Log.d("TransactionDetails", transactionDetails.toString());
    }

    @Override
    public void onTransactionSuccess() {
        // Posts the amount saved by the add-money dialog. For example, ADD_Amount 250.0 is sent as
        // "250.0".
        GetAddAmount(String.valueOf(ADD_Amount));
        Toast.makeText(this, "Success", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTransactionSubmitted() {
        // Pending, failed and cancelled outcomes only show a toast and send nothing to the server.
        Toast.makeText(this, "Pending | Submitted", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTransactionFailed() {
        Toast.makeText(this, "Failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTransactionCancelled() {
        Toast.makeText(this, "Cancelled", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAppNotFound() {
        Toast.makeText(this, "App Not Found", Toast.LENGTH_SHORT).show();
    }
}
