/*
 * Shows the user's own DP and team DP figures and hosts "My DP" and "My Team DP" tabs in a
 * ViewPager. onCreate sets up the views, starts the getBvPoint request with the stored user id,
 * and then builds the tabs. The request's answer fills the two TextViews later, on the main
 * thread. The share icon writes the bundled logo to the external cache and sends it with a store
 * link and the stored contact as a referral code.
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
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.ixnovex.com.Adapter.DPTabAdapter;
import com.ixnovex.com.Model.Login_Model;
import com.ixnovex.com.R;
import com.ixnovex.com.Util.ApiInterface;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DSPoint extends AppCompatActivity {

    TabLayout tab;
    ViewPager viewPager;
    DPTabAdapter adapter;
    ProgressDialog dialog;
    SharedPreferences sp;
    SharedPreferences.Editor edit;
    ImageView data_not_found,ivshare;

    TextView tvdspoint,tvteamdp;


    ListView list;
    ArrayList<Login_Model> dpoint_model = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ds_point);
        // The fullscreen flag hides the status bar while this screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        edit = sp.edit();
        dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("Please wait...");
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);
        viewPager = findViewById(R.id.container);
        tab = findViewById(R.id.tabs);
        list = findViewById(R.id.list);
        tvdspoint=findViewById(R.id.tvdspoint);
        tvteamdp=findViewById(R.id.tvteamdp);
        data_not_found=findViewById(R.id.data_not_found);
        ivshare=findViewById(R.id.ivshare);

        ivshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImage();
            }
        });

        // Called before the tabs are built; the request is asynchronous, so this order does not
        // change what its answer fills in.
        getBvPoint();

        TextView tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.tab_font, null);
        TextView tabTwo = (TextView) LayoutInflater.from(this).inflate(R.layout.tab_font, null);
        tab.addTab(tab.newTab().setText("My DP").setCustomView(tabOne));
        tab.addTab(tab.newTab().setText("My Team DP").setCustomView(tabTwo));
        tab.setTabGravity(TabLayout.GRAVITY_FILL);
        adapter = new DPTabAdapter(getSupportFragmentManager(), tab.getTabCount());
        viewPager.setAdapter(adapter);
        // ViewPager raises 0 to 1 here as well, so the other tab's page stays alive.
        viewPager.setOffscreenPageLimit(0);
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
     * Moves the pager to position 1, the "My Team DP" tab.
     */
    public void load() {
        viewPager.setCurrentItem(1);
    }

    /**
     * The View parameter matches the signature that a layout's android:onClick attribute needs.
     */
    public void back(View view) {
        onBackPressed();
    }


    /**
     * Uses Base_Url rather than Base_Url_New, and passes null as the id when none is stored. The
     * progress dialog is dismissed in the callbacks but is never shown in this method; dismissing
     * a dialog that is not showing has no effect.
     */
    public void getBvPoint(){

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(DSPoint.this.getString(R.string.Base_Url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface service = retrofit.create(ApiInterface.class);
        Call<Login_Model> call = service.getdspoint(sp.getString("id", null));
        call.enqueue(new Callback<Login_Model>() {
            @Override
            public void onResponse(Call<Login_Model> call, Response<Login_Model> response) {
                try {
                    if (response.code() == 200) {

                        // Team DP is written first, so it still appears if the own-DP check below
                        // throws.
                        tvteamdp.setText(response.body().getRefer_ttl_bv()+"");

                        // The server's text "null" is shown as 0. A real null from getBv throws
                        // here instead, and the empty catch leaves both the own-DP label and the
                        // dialog as they were.
                        if (response.body().getBv().equalsIgnoreCase("null")){
                            tvdspoint.setText("0");
                        }else {
                            tvdspoint.setText(response.body().getBv()+"");
                        }

                    }
                    dialog.dismiss();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<Login_Model> call, Throwable t) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Decodes the logo drawable and writes it, JPEG-compressed at quality 100, to hello.png in the
     * external cache, overwriting the previous file each time.
     */
    public void shareImage(){
        Bitmap bitmap= BitmapFactory.decodeResource(getResources(),R.drawable.d_store_logo);
        String extStorageDirectory = getExternalCacheDir()+ "/" + "hello" + ".png";

        File myPath = new File(extStorageDirectory);
        try {
            FileOutputStream out = new FileOutputStream(myPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            // If the write fails, the trace is printed and sharing still goes on with whatever
            // file is at that path.
            e.printStackTrace();
        }

        // FileProvider needs a declared provider whose authority is the package name plus
        // ".provider" and whose paths cover the external cache; otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(getBaseContext(), getPackageName() + ".provider" , myPath);

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        // The text carries the Play Store link built from the package name and the stored contact
        // as the referral code; the image travels in EXTRA_STREAM.
        intent.putExtra(Intent.EXTRA_TEXT, "Check out the App at: " +  "https://play.google.com/store/apps/details?id=" + getPackageName()+"\n" +"Refer Code as :"+sp.getString("contact",""));
        intent.putExtra(Intent.EXTRA_STREAM, uri);

        startActivity(intent);
    }
}
