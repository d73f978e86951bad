/*
 * Lets a signed-in user change their password. The button checks that both fields are non-empty,
 * then getchangepassword sends the stored user id with the old and new values. On success code "1"
 * it saves the returned new password under "password" and opens Home, and on "2" it reports a
 * wrong old password. The progress dialog is shown before the call and dismissed on every callback
 * path.
 */
package com.ixnovex.com.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixnovex.com.Model.Login_Model;
import com.ixnovex.com.R;
import com.ixnovex.com.Util.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ChangePassword extends AppCompatActivity {
    EditText old_password, new_password;
    Button btnChangePassId;
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        sp = PreferenceManager.getDefaultSharedPreferences(this);
        ed = sp.edit();
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading...");
        // Not cancelable, so the user cannot close it while the request is in flight, and every
        // callback path has to dismiss it.
        dialog.setCancelable(false);

        old_password = findViewById(R.id.old_password);
        new_password = findViewById(R.id.new_password);
        btnChangePassId = findViewById(R.id.btnChangePassId);
        btnChangePassId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked, so a value made of spaces passes and is sent as
                // typed.
                if (old_password.getText().toString().length() == 0) {
                    Toast.makeText(ChangePassword.this, "Enter Old Password", Toast.LENGTH_SHORT).show();
                } else if (new_password.getText().toString().length() == 0) {
                    Toast.makeText(ChangePassword.this, "Enter New Password", Toast.LENGTH_SHORT).show();
                } else {
                    getchangepassword(old_password.getText().toString(), new_password.getText().toString());
                }
            }
        });
    }

    public void getchangepassword(String oldpass, String newpass) {
        dialog.show();
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.Base_Url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        final ApiInterface service = retrofit.create(ApiInterface.class);
        // An absent id is sent as an empty string.
        Call<Login_Model> call = service.getchangepassword(sp.getString("id", ""), oldpass, newpass);
        call.enqueue(new Callback<Login_Model>() {
            @Override
            public void onResponse(Call<Login_Model> call, Response<Login_Model> response) {
                Log.e("dadadadadadda", "" + response.toString());
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        // commit writes synchronously, so the password is stored before Home
                        // starts; the stored value comes from the response, not from the input
                        // field.
                        ed.putString("password", response.body().getNew_pass());
                        ed.commit();
                        // Home is started without finishing this activity, so back from Home
                        // returns here.
                        Intent i = new Intent(ChangePassword.this, Home.class);
                        startActivity(i);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        Toast.makeText(ChangePassword.this, "Your password changed successfully", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    } else if (response.body().getSuccess().equals("2")) {
                        Toast.makeText(ChangePassword.this, "Your Old Password Invalid!!", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                }
                // Runs for every response, covering non-200 codes and success values other than
                // "1" and "2", which show no message; a second dismiss has no effect.
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<Login_Model> call, Throwable t) {
                Log.e("afafaffafafafa", "" + t.toString());
                // Network errors are only logged, with no message to the user.
                dialog.dismiss();
            }
        });
    }

    public void back(View view) {
        onBackPressed();
    }
}
