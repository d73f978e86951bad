/*
 * First step of sign-up. It collects name, mobile, password, referral code and birth date, checks
 * them locally, then asks the server to check the mobile number and referral code together. On a
 * success flag of "1" it makes a four-digit one-time code and passes it with the number to
 * OTPVerify.sendOtpSms. It then opens OTPVerify with the code and every entered value as extras.
 * Any other reply shows the server's message, and a failure only closes the dialog.
 */
package com.ixnovex.com.Activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixnovex.com.Model.Login_Model;
import com.ixnovex.com.R;
import com.ixnovex.com.Util.ApiInterface;

import java.security.SecureRandom;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Register extends AppCompatActivity {

    EditText etname, etmobile, etpass, etrefer, etdob;
    ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        // The dialog is not cancelable, so the user can't dismiss it while the check runs; each
        // callback closes it.
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);

        etname = findViewById(R.id.etname);
        etmobile = findViewById(R.id.etmobile);
        etpass = findViewById(R.id.etpass);
        etrefer = findViewById(R.id.etrefer);
        etdob = findViewById(R.id.etdob);

        etdob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                DatePickerDialog datePickerDialog = new DatePickerDialog(Register.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The month is zero-based, so 9 March 2001 arrives as month 2 and becomes
                        // "09-03-2001".
                        etdob.setText(String.format("%02d-%02d-%d", dayOfMonth, monthOfYear + 1, year));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                // Caps the picker at today.
                datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                datePickerDialog.show();
            }
        });

        findViewById(R.id.btnRegister).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order, and only the first failing one shows a toast. The mobile
                // must be exactly ten digits: matches() tests the whole string, so "98765" and
                // "+919876543210" both fail. Password and referral code only need to be non-empty.
                if (etname.getText().toString().length() == 0) {
                    Toast.makeText(Register.this, "Please Enter Name", Toast.LENGTH_SHORT).show();
                } else if (!etmobile.getText().toString().matches("[0-9]{10}")) {
                    Toast.makeText(Register.this, "Please Enter Valid Mobile Number", Toast.LENGTH_SHORT).show();
                } else if (etpass.getText().toString().length() == 0) {
                    Toast.makeText(Register.this, "Please Enter Password", Toast.LENGTH_SHORT).show();
                } else if (etrefer.getText().toString().length() == 0) {
                    Toast.makeText(Register.this, "Please Enter Refer Code", Toast.LENGTH_SHORT).show();
                } else if (etdob.getText().toString().length() == 0) {
                    Toast.makeText(Register.this, "Please Enter Date of Birth", Toast.LENGTH_SHORT).show();
                } else {
                    getcheckmo_noandrefrecode(etrefer.getText().toString(), etmobile.getText().toString());
                }
            }
        });
    }

    /**
     * Builds its own Retrofit service from Base_Url on each call. The callback captures contact
     * and refer_code and forwards them unchanged.
     */
    public void getcheckmo_noandrefrecode(String refer_code, String contact) {
        dialog.show();
        ApiInterface apiService = new Retrofit.Builder()
                .baseUrl(getString(R.string.Base_Url))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiInterface.class);
        Call<Login_Model> userCall = apiService.getcheckmo_noandrefrecode(refer_code, contact);

        userCall.enqueue(new Callback<Login_Model>() {
            @Override
            public void onResponse(Call<Login_Model> call, Response<Login_Model> response) {
                dialog.dismiss();
                // A non-200 reply closes the dialog and shows nothing.
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        // Each of the four digits is drawn separately from SecureRandom over 0–9.
                        // Codes therefore run from "0000" to "9999" (10,000 values) and keep
                        // leading zeros: digits 0, 4, 7, 1 give "0471".
                        char[] digits = "0123456789".toCharArray();
                        StringBuilder codeBuilder = new StringBuilder();
                        SecureRandom random = new SecureRandom();
                        for (int i = 0; i < 4; i++) {
                            codeBuilder.append(digits[random.nextInt(digits.length)]);
                        }
                        String otp = codeBuilder.toString();
                        // The code is sent before the next screen opens, and the same code goes to
                        // OTPVerify as the "otp" extra.
                        OTPVerify.sendOtpSms(contact, otp);
                        // The extras take the form values as read when the reply arrives, so edits
                        // made while the request ran are included.
                        startActivity(new Intent(Register.this, OTPVerify.class)
                                .putExtra("otp", otp)
                                .putExtra("etmobile", contact)
                                .putExtra("etname", etname.getText().toString())
                                .putExtra("etpass", etpass.getText().toString())
                                .putExtra("refer_code", refer_code)
                                .putExtra("DOB", etdob.getText().toString()));
                        // Slide animation for moving forward.
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    } else {
                        Toast.makeText(Register.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Login_Model> call, Throwable t) {
                dialog.dismiss();
            }
        });
    }

    public void back(View view) {
        onBackPressed();
    }
}
