/*
 * Runs the wallet screen. onCreateView loads the balances, a video list and a slider of wallet
 * images from the server, then wires cards that open dialogs for adding money through UPI, sending
 * money to another mobile number, moving balance between the two wallets and asking for a
 * withdrawal. GetWallet stores the balances in pur_amt and var_amt and in the default
 * SharedPreferences as Main_balance and shopping_balance, and the dialogs read these back as
 * starting amounts. Each dialog checks its input before it calls one Retrofit method, and that
 * method maps the server's success code to a toast. Adding money only reaches the server after the
 * UPI callback onTransactionSuccess fires.
 */
package com.ixnovex.com.Fragment;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnovex.com.Activity.Home;
import com.ixnovex.com.Activity.KycAndPanCardUpdate;
import com.ixnovex.com.Activity.WalletHistory;
import com.ixnovex.com.Activity.WithdrawalHistory;
import com.ixnovex.com.Adapter.All_video_Adapter;
import com.ixnovex.com.Adapter.SliderPagerAdapter1;
import com.ixnovex.com.Adapter.Wallet_Adapter;
import com.ixnovex.com.Model.Slider_model;
import com.ixnovex.com.Model.Video_model;
import com.ixnovex.com.Model.Wallet_model;
import com.ixnovex.com.R;
import com.ixnovex.com.Util.ApiInterface;
import com.google.gson.Gson;
import com.mikepenz.iconics.utils.Utils;
import com.shreyaspatil.EasyUpiPayment.EasyUpiPayment;
import com.shreyaspatil.EasyUpiPayment.listener.PaymentStatusListener;
import com.shreyaspatil.EasyUpiPayment.model.PaymentApp;
import com.shreyaspatil.EasyUpiPayment.model.TransactionDetails;
import com.tmall.ultraviewpager.UltraViewPager;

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
 * Implements PaymentStatusListener because pay registers this fragment with EasyUpiPayment, so the
 * transaction callbacks at the end of the class receive the result of the UPI app.
 */
