/*
 * Shows a user's shopping and main balances over a two-tab pager with matching tab names, and
 * offers an app share. onCreate links the tabs and the pager so each follows the other. It then
 * starts two independent Retrofit calls that fill the two amount views with totals for the saved
 * user "id". Either call may finish first, and a failed call or an unreadable reply leaves its
 * view unchanged. shareImage writes the logo into the external cache and hands it, with a store
 * link and the saved "contact" as a referral code, to any app that takes ACTION_SEND.
 */
package com.ixnovex.com.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.ixnovex.com.Adapter.PartnershipInCtoTabAdapter;
import com.ixnovex.com.Model.IncomesDetails_Model;
import com.ixnovex.com.R;
import com.ixnovex.com.Util.ApiInterface;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PartnershipInCTO extends AppCompatActivity {
    ImageView ivshare;
    TabLayout tab;
    ViewPager viewPager;
    PartnershipInCtoTabAdapter adapter;
    SharedPreferences.Editor edit;
    SharedPreferences sp;
    ProgressDialog dialog;
    TextView tvshoppingamt, tvmainamt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partnership_in_c_t_o);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        edit = sp.edit();
        dialog = new ProgressDialog(PartnershipInCTO.this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("Please wait...");
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);
        tvmainamt = findViewById(R.id.tvmainamt);
        tvshoppingamt = findViewById(R.id.tvshoppingamt);
        ivshare = findViewById(R.id.ivshare);
        ivshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImage();
            }
        });
        viewPager = findViewById(R.id.container);
        tab = findViewById(R.id.tabs);

        TextView tabOne = (TextView) LayoutInflater.from(PartnershipInCTO.this).inflate(R.layout.tab_font, null);
        TextView tabTwo = (TextView) LayoutInflater.from(PartnershipInCTO.this).inflate(R.layout.tab_font, null);

        // Tab order sets the page indexes: 0 is Shopping Balance and 1 is Main Balance, which
        // showMainTab relies on.
        tab.addTab(tab.newTab().setText("Shopping Balance").setCustomView(tabOne));
        tab.addTab(tab.newTab().setText("Main Balance").setCustomView(tabTwo));
        tab.setTabGravity(TabLayout.GRAVITY_FILL);
        // The adapter gets the tab count, 2, so it serves one page per tab.
        adapter = new PartnershipInCtoTabAdapter(getSupportFragmentManager(), tab.getTabCount());
        viewPager.setAdapter(adapter);
        // ViewPager raises any limit below 1 to 1, so the neighbouring page is still kept alive.
        viewPager.setOffscreenPageLimit(0);
        // Swiping selects the matching tab, and the tab listener below moves the pager when a tab
        // is tapped, so the two stay in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab));
        tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) { }
            @Override
            public void onTabReselected(TabLayout.Tab tab) { }

        });
        GetShoppingBalance();
        GetMainBalance();
    }
    /**
     * Moves to index 1, the Main Balance page; the page change listener then selects the matching
     * tab.
     */
    public void showMainTab() {
        viewPager.setCurrentItem(1);

    }
    public void back(View view) {
        onBackPressed();
    }
    public void shareImage() {
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.d_store_logo);
        // The file name is the same on each call, so every share overwrites the previous image.
        String file_path = getExternalCacheDir() + "/hello.png";
        File file = new File(file_path);
        Uri uri_;
        FileOutputStream fOut;
        try {
            fOut = new FileOutputStream(file);
            // The file ends in .png but holds JPEG data at quality 100, matching the image/jpeg
            // type set on the intent.
            icon.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // getUriForFile needs a FileProvider declared under the authority package name plus
        // ".provider" whose paths cover the external cache; otherwise it throws
        // IllegalArgumentException.
        uri_ = FileProvider.getUriForFile(getBaseContext(), getPackageName() + ".provider", file);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        // The refer code is the saved "contact" preference, or empty when none is saved.
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Check out the App at: https://play.google.com/store/apps/details?id=" + getPackageName() + "\nRefer Code as :" + sp.getString("contact", ""));
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri_);
        startActivity(shareIntent);
    }
    public void GetShoppingBalance() {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.Base_Url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        // Passes the saved user id, empty if none, with the fixed arguments "3" and "0".
        Call<IncomesDetails_Model> call = apiInterface.get_purchase_amt_details(sp.getString("id","") ,"3", "0");
        call.enqueue(new Callback<IncomesDetails_Model>() {
            @Override
            public void onResponse(Call<IncomesDetails_Model> call, Response<IncomesDetails_Model> response) {
                try {
                    if (response.code() == 200) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // Example: a total of "1234.5" parses to 1234.5 and shows as
                            // "1234.50"; text that does not parse throws, is caught below, and
                            // leaves the view unchanged.
                            Double amount = Double.valueOf(response.body().getTtl_purchase_amt());
                            tvshoppingamt.setText("" + new DecimalFormat("0.00").format(amount));
                        }else {
                            tvshoppingamt.setText("0");
                        }
                    }
                } catch (Exception e) {
                }
            }
            @Override
            public void onFailure(Call<IncomesDetails_Model> call, Throwable t) {
            }
        });
    }
    public void GetMainBalance() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.Base_Url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        // Same flow as GetShoppingBalance, but reads the virtual total into the main balance view.
        Call<IncomesDetails_Model> call = apiInterface.get_virtual_amt_details(sp.getString("id","") ,"3", "0");
        call.enqueue(new Callback<IncomesDetails_Model>() {
            @Override
            public void onResponse(Call<IncomesDetails_Model> call, Response<IncomesDetails_Model> response) {
                try {
                    if (response.code() == 200) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            Double amount = Double.valueOf(response.body().getTtl_virtual_amt());
                            tvmainamt.setText("" + new DecimalFormat("0.00").format(amount));
                        }else {
                            tvmainamt.setText("0");
                        }
                    }
                } catch (Exception e) {
                }
            }
            @Override
            public void onFailure(Call<IncomesDetails_Model> call, Throwable t) {
            }
        });
    }
}
