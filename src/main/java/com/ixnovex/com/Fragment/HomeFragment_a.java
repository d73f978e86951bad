/*
 * Builds a home dashboard screen that greets the user from saved preferences, fills two
 * auto-scrolling image sliders, animates income and five per-package counters, and shows an
 * optional notice card. onCreateView finds every view first, then starts three independent
 * Retrofit requests whose callbacks write into those views, so the view fields must be assigned
 * before any request is sent. The two slider pagers share one response, the counters come from a
 * request keyed by the stored user id, and the notice request shows or hides its card. A single
 * ProgressDialog is shared by the slider and counter requests, and a share button sends the app
 * logo with a referral text.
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

import com.ixnovex.com.Activity.Notification;
import com.ixnovex.com.Adapter.SliderPagerAdapter2;
import com.ixnovex.com.Model.Login_Model;
import com.ixnovex.com.Model.Slider_model;
import com.ixnovex.com.R;
import com.ixnovex.com.Util.ApiInterface;
import com.ixnovex.com.Util.Utils;
import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;
import com.tmall.ultraviewpager.UltraViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HomeFragment_a extends Fragment {


    /**
     * Two horizontal carousels, both filled from the one slider response: the first from its
     * package-one list, the second from its package-two list.
     */
    private UltraViewPager mPackage1Pager,mPackage2Pager;
    TextView txttitale,txtnotes;
    /**
     * Start empty and are replaced wholesale by the lists in the slider response, not appended to.
     */
    ArrayList<Slider_model> package1_silder = new ArrayList<>();
    ArrayList<Slider_model> package2_silder = new ArrayList<>();
    ImageView ivshare ;
    Animation topanimation;
    CardView card1,cardnoties;
    /**
     * Animated counters that roll digit by digit once today_total_count gives them a numeric
     * character list; the last two rows hold a today and a total figure for each of the five
     * packages.
     */
    TickerView txttodayincome,txtRemainingamount,txtnewuserbasicbuy;
    TickerView txtbasetoday,txtSmarttoday,txtIntermediatetoday,txtAdvancetoday,txtExperttoday;
    TickerView txtbasetotal,txtSmarttotal,txtIntermediatetotal,txtAdvancetotal,txtExperttotal;
    ImageView llnotification;

    public HomeFragment_a() {
        // Required empty public constructor
    }

    /**
     * One dialog serves two concurrent requests; it is shown twice and the first callback to
     * dismiss it closes it for both.
     */
    ProgressDialog dialog;
    /**
     * Default preferences supply the keys name, id and contact, each read with an empty-string
     * fallback.
     */
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    Utils utils;

    View v;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_home_a, container, false);
        // Preferences and the dialog are created before the requests below, because their
        // callbacks and onResume rely on them.
        sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        ed = sp.edit();
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        utils = new Utils(getActivity());


        txtRemainingamount = v.findViewById(R.id.txtRemainingamount);
        txtnewuserbasicbuy = v.findViewById(R.id.txtnewuserbasicbuy);
        txttodayincome = v.findViewById(R.id.txttodayincome);

        txtbasetoday = v.findViewById(R.id.txtbasetoday);
        txtbasetotal = v.findViewById(R.id.txtbasetotal);
        txtSmarttoday = v.findViewById(R.id.txtSmarttoday);
        txtSmarttotal = v.findViewById(R.id.txtSmarttotal);
        txtIntermediatetoday = v.findViewById(R.id.txtIntermediatetoday);
        txtIntermediatetotal = v.findViewById(R.id.txtIntermediatetotal);
        txtAdvancetoday = v.findViewById(R.id.txtAdvancetoday);
        txtAdvancetotal = v.findViewById(R.id.txtAdvancetotal);
        txtExperttoday = v.findViewById(R.id.txtExperttoday);
        txtExperttotal = v.findViewById(R.id.txtExperttotal);

        cardnoties = v.findViewById(R.id.cardnoties);
        txtnotes = v.findViewById(R.id.txtnotes);
        txttitale = v.findViewById(R.id.txttitale1);
        ivshare = v.findViewById(R.id.ivshare);
        card1 = v.findViewById(R.id.card1);

        mPackage1Pager = v.findViewById(R.id.pager11);
        // A ratio of 0.9 lets each page take most of the pager width so the neighbouring slide
        // stays partly visible.
        mPackage1Pager.setMultiScreen(0.9f);

        mPackage2Pager = v.findViewById(R.id.pager22);
        mPackage2Pager.setMultiScreen(0.9f);


        llnotification = v.findViewById(R.id.llnotification);

        topanimation = AnimationUtils.loadAnimation(getActivity(), R.anim.top_animantion);
        // The drop-in animation is attached to the first card and runs when that card is next
        // drawn.
        card1.setAnimation(topanimation);

        // With no saved name this shows just the greeting text and comma.
        txttitale.setText("Welcome," + sp.getString("name", "")
        );

        Log.e("asydaysdtaystdy", sp.getString("id", ""));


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

        // The three requests run in parallel and may finish in any order; each callback only
        // touches its own views.
        get_package_silder();
        today_total_count();
        get_notice_board();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the name on every return to the screen, so a name saved elsewhere while the
        // fragment was away is shown without re-inflating.
        txttitale.setText("Welcome," + sp.getString("name", "")
        );
    }

    /**
     * Writes the logo bitmap to a file in external cache, exposes it through a FileProvider
     * content URI, and opens the system share sheet with that image plus a text holding the stored
     * contact value as a referral code.
     */
    public void shareImage() {
        Bitmap icon = BitmapFactory.decodeResource(getResources(),
                R.drawable.d_store_logo);

        String cacheDir = getActivity().getExternalCacheDir() + "/";
        String fileName = "hello.png";
        // The same file name is reused each time, so every share overwrites the previous copy.
        File f = new File(cacheDir, fileName);
        try {
            OutputStream outStream = new FileOutputStream(f);
            icon.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.flush();
            outStream.close();
        } catch (Exception e) {
            // If writing fails the method still goes on to build the URI and share whatever file
            // exists at that path.
            e.printStackTrace();
        }
        // The authority is the app package name plus .provider, so it must match a provider
        // declared with that authority or getUriForFile throws.
        Uri contentUri = FileProvider.getUriForFile(getActivity().getBaseContext(), getActivity().getPackageName() + ".provider", f);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Check out the App at: https://play.google.com/store/apps/details?id=" + getActivity().getPackageName() + "\nRefer Code as :" + sp.getString("contact", ""));
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        startActivity(shareIntent);
    }

    public void get_package_silder() {
        // The request builds its own Retrofit client from the base URL string resource and parses
        // replies with Gson.
        dialog.show();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.Base_Url_New))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        apiInterface.get_package_silder().enqueue(new Callback<Slider_model>() {
            @Override
            public void onResponse(Call<Slider_model> call, Response<Slider_model> response) {


                try {

                    // A missing body or list throws here and drops into the empty catch, leaving
                    // both pagers without adapters; the dialog is still dismissed below.
                    package1_silder = response.body().getPackage1_silder();

                    mPackage1Pager.setAdapter(new SliderPagerAdapter2(getActivity(), package1_silder));
                    // Starts the pager at the index equal to the list length, for example item 4
                    // for four slides, before the infinite loop and a three-second auto-scroll are
                    // turned on.
                    mPackage1Pager.setCurrentItem(package1_silder.size());
                    mPackage1Pager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
                    mPackage1Pager.setInfiniteLoop(true);
                    mPackage1Pager.setAutoScroll(3000);



                    // The second carousel is set only after the first succeeds, since a failure
                    // above skips straight to the catch.
                    package2_silder = response.body().getPackage2_silder();

                    mPackage2Pager.setAdapter(new SliderPagerAdapter2(getActivity(), package2_silder));
                    mPackage2Pager.setCurrentItem(package2_silder.size());
                    mPackage2Pager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
                    mPackage2Pager.setInfiniteLoop(true);
                    mPackage2Pager.setAutoScroll(3000);

                } catch (Exception e) {

                }
                // Runs after both the success path and the swallowed exception, so the dialog
                // closes on every response.
                dialog.dismiss();

            }

            @Override
            public void onFailure(Call<Slider_model> call, Throwable t) {
                // On a network or parsing failure only the dialog is closed; the pagers keep
                // whatever they had.
                dialog.dismiss();
            }
        });
    }

    public void today_total_count() {
        dialog.show();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.Base_Url_New))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        // Sends the stored user id; with no saved id an empty string is sent.
        apiInterface.today_total_count(sp.getString("id", "")).enqueue(new Callback<Login_Model>() {
            @Override
            public void onResponse(Call<Login_Model> call, Response<Login_Model> response) {


                try {

                    // Any status other than 200 leaves every counter unchanged and only closes the
                    // dialog.
                    if (response.code() == 200) {
                        // Each ticker is given the numeric character list and a one-second
                        // animation before its text is set, so the value rolls in rather than
                        // jumping.
                        txtRemainingamount.setCharacterLists(TickerUtils.provideNumberList());
                        txtRemainingamount.setAnimationDuration(1000L);

                        txtnewuserbasicbuy.setCharacterLists(TickerUtils.provideNumberList());
                        txtnewuserbasicbuy.setAnimationDuration(1000L);

                        txttodayincome.setCharacterLists(TickerUtils.provideNumberList());
                        txttodayincome.setAnimationDuration(1000L);

                        txtbasetoday.setCharacterLists(TickerUtils.provideNumberList());
                        txtbasetoday.setAnimationDuration(1000L);

                        txtbasetotal.setCharacterLists(TickerUtils.provideNumberList());
                        txtbasetotal.setAnimationDuration(1000L);

                        txtSmarttoday.setCharacterLists(TickerUtils.provideNumberList());
                        txtSmarttoday.setAnimationDuration(1000L);

                        txtSmarttotal.setCharacterLists(TickerUtils.provideNumberList());
                        txtSmarttotal.setAnimationDuration(1000L);

                        txtIntermediatetoday.setCharacterLists(TickerUtils.provideNumberList());
                        txtIntermediatetoday.setAnimationDuration(1000L);

                        txtIntermediatetotal.setCharacterLists(TickerUtils.provideNumberList());
                        txtIntermediatetotal.setAnimationDuration(1000L);

                        txtAdvancetoday.setCharacterLists(TickerUtils.provideNumberList());
                        txtAdvancetoday.setAnimationDuration(1000L);

                        txtAdvancetotal.setCharacterLists(TickerUtils.provideNumberList());
                        txtAdvancetotal.setAnimationDuration(1000L);

                        txtExperttoday.setCharacterLists(TickerUtils.provideNumberList());
                        txtExperttoday.setAnimationDuration(1000L);

                        txtExperttotal.setCharacterLists(TickerUtils.provideNumberList());
                        txtExperttotal.setAnimationDuration(1000L);


                        // Concatenating with an empty string turns the value into text whatever
                        // type the getter returns, and a null getter result becomes the word null.
                        txtRemainingamount.setText(""+
                        response.body().getRemaining_balance());

                        txtnewuserbasicbuy.setText(""+
                        response.body().getNew_user_basic_package_buy());

                        txttodayincome.setText(""+
                        response.body().getToday_income());

                        //Package 1
                        txtbasetoday.setText("Today: "+
                        response.body().getToday_pkg1());

                        txtbasetotal.setText("Total: "+
                        response.body().getTotal_pkg1());

                        //Package 2
                        txtSmarttoday.setText("Today: "+
                        response.body().getToday_pkg2());

                        txtSmarttotal.setText("Total: "+
                        response.body().getTotal_pkg2());


                        //Package 3
                        txtIntermediatetoday.setText("Today: "+
                        response.body().getToday_pkg3());

                        txtIntermediatetotal.setText("Total: "+
                        response.body().getTotal_pkg3());


                        //Package 4
                        txtAdvancetoday.setText("Today: "+
                        response.body().getToday_pkg4());

                        txtAdvancetotal.setText("Total: "+
                        response.body().getTotal_pkg4());

                        //Package 5
                        txtExperttoday.setText("Today: "+
                        response.body().getToday_pkg5());

                        txtExperttotal.setText("Total: "+
                        response.body().getTotal_pkg5());


                    }
                    // This dismiss sits inside the try, after the ticker updates, and also runs
                    // for non-200 codes; the catch closes the dialog when reading the reply fails.
                    dialog.dismiss();


                } catch (Exception e) {
                    dialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<Login_Model> call, Throwable t) {


                // Network failure leaves the counters at whatever they showed before.
                dialog.dismiss();
            }
        });
    }

    /**
     * Fetches the notice without showing the loading dialog, so it neither waits on nor closes the
     * shared dialog.
     */
    public void get_notice_board() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.Base_Url_New))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiInterface apiInterface = retrofit.create(ApiInterface.class);

        apiInterface.get_notice_board()

                .enqueue(new Callback<Login_Model>() {
                    @Override
                    public void onResponse(Call<Login_Model> call, Response<Login_Model> response)

                    {
                        try {

                            // Card visibility changes only on a 200 reply; other codes and
                            // exceptions leave it as laid out.
                            if (response.code() == 200) {
                                Log.e("datatattata",""+response.toString());

                                // The card is shown only when the status field equals 1, ignoring
                                // case; any other value hides it, and a null status throws into
                                // the empty catch.
                                if (response.body().getMy_app_status().equalsIgnoreCase("1")) {
                                    cardnoties.setVisibility(View.VISIBLE);
                                    // The notice is parsed as HTML and then joined to an empty
                                    // string, which flattens it to plain text, so tags are
                                    // stripped and their styling is lost.
                                    txtnotes.setText(""+Html.fromHtml(response.body().getMy_app_notice()));
                                }
                                else
                                {
                                    cardnoties.setVisibility(View.GONE);
                                }

                            }

                        } catch (Exception e) {
                        }

                    }

                    // Failures are ignored, so the card keeps its layout visibility.
                    @Override
                    public void onFailure(Call<Login_Model> call, Throwable t) {
                    }
                });
    }
}
