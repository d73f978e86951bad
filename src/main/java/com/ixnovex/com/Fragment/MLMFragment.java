/*
 * Builds a dashboard screen entirely from values already cached in the default SharedPreferences:
 * name, contact, withdrawal and total amounts, member count, current and next plan, and a profile
 * picture URL. No network call happens here, so the figures are only as fresh as whatever last
 * wrote those keys. onCreateView binds every view, fills the text once and gives each card a click
 * listener that starts another activity. Most income cards open DirectReferralIncome with a status
 * code, a title and select_date "0", so one activity serves many reports. The share icon calls
 * shareImage, which writes a logo to the external cache and sends it with referral text through a
 * FileProvider URI.
 */
package com.ixnovex.com.Fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.ixnovex.com.Activity.BounsInCTO;
import com.ixnovex.com.Activity.CreatedCoupon;
import com.ixnovex.com.Activity.DSPoint;
import com.ixnovex.com.Activity.DirectReferralIncome;
import com.ixnovex.com.Activity.KycAndPanCardUpdate;
import com.ixnovex.com.Activity.MemberList;
import com.ixnovex.com.Activity.PartnershipInCTO;
import com.ixnovex.com.Activity.Wallet;
import com.ixnovex.com.Activity.Withdrawl_Request_Money;
import com.ixnovex.com.R;
import com.ixnovex.com.Util.Utils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

public class MLMFragment extends Fragment {
    /**
     * Default preferences, read in onCreateView for the dashboard values and again in shareImage,
     * where the stored contact doubles as the refer code in the shared text.
     */
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    CircleImageView profile_img;
    /**
     * Text views filled once in onCreateView; nothing in this class updates them later, so changed
     * preference values appear only when the view is created again.
     */
    TextView tvmo_no,tvtotalmember,tvNameTitleId, tvcuuretplan,nextplan,tvtotalamount,tvwithdrawalamount;
    CardView llwallet,card_partnership_in_CTO,card_level_income,card_create_coupon, card_signature_income,card_manager_icome,card_leadership, card_shopping_income, card_tarinning_fund, card_car_fund, card_house_fund, card_direct_referral_income;
    CardView card_ds_point,llkycpancardupdate,llmember,card_bonus_in_CTO,card_withdraw_to_account;
    ImageView ivshare;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because a fragment returns its view and the framework attaches it
        // to the container itself.
        View view = inflater.inflate(R.layout.fragment_m_l_m, container, false);
        sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        ed = sp.edit();
        profile_img = view.findViewById(R.id.profile_img);
        tvmo_no = view.findViewById(R.id.tvmo_no);
        tvNameTitleId = view.findViewById(R.id.tvNameTitleId);
        tvcuuretplan = view.findViewById(R.id.tvcuuretplan);
        nextplan = view.findViewById(R.id.nextplan);
        tvtotalamount = view.findViewById(R.id.tvtotalamount);
        tvwithdrawalamount = view.findViewById(R.id.tvwithdrawalamount);
        tvtotalmember = view.findViewById(R.id.tvtotalmember);
        llkycpancardupdate = view.findViewById(R.id.llkycpancardupdate);
        llwallet = view.findViewById(R.id.llwallet);
        llmember = view.findViewById(R.id.llmember);
        ivshare = view.findViewById(R.id.ivshare);
        card_signature_income = view.findViewById(R.id.card_signature_income);
        card_leadership = view.findViewById(R.id.card_leadership);
        card_manager_icome = view.findViewById(R.id.card_manager_icome);
        card_shopping_income = view.findViewById(R.id.card_shopping_income);
        card_tarinning_fund = view.findViewById(R.id.card_tarinning_fund);
        card_car_fund = view.findViewById(R.id.card_car_fund);
        card_house_fund = view.findViewById(R.id.card_house_fund);
        card_level_income = view.findViewById(R.id.card_level_income);
        card_create_coupon = view.findViewById(R.id.card_create_coupon);
        card_partnership_in_CTO = view.findViewById(R.id.card_partnership_in_CTO);
        card_bonus_in_CTO = view.findViewById(R.id.card_bonus_in_CTO);
        card_withdraw_to_account = view.findViewById(R.id.card_withdraw_to_account);
        card_direct_referral_income = view.findViewById(R.id.card_direct_referral_income);
        card_ds_point = view.findViewById(R.id.card_ds_point);
        // Reads with an empty default, so a missing name or contact shows as blank text rather
        // than failing.
        tvNameTitleId.setText(sp.getString("name", "") + "");
        tvmo_no.setText(sp.getString("contact", "") + "");

