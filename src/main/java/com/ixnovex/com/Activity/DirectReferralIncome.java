/*
 * Lists income entries for one month and shows their total, filtered by a status passed in through
 * the launching intent. onCreate takes the title, the first month filter and the status from
 * intent extras and loads the list at once. Tapping ivshare opens a month picker; the chosen month
 * is formatted as "year month" and loaded again. getdirectreferralincome shows the total for every
 * success code, but shows the list only for "1" and the empty-state image otherwise. shareImage
 * writes and shares the logo with a referral text.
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
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.ixnovex.com.Adapter.Income_Details_Adapter;
import com.ixnovex.com.Model.IncomesDetails_Model;
import com.ixnovex.com.R;
import com.ixnovex.com.Util.ApiInterface;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DirectReferralIncome extends AppCompatActivity {
    ProgressDialog dialog;
    SharedPreferences sp;
    SharedPreferences.Editor edit;
    /**
     * ivshare is a TextView here, and tapping it opens the month filter rather than sharing.
     */
    TextView tvsigamount, txttitals, ivshare;
    ListView list;
    Double signature_amt;
    ImageView data_not_found;
    /**
     * Replaced by the entry list from each answer with success "1".
     */
    ArrayList<IncomesDetails_Model> income_details = new ArrayList<>();


    /***************DateFilter**********/
    String select_date;
    /**
     * Captured once, when the activity object is created; the picker's starting point and year
     * limit come from it.
     */
    final Calendar today = Calendar.getInstance();
    /**
     * Set to today's year and 0-based month in onCreate and never changed after a pick, so the
     * picker always reopens on the current month.
     */
    int yearSelected, monthSelected;
    String TAG = DirectReferralIncome.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direct_referral_income);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        edit = sp.edit();
        dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("Please wait...");
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);
        list = findViewById(R.id.list);
        tvsigamount = findViewById(R.id.tvsigamount);
        txttitals = findViewById(R.id.txttitals);
        ivshare = findViewById(R.id.ivshare);
        data_not_found = findViewById(R.id.data_not_found);
        txttitals.setText("" + getIntent().getStringExtra("name"));
        // The concatenation turns a missing extra into the text "null", which is then sent as the
        // month filter.
        select_date = "" + getIntent().getStringExtra("select_date");
        yearSelected = today.get(Calendar.YEAR);
        monthSelected = today.get(Calendar.MONTH);
        findViewById(R.id.ivshare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The year range runs from 1990 to the current year, which comes from
                // yearSelected.
                new MonthPickerDialog.Builder(DirectReferralIncome.this, new MonthPickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(int selectedMonth, int selectedYear) {
                        Log.d(TAG, "selectedMonth : " + selectedMonth + " selectedYear : " + selectedYear);
                        // The picker gives 0-based months, so adding 1 yields the calendar month.
                        // For example, selectedMonth 2 with year Y gives month 3 and the filter "Y
                        // 03", while selectedMonth 10 gives 11 and "Y 11".
                        int month = selectedMonth + 1;
                        // Only 10, 11 and 12 already have two digits; every other month gets a
                        // leading 0, so the filter is always "year MM".
                        if (month == 10 || month == 11 || month == 12) {
                            select_date = selectedYear + " " + month;
                            getdirectreferralincome(select_date);

                        } else {
                            select_date = selectedYear + " " + "0" + month;
                            getdirectreferralincome(select_date);
                        }
                    }
                }, today.get(Calendar.YEAR), today.get(Calendar.MONTH))
                        .setActivatedMonth(monthSelected)
                        .setMinYear(1990)
                        .setActivatedYear(yearSelected)
                        .setMaxYear(yearSelected)
                        .setMinMonth(Calendar.JANUARY)
                        .setTitle("D-Store")
                        .setMonthRange(Calendar.JANUARY, Calendar.DECEMBER)
                        .setOnMonthChangedListener(new MonthPickerDialog.OnMonthChangedListener() {
                            // The month and year change listeners only log; the list reloads only
                            // from onDateSet.
                            @Override
                            public void onMonthChanged(int selectedMonth) {
                                Log.d(TAG, "Selected month : " + selectedMonth);

                            }
                        })
                        .setOnYearChangedListener(new MonthPickerDialog.OnYearChangedListener() {
                            @Override
                            public void onYearChanged(int selectedYear) {
                                Log.d(TAG, "Selected year : " + selectedYear);
                            }
                        })
                        .build()
                        .show();

            }
        });
        // The first load uses the month passed in by the caller, before any pick is made.
        getdirectreferralincome(select_date);
    }

    public void back(View view) {
        onBackPressed();
    }

    /**
     * Builds a new Retrofit client on Base_Url for each call and sends the stored user id, the
     * intent's status extra and the month filter. The progress dialog shown first is dismissed on
     * every callback path: success, exception and failure.
     */
    public void getdirectreferralincome(String select_date) {
        dialog.show();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(DirectReferralIncome.this.getString(R.string.Base_Url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface service = retrofit.create(ApiInterface.class);
        Call<IncomesDetails_Model> call;
        call = service.get_incomes_details(sp.getString("id", ""), getIntent().getStringExtra("status"), select_date);
        call.enqueue(new Callback<IncomesDetails_Model>() {
            @Override
            public void onResponse(Call<IncomesDetails_Model> call, Response<IncomesDetails_Model> response) {
                try {
                    Log.e("daatatata", "" + response.toString());
                    if (response.code() == 200) {
                        // Code "1" shows the total and a new adapter over the returned entries;
                        // "2" and any other code show only the total and the empty-state image.
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // Double.valueOf parses ttl_amt, so "1500" is shown as "1500.00". Text
                            // that is not a number throws NumberFormatException, which the catch
                            // below handles, and the total label keeps its old value.
                            signature_amt = Double.valueOf(response.body().getTtl_amt());
                            tvsigamount.setText("" + new DecimalFormat("0.00").format(signature_amt));
                            income_details = response.body().getWallet_detail();
                            // A new adapter is built for each answer, so the list shows only the
                            // chosen month's entries.
                            Income_Details_Adapter adapter = new Income_Details_Adapter(DirectReferralIncome.this, income_details);
                            list.setAdapter(adapter);
                            data_not_found.setVisibility(View.GONE);
                            list.setVisibility(View.VISIBLE);
                        } else if (response.body().getSuccess().equalsIgnoreCase("2")) {
                            signature_amt = Double.valueOf(response.body().getTtl_amt());
                            tvsigamount.setText("" + new DecimalFormat("0.00").format(signature_amt));
                            data_not_found.setVisibility(View.VISIBLE);
                            list.setVisibility(View.GONE);
                        } else {
                            signature_amt = Double.valueOf(response.body().getTtl_amt());
                            tvsigamount.setText("" + new DecimalFormat("0.00").format(signature_amt));
                            data_not_found.setVisibility(View.VISIBLE);
                            list.setVisibility(View.GONE);
                        }
                    }
                    dialog.dismiss();
                } catch (Exception e) {
                    // Also reached when a 200 answer has a null body or success field.
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<IncomesDetails_Model> call, Throwable t) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Writes the logo as JPEG to hello.png in the external cache and shares it with the store link
     * and the stored contact; it needs the same FileProvider authority, package name plus
     * ".provider".
     */
    public void shareImage() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.d_store_logo);
        String extStorageDirectory = getExternalCacheDir() + "/" + "hello" + ".png";

        File myPath = new File(extStorageDirectory);
        try {
            FileOutputStream out = new FileOutputStream(myPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Uri uri = FileProvider.getUriForFile(getBaseContext(), getPackageName() + ".provider", myPath);

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_TEXT, "Check out the App at: " + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n" + "Refer Code as :" + sp.getString("contact", ""));
        intent.putExtra(Intent.EXTRA_STREAM, uri);

        startActivity(intent);
    }
}
