/*
 * Shows the account menu, the user's name and photo, and a share button. An eight-entry list maps
 * each tapped position to a screen, the store page or logout. Logout clears every stored
 * preference before returning to Login. The share button writes the bundled logo to the external
 * cache and sends it, together with a store link and the stored "contact" value as a referral
 * code. onResume reloads the name and photo from preferences each time the fragment comes back
 * into view.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.ixnovex.com.Activity.ChangePassword;
import com.ixnovex.com.Activity.ContactUs;
import com.ixnovex.com.Activity.Login;
import com.ixnovex.com.Activity.PrivacyPolicy;
import com.ixnovex.com.Activity.Profile;
import com.ixnovex.com.Activity.ReturnExchangeRefund;
import com.ixnovex.com.Activity.TermsAndConditions;
import com.ixnovex.com.Adapter.Navigation_Adapter;
import com.ixnovex.com.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class ProfileFragment extends Fragment {
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    private ListView mDrawerList;
    TextView tvNameTitleId;
    CircleImageView profile_img;
    ImageView ivshare;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container,
                false);
        sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        ed = sp.edit();
        mDrawerList = view.findViewById(R.id.lvNaviId);
        tvNameTitleId = view.findViewById(R.id.tvNameTitleId);
        profile_img = view.findViewById(R.id.profile_img);
        ivshare = view.findViewById(R.id.ivshare);
        // The labels, the icon array on the next line and the switch cases share the same order.
        // For example, index 7 is "Logout", logout_icon and case 7, so adding or moving an entry
        // means changing all three together.
        String[] nav = {"Profile", "Change Password", "Contact Us", "Rate us","Privacy Policy","Terms & Conditions","Return,Exchange & Refund", "Logout"};
        Navigation_Adapter navigation_adapter = new Navigation_Adapter(getActivity(), nav, new int[] {R.drawable.user_icon, R.drawable.change_password_icon, R.drawable.contact_icon, R.drawable.rat_icon,R.drawable.privacy_icon,R.drawable.term_icon,R.drawable.refund_icon, R.drawable.logout_icon});

        mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                switch (position) {
                    case 0:
                        Intent profile = new Intent(getActivity(), Profile.class);
                        startActivity(profile);
                        break;
                    case 1:
                        Intent change_password = new Intent(getActivity(), ChangePassword.class);
                        startActivity(change_password);
                        break;
                    case 2:
                        Intent contact_us = new Intent(getActivity(), ContactUs.class);
                        startActivity(contact_us);
                        break;
                    case 3:
                        // Opens the app's own store listing, built from the running package name,
                        // in whatever app handles the view intent.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
                        break;

                    case 4:
                        Intent privacy_policy = new Intent(getActivity(), PrivacyPolicy.class);
                        startActivity(privacy_policy);
                        break;

                    case 5:
                        Intent term_condition = new Intent(getActivity(), TermsAndConditions.class);
                        startActivity(term_condition);
                        break;
                    case 6:
                        Intent refund = new Intent(getActivity(), ReturnExchangeRefund.class);
                        startActivity(refund);
                        break;
                    case 7:
                        // commit writes synchronously, so id, name and the other keys are already
                        // gone before Login starts.
                        ed.clear().commit();
                        Intent logout = new Intent(getActivity(), Login.class);
                        logout.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // setFlags replaces rather than adds, so the intent ends up carrying only
                        // NEW_TASK and CLEAR_TASK.
                        logout.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(logout);
                        break;

                }

            }
        });
        // Setting the adapter after the listener is fine, because clicks can only reach the
        // listener once rows exist.
        mDrawerList.setAdapter(navigation_adapter);

        ivshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfileFragment.this.shareImage();
            }
        });

        return view;
    }

    public void shareImage() {
        // Decodes the bundled logo into a bitmap at tap time, so each share rewrites the cached
        // file.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.d_store_logo);
        String path = getActivity().getExternalCacheDir() + "/hello.png";
        File file = new File(path);
        try {
            OutputStream fOut = new FileOutputStream(file);

            // Quality 100 is the highest JPEG setting; the bytes are JPEG, which matches the
            // image/jpeg type declared below.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            // A write error is only logged, and the share intent below is still built for whatever
            // file is at that path.
            e.printStackTrace();
        }

        // The authority must match a FileProvider declared as the package name plus ".provider",
        // and the cache path must be one that provider exposes.
        Uri bmpUri = FileProvider.getUriForFile(getActivity(),getActivity().getPackageName() + ".provider", file);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        // The referral code is the stored "contact" value, or empty text when none was saved.
        shareIntent.putExtra(Intent.EXTRA_TEXT,"Check out the App at: https://play.google.com/store/apps/details?id=" + getActivity().getPackageName() + "\nRefer Code as :" + sp.getString("contact",""));
        shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
        startActivity(shareIntent);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading here rather than in onCreateView means preference changes made while another
        // screen was on top show up on return.
        tvNameTitleId.setText("" + sp.getString("name", ""));
        try {
            // The error drawable covers a load that fails after it has started, for example a bad
            // URL or a failed download.
            Picasso.with(getActivity())
                    .load(sp.getString("profile_pic", "")).error(R.drawable.customer_icon)
                    .into(profile_img);
        } catch (Exception e) {
            // An empty path is refused before loading, so the fallback is set here.
            profile_img.setImageResource(R.drawable.customer_icon);
        }

    }


}