        // Everything in this block shares one catch. An empty or non-numeric amount counts as 0, so
        // the later lines, including the member count, still run.
        try {

            // The literal text "null", in any letter case, counts as no amount and shows "₹ 0". An
            // empty string goes on to be read as 0.
            if (!sp.getString("Withdrawal_Amount", "").equalsIgnoreCase("null") && sp.getString("Withdrawal_Amount", "") != null) {
                String withdrawal=sp.getString("Withdrawal_Amount", "");
                Double withdrawalamount=Utils.parseAmount(withdrawal);
                // DecimalFormat("0.00") always gives two decimals and no grouping, e.g. 1234.5
                // becomes "₹ 1234.50" and 7 becomes "₹ 7.00".
                tvwithdrawalamount.setText("₹ " + (new DecimalFormat("0.00")).format(withdrawalamount));
            } else {
                // This fallback shows "₹ 0" with no decimals, unlike the formatted branch above.
                tvwithdrawalamount.setText("₹ 0");
            }

            if (!sp.getString("Total_Amount", "").equalsIgnoreCase("null") && sp.getString("Total_Amount", "") != null) {
                String total=sp.getString("Total_Amount", "");
                Double totalamount=Utils.parseAmount(total);
                tvtotalamount.setText("₹ "+(new DecimalFormat("0.00")).format(totalamount));
            } else {
                tvtotalamount.setText("₹ 0");
            }

            // The member count is shown exactly as stored, with no parsing, so any text in the key
            // appears as is.
            tvtotalmember.setText(sp.getString("total_members", "") + "");

        } catch (Exception e) {

        }

        // These plan reads sit outside the try, but getString with a default cannot throw for a
        // missing key, so an absent plan simply shows as empty text.
        if (sp.getString("cuurent_plan","").equalsIgnoreCase("0"))
        {
            // A stored "0" is shown as a dash instead of the raw zero.
            tvcuuretplan.setText("-");
        } else {
            tvcuuretplan.setText( sp.getString("cuurent_plan", "")+"");
        }

