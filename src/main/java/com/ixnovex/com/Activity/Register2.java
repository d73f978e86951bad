/*
 * Second sign-up step. It takes the identity values from its starting intent and collects PAN,
 * address, pincode, bank details, an ID proof type and a state and city. The submit button checks
 * each required field in turn. getRegister then sends the intent values, the device's Firebase
 * token and every form field in one Retrofit call. A success flag of "1" clears the task and opens
 * Login; otherwise the server's message is shown.
 */
package com.ixnovex.com.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixnovex.com.Model.Login_Model;
import com.ixnovex.com.Model.State_City_Model;
import com.ixnovex.com.R;
import com.ixnovex.com.Util.ApiInterface;
import com.ixnovex.com.Util.StateCityLists;
import com.google.firebase.iid.FirebaseInstanceId;


import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Register2 extends AppCompatActivity {

    EditText etpan, etaddress, etpincode, etbeneficiary, etbank, etbranch, etaccount, etifsc;
    Spinner spinproof, spinstate, spincity;
    StateCityLists lists;
    /**
     * Backs the ID-proof spinner. getRegister uses the same index order to turn the selected
     * position back into text.
     */
    String[] proof = {"Aadhar card", "Voter ID", "Driving Licence", "Passport"};
    String name, mo_no, password, Refer_code, DOB;
    ProgressDialog dialog;
    ApiInterface apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register2);

        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        // Shared by StateCityLists and getRegister.
        apiService = new Retrofit.Builder()
                .baseUrl(getString(R.string.Base_Url))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiInterface.class);

        // Read under the keys name, mo_no, password, Refer_code and DOB; a missing extra gives
        // null.
        name = getIntent().getStringExtra("name");
        mo_no = getIntent().getStringExtra("mo_no");
        password = getIntent().getStringExtra("password");
        Refer_code = getIntent().getStringExtra("Refer_code");
        DOB = getIntent().getStringExtra("DOB");

        etpan = findViewById(R.id.etpan);
        etaddress = findViewById(R.id.etaddress);
        etpincode = findViewById(R.id.etpincode);
        etbeneficiary = findViewById(R.id.etbeneficiary);
        etbank = findViewById(R.id.etbank);
        etbranch = findViewById(R.id.etbranch);
        etaccount = findViewById(R.id.etaccount);
        etifsc = findViewById(R.id.etifsc);
        spinproof = findViewById(R.id.spinproof);
        spinstate = findViewById(R.id.spinstate);
        spincity = findViewById(R.id.spincity);

        // Uses the standard platform spinner layouts for the closed and dropdown views.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, proof);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinproof.setAdapter(adapter);

        // Empty ids are passed because a new user has no saved state or city.
        lists = new StateCityLists(spinstate, spincity, apiService, "", "");

        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text fields are checked only for being empty, in screen order, and the first
                // empty one stops the check with its own toast. A spinner position of -1 means
                // nothing is selected. The proof spinner is not checked here.
                if (etpan.getText().toString().length() == 0) {
                    Toast.makeText(Register2.this, "Please Enter PAN Number", Toast.LENGTH_SHORT).show();
                } else if (etaddress.getText().toString().length() == 0) {
                    Toast.makeText(Register2.this, "Please Enter Full Address", Toast.LENGTH_SHORT).show();
                } else if (etpincode.getText().toString().length() == 0) {
                    Toast.makeText(Register2.this, "Please Enter Pincode", Toast.LENGTH_SHORT).show();
                } else if (etbeneficiary.getText().toString().length() == 0) {
                    Toast.makeText(Register2.this, "Please Enter Beneficiary Name", Toast.LENGTH_SHORT).show();
                } else if (etbank.getText().toString().length() == 0) {
                    Toast.makeText(Register2.this, "Please Enter Bank Name", Toast.LENGTH_SHORT).show();
                } else if (etbranch.getText().toString().length() == 0) {
                    Toast.makeText(Register2.this, "Please Enter Branch Name", Toast.LENGTH_SHORT).show();
                } else if (etaccount.getText().toString().length() == 0) {
                    Toast.makeText(Register2.this, "Please Enter Account Number", Toast.LENGTH_SHORT).show();
                } else if (etifsc.getText().toString().length() == 0) {
                    Toast.makeText(Register2.this, "Please Enter IFSC code", Toast.LENGTH_SHORT).show();
                } else if (spinstate.getSelectedItemPosition() < 0) {
                    Toast.makeText(Register2.this, "Please Select State", Toast.LENGTH_SHORT).show();
                } else if (spincity.getSelectedItemPosition() < 0) {
                    Toast.makeText(Register2.this, "Please Select City", Toast.LENGTH_SHORT).show();
                } else {
                    getRegister();
                }
            }
        });
    }

    /**
     * The dialog covers the screen until a callback closes it. State and city come from
     * StateCityLists as model objects, and both the name and the id of each are sent.
     */
    public void getRegister() {
        dialog.show();
        State_City_Model state = lists.state();
        State_City_Model city = lists.city();
        // Argument order must match ApiInterface.getRegister. The proof type is sent as text, so
        // selection 2 sends "Driving Licence".
        Call<Login_Model> userCall = apiService.getRegister(name, mo_no, password, FirebaseInstanceId.getInstance().getToken(),
                Refer_code, DOB, etpan.getText().toString(), etaddress.getText().toString(), etpincode.getText().toString(),
                proof[spinproof.getSelectedItemPosition()], etbeneficiary.getText().toString(), etbank.getText().toString(),
                etbranch.getText().toString(), etaccount.getText().toString(), etifsc.getText().toString(),
                state.getName(), state.getId(), city.getName(), city.getId());

        userCall.enqueue(new Callback<Login_Model>() {
            @Override
            public void onResponse(Call<Login_Model> call, Response<Login_Model> response) {
                dialog.dismiss();
                // A non-200 reply only closes the dialog.
                if (response.code() == 200) {
                    if (response.body().getSuccess().equals("1")) {
                        Toast.makeText(Register2.this, "Registration successful", Toast.LENGTH_SHORT).show();
                        Intent login = new Intent(Register2.this, Login.class);
                        // NEW_TASK with CLEAR_TASK removes the earlier screens of the task, so
                        // pressing back from Login doesn't return to sign-up; finish() also closes
                        // this one.
                        login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(login);
                        finish();
                    } else {
                        // Stays on the form so the values can be corrected and submitted again.
                        Toast.makeText(Register2.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Login_Model> call, Throwable t) {
                // A network failure only closes the dialog.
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
