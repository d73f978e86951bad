/*
 * Builds the home screen: on creation it reads the signed-in user's id from the default
 * SharedPreferences and enqueues four Retrofit requests. Their callbacks fill the wallet tickers,
 * the notice card and the recent-dates row, and the dates callback then starts the package
 * request. One further response is never shown; it is written back into the same preferences as
 * strings for other screens to read. The two wallet amounts are also copied into static fields of
 * Contct. A share button writes a bundled logo to the cache and sends it with a store link and the
 * user's referral value.
 */
package com.ixnovex.com.Fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnovex.com.Activity.Notification;
import com.ixnovex.com.Adapter.Date_Show_Adapter;
import com.ixnovex.com.Adapter.New_Package_Adapter;
import com.ixnovex.com.Model.CTO_Date;
import com.ixnovex.com.Model.Login_Model;
import com.ixnovex.com.Model.Package_Model;
import com.ixnovex.com.Model.Wallet_model;
import com.ixnovex.com.R;
import com.ixnovex.com.Util.ApiInterface;
import com.ixnovex.com.Util.Contct;
import com.ixnovex.com.Util.NonScrollListView;
import com.ixnovex.com.Util.Utils;
import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;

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

public class HomeFragment extends Fragment {
    View v ;
    TextView txttitale;
    CardView card1,cardnoties;
    /**
     * sp supplies the user id sent with every request and the name used in the greeting; ed is the
     * one editor that GetAdminAndTDSCharge fills and commits.
     */
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    /**
     * Shared by get_last5_cto_details and getpackage, which run one after the other; it is not
     * cancelable, so the screen stays blocked until one of their callbacks dismisses it.
     */
    ProgressDialog dialog;
    Utils utils;
    NonScrollListView neatservicemanlist;
    Animation topanimation;
    ArrayList<Package_Model> packageModels;
    ArrayList<CTO_Date> cto_dates;
    /**
     * Ticker views from the Robinhood ticker library, which animate each changed character; they
     * only get a digit list and a duration once the first wallet response succeeds.
     */
    TickerView txtshoppingableamount , txtmainamount;
    RecyclerView rlydate;
    RecyclerView rlyplan;
    NonScrollListView palnlist;
    TextView txtamountset,txtnotes;
    ImageView ivshare,llnotification;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v= inflater.inflate(R.layout.fragment_home,container,false);
        sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        ed = sp.edit();
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        utils=new Utils(getActivity());
        neatservicemanlist = v.findViewById(R.id.neatservicemanlist);
        txtshoppingableamount = v.findViewById(R.id.txtshoppingableamount);
        txtmainamount = v.findViewById(R.id.txtmainamount);
        txtamountset = v.findViewById(R.id.txtamountset);
        txtnotes = v.findViewById(R.id.txtnotes);
        cardnoties = v.findViewById(R.id.cardnoties);
        rlyplan = v.findViewById(R.id.rlyplan);
        rlydate = v.findViewById(R.id.rlydate);
        palnlist = v.findViewById(R.id.palnlist);
        txttitale = v.findViewById(R.id.txttitale1);
        ivshare = v.findViewById(R.id.ivshare);
        card1 = v.findViewById(R.id.card1);
        llnotification = v.findViewById(R.id.llnotification);
        // The slide-in animation is attached to the top card before any data arrives, so it plays
        // on the first layout regardless of the requests.
        topanimation= AnimationUtils.loadAnimation(getActivity(), R.anim.top_animantion);
        card1.setAnimation(topanimation);