public class WalletFragment extends Fragment implements PaymentStatusListener {
    Utils utils;
    ListView list;
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    TextView txtpurchaseamt, txtvirtualamt;
    CardView lladdmoney, llTransfermoney, llwithdrawmoney, llTransferbalance, llwithdrawmoneyHistory, llwallethistory;
    ProgressDialog dialog;
    LinearLayout llvirtualamt, lltxtpurchamt, ND;
    /**
     * Only GetWallet's response sets these, pur_amt from purchase_amount and var_amt from
     * total_amount. They stay null until that response arrives, and BalanceTransferpopup reads
     * them directly rather than through preferences.
     */
    Double pur_amt, var_amt;
    Button Btn_Withdrawmoney;
    /**
     * Built once in onCreateView. pay passes it as both the transaction id and the reference id,
     * so every payment started while this view exists carries the same id.
     */
    String transactionId;
    ImageView ivshare;
    private UltraViewPager sliderPager;
    ArrayList<Wallet_model> purchase_details = new ArrayList<>();
    ArrayList<Video_model> video_model = new ArrayList<>();
    RecyclerView rlyvideo;
    /**
     * verCode is later sent in every write request through setCurrent_location, so requests carry
     * the installed version code.
     */
    String version, verCode;
    /**
     * Holds the amount typed in the add-money dialog across the asynchronous UPI flow, so
     * onTransactionSuccess can send it to GetAddAmount once the payment app reports success.
     */
    Double ADD_Amount = 0.0;
    /**
     * Set to 1 when rbm_to_s is chosen, which draws on var_amt, and to 2 for rbs_to_m, which draws
     * on pur_amt. It is sent to the server as the string "1" or "2".
     */
    int Balance_Trasfer_Type = 1;
    /**
     * The withdrawal dialog's text watcher writes these as fields so that the submit handler,
     * which runs later, sends the last computed charges and net amount.
     */
    Double TDS_charge_amount, Admin_charge_amount;
    Double Final_Amount = 0.0;
    /**
     * Each request method clears its list and adds a single Wallet_model, so the body always holds
     * one entry. GetTransferAmount and GetRequestAmount share transferOrWithdrawalList.
     */
    ArrayList<Wallet_model> balanceTransferList = new ArrayList<>();
    ArrayList<Wallet_model> transferOrWithdrawalList = new ArrayList<>();
    ArrayList<Wallet_model> withdrawAmountList = new ArrayList<>();
    ArrayList<Wallet_model> addAmountList = new ArrayList<>();
    ArrayList<Slider_model> walletSlides = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_wallet, container, false);
        // The default preferences supply the user id, contact, name, KYC status and the limits
        // that the dialogs check. GetWallet also writes the balances back into them.
        sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        ed = sp.edit();
        // The field's progress dialog is shared by GetVideo and get_my_app_wallet_silder, and each
        // callback dismisses it. GetWallet shows its own separate dialog.
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        txtpurchaseamt = v.findViewById(R.id.txtpurchaseamt);
        txtvirtualamt = v.findViewById(R.id.txtvirtualamt);
        rlyvideo = v.findViewById(R.id.rlyvideo);
        ND = v.findViewById(R.id.ND);
        llvirtualamt = v.findViewById(R.id.llvirtualamt);
        lltxtpurchamt = v.findViewById(R.id.lltxtpurchamt);
        lladdmoney = v.findViewById(R.id.lladdmoney);
        llTransfermoney = v.findViewById(R.id.llTransfermoney);
        llwithdrawmoney = v.findViewById(R.id.llwithdrawmoney);
        llTransferbalance = v.findViewById(R.id.llTransferbalance);
        llwithdrawmoneyHistory = v.findViewById(R.id.llwithdrawmoneyHistory);
        llwallethistory = v.findViewById(R.id.llwallethistory);
        ivshare = v.findViewById(R.id.ivshare);
        // A millisecond timestamp at view creation, so a new view gets a new id while reuse within
        // one view keeps it.
        transactionId = "TID" + System.currentTimeMillis();
        sliderPager = v.findViewById(R.id.pager11);
        // Sets the multi-screen ratio to 0.9, so each slide takes most of the pager's width and
        // the neighbouring slides stay partly visible.
        sliderPager.setMultiScreen(0.9f);
        list = v.findViewById(R.id.list);
        // Both requests are asynchronous, so the dialogs below can be opened before the balances
        // arrive. Until then the preference values and pur_amt/var_amt still hold whatever was
        // there earlier.
        GetWallet();
        GetVideo();
        lladdmoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddAmountpopup();
            }
        });
        llTransfermoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TransferAmountpopup();
            }
        });
        llwithdrawmoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The KYC status values "0", "2" and "3" route to the KYC prompt. Any other value,
                // including the empty default when the key is missing, opens the withdrawal
                // dialog.
                if (sp.getString("is_kyc", "").equalsIgnoreCase("0")) {
                    ApproveKyc();
                } else if (sp.getString("is_kyc", "").equalsIgnoreCase("2")) {
                    ApproveKyc();
                } else if (sp.getString("is_kyc", "").equalsIgnoreCase("3")) {
                    ApproveKyc();
                } else {
                    WithdrawAmountpopup();
                }
            }
        });
        llTransferbalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BalanceTransferpopup();
            }
        });
        llwithdrawmoneyHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), WithdrawalHistory.class));
            }
        });
        llwallethistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), WalletHistory.class));
            }
        });
        ivshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImage();
            }
        });
        // Reads the installed version name and code. verCode is used in request bodies. If the
        // lookup fails, verCode stays null and only a log line records the error.
        try {
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            version = pInfo.versionName;
            verCode = String.valueOf(pInfo.versionCode);
            Log.e("versionname=", "" + version);
            Log.e("verCode=", "" + verCode);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Log.e("Error", "" + e.toString());
        }
        // Loaded from a different base URL (Base_Url_New) than the wallet and video requests.
        get_my_app_wallet_silder();
        return v;
    }

    /**
     * Fetches the current user's wallet summary. On code "1" it fills the purchase list and both
     * balance labels. Otherwise it shows the empty view and still sets the balances. Either way it
     * then saves the balances to preferences for the dialogs.
     */
    public void GetWallet() {
        // A local dialog that shadows the field, so this request's spinner is independent of the
        // one shared by GetVideo and the slider.
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dialog.show();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.Base_Url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface ai = retrofit.create(ApiInterface.class);
        // The user id comes from preferences. An empty default is sent as is when no id is stored.
        ai.getwalletpurchaes(sp.getString("id", "")).enqueue(new Callback<Wallet_model>() {
            @Override
            public void onResponse(Call<Wallet_model> call, Response<Wallet_model> response) {
                try {
                    if (response.code() == 200) {
                        if (response.body().getSuccess().equals("1")) {
                            // The adapter wraps the list returned by the server, and the empty
                            // view ND is hidden only on this branch.
                            purchase_details = response.body().getWallet_purchase_detail();
                            Wallet_Adapter adapter = new Wallet_Adapter(getContext(), purchase_details);
                            list.setAdapter(adapter);
                            pur_amt = Double.valueOf(response.body().getPurchase_amount());
                            var_amt = Double.valueOf(response.body().getTotal_amount());
                            txtpurchaseamt.setText("₹ " + new DecimalFormat("0.00").format(pur_amt));
                            txtvirtualamt.setText("₹ " + new DecimalFormat("0.00").format(var_amt));
                            ND.setVisibility(View.GONE);
                            list.setVisibility(View.VISIBLE);
                        } else {
                            ND.setVisibility(View.VISIBLE);
                            list.setVisibility(View.GONE);
                            // The server may send the literal text "null" for missing amounts.
                            // Both fields must be real values before they are parsed; otherwise
                            // both balances fall back to zero.
                            if (!response.body().getPurchase_amount().equalsIgnoreCase("null") && !response.body().getTotal_amount().equalsIgnoreCase("null")) {
                                pur_amt = Double.valueOf(response.body().getPurchase_amount());
                                var_amt = Double.valueOf(response.body().getTotal_amount());
                                txtpurchaseamt.setText("₹ " + new DecimalFormat("0.00").format(pur_amt));
                                txtvirtualamt.setText("₹ " + new DecimalFormat("0.00").format(var_amt));
                            } else {
                                pur_amt = 0.0;
                                var_amt = 0.0;
                                txtpurchaseamt.setText("₹  0");
                                txtvirtualamt.setText("₹  0");
                            }
                        }
                        // Runs for both branches of a 200 response. commit writes synchronously,
                        // so a dialog opened right after this reads the new Main_balance. Non-200
                        // responses leave the stored balances unchanged.
                        ed.putString("Main_balance", "" + formatAmount(var_amt));
                        ed.putString("shopping_balance", "" + formatAmount(pur_amt));
                        ed.commit();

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
     * Shows the add-money dialog. A valid amount does not go to the server here; it starts a UPI
     * payment, and the wallet is credited only after onTransactionSuccess calls GetAddAmount.
     */
    public void AddAmountpopup() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_add_money);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Copies the window's current attributes before changing them, so only the width, height
        // and gravity are overridden. The same setup is repeated for every dialog in this class.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // A transparent window background means only the layout's own drawing is visible around
        // the dialog content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final EditText etamount = dialog.findViewById(R.id.etamount);
        final Button Btn_Addmoney = dialog.findViewById(R.id.Btn_Addmoney);
        ImageView closeButton = dialog.findViewById(R.id.imclose);
        Btn_Addmoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is rejected here. Zero or a non-numeric value goes on to
                // parseAmount and to the payment request unchecked.
                if (etamount.getText().toString().length() == 0) {
                    Toast.makeText(getActivity(), "Please Enter Amount", Toast.LENGTH_SHORT).show();
                } else {
                    // Saved in the field before pay runs, because the success callback fires later
                    // and has no other access to the entered amount.
                    ADD_Amount = parseAmount(etamount.getText().toString());
                    pay(parseAmount(etamount.getText().toString()));
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows the dialog for sending main-wallet money to another mobile number. It checks the
     * number, the amount, the remaining balance against min_amount and the amount against
     * transfer_limit before calling GetTransferAmount.
     */
    public void TransferAmountpopup() {
        final Dialog dialog = new Dialog(getActivity());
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
        final Button Btn_Transfermoney = dialog.findViewById(R.id.Btn_Transfermoney);
        ImageView closeButton = dialog.findViewById(R.id.imclose);
        // Pre-fills the full main balance. If it is sent unchanged, remaining is 0, which fails
        // the maintenance check and shows the minimum-balance toast.
        etamount.setText("" + sp.getString("Main_balance", ""));
        // Read once when the dialog opens, so a balance or limit that changes while the dialog is
        // showing is not seen until it is reopened.
        final Double Main_amount = parseAmount(sp.getString("Main_balance", ""));
        final Double transfer_limit = parseAmount(sp.getString("transfer_limit", ""));
        final Double min_amount = parseAmount(sp.getString("min_amount", ""));
        Btn_Transfermoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty field, or one that holds no number, is reported by the checks below instead of failing to parse
                Double amount = parseAmount(etamount.getText().toString());
                // Worked example: with Main_amount 500 and an entry of 300, remaining is 200. This
                // value drives the maintenance branch below.
                Double remaining = Main_amount - amount;
                // Any entry shorter than 10 characters is rejected. Longer entries pass, and the
                // server's reply decides whether the number is valid.
                if (etmono.getText().toString() == null || etmono.getText().length() < 10) {
                    Toast.makeText(getActivity(), "Please Enter Valid mobile number", Toast.LENGTH_SHORT).show();
                } else if (etamount.getText().toString().length() == 0) {
                    Toast.makeText(getActivity(), "Please Enter Amount", Toast.LENGTH_SHORT).show();
                } else if (etamount.getText().toString().equalsIgnoreCase("0") || etamount.getText().toString().equalsIgnoreCase("00") || etamount.getText().toString().equalsIgnoreCase("0.00")) {
                    Toast.makeText(getActivity(), "Please Enter Valid Amount", Toast.LENGTH_SHORT).show();
                } else if (amount < 1) {
                    Toast.makeText(getActivity(), "Main Wallet Balance is Insufficient Please Enter Valid Amount", Toast.LENGTH_SHORT).show();
                } else if ((amount > Main_amount)) {
                    Toast.makeText(getActivity(), "Main Wallet Balance is Insufficient Please add Valid amount", Toast.LENGTH_SHORT).show();
                } else if (!(remaining < 1) && !(remaining < min_amount)) {
                    // Example: with transfer_limit 250, an entry of 300 is refused with the limit
                    // toast, and an entry of 200 is sent.
                    if (amount > transfer_limit) {
                        Toast.makeText(getActivity(), "Amount Transfer Limit Minimum is " + String.valueOf(transfer_limit), Toast.LENGTH_SHORT).show();
                    } else {
                        // Blocks repeat taps while the request runs. Nothing in this dialog makes
                        // the button clickable again, even after a failure code.
                        Btn_Transfermoney.setClickable(false);
                        // Sends the raw field text rather than the parsed double, so the server
                        // receives the amount exactly as typed.
                        GetTransferAmount(etmono.getText().toString(), etamount.getText().toString());
                    }
                } else {
                    Toast.makeText(getActivity(), "Minimum ₹ " + String.valueOf(min_amount) + "  maintenance", Toast.LENGTH_SHORT).show();
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows the dialog for moving balance between the two wallets. The radio buttons pick the
     * source wallet, and the amount must leave at least 1 and at least min_amount in that source
     * before GetTrasferBalance is called.
     */
    public void BalanceTransferpopup() {
        final Dialog dialog = new Dialog(getActivity());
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
        final RadioButton rbm_to_s = dialog.findViewById(R.id.rbm_to_s);
        final RadioButton rbs_to_m = dialog.findViewById(R.id.rbs_to_m);
        final Button Btn_Addmoney = dialog.findViewById(R.id.Btn_Addmoney);
        ImageView closeButton = dialog.findViewById(R.id.imclose);
        // Reset on each open so the type matches the amount pre-filled below, even if the previous
        // dialog ended on type 2.
        Balance_Trasfer_Type = 1;
        // Uses var_amt from GetWallet rather than the Main_balance preference, and switching the
        // radio button replaces the amount with the other wallet's full balance.
        etamount.setText("" + formatAmount(var_amt));
        rbm_to_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Balance_Trasfer_Type = 1;
                etamount.setText("" + formatAmount(var_amt));
            }
        });
        rbs_to_m.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Balance_Trasfer_Type = 2;
                etamount.setText("" + formatAmount(pur_amt));
            }
        });
        Btn_Addmoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field, or one that holds no number, is reported by the checks below instead of failing to parse
                Double amount = parseAmount(etamount.getText().toString());
                // Unlike the transfer dialog, min_amount is re-read from preferences on every tap.
                Double minAmount = parseAmount(sp.getString("min_amount", ""));
                if (etamount.getText().toString().length() == 0) {
                    Toast.makeText(getActivity(), "Please Enter Amount", Toast.LENGTH_SHORT).show();
                } else if ((amount < 1)) {
                    Toast.makeText(getActivity(), "Please Enter Valid Amount", Toast.LENGTH_SHORT).show();
                } else if (Balance_Trasfer_Type == 1) {
                    // Example: var_amt 800 and min_amount 100. An entry of 750 leaves 50 and is
                    // refused; an entry of 600 leaves 200 and is sent with type "1".
                    Double remaining = var_amt - amount;
                    if ((remaining < 1) || (remaining < minAmount)) {
                        Toast.makeText(getActivity(), "Minimum ₹ " + minAmount + " maintenance", Toast.LENGTH_SHORT).show();
                    } else if (var_amt >= amount) {
                        Btn_Addmoney.setClickable(false);
                        GetTrasferBalance(String.valueOf(Balance_Trasfer_Type), etamount.getText().toString());
                    } else {
                        Toast.makeText(getActivity(), "Please Enter Valid Amount", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // The same rule is applied to pur_amt. Example: pur_amt 300 and min_amount
                    // 100, so the largest accepted whole amount is 200.
                    Double remaining = pur_amt - amount;
                    if ((remaining < 1) || (remaining < minAmount)) {
                        Toast.makeText(getActivity(), "Minimum ₹ " + minAmount + " maintenance", Toast.LENGTH_SHORT).show();
                    } else if (pur_amt >= amount) {
                        // Disabled before the request so a second tap cannot send the same
                        // transfer twice while the first is pending.
                        Btn_Addmoney.setClickable(false);
                        GetTrasferBalance(String.valueOf(Balance_Trasfer_Type), etamount.getText().toString());
                    } else {
                        Toast.makeText(getActivity(), "Please Enter Valid Amount", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Credits the wallet after a UPI payment reports success. The amount string comes from
     * String.valueOf(ADD_Amount), for example "250.0". Code "1" opens Home; "4" and "5" show
     * specific toasts, and other codes only close the spinner.
     */
    public void GetAddAmount(String amount) {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dialog.show();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.Base_Url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface ai = retrofit.create(ApiInterface.class);
        // The user id, contact and name come from preferences, verCode goes in current_location,
        // and api_file names the server operation for this request.
        Wallet_model wallet_model = new Wallet_model();
        wallet_model.setUser_id(sp.getString("id", ""));
        wallet_model.setMo_no(sp.getString("contact", ""));
        wallet_model.setCurrent_location(verCode);
        wallet_model.setApi_file("new_add_user_amount");
        wallet_model.setUser_name(sp.getString("name", ""));
        wallet_model.setAmount(amount);
        // Cleared first so a repeated call still sends a single-entry list instead of adding to
        // the previous request.
        addAmountList.clear();
        addAmountList.add(wallet_model);
        Log.e("jsonlog", new Gson().toJson(wallet_model));
        ai.getaddmaount(addAmountList).enqueue(new Callback<Wallet_model>() {
            @Override
            public void onResponse(Call<Wallet_model> call, Response<Wallet_model> response) {
                try {
                    if (response.code() == 200) {
                        if (response.body().getSuccess().equals("1")) {
                            dialog.dismiss();
                            Toast.makeText(getActivity(), "Add amount successfully", Toast.LENGTH_SHORT).show();
                            // Home is started on top without finishing the current activity,
                            // unlike GetRequestAmount, which also calls finish.
                            getActivity().startActivity(new Intent(getActivity(), Home.class));
                        } else if (response.body().getSuccess().equals("4")) {
                            Toast.makeText(getActivity(), "Amount is Invalid!!", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getSuccess().equals("5")) {
                            Toast.makeText(getActivity(), "Technical Issues Sorry Can't Add amount!!", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Runs after every 200 response and after non-200 ones, so the spinner always
                    // closes. A second dismiss after the success branch has no further effect.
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
     * Sends money from the main wallet to the given mobile number. The server's codes "2" through
     * "5" map to specific refusal toasts, and any other code other than "1" is reported as an
     * invalid mobile number.
     */
    public void GetTransferAmount(String mobileNo, String amount) {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dialog.show();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.Base_Url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface ai = retrofit.create(ApiInterface.class);
        Wallet_model wallet_model = new Wallet_model();
        wallet_model.setUser_id(sp.getString("id", ""));
        wallet_model.setMo_no(sp.getString("contact", ""));
        wallet_model.setCurrent_location(verCode);
        wallet_model.setApi_file("new_transfer_user_amount");
        wallet_model.setUser_name(sp.getString("name", ""));
        wallet_model.setAmount(amount);
        // The recipient number goes in mno, while mo_no carries the sender's own contact from
        // preferences.
        wallet_model.setMno(mobileNo);
        transferOrWithdrawalList.clear();
        transferOrWithdrawalList.add(wallet_model);

        Log.e("jsonlog", new Gson().toJson(wallet_model));
        ai.gettransferamaount(transferOrWithdrawalList).enqueue(new Callback<Wallet_model>() {
            @Override
            public void onResponse(Call<Wallet_model> call, Response<Wallet_model> response) {
                try {
                    Log.e("datatatatata", "" + response.toString());
                    if (response.code() == 200) {
                        if (response.body().getSuccess().equals("1")) {
                            dialog.dismiss();
                            Toast.makeText(getActivity(), "Transfer amount successfully", Toast.LENGTH_SHORT).show();
                            getActivity().startActivity(new Intent(getActivity(), Home.class));
                        } else if (response.body().getSuccess().equalsIgnoreCase("2")) {
                            Toast.makeText(getActivity(), "This user can't buy basic package so can't transfer balance!!", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getSuccess().equalsIgnoreCase("3")) {
                            Toast.makeText(getActivity(), "Sorry, can't transfer balance because mimimum one time transfer amount !!", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getSuccess().equalsIgnoreCase("4")) {
                            Toast.makeText(getActivity(), "Sorry, can't transfer balance invalid !!", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getSuccess().equals("5")) {
                            Toast.makeText(getActivity(), "Technical Issues Sorry Can't Transfer Balance!!", Toast.LENGTH_SHORT).show();
                        } else {
                            dialog.dismiss();
                            Toast.makeText(getActivity(), "Invalid mobile number please check Mobile number", Toast.LENGTH_SHORT).show();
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
     * Sends a plain withdrawal with only the amount. It uses its own list and the api_file
     * new_user_withdraw_amount, and code "1" returns to Home.
     */
    public void GetWithdrawAmount(String amount) {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dialog.show();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.Base_Url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface ai = retrofit.create(ApiInterface.class);
        Wallet_model wallet_model = new Wallet_model();
        wallet_model.setUser_id(sp.getString("id", ""));
        wallet_model.setMo_no(sp.getString("contact", ""));
        wallet_model.setCurrent_location(verCode);
        wallet_model.setApi_file("new_user_withdraw_amount");
        wallet_model.setUser_name(sp.getString("name", ""));
        wallet_model.setAmount(amount);
        withdrawAmountList.clear();
        withdrawAmountList.add(wallet_model);
        Log.e("jsonlog", new Gson().toJson(wallet_model));
        ai.getwithdrawamaount(withdrawAmountList).enqueue(new Callback<Wallet_model>() {
            @Override
            public void onResponse(Call<Wallet_model> call, Response<Wallet_model> response) {
                try {
                    if (response.code() == 200) {
                        if (response.body().getSuccess().equals("1")) {
                            dialog.dismiss();
                            Toast.makeText(getActivity(), "Withdraw amount successfully", Toast.LENGTH_SHORT).show();
                            getActivity().startActivity(new Intent(getActivity(), Home.class));
                        } else if (response.body().getSuccess().equals("4")) {
                            Toast.makeText(getActivity(), "Withdraw amount invalid!!", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getSuccess().equals("5")) {
                            Toast.makeText(getActivity(), "Technical Issues Sorry Can't Withdraw amount!!", Toast.LENGTH_SHORT).show();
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
     * Moves balance between wallets. type is "1" or "2" from Balance_Trasfer_Type, and amount is
     * the raw field text. Unlike the other write requests, no user name is set.
     */
    public void GetTrasferBalance(String type, String amount) {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dialog.show();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.Base_Url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface ai = retrofit.create(ApiInterface.class);
        Wallet_model wallet_model = new Wallet_model();
        wallet_model.setUser_id(sp.getString("id", ""));
        wallet_model.setMo_no(sp.getString("contact", ""));
        wallet_model.setCurrent_location(verCode);
        wallet_model.setApi_file("new_money_transfer");
        wallet_model.setAmount(amount);
        wallet_model.setType(type);
        balanceTransferList.clear();
        balanceTransferList.add(wallet_model);
        // Logs the whole one-element list, so the log shows the same JSON array shape that is
        // posted.
        Log.e("jsonlog", new Gson().toJson(balanceTransferList));
        ai.gettrasferbalance(balanceTransferList).enqueue(new Callback<Wallet_model>() {
            @Override
            public void onResponse(Call<Wallet_model> call, Response<Wallet_model> response) {
                try {
                    Log.e("daattatat", "" + response.toString());
                    if (response.code() == 200) {
                        if (response.body().getSuccess().equals("1")) {
                            dialog.dismiss();
                            Toast.makeText(getActivity(), "Balance Transfer successfully", Toast.LENGTH_SHORT).show();
                            // Called on the fragment rather than through getActivity(), so Home is
                            // started from the fragment's host.
                            startActivity(new Intent(getActivity(), Home.class));
                        } else if (response.body().getSuccess().equals("4")) {
                            Toast.makeText(getActivity(), "Balance Transfer Invalid!!", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getSuccess().equals("5")) {
                            Toast.makeText(getActivity(), "Technical Issues Sorry Can't Balance Transfer!!", Toast.LENGTH_SHORT).show();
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
     * Explains why a withdrawal cannot go ahead. It is shown only for the KYC status values "0",
     * "2" and "3" checked in onCreateView.
     */
    public void ApproveKyc() {
        final Dialog dialog = new Dialog(getActivity());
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

        final Button Btn_ok = dialog.findViewById(R.id.Btn_ok);
        ImageView closeButton = dialog.findViewById(R.id.imclose);
        TextView title = dialog.findViewById(R.id.title);
        Log.e("datatatata", "" + sp.getString("is_kyc", ""));
        // "0" and "3" ask the user to update KYC and keep the OK button. "2" shows an under-review
        // message and hides OK, so only the close icon remains.
        if (sp.getString("is_kyc", "").equalsIgnoreCase("0")) {
            title.setText("Please update your KYC to submit withdrawal request");
        } else if (sp.getString("is_kyc", "").equalsIgnoreCase("3")) {
            title.setText("Please update your KYC to submit withdrawal request");
        } else if (sp.getString("is_kyc", "").equalsIgnoreCase("2")) {
            title.setText("You KYC is under review, Please try after somtime.");
            Btn_ok.setVisibility(View.GONE);
        }

        Btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the KYC update screen without dismissing this dialog, so it is still
                // showing when the user comes back.
                startActivity(new Intent(getActivity(), KycAndPanCardUpdate.class));
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows the withdrawal dialog with a live preview of the TDS, the admin charge and the net
     * payout. The submit handler checks the amount against the remaining balance, min_amount and
     * withdrawal_limit before calling GetRequestAmount.
     */
    public void WithdrawAmountpopup() {
        final Dialog dialog = new Dialog(getActivity());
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
        // Stored in the field rather than a local, so the click handler and this method share the
        // same button instance.
        Btn_Withdrawmoney = dialog.findViewById(R.id.Btn_Withdrawmoney);
        final TextView tvadmin_charge = dialog.findViewById(R.id.tvadmin_charge);
        final TextView tvtds = dialog.findViewById(R.id.tvtds);
        final TextView tvTotalId = dialog.findViewById(R.id.tvTotalId);

        ImageView closeButton = dialog.findViewById(R.id.imclose);
        etamount.setText("" + sp.getString("Main_balance", ""));
        // A snapshot taken when the dialog opens. The maintenance and balance checks compare
        // against it, not against a fresh read.
        final Double Main_amount = parseAmount(sp.getString("Main_balance", ""));

        // Fills the preview for the pre-filled balance. Example: amount 800, tds 5 and
        // admin_charge 10 give TDS 40.00, admin 80.00 and a net of 680.00. If any value fails to
        // parse, the preview and the charge fields keep their earlier contents.
        try {
            Double amount = Double.valueOf(etamount.getText().toString());
            Double tds_per = Double.valueOf(sp.getString("tds", ""));
            Double admin_charge_per = Double.valueOf(sp.getString("admin_charge", ""));
            TDS_charge_amount = amount * tds_per / 100;
            Admin_charge_amount = amount * admin_charge_per / 100;
            Final_Amount = amount - TDS_charge_amount - Admin_charge_amount;
            tvadmin_charge.setText("₹ " + new DecimalFormat("0.00").format(Admin_charge_amount));
            tvtds.setText("₹ " + new DecimalFormat("0.00").format(TDS_charge_amount));
            tvTotalId.setText("₹ " + new DecimalFormat("0.00").format(Final_Amount));
        } catch (Exception e) {

        }

        etamount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field resets only the labels. The charge fields keep their last
                // computed values until a parsable amount is typed again.
                if (s == null || s.length() == 0 || etamount.getText().toString().length() == 0) {
                    tvadmin_charge.setText("₹ 0");
                    tvtds.setText("₹ 0");
                    tvTotalId.setText("₹ 0");
                } else {
                    // Re-derives all three figures on each keystroke, so the fields always reflect
                    // the last text that parsed. Partial input that cannot be parsed is ignored
                    // and the previous figures remain.
                    try {
                        Double amount = Double.valueOf(etamount.getText().toString());
                        Double tds_per = Double.valueOf(sp.getString("tds", ""));
                        Double admin_charge_per = Double.valueOf(sp.getString("admin_charge", ""));
                        TDS_charge_amount = amount * tds_per / 100;
                        Admin_charge_amount = amount * admin_charge_per / 100;
                        Final_Amount = amount - TDS_charge_amount - Admin_charge_amount;
                        tvadmin_charge.setText("₹ " + new DecimalFormat("0.00").format(Admin_charge_amount));
                        tvtds.setText("₹ " + new DecimalFormat("0.00").format(TDS_charge_amount));
                        tvTotalId.setText("₹ " + new DecimalFormat("0.00").format(Final_Amount));
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        Btn_Withdrawmoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field, or one that holds no number, is reported by the checks below instead of failing to parse
                Double amount = parseAmount(etamount.getText().toString());
                Double withdrawalLimit = parseAmount(sp.getString("withdrawal_limit", ""));
                Double minAmount = parseAmount(sp.getString("min_amount", ""));
                // Example: Main_amount 1000 and min_amount 100. An entry of 950 leaves 50 and
                // shows the maintenance toast; an entry of 800 leaves 200 and moves on to the
                // limit check.
                Double remaining = Main_amount - amount;
                if (etamount.getText().toString().length() == 0) {
                    Toast.makeText(getActivity(), "Please Enter Amount", Toast.LENGTH_SHORT).show();
                } else if (etamount.getText().toString().equalsIgnoreCase("0") || etamount.getText().toString().equalsIgnoreCase("00") || etamount.getText().toString().equalsIgnoreCase("0.00")) {
                    Toast.makeText(getActivity(), "Please Enter Valid Amount", Toast.LENGTH_SHORT).show();
                } else if (amount < 1) {
                    Toast.makeText(getActivity(), "Please Enter Valid Amount", Toast.LENGTH_SHORT).show();
                } else if ((remaining < 1) || (remaining < minAmount)) {
                    Toast.makeText(getActivity(), "Minimum ₹ " + minAmount + "  maintenance", Toast.LENGTH_SHORT).show();
                } else if ((amount > Main_amount)) {
                    Toast.makeText(getActivity(), "Main Wallet Balance is Insufficient Please add Valid amount", Toast.LENGTH_SHORT).show();
                } else if (amount <= withdrawalLimit) {
                    Btn_Withdrawmoney.setClickable(false);
                    // Sends the typed text as the request amount, Final_Amount as the net amount,
                    // and the charge fields formatted by formatAmount. All three come from the
                    // watcher's last successful recompute.
                    GetRequestAmount(etamount.getText().toString(), String.valueOf(Final_Amount), sp.getString("refer_user_id", ""), formatAmount(TDS_charge_amount), formatAmount(Admin_charge_amount));
                } else {
                    Toast.makeText(getActivity(), "Sorry can not withdraw amount because your withdrawal limit is Rs. " + withdrawalLimit, Toast.LENGTH_SHORT).show();
                }

            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Files a withdrawal request with its charges. On code "1" it opens Home and finishes the host
     * activity. Codes "2" through "5" explain the refusal, and any other code only closes the
     * spinner.
     */
    public void GetRequestAmount(String request_amt, String new_amount, String refer_user_id, String tds, String admin_charge) {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dialog.show();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.Base_Url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface ai = retrofit.create(ApiInterface.class);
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
        Log.e("jsonlog", new Gson().toJson(wallet_model));
        ai.getnew_user_add_withdrawaldetail(transferOrWithdrawalList).enqueue(new Callback<Wallet_model>() {
            @Override
            public void onResponse(Call<Wallet_model> call, Response<Wallet_model> response) {
                try {
                    Log.e("datatatatata", "" + response.toString());
                    if (response.code() == 200) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            Toast.makeText(getActivity(), "Withdrawal Request Submited Successfully!", Toast.LENGTH_LONG).show();
                            startActivity(new Intent(getActivity(), Home.class));
                            // Finishing the host activity removes this screen from the back stack,
                            // so Back from Home does not return to the old wallet view.
                            getActivity().finish();
                        } else if (response.body().getSuccess().equalsIgnoreCase("2")) {
                            Toast.makeText(getActivity(), "Insufficient Balance in Your Wallet!", Toast.LENGTH_LONG).show();
                        } else if (response.body().getSuccess().equalsIgnoreCase("3")) {
                            Toast.makeText(getActivity(), "Your Request is Already Pending!", Toast.LENGTH_LONG).show();
                        } else if (response.body().getSuccess().equalsIgnoreCase("4")) {
                            Toast.makeText(getActivity(), "Your Request Amount Invalid!", Toast.LENGTH_LONG).show();
                        } else if (response.body().getSuccess().equals("5")) {
                            Toast.makeText(getActivity(), "Withdrawal Facility Under Maintenance!!", Toast.LENGTH_LONG).show();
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
     * Loads the wallet slider images into the pager and sets up looping, auto-advancing display.
     * It shares the field's progress dialog with GetVideo.
     */
    public void get_my_app_wallet_silder() {
        dialog.show();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.Base_Url_New))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface ai = retrofit.create(ApiInterface.class);
        ai.get_my_app_wallet_silder().enqueue(new Callback<Slider_model>() {
            @Override
            public void onResponse(Call<Slider_model> call, Response<Slider_model> response) {
                try {
                    {
                        // There is no status-code check here. If the body is missing or has no
                        // list, the exception is swallowed and the pager keeps its previous state.
                        walletSlides = response.body().getWallet_silder();
                        sliderPager.setAdapter(new SliderPagerAdapter1(getActivity(), walletSlides));
                        // Starts the pager at an index equal to the number of slides.
                        sliderPager.setCurrentItem(walletSlides.size());
                        sliderPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
                        sliderPager.setInfiniteLoop(true);
                        // Advances the slides automatically every 3000 ms, and the infinite loop
                        // set above wraps from the last slide back to the first.
                        sliderPager.setAutoScroll(3000);
                    }
                } catch (Exception e) {
                }
                // Dismissed after the try block, so it runs whether or not the pager setup
                // succeeded.
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<Slider_model> call, Throwable t) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Loads the video list into the RecyclerView only when the server returns code "1"; any other
     * outcome leaves the list unchanged and closes the shared spinner.
     */
    public void GetVideo() {
        dialog.show();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.Base_Url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface ai = retrofit.create(ApiInterface.class);
        ai.getvideo().enqueue(new Callback<Video_model>() {
            @Override
            public void onResponse(Call<Video_model> call, Response<Video_model> response) {
                try {
                    if (response.code() == 200) {
                        if (response.body().getSuccess().equals("1")) {
                            video_model = response.body().getYoutube_video_list();
                            All_video_Adapter adapter = new All_video_Adapter(getActivity(), video_model);
                            rlyvideo.setAdapter(adapter);
                        }
                    }
                    dialog.dismiss();
                } catch (Exception e) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<Video_model> call, Throwable t) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shares the app logo and a text message that includes the user's contact as the referral
     * code. It goes through a send chooser and uses a FileProvider URI, so the receiving app can
     * read the cached image.
     */
    public void shareImage() {
        Intent share = new Intent(Intent.ACTION_SEND);
        // The logo is decoded from resources on every share and written over the same cache file
        // each time.
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.d_store_logo);

        File defaultImage = new File(getActivity().getExternalCacheDir() + "/" + "hello" + ".png");

        try {
            OutputStream out = new FileOutputStream(defaultImage);
            // Encoded as JPEG at quality 100, which matches the image/jpeg type set on the intent.
            // A write failure is only logged, and the intent is still sent with the URI.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The authority is the package name plus ".provider", so it must match a FileProvider
        // declared in the manifest that exposes the external cache directory; otherwise
        // getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(getActivity().getBaseContext(), getActivity().getPackageName() + ".provider", defaultImage);
        share.setType("image/jpeg");
        // The contact number stored in preferences is appended as the referral code after the
        // store link built from the package name.
        share.putExtra(Intent.EXTRA_TEXT, "Check out the App at: https://play.google.com/store/apps/details?id=" + getActivity().getPackageName() + "\nRefer Code as :" + sp.getString("contact", ""));
        share.putExtra(android.content.Intent.EXTRA_STREAM, uri);
        startActivity(share);
    }

    /**
     * Starts a UPI payment for the amount through EasyUpiPayment, with this fragment as the status
     * listener. The amount is passed as String.valueOf(amount), for example "250.0".
     */
    private void pay(Double amount) {

        EasyUpiPayment easyUpiPayment = new EasyUpiPayment.Builder()
                .with(getActivity())
                .setPayeeVpa("demo.payee@upi")
                .setPayeeName("payeeName")
                .setTransactionId(transactionId)
                .setTransactionRefId(transactionId)
                .setDescription("D-store")
                .setAmount(String.valueOf(amount))
                .build();
        // The listener must be set before startPayment, because the result comes back only through
        // these callbacks.
        easyUpiPayment.setPaymentStatusListener(this);
        // PaymentApp.NONE sets no preferred app. The payment is started only when
        // isDefaultAppExist returns false; otherwise the not-found toast is shown and the method
        // returns.
        easyUpiPayment.setDefaultPaymentApp(PaymentApp.NONE);
        if (easyUpiPayment.isDefaultAppExist()) {
            onAppNotFound();
            return;
        }
        easyUpiPayment.startPayment();
    }

    /**
     * Only logs the details. Crediting depends on onTransactionSuccess, not on this callback.
     */
    @Override
    public void onTransactionCompleted(TransactionDetails transactionDetails) {
        Log.d("TransactionDetails", transactionDetails.toString());
    }

    /**
     * The only path that calls GetAddAmount, so the wallet is credited only after the UPI app
     * reports success, using the amount kept in ADD_Amount.
     */
    @Override
    public void onTransactionSuccess() {
        GetAddAmount(String.valueOf(ADD_Amount));
        Toast.makeText(getActivity(), "Success", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTransactionSubmitted() {
        Toast.makeText(getActivity(), "Pending | Submitted", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTransactionFailed() {
        Toast.makeText(getActivity(), "Failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTransactionCancelled() {
        Toast.makeText(getActivity(), "Cancelled", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAppNotFound() {
        Toast.makeText(getActivity(), "App Not Found", Toast.LENGTH_SHORT).show();
    }
}
