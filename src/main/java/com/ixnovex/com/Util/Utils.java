/*
 * Collects shared helpers: a network check, a no-connection dialog that closes its activity,
 * amount formatting and parsing that ignore the device locale, a two-view visibility toggle and a
 * reverse-geocoding lookup. Instances read the default shared preferences when they are built and
 * keep the context for later calls, while the dialog and amount helpers are static.
 */
package com.ixnovex.com.Util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.ixnovex.com.R;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class Utils {
    SharedPreferences.Editor ed;
    SharedPreferences sp;
    String address;
    Double lat = 0.00, lag = 0.00;
    public List<Address> addresses;


    Context context;

    public Utils(Context context) {
        this.context = context;
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        ed = sp.edit();
        Log.e("gatting_idddd", sp.getString("id", ""));

        // Field initializers run before the constructor body, so decimalFormat already exists here
        // even though it is declared further down.
        decimalFormat.setDecimalSeparatorAlwaysShown(false);

    }


    public DecimalFormat decimalFormat = new DecimalFormat();

    /**
     * Returns true only when the active network is Wi-Fi or mobile. Other network types, and
     * having no active network at all, give false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE)
                return true;
        }
        return false;
    }

    /**
     * Shows a cancelable error dialog whose button finishes the given activity, so the user leaves
     * the screen after acknowledging it.
     */
    public static void noInternet(final Activity activity) {

        new AwesomeErrorDialog(activity)
                .setTitle("Connection error")
                .setMessage(R.string.internet)
                .setColoredCircle(R.color.logo_blue)
                .setDialogIconAndColor(R.drawable.ic_dialog_error, R.color.black)
                .setCancelable(true)
                .setButtonText("Ok")
                .setButtonBackgroundColor(R.color.logo_blue)
                .setButtonText("Ok")
                .setButtonTextColor(R.color.black).setErrorButtonClick(new Closure() {
            @Override
            public void exec() {
                activity.finish();
            }
        })
                .show();

    }

    /**
     * An amount with two decimals and a '.' whatever the device's locale, for text that is stored,
     * edited, parsed or sent again (e.g. 1234.5 gives "1234.50").
     */
    public static String formatAmount(double amount) {
        return new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(amount);
    }

    /**
     * A typed amount, or 0 when the text is empty or no number (such as "."), which the amount
     * checks then refuse.
     */
    public static double parseAmount(String text) {
        try {
            return text.length() == 0 ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Exactly one of the two views is visible afterwards: true shows view1 and hides view2, and
     * false does the reverse.
     */
    public void showList(View view1, View view2, boolean state) {
        view1.setVisibility(state ? View.VISIBLE : View.GONE);
        view2.setVisibility(state ? View.GONE : View.VISIBLE);
    }

    public enum method {
        POST,
        GET,
        PUT,
        DELETE
    }

    /**
     * Returns the first address line for the coordinates, or null. Text that is not a number, a
     * failed lookup and an empty result all end as null. The addresses and address fields are
     * reset first, so a previous call's result is never returned.
     */
    public String getAddressformLatlang(Context mContext, String lat, String lng) {

        addresses = null;
        address = null;
        try {

            Geocoder geocoder;
            geocoder = new Geocoder(mContext, Locale.getDefault());
            Double latitude = Double.parseDouble(lat);
            Double longitude = Double.parseDouble(lng);
            try {
                // getFromLocation blocks until the lookup finishes, and it asks for at most one
                // result.
                addresses = geocoder.getFromLocation(latitude, longitude, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (addresses != null && addresses.size() > 0) {
                address = addresses.get(0).getAddressLine(0);
            }
        } catch (Exception e1) {

        }
        return address;
    }


}
