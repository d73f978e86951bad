/*
 * Lists course packages in a RecyclerView and handles buying them, either from a wallet balance or
 * through a UPI payment app. Each row's label, lock icon and click handlers depend on the
 * package's status, id and buy-again flag. A tap on a row's cardView opens a read-only details
 * dialog. The buy dialog stores the payment type, package id and amount in adapter fields, which
 * the payment-status callbacks read later, so its OK handler must run before pay and its
 * callbacks. A passed wallet check or a UPI success calls the activation API; on success that
 * sends an SMS and opens Home.
 */
package com.ixnovex.com.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnovex.com.Activity.Home;
import com.ixnovex.com.Activity.PackageBookingDetails;
import com.ixnovex.com.Model.Package_Model;
import com.ixnovex.com.R;
import com.ixnovex.com.Util.ApiInterface;
import com.ixnovex.com.Util.Utils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.shreyaspatil.EasyUpiPayment.EasyUpiPayment;
import com.shreyaspatil.EasyUpiPayment.listener.PaymentStatusListener;
import com.shreyaspatil.EasyUpiPayment.model.PaymentApp;
import com.shreyaspatil.EasyUpiPayment.model.TransactionDetails;
import com.thekhaeng.pushdownanim.PushDownAnim;

import cz.msebera.android.httpclient.Header;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The adapter is itself the UPI payment listener, so purchase state lives in adapter fields shared
 * by all rows and covers one purchase at a time.
 */
public class Package_Adapter extends RecyclerView.Adapter<Package_Adapter.ViewHolder> implements PaymentStatusListener {

    /**
     * These four values are computed only in the wallet radio button's handler, and the OK handler
     * then reads them for the balance check and the charged amount.
     */
    Double Main_Wallet_Balance, Amount, TDS_charge_amount, Final_Amount;
    private ArrayList<Package_Model> values;
    Activity context;
    SharedPreferences sp;
   /**
    * Index of the package that may be bought next: one past the last row bound with status "1".
    */
   int pos;
    SharedPreferences.Editor ed;
   Double Package_amt;
    /**
     * UPI transaction id, reassigned whenever a view holder is created, so pay uses the id from
     * the most recent creation.
     */
    String transactionId;
    /**
     * Set by the OK handler before pay is called; onTransactionSuccess reads it to know which
     * package to activate.
     */
    String Package_ID;
    /**
     * "1" means wallet and "2" means online UPI. It starts as online and, being a field, keeps the
     * last choice across buy dialogs.
     */
    String Payment_Type = "2";

    /**
     * Per-row display values, overwritten on every bind; they only carry numbers from parsing to
     * formatting.
     */
    Double Main_Amount, Shopping_amount, Remaining_Amount, TDS_amount;

    /**
     * Holds the package price as a primitive double once the OK handler accepts an upgrade.
     */
    double final_amt = 0;


    /**
     * Keeps a reference to the caller's list rather than a copy of it, and getItemCount reads its
     * size on each call.
     */
    public Package_Adapter(Activity context, ArrayList<Package_Model> values) {
        this.values = values;
        this.context = context;


    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.subcription_item, parent, false);
        ViewHolder vh = new ViewHolder(v);

        // sp and ed are first assigned here, so every later read of sp (bind, buy dialog,
        // activation, SMS) relies on at least one row having been created.
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        ed= sp.edit();

