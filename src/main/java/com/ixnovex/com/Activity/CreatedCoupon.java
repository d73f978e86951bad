/*
 * Shows the user's shopping balance, lets them turn part of it into a coupon, and hosts two tabs
 * of coupon lists. onCreate reads the balance from default SharedPreferences into pur_amt, which
 * then sets both the prefilled amount and the upper limit in the coupon dialog. The dialog's
 * submit button checks the entered amount, makes a five-character code with getSaltString and
 * hands both to getuser_add_couponcode. That method posts them with the stored user id and opens
 * Home when the server answers success "1". The tab strip and the ViewPager are wired so that each
 * follows the other.
 */
package com.ixnovex.com.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.ixnovex.com.Adapter.CouponTabAdapter;
import com.ixnovex.com.Model.Coupon_Model;
import com.ixnovex.com.R;
import com.ixnovex.com.Util.ApiInterface;
import com.ixnovex.com.Util.Utils;
import com.google.android.material.tabs.TabLayout;
import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;

import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CreatedCoupon extends AppCompatActivity {
    TabLayout tab;
    ViewPager viewPager;
    CouponTabAdapter adapter;
    ProgressDialog dialog;
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    Button Btn_Create_Coupon;
    TickerView tvshoppingamt;
    /**
     * Set once in onCreate; the ticker and the coupon dialog both read this value, so a later
     * change to the preference is not picked up while this activity lives.
     */
    double pur_amt = 0;
    /**
     * Holds the code made on the last valid submit and is overwritten by each new one.
     */
    String Couponcode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_created_coupon);
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        ed = sp.edit();
        dialog = new ProgressDialog(CreatedCoupon.this);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        viewPager = findViewById(R.id.container);
        tab = findViewById(R.id.tabs);
        tvshoppingamt = findViewById(R.id.tvshoppingamt);
        Btn_Create_Coupon = findViewById(R.id.Btn_Create_Coupon);
        tvshoppingamt.setCharacterLists(TickerUtils.provideNumberList());
        tvshoppingamt.setAnimationDuration(1000);

        // Expects shopping_balance to be stored as numeric text; if the key is absent, the default
        // "" makes parseDouble throw NumberFormatException, and nothing here catches it.
        pur_amt = Double.parseDouble(sp.getString("shopping_balance", ""));
        // DecimalFormat("0.00") keeps two decimals with no grouping, so a balance of 1234.5 is
        // shown as "₹ 1234.50"; the ticker animates through the number list set above.
        tvshoppingamt.setText("₹ "+new DecimalFormat("0.00").format(pur_amt));
        Btn_Create_Coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CreatedCouponpopup();
            }
        });


        TextView tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.tab_font, null);
        TextView tabTwo = (TextView) LayoutInflater.from(this).inflate(R.layout.tab_font, null);
        // Position 0 is "My Coupon" and 1 is "Used Coupon"; load() relies on this order, and the
        // tab count handed to CouponTabAdapter is 2.
        tab.addTab(tab.newTab().setText("My Coupon").setCustomView(tabOne));
        tab.addTab(tab.newTab().setText("Used Coupon").setCustomView(tabTwo));
        tab.setTabGravity(TabLayout.GRAVITY_FILL);
        adapter = new CouponTabAdapter(getSupportFragmentManager(), tab.getTabCount());
        viewPager.setAdapter(adapter);
        // ViewPager raises limits below 1 to 1, so the neighbouring page is still created and
        // kept.
        viewPager.setOffscreenPageLimit(0);
        // Swipes move the selected tab through this listener, and the listener below moves the
        // pager when a tab is tapped, so the two stay in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab));
        tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Builds a new full-width dialog on each call; back presses and outside taps are disabled, so
     * in this code only the close icon dismisses it.
     */
    public void CreatedCouponpopup() {
        Dialog couponDialog = new Dialog(CreatedCoupon.this);
        couponDialog.setContentView(R.layout.dialog_create_coupon);
        couponDialog.setCancelable(false);
        couponDialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Copies the window's current attributes first, so that only width, height and gravity
        // change when they are written back.
        params.copyFrom(couponDialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        couponDialog.getWindow().setAttributes(params);
        couponDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        couponDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


        final EditText etamount = couponDialog.findViewById(R.id.etamount);

        CircularProgressButton Btn_Submit = couponDialog.findViewById(R.id.Btn_Submit);
        ImageView imclose = couponDialog.findViewById(R.id.imclose);
        // Prefills the field with the whole balance; Shopping_amount is parsed from the same
        // formatted text, so the upper limit matches what the user sees rather than the raw
        // pur_amt.
        etamount.setText(""+Utils.formatAmount(pur_amt));
        Double Shopping_amount = Double.valueOf(Utils.formatAmount(pur_amt));


        Btn_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field, or one that holds no number, is reported below instead of being parsed
                Double amt_entered = Utils.parseAmount(etamount.getText().toString());

                // Checks run in order: empty text, the literal zeros "0", "00" and "0.00",
                // anything under 1, and anything above the balance. With a balance of 250, "0.5"
                // fails the third check, "300" fails the fourth, and "250" passes because the
                // limit test is strict.
                if (etamount.getText().toString().length() == 0) {
                    Toast.makeText(CreatedCoupon.this, "Please Enter Amount", Toast.LENGTH_SHORT).show();
                } else if (etamount.getText().toString().equalsIgnoreCase("0") || etamount.getText().toString().equalsIgnoreCase("00") || etamount.getText().toString().equalsIgnoreCase("0.00")) {
                    Toast.makeText(CreatedCoupon.this, "Please Enter Valid Amount", Toast.LENGTH_SHORT).show();
                } else if (amt_entered < 1) {
                    Toast.makeText(CreatedCoupon.this, "Shopping Balance is Insufficient Please Enter Valid Amount", Toast.LENGTH_SHORT).show();
                } else if (amt_entered > Shopping_amount) {
                    Toast.makeText(CreatedCoupon.this, "Shopping Balance is Insufficient Please add Valid amount", Toast.LENGTH_SHORT).show();
                } else {
                    // Starts the spinner on the submit button; the raw field text, not
                    // amt_entered, is what gets sent.
                    Btn_Submit.startAnimation();
                    Couponcode=getSaltString();
                    getuser_add_couponcode(etamount.getText().toString(),Couponcode);
                }

            }
        });

        imclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponDialog.dismiss();
            }
        });

        couponDialog.show();
    }

    /**
     * Builds a new Retrofit client on Base_Url_New for each call and sends the stored user id
     * (empty if absent), the amount text and the code. Retrofit on Android runs the callback on
     * the main thread, so the callback may touch views.
     */
    public void getuser_add_couponcode(String couponamount,String couponcode) {
        dialog.show();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(CreatedCoupon.this.getString(R.string.Base_Url_New))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface service = retrofit.create(ApiInterface.class);
        Call<Coupon_Model> call = service.getuser_add_couponcode(sp.getString("id", ""), couponamount, couponcode);
        call.enqueue(new Callback<Coupon_Model>() {
            @Override
            public void onResponse(Call<Coupon_Model> call, Response<Coupon_Model> response) {
                try {
                    Log.e("dadadad123", "" + response.toString());
                    // Non-200 answers show nothing and fall through to the dismiss.
                    if (response.code() == 200) {
                        // Only success "1" shows the toast and opens Home. Every answer hides the
                        // progress dialog.
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            Toast.makeText(CreatedCoupon.this, "Created Coupon Successfully!", Toast.LENGTH_LONG).show();
                            startActivity(new Intent(CreatedCoupon.this, Home.class));
                        }
                    }
                    dialog.dismiss();
                } catch (Exception e) {
                    // Reached when, for example, a 200 answer has a null body or success field.
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<Coupon_Model> call, Throwable t) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Draws five characters from a 35-symbol alphabet of a to z and 1 to 9, with no zero, so there
     * are 35^5 = 52,521,875 possible codes.
     */
    public String getSaltString() {
        String SALTCHARS = "abcdefghijklmnopqrstuvwxyz123456789";
        StringBuilder salt = new StringBuilder();
        Random rnd = new SecureRandom();
        while (salt.length() < 5) { // length of the random string.
            // nextFloat lies in [0, 1), so the product truncates to an index from 0 to 34; for
            // example, 0.5 * 35 = 17.5 gives 17, the letter r.
            int index = (int) (rnd.nextFloat() * SALTCHARS.length());
            salt.append(SALTCHARS.charAt(index));
        }
        String saltStr = salt.toString();
        return saltStr;
    }

    /**
     * Moves the pager to position 1, the "Used Coupon" tab.
     */
    public void load() {
        viewPager.setCurrentItem(1);
    }
    /**
     * The single View parameter matches the signature that a layout's android:onClick attribute
     * needs.
     */
    public void back(View view) {
        onBackPressed();
    }
}
