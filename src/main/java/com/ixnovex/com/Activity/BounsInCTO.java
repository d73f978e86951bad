/*
 * Shows the user's shopping and main balances above a two-tab pager and lets the user share the
 * app. onCreate wires the views and keeps tabs and pages in step in both directions. It then
 * starts two independent Retrofit calls. Their results land in the two header amounts in whatever
 * order they return. Both calls and the share text read the user's id or contact from default
 * shared preferences, so those keys must be stored before this screen opens.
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

import com.ixnovex.com.Adapter.BounInCtoTabAdapter;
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

public class BounsInCTO extends AppCompatActivity {
    TextView tvmainamt, tvshoppingamt;
    SharedPreferences sp;
    SharedPreferences.Editor edit;
    ProgressDialog dialog;
    ImageView ivshare;

    ViewPager viewPager;
    TabLayout tab;
    BounInCtoTabAdapter adapter;

    /**
     * Moves the pager to index 1, the Main Balance page, because tabs are added Shopping first and
     * Main second; it is public so other code can switch pages.
     */
    public void load() {
        viewPager.setCurrentItem(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bounsincto);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        edit = sp.edit();

        dialog = new ProgressDialog(BounsInCTO.this);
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

        TextView tabOne = (TextView) LayoutInflater.from(BounsInCTO.this).inflate(R.layout.tab_font, null);
        TextView tabTwo = (TextView) LayoutInflater.from(BounsInCTO.this).inflate(R.layout.tab_font, null);

        // Tab order fixes the page indexes: position 0 is Shopping Balance and 1 is Main Balance,
        // and load() and the tab-selected listener rely on these positions matching the adapter's
        // pages.
        tab.addTab(tab.newTab().setText("Shopping Balance").setCustomView(tabOne));
        tab.addTab(tab.newTab().setText("Main Balance").setCustomView(tabTwo));
        tab.setTabGravity(TabLayout.GRAVITY_FILL);

        // The adapter receives the tab count, 2 here, so adding or removing a tab above changes
        // how many pages it is given.
        adapter = new BounInCtoTabAdapter(getSupportFragmentManager(), tab.getTabCount());
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(0);
        // Swiping the pager moves the tab indicator, and the tab listener below handles the other
        // direction, so tapping a tab moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab));
        tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tabs) {
                viewPager.setCurrentItem(tabs.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tabs) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tabs) {

            }
        });

        // Both requests run concurrently, and Retrofit delivers their callbacks on the main
        // thread, which is why the callbacks can set text directly.
        GetBouninctoshopping();
        GetBouninctoMain();

    }

    public void back(View view) {
        onBackPressed();
    }

    public void shareImage() {
        Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.d_store_logo);
        // The file name is fixed, so each share overwrites the same cached image, and the external
        // cache directory must be covered by the FileProvider paths for getUriForFile to accept
        // it.
        String path = getExternalCacheDir() + "/" + "hello" + ".png";
        File file = new File(path);
        try {
            OutputStream out = new FileOutputStream(file);
            // If writing fails, the exception is only printed and the intent is still built with
            // the file's URI.
            b.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The authority string must equal the provider authority declared in the manifest,
        // otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(getBaseContext(),
                getPackageName() + ".provider", file);

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        // The share text ends with the value stored under "contact", or with nothing if that key
        // is absent.
        share.putExtra(Intent.EXTRA_TEXT, "Check out the App at: https://play.google.com/store/apps/details?id=" + getPackageName() + "\nRefer Code as :" + sp.getString("contact", ""));
        share.putExtra(Intent.EXTRA_STREAM, uri);

        startActivity(share);
    }

    public void GetBouninctoshopping() {
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.Base_Url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        final ApiInterface service = retrofit.create(ApiInterface.class);
        // Sends the stored user id with two fixed arguments; an absent id is sent as an empty
        // string.
        Call<IncomesDetails_Model> call = service.get_purchase_amt_details(sp.getString("id", ""), "4", "0");
        call.enqueue(new Callback<IncomesDetails_Model>() {
            @Override
            public void onResponse(Call<IncomesDetails_Model> call, Response<IncomesDetails_Model> response) {
                try {
                    // A non-200 response leaves the amount as set in the layout, and any exception
                    // here, such as a non-numeric amount, is swallowed with the same effect.
                    if (response.code() == 200) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            Double shoppingAmount = Double.valueOf(response.body().getTtl_purchase_amt());
                            // Formats to two decimals, so "1234.5" shows as 1234.50 and "7" as
                            // 7.00.
                            DecimalFormat precision = new DecimalFormat("0.00");
                            tvshoppingamt.setText("" + precision.format(shoppingAmount));
                        } else {
                            // An unsuccessful flag shows a bare 0 rather than 0.00.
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

    public void GetBouninctoMain() {
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.Base_Url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        final ApiInterface service = retrofit.create(ApiInterface.class);
        // Same flow as GetBouninctoshopping, but it calls the virtual-amount endpoint and fills
        // tvmainamt from getTtl_virtual_amt.
        Call<IncomesDetails_Model> call = service.get_virtual_amt_details(sp.getString("id", ""), "4", "0");
        call.enqueue(new Callback<IncomesDetails_Model>() {
            @Override
            public void onResponse(Call<IncomesDetails_Model> call, Response<IncomesDetails_Model> response) {
                try {
                    if (response.code() == 200) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            Double mainAmount = Double.valueOf(response.body().getTtl_virtual_amt());
                            DecimalFormat precision = new DecimalFormat("0.00");
                            tvmainamt.setText("" + precision.format(mainAmount));
                        } else {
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