        // "TID" followed by the current epoch milliseconds, giving a per-creation id for the UPI
        // request.
        transactionId = "TID" + System.currentTimeMillis();
        return vh;
    }
    @Override
    public int getItemCount() {
        return values.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // A reused row keeps no click of the package it showed before; unlocked rows set their own.
        holder.rlyview.setOnClickListener(null);

        holder.plan_name.setText(values.get(position).getTitle());

        // Label choice: package "1" with status "0" shows "Buy"; any other package with status
        // "null" or "0" shows "Upgrade For Unlock"; every other status counts as owned and gets
        // the unlocked icon and background.
        if (values.get(position).getId().equalsIgnoreCase("1") &&
                values.get(position).getStatus().equalsIgnoreCase("0")) {
            holder.tvstatus.setText("Buy");

            holder.ivlock.setImageResource(R.drawable.ic_lock);
            holder.liner_color.setBackgroundResource(R.drawable.unlock);
        } else if (values.get(position).getStatus().equalsIgnoreCase("null") ||
                values.get(position).getStatus().equalsIgnoreCase("0")) {
            holder.tvstatus.setText("Upgrade For Unlock");
            holder.ivlock.setImageResource(R.drawable.ic_lock);
            holder.liner_color.setBackgroundResource(R.drawable.unlock);
        } else {
            // An owned package "5" whose buy_again flag is "1" shows "Buy Again". Its rlyview tap
            // opens the same booking screen as "Visit Courses", with the same extras.
            if (values.get(position).getId().equalsIgnoreCase("5") &&
                    values.get(position).getBuy_again().equalsIgnoreCase("1")){
                holder.tvstatus.setText("Buy Again");
                holder.ivlock.setImageResource(R.drawable.ic_un_lock);
                holder.liner_color.setBackgroundResource(R.drawable.lock);
                holder.rlyview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The model's wallet figures are forwarded as extras under the same key
                        // names, so the booking screen reads them under those names.
                        context.startActivity(new Intent(context, PackageBookingDetails.class).putExtra("id", values.get(position).getId())
                                .putExtra("remaining_amt", values.get(position).getRemaining_amt())
                                .putExtra("wallet_amount", values.get(position).getWallet_amount())
                                .putExtra("wallet_purchase_amount", values.get(position).getWallet_purchase_amount())
                                .putExtra("wallet_tds", values.get(position).getWallet_tds()));
                        // Slide animation applied right after startActivity, so it governs this
                        // transition.
                        context. overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                });
            }else {
                holder.tvstatus.setText("Visit Courses");
                holder.ivlock.setImageResource(R.drawable.ic_un_lock);
                holder.liner_color.setBackgroundResource(R.drawable.lock);
                holder.rlyview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        context.startActivity(new Intent(context, PackageBookingDetails.class).putExtra("id", values.get(position).getId())
                                .putExtra("remaining_amt", values.get(position).getRemaining_amt())
                                .putExtra("wallet_amount", values.get(position).getWallet_amount())
                                .putExtra("wallet_purchase_amount", values.get(position).getWallet_purchase_amount())
                                .putExtra("wallet_tds", values.get(position).getWallet_tds()));
                        context. overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                });
            }
        }
        // Shows the raw MRP string unformatted, e.g. "1200" becomes "  (Rs. 1200)".
        holder.price.setText( "  (Rs. "+values.get(position).getMrp() + ")");

        // Only the purchase amount and the wallet amount are checked for null. When both are
        // present, all four strings are parsed and shown with two decimals, e.g. "250" becomes "₹
        // 250.00". Otherwise every field shows "₹ 0".
        if (values.get(position).getWallet_purchase_amount() != null && values.get(position).getWallet_amount() != null) {
            Shopping_amount = Double.valueOf(values.get(position).getWallet_purchase_amount());
            Main_Amount = Double.valueOf(values.get(position).getWallet_amount());
            Remaining_Amount = Double.valueOf(values.get(position).getRemaining_amt());
            TDS_amount = Double.valueOf(values.get(position).getWallet_tds());


            holder.txtshoppingamount.setText("₹ " + new DecimalFormat("0.00").format(Shopping_amount));
            holder.txtmainamount.setText("₹ " + new DecimalFormat("0.00").format(Main_Amount));
            holder.txttdsamount.setText("₹ " + new DecimalFormat("0.00").format(TDS_amount));
            holder.txtremainingamount.setText("₹ " + new DecimalFormat("0.00").format(Remaining_Amount));
        } else {
            holder.txtshoppingamount.setText("₹ " + 0);
            holder.txtmainamount.setText("₹ " + 0);
            holder.txttdsamount.setText("₹ " + 0);
            holder.txtremainingamount.setText("₹ " + 0);
        }
        // Each owned row sets pos to its index plus one. For example, if rows 0 and 1 are owned
        // and bound in order, pos becomes 2, and only row 2 passes the upgrade check in the buy
        // dialog.
        if (values.get(position).getStatus().equalsIgnoreCase("1")){
            pos = position+1;
            Log.e("abcde", position+":" + pos);
        }


        // Every branch gives the card a push-down press animation at scale 0.89f. In the two
        // locked branches the click handler is empty, so the press only animates.
        if (values.get(position).getId().equalsIgnoreCase("1") &&
                values.get(position).getStatus().equalsIgnoreCase("0")) {
            PushDownAnim.setPushDownAnimTo(holder.card)       // Push View
                    .setScale(0, 0.89f)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                        }
                    });
        } else if (values.get(position).getStatus().equalsIgnoreCase("null") ||
                values.get(position).getStatus().equalsIgnoreCase("0")) {

            PushDownAnim.setPushDownAnimTo(holder.card)       // Push View
                    .setScale(0, 0.89f)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
        } else {

            if (values.get(position).getId().equalsIgnoreCase("5") &&
                    values.get(position).getBuy_again().equalsIgnoreCase("1")) {

                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        packagepopup(values.get(position).getTitle(), values.get(position).getMrp(),
                                values.get(position).getDirect_income_value(), values.get(position).getDescription());
                    }
                });

            } else {

                // Owned packages, other than package "5" when flagged to buy again, open the
                // course website in a browser when the card is pressed.
                PushDownAnim.setPushDownAnimTo(holder.card)       // Push View
                        .setScale(0, 0.89f)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // ACTION_VIEW needs an installed app that handles web URLs; the
                                // catch turns a missing browser into a toast instead of a crash.
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://brightlearn.example/"));
                                    context.startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(context, "No application can handle this request. Please install a webbrowser", Toast.LENGTH_LONG).show();
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        }
        Log.e("dadadadd",sp.getString("refer_user_id","0")+"");
        // This listener replaces any set on cardView earlier in this bind, so every row's cardView
        // opens the details popup whatever its status.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                packagepopup(values.get(position).getTitle(), values.get(position).getMrp(),
                        values.get(position).getDirect_income_value(), values.get(position).getDescription());
            }
        });
    }

    /**
     * Asks the server to activate a package for the stored user and shows a blocking progress
     * dialog until the call ends.
     */
    public void getPackageActive(String Package_id, String Payment_Type, String Amount) {

        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dialog.show();
        // A new Retrofit client is built on each call, using the base URL from the string
        // resources and Gson to parse the response into Package_Model.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.Base_Url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();


        ApiInterface api = retrofit.create(ApiInterface.class);

        // Sends the stored user id, the package id, the stored referrer id ("0" if none), the
        // payment type ("1" wallet, "2" online) and the amount as a string.
        Call<Package_Model> callApi = api.getpackage_active(sp.getString("id", ""), Package_id,
                sp.getString("refer_user_id", "0"), Payment_Type, Amount);

        callApi.enqueue(new retrofit2.Callback<Package_Model>() {
            @Override
            public void onResponse(Call<Package_Model> call, Response<Package_Model> response) {
                Log.e("responsecode123", response.toString());
                if (response.code() == 200) {
                    // Only HTTP 200 with success "1" counts as activation. The confirmation SMS is
                    // sent before Home starts, and any other outcome only shows a toast.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        dialog.dismiss();
                        smsoutstation();
                        context.startActivity(new Intent(context,Home.class));

                    } else {
                        dialog.dismiss();
                        Toast.makeText(context, "Sorry, package not activated!!", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(context, "Sorry, package not activated!!", Toast.LENGTH_SHORT).show();
                }
                // The non-200 path has no dismiss of its own, so this closing dismiss is what
                // removes the progress dialog there.
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<Package_Model> call, Throwable t) {
                // Network or parsing failures land here. The dialog is dismissed first so the
                // screen is not left blocked.
                dialog.dismiss();
                Toast.makeText(context, "Sorry, package not activated!!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Read-only package details dialog, closed only by its close icon because back presses and
     * outside touches are disabled.
     */
    public void packagepopup(String title, String price, String earnAmount, String description) {

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_package);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Copies the window's current attributes, then sets full width, content height and centred
        // gravity before applying them.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // A transparent window background leaves only the layout's own background visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView txttitle = dialog.findViewById(R.id.txttitale1);
        TextView txtprice = dialog.findViewById(R.id.price);
        TextView txteranamt = dialog.findViewById(R.id.tveranamt);
        TextView txtdescription = dialog.findViewById(R.id.txtdescription);
        ImageView imclose = dialog.findViewById(R.id.imclose);


        // The "" + concatenation turns a null title or description into the text "null" rather
        // than throwing.
        txttitle.setText("" + title);
        txtprice.setText("Rs. " + price);
        txteranamt.setText("Get Rs. " + earnAmount);
        txtdescription.setText("" + description);

        imclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Buy dialog for the package at position. It lets the user pick wallet or online payment and,
     * on OK, checks upgrade order and balance before paying or activating.
     */
    public void packageBuyPopup(String title, String price, String earnAmount, String description, final int position) {

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_package_aa);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView txttitle = dialog.findViewById(R.id.txttitale1);
        TextView txtprice = dialog.findViewById(R.id.price);
        TextView txteranamt = dialog.findViewById(R.id.tveranamt);
        TextView txtdescription = dialog.findViewById(R.id.txtdescription);
        TextView tvcourseamount = dialog.findViewById(R.id.tvcourseamount);
        TextView tvtds = dialog.findViewById(R.id.tvtds);
        TextView tvTotalId = dialog.findViewById(R.id.tvTotalId);

        ImageView imclose = dialog.findViewById(R.id.imclose);
        Button Btn_cancle = dialog.findViewById(R.id.Btn_cancle);
        Button Btn_ok = dialog.findViewById(R.id.Btn_ok);
        RadioButton rbonline = dialog.findViewById(R.id.rbonline);
        RadioButton rbwallet = dialog.findViewById(R.id.rbwallet);
        LinearLayout llamount = dialog.findViewById(R.id.llamount);

        txttitle.setText("" + title);
        txtprice.setText("Rs. " + price);
        txteranamt.setText("Get Rs. " + earnAmount);
        txtdescription.setText("" + description);

        imclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Online payment hides the wallet breakdown. The charged amount will be the plain MRP.
        rbonline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Payment_Type = "2";
                llamount.setVisibility(View.GONE);

            }
        });
        rbwallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // Choosing wallet computes the price breakdown from the stored main balance
                    // and the stored TDS percentage; these are the values the OK handler later
                    // checks.
                    Payment_Type = "1";


                    llamount.setVisibility(View.VISIBLE);
                    Main_Wallet_Balance = Utils.parseAmount(sp.getString("Main_balance", ""));
                    Double tds = Double.valueOf(sp.getString("tds",""));
                    Amount = Double.valueOf((values.get(position).getMrp()));;
                    // TDS is a percentage of the MRP added on top: MRP 1000 with tds 5 gives 50,
                    // so the total is 1050.00.
                    TDS_charge_amount = (Amount * tds)/100;
                    Final_Amount = Amount + TDS_charge_amount;
                    tvcourseamount.setText("₹ " + new DecimalFormat("0.00").format(Amount));
                    tvtds.setText("₹ " + new DecimalFormat("0.00").format(TDS_charge_amount));
                    tvTotalId.setText("₹ " + new DecimalFormat("0.00").format(Final_Amount));

            }
        });
        Btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The MRP is read again here, because the online path pays this value, not the
                // wallet total.
                Package_amt = Double.valueOf((values.get(position).getMrp()));

                // Only locked packages (status "null" or "0") can be bought; owned ones get the
                // "Already Active" toast.
                if(values.get(position).getStatus().equalsIgnoreCase("null") ||
                        values.get(position).getStatus().equalsIgnoreCase("0")){
                    // Upgrades must be bought in list order: the tapped row must equal pos, the
                    // slot right after the last owned row bound.
                    if (pos ==position){

                        // Package_ID is stored before paying because the UPI success callback
                        // reads it, not the position.
                        Package_ID = values.get(position).getId();
                        final_amt = Double.parseDouble(String.valueOf(Package_amt));
                        if (Payment_Type.equalsIgnoreCase("")) {
                            Toast.makeText(context, "Please select payment type!!", Toast.LENGTH_SHORT).show();
                        } else if (Payment_Type.equalsIgnoreCase("1")) {

                            // The balance must be strictly greater than the total: with a total of
                            // 1050.00, a balance of exactly 1050.00 is refused.
                            if (Main_Wallet_Balance > Final_Amount) {

                                // The wallet path activates at once, sending the TDS-inclusive
                                // total as the amount.
                                getPackageActive(values.get(position).getId(), Payment_Type, String.valueOf(Final_Amount));

                            } else {

                                Toast.makeText(context, "Main Wallet Balance is Insufficient Please add balance", Toast.LENGTH_SHORT).show();

                            }
                        } else if (Payment_Type.equalsIgnoreCase("2")) {

                            // The online path hands the MRP to the UPI app. Activation waits for
                            // onTransactionSuccess.
                            pay(Package_amt);

                        }
                    }else {
                        Toast.makeText(context, "Sorry, can't plan upgrade", Toast.LENGTH_SHORT).show();
                    }

                }else {
                    Toast.makeText(context, "This plan Already Active!!", Toast.LENGTH_SHORT).show();
                }

            }
        });
        dialog.show();
    }

    /**
     * Starts a UPI payment of the given amount. String.valueOf on the Double gives text such as
     * "1000.0".
     */
    private void pay(Double Amount) {

        // The same transactionId is used as both the transaction id and the reference id.
        EasyUpiPayment easyUpiPayment = new EasyUpiPayment.Builder()
                .with(context)

                .setPayeeVpa("payee@okexample")
                .setPayeeName("payeeName")
                .setTransactionId(transactionId)
                .setTransactionRefId(transactionId)
                .setDescription("Brightlearn")
                .setAmount(String.valueOf(Amount))
                .build();

        // Results come back to this adapter's listener methods, which read the Package_ID and
        // Package_amt stored by the OK handler.
        easyUpiPayment.setPaymentStatusListener(this);
        easyUpiPayment.setDefaultPaymentApp(PaymentApp.NONE);

        if (easyUpiPayment.isDefaultAppExist()) {
            onAppNotFound();
            return;
        }
        easyUpiPayment.startPayment();
    }

    /**
     * Only logs the details. Activation is triggered from onTransactionSuccess, not from here.
     */
    @Override
    public void onTransactionCompleted(TransactionDetails transactionDetails) {

        Log.d("TransactionDetails", transactionDetails.toString());

    }

    /**
     * Activates the package chosen in the last buy dialog as an online payment ("2"), sending the
     * MRP as the amount.
     */
    @Override
    public void onTransactionSuccess() {
        Log.e("datatatat", Package_ID + "");
        getPackageActive(Package_ID, "2", String.valueOf(Package_amt));
        Toast.makeText(context, "Success", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTransactionSubmitted() {

        Toast.makeText(context, "Pending | Submitted", Toast.LENGTH_SHORT).show();
    }

    /**
     * Failure, cancellation and a missing UPI app only log the pending package id and show a
     * toast, so the package stays locked.
     */
    @Override
    public void onTransactionFailed() {
        Log.e("datatatat", Package_ID + "");
        Toast.makeText(context, "Failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTransactionCancelled() {
        Log.e("datatatat", Package_ID + "");
        Toast.makeText(context, "Cancelled", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAppNotFound() {
        Log.e("datatatat", Package_ID + "");
        Toast.makeText(context, "App Not Found", Toast.LENGTH_SHORT).show();
    }


    /**
     * Sends the purchase confirmation SMS to the stored contact number through an HTTP GET.
     */
    public void smsoutstation() {


        AsyncHttpClient client = new AsyncHttpClient();

        // All the response callbacks are empty, so whether the SMS succeeds or fails has no effect
        // on the purchase flow.
        client.get("http://temp.91bulksms.com/submitsms.jsp?user=YOUR_SMS_USER&key=YOUR_SMS_API_KEY&mobile=" + sp.getString("contact", "") + "&message=Thank you for Buying our Online Education Course. You can access your course throgh https://brightlearn.example with your Brightlearn app. user id and password.&senderid=INFOTP&accusage=1", null, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

            }


            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

            }
        });
    }



    /**
     * Looks up each row's views once at creation so that binding only sets text, images and
     * listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public View layout;
        public TextView plan_name, tvstatus, price;
        LinearLayout liner_color;
        /**
         * cardView is a TextView despite its name; it is the tap target for the details popup,
         * while card is the CardView that carries the press animation.
         */
        TextView cardView;
        CardView card;
        ImageView ivlock;
        RelativeLayout rlyview;
        TextView txtshoppingamount, txtmainamount, txttdsamount, txtremainingamount;

        public ViewHolder(View v) {
            super(v);

            layout = v;

            plan_name = v.findViewById(R.id.plan_name);
            tvstatus = v.findViewById(R.id.tvstatus);
            price = v.findViewById(R.id.price);
            liner_color = v.findViewById(R.id.liner_color);
            cardView = v.findViewById(R.id.cardView);
            card = v.findViewById(R.id.card);
            ivlock = v.findViewById(R.id.ivlock);
            rlyview = v.findViewById(R.id.rlyview);
            txtshoppingamount = v.findViewById(R.id.txtshoppingamount);
            txtmainamount = v.findViewById(R.id.txtmainamount);
            txttdsamount = v.findViewById(R.id.txttdsamount);
            txtremainingamount = v.findViewById(R.id.txtremainingamount);
        }
    }
}