        if (sp.getString("nextplan","").equalsIgnoreCase("0"))
        {
            // A stored "0" falls back to the fixed name "Smart"; any other value is appended, e.g.
            // "Gold" gives "Next Package: Gold", and an empty value leaves "Next Package: ".
            nextplan.setText("Next Package: Smart");
        } else {
            nextplan.setText("Next Package: "+  sp.getString("nextplan", "")+"");
        }
        try {
            // Picasso shows customer_icon if the download fails; the catch keeps an immediate
            // error, such as Picasso rejecting an empty path, from stopping the rest of view
            // creation.
            Picasso.with(getActivity()).load(sp.getString("profile_pic", "")).error(R.drawable.customer_icon).into(profile_img);
        } catch (Exception e) {

        }
        llkycpancardupdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(getActivity(), KycAndPanCardUpdate.class));
            }
        });

        llmember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra key here is "Status" with a capital S, while the income cards below
                // use "status"; Intent extra keys are case-sensitive.
                startActivity(new Intent(getActivity(), MemberList.class).putExtra("Status", "1"));

            }
        });

        llwallet.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {

                startActivity(new Intent(getActivity(), Wallet.class ));
            }
        });
        // Each of these income cards sends the same three extras to DirectReferralIncome; only the
        // status code and the displayed title differ, and select_date is always "0".
        card_signature_income.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), DirectReferralIncome.class).putExtra("status", "10").putExtra("name", "Total Signature Income").putExtra("select_date","0"));
            }
        });
        card_leadership.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), DirectReferralIncome.class).putExtra("status", "14").putExtra("name", "Total Leader Bonus").putExtra("select_date","0"));
            }
        });
        card_manager_icome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), DirectReferralIncome.class).putExtra("status", "13").putExtra("name", "Total Manager Bonus").putExtra("select_date","0"));
            }
        });
        card_shopping_income.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), DirectReferralIncome.class).putExtra("status", "12").putExtra("name", "Total Shopping Level Income").putExtra("select_date","0"));
            }
        });
        card_tarinning_fund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), DirectReferralIncome.class).putExtra("status", "15").putExtra("name", "Total Training Fund").putExtra("select_date","0"));
            }
        });
        card_car_fund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), DirectReferralIncome.class).putExtra("status", "16").putExtra("name", "Total Car Fund").putExtra("select_date","0"));
            }
        });
        card_house_fund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), DirectReferralIncome.class).putExtra("status", "17").putExtra("name", "Total House Fund").putExtra("select_date","0"));
            }
        });
        card_level_income.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), DirectReferralIncome.class).putExtra("status", "5").putExtra("name", "Total Level Income").putExtra("select_date","0"));
            }
        });
        card_create_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This and the CTO, withdrawal and DS point cards start their activities with no
                // extras.
                startActivity(new Intent(getActivity(), CreatedCoupon.class));
            }
        });
        card_partnership_in_CTO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), PartnershipInCTO.class));
            }
        });
        card_bonus_in_CTO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), BounsInCTO.class));
            }
        });
        card_withdraw_to_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), Withdrawl_Request_Money.class));
            }
        });
        card_direct_referral_income.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), DirectReferralIncome.class).putExtra("status", "2").putExtra("name", "Total Dierct Referral Income").putExtra("select_date","0"));
            }
        });
        card_ds_point.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), DSPoint.class));
            }
        });
        ivshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImage();
            }
        });
        return view;
    }
    /**
     * Writes the app logo to a fixed file in the external cache, turns it into a content URI and
     * sends it with referral text through an ACTION_SEND intent. Each share overwrites the same
     * file.
     */
    public void shareImage() {
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.d_store_logo);
        Intent share = new Intent(Intent.ACTION_SEND);
        String path = getActivity().getExternalCacheDir() + "/hello.png";
        File file = new File(path);
        try {
            @SuppressWarnings("resource")
            OutputStream stream = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting, and JPEG matches the image/jpeg type set on
            // the intent below.
            icon.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
            stream.close();
        } catch (Exception e) {
            // If writing fails, only the stack trace is printed and sharing still goes ahead with
            // whatever file is at that path, such as one from an earlier share.
            e.printStackTrace();
        }

        // The authority is the package name plus ".provider", which must match a FileProvider
        // declared by the app whose paths cover the external cache dir; otherwise getUriForFile
        // throws IllegalArgumentException.
        Uri bmpUri = FileProvider.getUriForFile(getActivity().getBaseContext(),
                getActivity().getPackageName() + ".provider",
                file);
        share.setType("image/jpeg");
        // The text combines the app's store listing, built from the package name, with the saved
        // contact as the refer code.
        share.putExtra(Intent.EXTRA_TEXT, "Check out the App at: https://play.google.com/store/apps/details?id=" +getActivity().getPackageName()+"\nRefer Code as :"+sp.getString("contact", ""));
        share.putExtra(Intent.EXTRA_STREAM, bmpUri);
        // Sent as a plain ACTION_SEND, so the system resolves which app receives the image and
        // text.
        startActivity(share);
    }
}
