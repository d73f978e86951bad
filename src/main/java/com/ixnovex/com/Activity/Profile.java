/*
 * Shows the profile values saved in default SharedPreferences for editing and sends changes to the
 * server. The birth date comes from a date picker, and the state and city spinners are handed to
 * StateCityLists together with the saved ids. Pressing update checks the name and both spinners,
 * then getprofileUpdate posts the fields through Retrofit. When the reply's success flag is "1",
 * the returned values are written back under the same preference keys, so the next visit shows
 * them.
 */
package com.ixnovex.com.Activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixnovex.com.Model.Login_Model;
import com.ixnovex.com.Model.State_City_Model;
import com.ixnovex.com.R;
import com.ixnovex.com.Util.ApiInterface;
import com.ixnovex.com.Util.StateCityLists;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Profile extends AppCompatActivity {

    EditText etname, etemail, etdob, etaddress, etpincode;
    Spinner spinstate, spincity;
    StateCityLists lists;
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    ProgressDialog dialog;
    ApiInterface apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        ed = sp.edit();

        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        // One Retrofit service is built here, rooted at the Base_Url string resource, and shared
        // by StateCityLists and getprofileUpdate.
        apiService = new Retrofit.Builder()
                .baseUrl(getString(R.string.Base_Url))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiInterface.class);

        etname = findViewById(R.id.etname);
        etemail = findViewById(R.id.etemail);
        etdob = findViewById(R.id.etdob);
        etaddress = findViewById(R.id.etaddress);
        etpincode = findViewById(R.id.etpincode);
        spinstate = findViewById(R.id.spinstate);
        spincity = findViewById(R.id.spincity);

        // Missing keys fall back to "", so a profile with nothing saved shows empty fields.
        etname.setText("" + sp.getString("name", ""));
        etemail.setText("" + sp.getString("email", ""));
        etdob.setText("" + sp.getString("dob", ""));
        etaddress.setText("" + sp.getString("full_address", ""));
        etpincode.setText("" + sp.getString("pincode", ""));

        etdob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                DatePickerDialog datePickerDialog = new DatePickerDialog(Profile.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, hence the +1: picking 5 January 1990 gives
                        // month 0 and yields "05-01-1990".
                        etdob.setText(String.format("%02d-%02d-%d", dayOfMonth, monthOfYear + 1, year));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                // The maximum date is now, so a future birth date can't be picked; the picker
                // opens on today.
                datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                datePickerDialog.show();
            }
        });

        // Passes the saved state_id and city_id, or "" for any that is not saved.
        lists = new StateCityLists(spinstate, spincity, apiService, sp.getString("state_id", ""), sp.getString("city_id", ""));

        findViewById(R.id.btnUpdate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the name and the two spinners are checked, so email, address and pincode
                // may be sent empty. A spinner position of -1 means no item is selected, for
                // example while its list is still empty.
                if (etname.getText().toString().length() == 0) {
                    Toast.makeText(Profile.this, "Please Enter Name", Toast.LENGTH_SHORT).show();
                } else if (spinstate.getSelectedItemPosition() < 0) {
                    Toast.makeText(Profile.this, "Please Select State", Toast.LENGTH_SHORT).show();
                } else if (spincity.getSelectedItemPosition() < 0) {
                    Toast.makeText(Profile.this, "Please Select City", Toast.LENGTH_SHORT).show();
                } else {
                    getprofileUpdate();
                }
            }
        });
    }

    /**
     * Sends the stored id, password and profile_pic alongside the edited fields, plus the name and
     * id of both the state and the city taken from StateCityLists. The non-cancelable dialog
     * covers the screen until either callback dismisses it.
     */
    public void getprofileUpdate() {
        dialog.show();
        State_City_Model state = lists.state();
        State_City_Model city = lists.city();
        Call<Login_Model> userCall = apiService.getprofileUpdate(sp.getString("id", ""), etname.getText().toString(),
                etemail.getText().toString(), sp.getString("password", ""), sp.getString("profile_pic", ""),
                etdob.getText().toString(), etaddress.getText().toString(), etpincode.getText().toString(),
                state.getName(), state.getId(), city.getName(), city.getId());

        userCall.enqueue(new Callback<Login_Model>() {
            @Override
            public void onResponse(Call<Login_Model> call, Response<Login_Model> response) {
                dialog.dismiss();
                // A non-200 reply only closes the dialog and shows nothing.
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        // The server's reply is stored, not the edited fields, so the preferences
                        // hold what the server returned; commit() writes them synchronously before
                        // the toast appears.
                        ed.putString("name", response.body().getName());
                        ed.putString("email", response.body().getEmail());
                        ed.putString("dob", response.body().getDob());
                        ed.putString("full_address", response.body().getFull_address());
                        ed.putString("pincode", response.body().getPincode());
                        ed.putString("state_name", response.body().getState_name());
                        ed.putString("state_id", response.body().getState_id());
                        ed.putString("city_name", response.body().getCity_name());
                        ed.putString("city_id", response.body().getCity_id());
                        ed.commit();
                        Toast.makeText(Profile.this, "Profile updated successfully", Toast.LENGTH_SHORT).show();
                    } else {
                        // Any success value other than "1" shows the server's message instead.
                        Toast.makeText(Profile.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Login_Model> call, Throwable t) {
                // A network failure only closes the dialog, and the fields keep their edits for
                // another try.
                dialog.dismiss();
            }
        });
    }

    /**
     * Returns as the system back button would.
     */
    public void back(View view) {
        onBackPressed();
    }
}