        txttitale.setText("Welcome,"+sp.getString("name",""));
        Log.e("asydaysdtaystdy",""+sp.getString("id",""));
        ivshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              shareImage();
            }
        });

        llnotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), Notification.class));
            }
        });
        // All four calls are enqueued at once and their callbacks can arrive in any order; only
        // the package request waits, because it is chained from the dates callback.
        GetAdminAndTDSCharge();
        get_notice_board();
        getnew_shopping_to_shopping();
        get_last5_cto_details();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-reads the stored name each time the fragment returns to the foreground, so a name
        // saved to the preference while away shows up without rebuilding the view.
        txttitale.setText("Welcome,"+sp.getString("name",""));

    }

    /**
     * Shows the shared dialog again and fills palnlist with the user's packages; it is only called
     * from the dates callback.
     */
    public void getpackage(){
        dialog.show();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.Base_Url_New))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface service = retrofit.create(ApiInterface.class);
        Call<Package_Model> call = service.getpackageNew(sp.getString("id",""));

        call.enqueue(new Callback<Package_Model>() {
            @Override
            public void onResponse(Call<Package_Model> call, Response<Package_Model> response) {
                try {

                    // A non-200 code or a success value other than "1" leaves the list as it was;
                    // a null body throws inside the try, and the catch still dismisses the dialog.
                    if (response.code() == 200) {
                        if (response.body().getSuccess().equals("1")) {

                            packageModels = response.body().getPackage_list();

                            New_Package_Adapter package_adapter = new New_Package_Adapter(getActivity(), packageModels);
                            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.grid_item_anim);
                            palnlist.setAnimation(animation);
                            palnlist.setAdapter(package_adapter);

                        }
                    }

                    dialog.dismiss();
                }catch (Exception e){
                    dialog.dismiss();
                }
            }
            @Override
            public void onFailure(Call<Package_Model> call, Throwable t) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Loads the recent dates into rlydate and, on HTTP 200, starts getpackage, so the dialog is
     * shown twice in a row across the two requests.
     */
    public void get_last5_cto_details(){
        dialog.show();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.Base_Url_New))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface service = retrofit.create(ApiInterface.class);
        Call<CTO_Date> call = service.get_last5_cto_details(sp.getString("id",""));

        call.enqueue(new Callback<CTO_Date>() {
            @Override
            public void onResponse(Call<CTO_Date> call, Response<CTO_Date> response) {
                try {
                    // Closed before the plans are asked for, so their request shows the shared
                    // dialog again until its own answer.
                    dialog.dismiss();

                    // getpackage is reached on any HTTP 200, even when success isn't "1"; another
                    // code, or an exception such as a null body, ends the chain without loading
                    // plans.
                    if (response.code() == 200) {
                        if ("1".equals(response.body().getSuccess())) {

                           cto_dates = response.body().getCto_data();
                           Date_Show_Adapter  date_show_adapter = new Date_Show_Adapter(getActivity(), cto_dates);
                            Animation anim = AnimationUtils.loadAnimation(
                                    getActivity(),R.anim.slide_in_right_a
                            );

                            rlydate.setAnimation(anim);
                            rlydate.setAdapter(date_show_adapter);
                        }

                        getpackage();
                    }
                }catch (Exception e){
                }
            }
            @Override
            public void onFailure(Call<CTO_Date> call, Throwable t) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Fetches the two wallet amounts and the monthly limit. No dialog is shown, and a failed call
     * changes nothing on screen.
     */
    public void getnew_shopping_to_shopping(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.Base_Url_New))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface service = retrofit.create(ApiInterface.class);
        Call<Wallet_model> call = service.getnew_shopping_to_shopping(sp.getString("id",""));

        call.enqueue(new Callback<Wallet_model>() {
            @Override
            public void onResponse(Call<Wallet_model> call, Response<Wallet_model> response) {
                try {
                    Log.e("datatattata", "" + response.toString());
                    if (response.code() == 200) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")){
                            // The character list and duration are set before setText, so the new
                            // amount animates digit by digit over 1000 ms.
                            txtshoppingableamount.setCharacterLists(TickerUtils.provideNumberList());
                            txtmainamount.setCharacterLists(TickerUtils.provideNumberList());
                            txtshoppingableamount.setAnimationDuration(1000L);
                            txtmainamount.setAnimationDuration(1000L);
                            Double shoppingAmount, mainAmount;

                            // Double.valueOf throws on a blank or non-numeric string. The catch
                            // then leaves both tickers unchanged and Contct untouched, because the
                            // parse comes before every assignment.
                            shoppingAmount = Double.valueOf(response.body().getAble_amt());

                            mainAmount = Double.valueOf(response.body().getMain_able());

                            // Static fields outlive this fragment, so any reader of them sees the
                            // values from the most recent successful response.
                            Contct.Able_amt_Shopping_Amount = shoppingAmount;
                            Contct.Able_amt_Main_Amount = mainAmount;

                            // DecimalFormat "0.00" rounds to two places with no grouping: 1234.5
                            // shows as "₹ 1234.50" and 0.456 as "₹ 0.46".
                            txtshoppingableamount.setText("₹ "+ new DecimalFormat("0.00").format(shoppingAmount));
                            txtmainamount.setText("₹ "+new DecimalFormat("0.00").format(mainAmount));


                                    // The total is shown exactly as the server sent it, without
                                    // the two-decimal formatting used for the tickers.
                                    txtamountset.setText("Your Monthly limit is ₹ " + response.body().getTotal());
                        }
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onFailure(Call<Wallet_model> call, Throwable t) {
            }
        });
    }

    /**
     * Uses Base_Url rather than Base_Url_New like the other requests. It touches no views; the
     * response only refreshes string preferences that other screens read.
     */
    public void GetAdminAndTDSCharge(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.Base_Url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface service = retrofit.create(ApiInterface.class);
        Call<Wallet_model> call = service.getadminandTDScharge(sp.getString("id",""));

        call.enqueue(new Callback<Wallet_model>() {
            @Override
            public void onResponse(Call<Wallet_model> call, Response<Wallet_model> response) {
                try {

                    if (response.code() == 200) {
                        Log.e("datatattata", "" + response.toString());
                        Double adminCharge,tds;

                        // Both charges are parsed before any put. If either fails, nothing is
                        // written and commit is never reached.
                        adminCharge=Double.valueOf(response.body().getAdmin_charge());
                        tds=Double.valueOf(response.body().getTds());
                        ed.putString("admin_charge", "" + Utils.formatAmount(adminCharge));
                        ed.putString("tds", "" +Utils.formatAmount(tds));
                        // The "" + prefix turns a null getter result into the text "null", while
                        // the bank fields further down are stored exactly as returned.
                        ed.putString("is_pancard",""+response.body().getIs_pancard());
                        ed.putString("cuurent_plan", "" + response.body().getCurrent_package());
                        ed.putString("nextplan", "" + response.body().getNext_package());
                        ed.putString("nextplan", "" + response.body().getNext_package());
                        ed.putString("Main_balance",""+response.body().getAmount());
                        ed.putString("shopping_balance",""+response.body().getPurchase_amount());
                        ed.putString("total_members",""+response.body().getRefer_count());
                        ed.putString("withdrawal_limit",""+response.body().getWithdrawal_limit());
                        ed.putString("package_book",""+response.body().getPackage_book());

                        ed.putString("Total_Amount",""+response.body().getTotal_amount());
                        ed.putString("Withdrawal_Amount",""+response.body().getWithdrawal_request_amt());
                        ed.putString("is_kyc",""+response.body().getIs_kyc());
                        ed.putString("transfer_limit",""+response.body().getTransfer_limit());
                        ed.putString("min_amount",""+response.body().getMin_amount());
                        ed.putString("reject_reason",""+response.body().getReject_reason());

                        ed.putString("benificiary_name",response.body().getBeneficiary_name());
                        ed.putString("bank_name",response.body().getBank_name());
                        ed.putString("branch_name",response.body().getBranch_name());
                        ed.putString("account_number",response.body().getAccount_number());
                        ed.putString("ifsc_code",response.body().getIfsc_code());
                        ed.putString("reject_reason_pancard",response.body().getReject_reason_pancard());

                        // commit writes every put above in one synchronous step on the main
                        // thread.
                        ed.commit();

                    }
                }catch (Exception e){
                }
            }
            @Override
            public void onFailure(Call<Wallet_model> call, Throwable t) {
            }
        });
    }

    /**
     * The request carries no user id, so every user receives the same notice and status.
     */
    public void get_notice_board(){

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.Base_Url_New))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface service = retrofit.create(ApiInterface.class);
        Call<Login_Model> call = service.get_notice_board();

        call.enqueue(new Callback<Login_Model>() {
            @Override
            public void onResponse(Call<Login_Model> call, Response<Login_Model> response) {
                try {

                    if (response.code() == 200) {
                        Log.e("datatattata",""+response.toString());

                        // A status of "1" shows the card with the notice; any other value hides it
                        // with GONE, so the card takes no space in the layout.
                        if (response.body().getMy_app_status().equalsIgnoreCase("1")) {
                            cardnoties.setVisibility(View.VISIBLE);
                            // Html.fromHtml parses the markup into a Spanned, and the "" + keeps
                            // only its plain text, so "<b>Sale</b> today" shows as "Sale today"
                            // without bold.
                            txtnotes.setText(""+Html.fromHtml(response.body().getMy_app_notice()));
                        }else {
                            cardnoties.setVisibility(View.GONE);
                        }

                    }
                }catch (Exception e){
                }
            }
            @Override
            public void onFailure(Call<Login_Model> call, Throwable t) {
            }
        });
    }

    public void shareImage() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.d_store_logo);
        // The file sits in the app's external cache directory and is overwritten on every share,
        // so repeated taps reuse one file.
        String paths = getActivity().getExternalCacheDir() + "/hello.png";

        File f = new File(paths);
        // A write failure is only logged; the uri and intent are still built for the file,
        // whatever it holds.
        try {
            OutputStream out = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // getUriForFile needs a FileProvider declared under the package name plus ".provider"
        // whose paths cover the external cache directory; otherwise it throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(getActivity().getBaseContext(), getActivity().getPackageName() + ".provider", f);

        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("image/jpeg");
        // The text holds the store listing for this package name and the value saved under
        // "contact" as the referral code, which is blank when nothing is stored.
        i.putExtra(Intent.EXTRA_TEXT, "Check out the App at: https://play.google.com/store/apps/details?id=" + getActivity().getPackageName() + "\nRefer Code as :" +
                sp.getString("contact", ""));
        i.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(i);
    }

}
