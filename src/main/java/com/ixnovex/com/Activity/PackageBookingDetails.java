/*
 * Shows a package's four wallet amounts passed in by the caller and lets the user move a chosen
 * amount within the shopping or the main balance through a server call. onCreate reads the amounts
 * from the launching intent, shows them in ticker views and wires four cards: two open a transfer
 * popup, two open PackageBookingWalletHistory with the package id and a type of "1" (shopping) or
 * "2" (main). Each popup checks the typed amount against the shown balance and the limit held in
 * Contct, then calls getnew_cto_transer with the same type code. That method shows the progress
 * dialog, posts the request and, on a 200 answer, sends the user to Home. The imclose field is
 * shared: each popup overwrites it, and the network callbacks show again whichever close icon was
 * set last.
 */
package com.ixnovex.com.Activity;

import static com.thekhaeng.pushdownanim.PushDownAnim.MODE_SCALE;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.ixnovex.com.Model.Wallet_model;
import com.ixnovex.com.R;
import com.ixnovex.com.Util.ApiInterface;
import com.ixnovex.com.Util.Contct;
import com.ixnovex.com.Util.Utils;
import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;
import com.thekhaeng.pushdownanim.PushDownAnim;

import java.text.DecimalFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PackageBookingDetails extends AppCompatActivity {

    /**
     * Close icon of the popup opened most recently; each popup method sets it, and the transfer
     * callbacks show it again after it was hidden during a request.
     */
    ImageView imclose;
    LinearLayout llbg;

    /**
     * The slide-up plays when the screen opens; the slide-down is set on the back press.
     */
    Animation topanimation, bottomAnimation;

    TickerView txtshoppingamount, txtmainamount, txttdsamount, txtremainingamount;

    CardView llmainbalancehistory, llshoppingbalancehistory, llShoppingTransfer, llMainTransfer;
    /**
     * Filled from the intent extras, and all four fall back to 0.0 when either
     * wallet_purchase_amount or wallet_amount is missing; the popups use Shopping_amount and
     * Main_Amount as the balances to check against.
     */
    Double Shopping_amount, Main_Amount, TDS_amount, Remaining_Amount;

    SharedPreferences sp;
    SharedPreferences.Editor ed;
    /**
     * Progress dialog shown by getnew_cto_transer. Each popup declares a local Dialog with the
     * same name, so inside a popup the name means the popup, while the network callbacks dismiss
     * only this progress dialog.
     */
    ProgressDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_booking_details);

        // The default preferences supply the user id under "id", which is sent with each transfer
        // request.
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        ed = sp.edit();

        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);

        llbg = findViewById(R.id.llbg);

        llshoppingbalancehistory = findViewById(R.id.llshoppingbalancehistory);
        llmainbalancehistory = findViewById(R.id.llmainbalancehistory);
        llShoppingTransfer = findViewById(R.id.llShoppingTransfer);
        llMainTransfer = findViewById(R.id.llMainTransfer);


        txtshoppingamount = findViewById(R.id.txtshoppingamount);
        txtmainamount = findViewById(R.id.txtmainamount);
        txttdsamount = findViewById(R.id.txttdsamount);
        txtremainingamount = findViewById(R.id.txtremainingamount);

        bottomAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        topanimation = AnimationUtils.loadAnimation(this, R.anim.slide_down);

        // Attaching the slide-up to the root makes the content slide in when it is first drawn.
        llbg.setAnimation(bottomAnimation);

        // Only the first two extras are tested for null; when both are present, remaining_amt and
        // wallet_tds are parsed too, so the caller is expected to send all four as numeric
        // strings.
        if (getIntent().getStringExtra("wallet_purchase_amount") != null && getIntent().getStringExtra("wallet_amount") != null) {
            Shopping_amount = Double.valueOf(getIntent().getStringExtra("wallet_purchase_amount"));
            Main_Amount = Double.valueOf(getIntent().getStringExtra("wallet_amount"));
            Remaining_Amount = Double.valueOf(getIntent().getStringExtra("remaining_amt"));
            TDS_amount = Double.valueOf(getIntent().getStringExtra("wallet_tds"));
        } else {
            Shopping_amount = 0.0;
            Main_Amount = 0.0;
            Remaining_Amount = 0.0;
            TDS_amount = 0.0;
        }

        // With the digit list, each ticker can animate digit by digit over 1000 ms when its text
        // changes, instead of swapping the text at once.
        txtshoppingamount.setCharacterLists(TickerUtils.provideNumberList());
        txtmainamount.setCharacterLists(TickerUtils.provideNumberList());
        txttdsamount.setCharacterLists(TickerUtils.provideNumberList());
        txtremainingamount.setCharacterLists(TickerUtils.provideNumberList());

        txtshoppingamount.setAnimationDuration(1000L);
        txtmainamount.setAnimationDuration(1000L);
        txttdsamount.setAnimationDuration(1000L);
        txtremainingamount.setAnimationDuration(1000L);

        // Each amount is shown after the rupee sign with exactly two decimals; for example 1234.5
        // becomes 1234.50 and 0.0 becomes 0.00.
        txtshoppingamount.setText("\u20B9 " + new DecimalFormat("0.00").format(Shopping_amount));
        txtmainamount.setText("\u20B9 " + new DecimalFormat("0.00").format(Main_Amount));
        txttdsamount.setText("\u20B9 " + new DecimalFormat("0.00").format(TDS_amount));
        txtremainingamount.setText("\u20B9 " + new DecimalFormat("0.00").format(Remaining_Amount));

        // Each card scales down to 89% while pressed, then runs its click.
        PushDownAnim.setPushDownAnimTo(llShoppingTransfer)
                .setScale(MODE_SCALE, 0.89f)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ShoppingToShoppingTransferAmountpopup();
                    }
                });

        PushDownAnim.setPushDownAnimTo(llMainTransfer)
                .setScale(MODE_SCALE, 0.89f)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MainToMainTransferAmountpopup();
                    }
                });

        PushDownAnim.setPushDownAnimTo(llshoppingbalancehistory)
                .setScale(MODE_SCALE, 0.89f)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Type "1" makes PackageBookingWalletHistory load the shopping history;
                        // the package id is passed on from this screen's own "id" extra.
                        startActivity(new Intent(PackageBookingDetails.this, PackageBookingWalletHistory.class).putExtra("id", getIntent().getStringExtra("id")).putExtra("type", "1"));
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                });

        PushDownAnim.setPushDownAnimTo(llmainbalancehistory)
                .setScale(MODE_SCALE, 0.89f)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Type "2" selects the main balance history there, as would any value
                        // other than "1".
                        startActivity(new Intent(PackageBookingDetails.this, PackageBookingWalletHistory.class).putExtra("id", getIntent().getStringExtra("id")).putExtra("type", "2"));
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                });


    }

    /**
     * Opens the shopping transfer popup, prefilled with the whole shopping balance, and sends a
     * type "1" transfer once the typed amount passes the checks. Back and outside touches are
     * disabled, so only the close icon dismisses it.
     */
    public void ShoppingToShoppingTransferAmountpopup() {

        final Dialog dialog = new Dialog(PackageBookingDetails.this);
        dialog.setContentView(R.layout.dialog_shopping_to_shopping_transfer);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Copying the window's current attributes and overriding only width, height and gravity
        // makes the popup span the screen width, fit its content in height and sit centred.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // Removes the default dialog background so only the layout's own content is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        EditText etamount = dialog.findViewById(R.id.etamount);
        CircularProgressButton Btn_Trasfer = dialog.findViewById(R.id.Btn_Trasfer);
        imclose = dialog.findViewById(R.id.imclose);

        // Prefilled with the full balance, so submitting it unchanged asks to move everything,
        // still subject to the Contct limit.
        etamount.setText("" + Utils.formatAmount(Shopping_amount));

        // Both bounds go through formatAmount and back to a number, so the balance compared
        // against is the same figure placed in the field. Example: with a balance of 250 and a
        // limit of 200, typing 220 passes the below-1 check but is refused by the limit check
        // before the balance check is reached; 180 passes every check, and "0.0" misses the
        // literal-zero test but is refused as below 1.
        Double Shopping_Balance = Double.parseDouble(Utils.formatAmount(Shopping_amount));
        Double Able_amt_Shopping_Amount = Double.parseDouble(Utils.formatAmount(Contct.Able_amt_Shopping_Amount));

        Btn_Trasfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // an empty field is handled by the length check below, and one that holds no number by the below-1 check
                Double value = Utils.parseAmount(etamount.getText().toString());
                if (etamount.getText().toString().length() == 0) {
                    Toast.makeText(PackageBookingDetails.this, "Please Enter Amount", Toast.LENGTH_SHORT).show();
                } else if (etamount.getText().toString().equalsIgnoreCase("0") || etamount.getText().toString().equalsIgnoreCase("00") ||
                        etamount.getText().toString().equalsIgnoreCase("0.00")) {
                    Toast.makeText(PackageBookingDetails.this, "Please Enter Valid Amount", Toast.LENGTH_SHORT).show();
                } else if (value < 1) {
                    Toast.makeText(PackageBookingDetails.this, "Shopping D-Cashback is Insufficient Please Enter Valid Amount", Toast.LENGTH_SHORT).show();
                } else if (value > Able_amt_Shopping_Amount) {
                    Toast.makeText(PackageBookingDetails.this, "Can't Transfer Shopping Cashback is Insufficient Please add Valid amount", Toast.LENGTH_SHORT).show();
                } else if (value > Shopping_Balance) {
                    Toast.makeText(PackageBookingDetails.this, "Shopping Cashback is Insufficient Please add Valid amount", Toast.LENGTH_SHORT).show();
                } else {
                    // Hiding the close icon and freezing the field while the button spins keeps
                    // the popup open with an unchanged amount until the request answers. The typed
                    // text is sent as it is, not the parsed value, so "150.5" goes out exactly as
                    // entered.
                    imclose.setVisibility(View.GONE);
                    Btn_Trasfer.startAnimation();
                    etamount.setFocusable(false);
                    getnew_cto_transer(etamount.getText().toString(), "1");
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
     * Same flow as the shopping popup, using the main balance, the Contct main limit, the main
     * transfer layout and type "2".
     */
    public void MainToMainTransferAmountpopup() {

        final Dialog dialog = new Dialog(PackageBookingDetails.this);
        dialog.setContentView(R.layout.dialog_main_to_main_transfer);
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

        EditText etamount = dialog.findViewById(R.id.etamount);
        CircularProgressButton Btn_Trasfer = dialog.findViewById(R.id.Btn_Trasfer);
        // Overwrites the shared field, so the transfer callbacks will show this popup's close icon
        // again.
        imclose = dialog.findViewById(R.id.imclose);


        etamount.setText("" + Utils.formatAmount(Main_Amount));

        // Same format-and-parse as in the shopping popup; because the limit check comes first, an
        // amount above both bounds gets the "Can't Transfer" message.
        Double Main_Balance = Double.parseDouble(Utils.formatAmount(Main_Amount));
        Double Able_amt_Main_Amount = Double.parseDouble(Utils.formatAmount(Contct.Able_amt_Main_Amount));
        Btn_Trasfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // an empty field is handled by the length check below, and one that holds no number by the below-1 check
                Double value = Utils.parseAmount(etamount.getText().toString());
                if (etamount.getText().toString().length() == 0) {
                    Toast.makeText(PackageBookingDetails.this, "Please Enter Amount", Toast.LENGTH_SHORT).show();
                } else if (etamount.getText().toString().equalsIgnoreCase("0") || etamount.getText().toString().equalsIgnoreCase("00") ||
                        etamount.getText().toString().equalsIgnoreCase("0.00")) {
                    Toast.makeText(PackageBookingDetails.this, "Please Enter Valid Amount", Toast.LENGTH_SHORT).show();
                } else if (value < 1) {
                    Toast.makeText(PackageBookingDetails.this, "D-Store Cashback is Insufficient Please Enter Valid Amount", Toast.LENGTH_SHORT).show();
                } else if (value > Able_amt_Main_Amount) {
                    Toast.makeText(PackageBookingDetails.this, "Can't Transfer D-Store Cashback is Insufficient Please add Valid amount", Toast.LENGTH_SHORT).show();
                } else if (value > Main_Balance) {
                    Toast.makeText(PackageBookingDetails.this, "D-Store Cashback is Insufficient Please add Valid amount", Toast.LENGTH_SHORT).show();
                } else {

                    // Same lock-down as in the shopping popup, here before the type "2" request.
                    Btn_Trasfer.startAnimation();
                    etamount.setFocusable(false);
                    imclose.setVisibility(View.GONE);
                    getnew_cto_transer(etamount.getText().toString(), "2");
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
     * Posts a transfer of the given amount for the stored user id and this screen's package id.
     * The type changes only which success message is shown. Retrofit delivers these callbacks on
     * the main thread, so they can update views and start activities directly.
     */
    public void getnew_cto_transer(String amount, String type) {
        dialog.show();
        dialog.setCancelable(false);

        // A new client is built for each request from the Base_Url_New string resource, with Gson
        // parsing the reply into Wallet_model.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.Base_Url_New))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        final ApiInterface cr = retrofit.create(ApiInterface.class);
        Call<Wallet_model> call = cr.getnew_cto_transer(sp.getString("id", ""), amount, type, getIntent().getStringExtra("id"));

        call.enqueue(new Callback<Wallet_model>() {
            @Override
            public void onResponse(Call<Wallet_model> call, Response<Wallet_model> response) {
                try {
                    Log.e("dadadad123", "" + response.toString());
                    // Only a 200 status reaches the toasts and the navigation to Home; every
                    // answer reaches the dismissal below.
                    if (response.code() == 200) {
                        // Both outcomes of a 200 answer open Home; only the toast differs between
                        // success "1" and any other value.
                        if (type.equalsIgnoreCase("1")) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                Toast.makeText(PackageBookingDetails.this, "Shopping To Shopping Transfer Cashback Successfully!", Toast.LENGTH_LONG).show();
                                startActivity(new Intent(PackageBookingDetails.this, Home.class));
                            } else {
                                Toast.makeText(PackageBookingDetails.this, "Sorry, there is technical try again!!", Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(PackageBookingDetails.this, Home.class));
                            }
                        } else {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                Toast.makeText(PackageBookingDetails.this, "D-Store To Main Transfer Cashback Successfully!", Toast.LENGTH_LONG).show();
                                startActivity(new Intent(PackageBookingDetails.this, Home.class));
                            } else {
                                Toast.makeText(PackageBookingDetails.this, "Sorry, there is technical try again!!", Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(PackageBookingDetails.this, Home.class));
                            }
                        }
                    }
                    // Only the progress dialog is dismissed here, not the popup. Its close icon is
                    // shown again so the user can leave it, which matters after a non-200 answer,
                    // where nothing else happens.
                    imclose.setVisibility(View.VISIBLE);
                    dialog.dismiss();

                } catch (Exception e) {
                    // Any exception while reading the answer, such as a missing body, ends the
                    // same way, without a toast or navigation.
                    imclose.setVisibility(View.VISIBLE);
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<Wallet_model> call, Throwable t) {
                // On a network failure the progress dialog closes and the popup can be closed
                // again, but this screen stays open.
                imclose.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }
        });
    }

    /**
     * Routes the on-screen back control through onBackPressed so it gets the same exit animation.
     */
    public void back(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called right after super.onBackPressed starts finishing; overridePendingTransition
        // replaces the system transition for this exit with the enter and exit animations.
        llbg.setAnimation(topanimation);
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }
}
