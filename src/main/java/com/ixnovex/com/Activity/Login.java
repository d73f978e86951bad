/*
 * Runs the sign-in screen: it checks the entered phone number and password, sends them with the
 * device's Firebase token to a login endpoint, and on success stores the returned profile in the
 * default shared preferences before opening Home. A forgot-password popup makes a random 4-digit
 * code, sends it to the server and, once the server accepts it, texts it to the number with a
 * plain HTTP GET. On every creation a startup chain asks the server for a service notice and then
 * a time status, and either may put up a blocking popup that closes the app. The login and
 * forgot-password calls share one progress dialog and one preferences editor.
 */
package com.ixnovex.com.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixnovex.com.Fonts.Button_Medium;
import com.ixnovex.com.Fonts.EditText_Medium;
import com.ixnovex.com.Fonts.TextView_Medium;
import com.ixnovex.com.Model.Login_Model;
import com.ixnovex.com.R;
import com.ixnovex.com.Util.ApiInterface;
import com.ixnovex.com.Util.Utils;
import com.google.firebase.iid.FirebaseInstanceId;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.security.SecureRandom;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Login extends AppCompatActivity {

    /**
     * Phone number input; the login handler reads it and rejects it only when it is empty.
     */
    EditText moblie_number;
    EditText password;
    TextView tvTerms, tvpolicy, tvrefund;
    Button btn_register;
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    /**
     * Progress dialog shared by getLogin and getforgotpassword: each shows it at the start and
     * dismisses it in its callback. The forgot-password OK handler declares a local Dialog with
     * the same name, so inside that handler the name refers to the popup and not to this field.
     */
    ProgressDialog dialog;
    Utils utils;

    /**
     * Holds the last animation loaded by flyIn or endSplash; each method reassigns it, so only the
     * second animation stays referenced.
     */
    private Animation animation;
    ImageView imglogo;
    TextView proname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        utils = new Utils(this);
        sp = PreferenceManager.getDefaultSharedPreferences(Login.this);
        ed = sp.edit();

        // Created once and reused for every request, so it has to be dismissed on each outcome
        // that should release the screen.
        dialog = new ProgressDialog(Login.this);
        dialog.setMessage("Loading...");

        proname = findViewById(R.id.proname);
        imglogo = findViewById(R.id.imglogo);


        moblie_number = findViewById(R.id.moblie_number);
        password = findViewById(R.id.password);
        tvTerms = findViewById(R.id.tvTerms);
        tvpolicy = findViewById(R.id.tvpolicy);
        tvrefund = findViewById(R.id.tvrefund);
        btn_register = findViewById(R.id.btn_register);

        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "logintype" extra holds the literal text "null", not a null reference.
                Intent intent = new Intent(Login.this, Register.class).putExtra("logintype","null");
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
            }
        });

        tvTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent terms = new Intent(Login.this, TermsAndConditions.class);
                startActivity(terms);
            }
        });

        tvpolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Login.this, PrivacyPolicy.class);
                startActivity(intent);
            }
        });

        tvrefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Login.this, ReturnExchangeRefund.class);
                startActivity(intent);
            }
        });

        // Checks run in order: network, then an empty phone number, then an empty password.
        // getLogin runs only when all three pass. For example, phone "9876543210" with an empty
        // password shows the password toast. Only length 0 counts as empty, so spaces get through.
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (utils.isNetworkAvailable()) {

                    if (moblie_number.getText().toString().length() == 0) {
                        Toast.makeText(Login.this, "Please enter phone number", Toast.LENGTH_LONG).show();
                    } else if (password.getText().toString().length() == 0) {
                        Toast.makeText(Login.this, "Please enter Password ", Toast.LENGTH_LONG).show();
                    } else {
                        getLogin(moblie_number.getText().toString(), password.getText().toString());
                    }
                } else {
                    Utils.noInternet(Login.this);
                }
            }
        });

        // Builds a fresh popup on each tap, sized to the screen width and centred, with a
        // transparent background so the layout's own shape shows.
        findViewById(R.id.for_pass).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                final Dialog dialog = new Dialog(Login.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.popup_forget_pwd);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;
                dialog.getWindow().setAttributes(lp);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                final EditText_Medium etMobilePopup = dialog.findViewById(R.id.etMobile);
                Button_Medium btnOk = dialog.findViewById(R.id.btnOkverify);
                Button_Medium btnCancel = dialog.findViewById(R.id.btnCancelverify);
                dialog.show();
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                btnOk.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // The new password is 4 characters, each picked with SecureRandom from the
                        // 10 digits, giving 10,000 possible codes. It is kept as text, so a
                        // leading zero survives, as in "0427". A code is made on every tap, even
                        // when the number is then rejected.
                        char[] digits = "0123456789".toCharArray();
                        StringBuilder codeBuilder = new StringBuilder();
                        SecureRandom random = new SecureRandom();
                        for (int i = 0; i < 4; i++) {
                            codeBuilder.append(digits[random.nextInt(digits.length)]);
                        }
                        String newPassword = codeBuilder.toString();
                        // String.matches must match the whole input, so exactly ten digits pass:
                        // "9876543210" passes, while "+919876543210" and "98765 43210" fail.
                        if (!etMobilePopup.getText().toString().matches("[0-9]{10}")) {
                            Toast.makeText(Login.this, "Please Enter Valid Mobile Number", Toast.LENGTH_SHORT).show();
                        } else {
                            dialog.dismiss();
                            getforgotpassword(etMobilePopup.getText().toString().trim(), newPassword);
                        }
                    }
                });
            }
        });

        // The bundle is null only on a first creation, so the logo fly-in is not replayed when the
        // activity is recreated, for example after rotation.
        if (savedInstanceState == null) {
            flyIn();
        }
        // Starts the startup server chain; it runs on every creation, including recreations.
        getservice_permission();
    }

    /**
     * Builds a new Retrofit client on each call. The base URL comes from Base_Url_New, while the
     * other requests here use Base_Url.
     */
    public void getLogin(String contact, String password) {
        dialog.show();
        ApiInterface apiService = new Retrofit.Builder()
                .baseUrl(getString(R.string.Base_Url_New))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiInterface.class);

        // The current Firebase instance token, sent as the third login argument.
        String android_token = FirebaseInstanceId.getInstance().getToken();
        Log.e("android_token ","" + android_token);

        Call<Login_Model> userCall = apiService.getLogin(contact, password, android_token);

        userCall.enqueue(new Callback<Login_Model>() {
            @Override
            public void onResponse(Call<Login_Model> call, Response<Login_Model> response) {
                Log.e("dadadadadadda", "" + response.toString());
                // Only HTTP 200 is handled; other codes fall through with no message.
                if (response.code() == 200) {

                    // The success field chooses the outcome: "1" stores the profile and opens
                    // Home, "2" reports a login on another device, "3" shows the package popup,
                    // and any other value reports invalid credentials.
                    if (response.body().getSuccess().equals("1")) {
                        // Each field is staged in the shared editor under a fixed key; later
                        // screens read them by these names.
                        ed.putString("id", response.body().getId());
                        ed.putString("contact", response.body().getContact());
                        ed.putString("name", response.body().getName());
                        ed.putString("password", response.body().getPassword());
                        ed.putString("email", response.body().getEmail());
                        ed.putString("profile_pic", response.body().getProfile_pic());
                        ed.putString("status", response.body().getStatus());
                        ed.putString("refer_code", response.body().getRefer_code());
                        ed.putString("user_refer_status", response.body().getUser_refer_status());
                        ed.putString("refer_user_name", response.body().getRefer_user_name());
                        ed.putString("refer_user_id", response.body().getRefer_user_id());
                        ed.putString("google_token", response.body().getGoogle_token());
                        ed.putString("facebook_token", response.body().getFacebook_token());
                        ed.putString("dob",response.body().getDob());
                        ed.putString("pan_number",response.body().getPan_number());
                        ed.putString("full_address",response.body().getFull_address());
                        ed.putString("pincode",response.body().getPincode());
                        ed.putString("id_proof",response.body().getId_proof());
                        ed.putString("benificiary_name",response.body().getBeneficiary_name());
                        ed.putString("bank_name",response.body().getBank_name());
                        ed.putString("branch_name",response.body().getBranch_name());
                        ed.putString("account_number",response.body().getAccount_number());
                        ed.putString("ifsc_code",response.body().getIfsc_code());
                        ed.putString("city_id",response.body().getCity_id());
                        ed.putString("city_name",response.body().getCity_name());
                        ed.putString("state_name",response.body().getState_name());
                        ed.putString("state_id",response.body().getState_id());
                        ed.putString("pan_card_img",response.body().getPan_card_img());
                        ed.putString("id_proof_img",response.body().getId_proof_img());
                        ed.putString("nominy_name",response.body().getNominy_name());
                        ed.putString("nominy_dob",response.body().getNominy_dob());
                        ed.putString("passbook_img",response.body().getPassbook_img());
                        ed.putString("state_id",response.body().getState_id());
                        // commit writes synchronously, so the stored profile is on disk before
                        // Home starts and reads it.
                        ed.commit();
                        // Login is not finished here, so it stays under Home in the task.
                        startActivity(new Intent(Login.this, Home.class));
                        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);

                        dialog.dismiss();
                    } else if (response.body().getSuccess().equals("2")) {
                        Toast.makeText(Login.this, "User Login other Device!", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }else  if(response.body().getSuccess().equals("3"))
                    {
                        // Opens the package popup, which stays until one of its buttons is tapped.
                        Packge_Active_Or_NotActive();
                        dialog.dismiss();

                    }else {
                        Toast.makeText(Login.this, "Invalid mobile number & Password!! ", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }

                }
            }

            @Override
            public void onFailure(Call<Login_Model> call, Throwable t) {
                Log.e("afafaffafafafa", "" + t.toString());
                dialog.dismiss();

            }
        });
    }

    /**
     * Sends the number and the locally made code to the server using Base_Url, and dismisses the
     * shared progress dialog on every 200 outcome and on failure.
     */
    public void getforgotpassword(String contact, String newpassword) {
        dialog.show();
        ApiInterface apiService = new Retrofit.Builder()
                .baseUrl(getString(R.string.Base_Url))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiInterface.class);
        Call<Login_Model> userCall = apiService.getforgotpassword(contact, newpassword);

        userCall.enqueue(new Callback<Login_Model>() {
            @Override
            public void onResponse(Call<Login_Model> call, Response<Login_Model> response) {
                if (response.code() == 200) {

                    // On "1", stores the contact and password the server returns. The SMS, though,
                    // carries the code made on this device, not the server's value.
                    if (response.body().getSuccess().equals("1")) {
                        ed.putString("contact", response.body().getContact());
                        ed.putString("password", response.body().getPassword());
                        ed.commit();
                        // The SMS is sent only after the server confirms, so a rejected number
                        // never gets a text.
                        sendPasswordSms(contact, newpassword);
                        Toast.makeText(Login.this, "New password is sent to your mobile number", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    } else {
                        Toast.makeText(Login.this, "Please enter correct number", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }

                }
            }

            @Override
            public void onFailure(Call<Login_Model> call, Throwable t) {
                dialog.dismiss();

            }
        });
    }

    /**
     * Sends the SMS with an async GET. The number and code are joined straight into the query
     * string, and every callback is empty, so a delivery failure is neither reported nor retried.
     */
    public void sendPasswordSms(String mobile, String newPassword) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.get("http://temp.91bulksms.com/submitsms.jsp?user=YOUR_SMS_USER&key=YOUR_SMS_API_KEY&mobile=" + mobile + "&message=New password is " + newPassword + "&senderid=INFOTP&accusage=1", null, new JsonHttpResponseHandler() {
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            }

            public void onStart() {
            }

            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            }
        });
    }

    /**
     * Builds a popup that the back key and outside taps cannot dismiss. Only its two buttons act:
     * update opens the store page and leaves the popup open, while exit only dismisses it and
     * leaves the user on this screen.
     */
    public void Packge_Active_Or_NotActive() {

        final Dialog popupDialog = new Dialog(Login.this);
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popupDialog.setContentView(R.layout.popup_package_not_active);

        popupDialog.setCancelable(false);
        popupDialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(popupDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        popupDialog.getWindow().setAttributes(lp);
        popupDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        popupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button btnupdate = popupDialog.findViewById(R.id.btnupdate);
        Button btnexit = popupDialog.findViewById(R.id.btnexit);
        btnupdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built from getPackageName(), so the link always points at this app's own store
                // page.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(intent);
            }
        });

        btnexit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                popupDialog.dismiss();

            }
        });


        popupDialog.show();

    }

    /**
     * First step of the startup chain; it needs no login. When both fields are "1", a
     * non-cancelable notice appears and gettime_status is skipped. Otherwise the time check runs
     * next. On a network failure the chain stops quietly and no popup appears.
     */
    public void getservice_permission() {

        ApiInterface apiService = new Retrofit.Builder().baseUrl(getString(R.string.Base_Url)).addConverterFactory(GsonConverterFactory.create()).build().create(ApiInterface.class);

        Call<Login_Model> userCall = apiService.getservicepermission();

        userCall.enqueue(new Callback<Login_Model>() {
            @Override
            public void onResponse(Call<Login_Model> call, Response<Login_Model> response) {
                Log.e("responsecode123", response.toString());
                if (response.code() == 200) {
                    // Both values must be "1". For example, success "1" with status "0" takes the
                    // else branch and runs gettime_status.
                    if (response.body().getSuccess().equalsIgnoreCase("1") && response.body().getStatus().equalsIgnoreCase("1")) {
                        final Dialog serviceDialog = new Dialog(Login.this);
                        serviceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        serviceDialog.setContentView(R.layout.pop_service);
                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.copyFrom(serviceDialog.getWindow().getAttributes());
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        lp.gravity = Gravity.CENTER;
                        serviceDialog.setCancelable(false);
                        serviceDialog.getWindow().setAttributes(lp);
                        serviceDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                        serviceDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        serviceDialog.show();
                        TextView_Medium description = serviceDialog.findViewById(R.id.description);
                        ImageView Btnexit = serviceDialog.findViewById(R.id.btnexit);
                        Btnexit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                serviceDialog.dismiss();
                                // finishAffinity closes this activity and every one below it in
                                // the task, so dismissing the notice exits the app.
                                finishAffinity();
                            }
                        });
                        // The description is server-supplied HTML rendered with Html.fromHtml. It
                        // is set after show(), which is fine because the dialog's views already
                        // exist.
                        description.setText(Html.fromHtml(response.body().getDescription()));

                    } else {
                        gettime_status();
                    }
                }
            }

            @Override
            public void onFailure(Call<Login_Model> call, Throwable t) {
            }
        });
    }

    /**
     * Second step of the chain, reached only when no service notice was shown. Any success value
     * other than "1" (compared ignoring case) opens the blocking app-service popup.
     */
    public void gettime_status() {
        ApiInterface apiService = new Retrofit.Builder().baseUrl(getString(R.string.Base_Url)).addConverterFactory(GsonConverterFactory.create()).build().create(ApiInterface.class);

        Call<Login_Model> userCall = apiService.gettime_status();

        userCall.enqueue(new Callback<Login_Model>() {
            @Override
            public void onResponse(Call<Login_Model> call, Response<Login_Model> response) {
                Log.e("responsecode123", response.toString());
                if (response.code() == 200) {
                    if (!response.body().getSuccess().equalsIgnoreCase("1")) {
                        Appservicepopup();
                    }
                }
            }

            @Override
            public void onFailure(Call<Login_Model> call, Throwable t) {
            }
        });
    }

    /**
     * Non-cancelable popup whose only button dismisses it and closes the whole task, so the user
     * cannot get past it in this session.
     */
    public void Appservicepopup() {

        final Dialog popupDialog = new Dialog(Login.this);
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popupDialog.setContentView(R.layout.popup_app_service);

        popupDialog.setCancelable(false);
        popupDialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(popupDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        popupDialog.getWindow().setAttributes(lp);
        popupDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        popupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button Btn_ok = popupDialog.findViewById(R.id.Btn_ok);
        Btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupDialog.dismiss();
                finishAffinity();
            }
        });

        popupDialog.show();

    }

    /**
     * Plays separate entry animations on the logo and the app name at the same time.
     */
    private void flyIn(){
        animation = AnimationUtils.loadAnimation(this, R.anim.logo_animation);
        imglogo.startAnimation(animation);

        animation = AnimationUtils.loadAnimation(this, R.anim.app_name_animation);
        proname.startAnimation(animation);
    }
    /**
     * Plays the reverse animations. The listener is attached only to the name animation, and all
     * of its callbacks are empty.
     */
    private void endSplash(){

        animation = AnimationUtils.loadAnimation(this, R.anim.logo_animation_back);
        imglogo.startAnimation(animation);
        animation = AnimationUtils.loadAnimation(this, R.anim.app_name_animation_back);
        proname.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
    }

    /**
     * After the normal back handling, finishAffinity also closes the activities below this one, so
     * back from the login screen leaves the app instead of returning to an earlier screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishAffinity();
    }

}
