/*
 * Lets the user edit bank, nominee and ID-proof details, prefilled from default shared
 * preferences, and send them in one Retrofit call. Each of the two images goes through the
 * cropper, shows at once in its ImageView, and is uploaded by an AsyncTask that stores the
 * server's returned path in a field. Status records which image the cropper is working on, so
 * onActivityResult sends the crop to the right task. Submit checks the inputs in a fixed order and
 * toasts the first one missing. On success the reply overwrites the preference keys that onCreate
 * reads, and Home opens.
 */
package com.ixnovex.com.Activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixnovex.com.Model.Login_Model;
import com.ixnovex.com.R;
import com.ixnovex.com.Util.AndroidMultiPartEntity;
import com.ixnovex.com.Util.ApiInterface;
import com.ixnovex.com.Util.Utils;
import com.isapanah.awesomespinner.AwesomeSpinner;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class KYCUpdate extends AppCompatActivity {

    /**
     * Edit fields for the submitted form. onCreate prefills them from preferences, and submit
     * sends their current text.
     */
    EditText bankholder,bankname, branchname, account_number, ifsc, nominy_name, nominy_dob;
    ImageView ivproof,ivpassbook;
    /**
     * These start as the stored image URLs and are replaced by "file_path" from each upload
     * response; an upload that fails leaves none. Submit checks these strings, not the ImageViews,
     * so a picked image counts only once its upload has returned a path.
     */
    String id_proof_path,passbook_path;
    /**
     * Container for the proof image. It becomes visible once an ID type is picked from the
     * spinner.
     */
    LinearLayout llproof;
    AwesomeSpinner spinproof;
    /**
     * Both come from the default shared preferences. onCreate reads the stored KYC values, and
     * getKYCUpdate writes the server's values back through the editor.
     */
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    TextView kyc_update;
    /**
     * A single non-cancelable dialog shared by both upload tasks and the submit call. It blocks
     * input until each of them dismisses it.
     */
    ProgressDialog dialog;
    Utils utils;

    /**
     * Crop results kept so that the background upload tasks can read the file path after
     * onActivityResult returns.
     */
    public Uri idProofUri, passbookUri;

    /**
     * Multipart body length in bytes. It is set before each upload and is the divisor for the
     * progress percentage.
     */
    int totalSize;
    /**
     * Status is "2" while the ID proof image is being picked and "3" for the passbook. date holds
     * year-month-day without padding, and date_shown is the padded day-month-year text put in the
     * field.
     */
    String date, date_shown,Status;
    /**
     * Spinner labels. The spinner adapter is built from this same array, so a spinner position
     * indexes it directly.
     */
    String[] proof = {"Aadhar card", "Voter ID", "Driving Licence", "Passport"};
    /**
     * The label chosen in the spinner, sent as the id_proof argument on submit.
     */
    String Proof_data;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_k_y_c_update);
        // Restores the image marker after recreation, so a crop result that arrives later can
        // still be routed.
        if (savedInstanceState != null) {
            Status = savedInstanceState.getString("Status");
        }
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        ed = sp.edit();

        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        utils = new Utils(this);
        bankholder = findViewById(R.id.bankholder);
        bankname = findViewById(R.id.bankname);
        branchname = findViewById(R.id.branchname);
        ifsc = findViewById(R.id.ifsc);
        nominy_name = findViewById(R.id.nominy_name);
        nominy_dob = findViewById(R.id.nominy_dob);
        account_number = findViewById(R.id.account_number);
        llproof = findViewById(R.id.llproof);
        spinproof = findViewById(R.id.spinproof);
        kyc_update = findViewById(R.id.kyc_update);

        ivproof = findViewById(R.id.ivproof);
        ivpassbook = findViewById(R.id.ivpassbook);



        // Concatenating with an empty string gives setText a String even when a stored value is
        // missing.
        bankholder.setText("" + sp.getString("benificiary_name", ""));
        bankname.setText("" + sp.getString("bank_name", ""));
        branchname.setText("" + sp.getString("branch_name", ""));
        ifsc.setText("" + sp.getString("ifsc_code", ""));
        account_number.setText("" + sp.getString("account_number", ""));
        nominy_name.setText("" + sp.getString("nominy_name", ""));
        nominy_dob.setText("" + sp.getString("nominy_dob", ""));
        // Any exception thrown while starting the loads is swallowed, so the screen still opens
        // with its layout images. error() covers loads that fail later.
        try {
            id_proof_path = sp.getString("id_proof_img", "");
            passbook_path = sp.getString("passbook_img", "");
            Log.e("dadadadadadad",""+passbook_path);
            Picasso.with(this).load(id_proof_path).error(R.drawable.second).into(ivproof);
            Picasso.with(this).load(passbook_path).error(R.drawable.second).into(ivpassbook);
        } catch (Exception e) {

        }


        nominy_dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Calendar calendar = Calendar.getInstance();
                // Builds the date text with padding by hand. For example, dayOfMonth 5 with
                // monthOfYear 2 takes the first branch and shows "05-03-" plus the year, while
                // date gets year-3-5. Day and month values of 10 and above are printed without a
                // leading zero.
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        if (dayOfMonth < 10) {
                            if (monthOfYear < 9) {
                                date = (year + "-" + (monthOfYear + 1) + "-" + (dayOfMonth));
                                date_shown = ("0" + (dayOfMonth) + "-0" + (monthOfYear + 1) + "-" + (year));
                                nominy_dob.setText(date_shown);

                            } else {
                                date = (year + "-" + (monthOfYear + 1) + "-" + (dayOfMonth));
                                date_shown = ("0" + (dayOfMonth) + "-" + (monthOfYear + 1) + "-" + (year));
                                nominy_dob.setText(date_shown);
                            }

                        } else {
                            if (monthOfYear < 9) {
                                if (dayOfMonth < 10) {
                                    date = (year + "-" + (monthOfYear + 1) + "-" + (dayOfMonth));
                                    date_shown = ("0" + (dayOfMonth) + "-0" + (monthOfYear + 1) + "-" + (year));
                                    nominy_dob.setText(date_shown);

                                } else {
                                    date = (year + "-" + (monthOfYear + 1) + "-" + (dayOfMonth));
                                    date_shown = (dayOfMonth + "-0" + (monthOfYear + 1) + "-" + (year));
                                    nominy_dob.setText(date_shown);
                                }

                            } else {
                                date = (year + "-" + (monthOfYear + 1) + "-" + (dayOfMonth));
                                date_shown = (dayOfMonth + "-" + (monthOfYear + 1) + "-" + (year));
                                nominy_dob.setText(date_shown);
                            }

                        }
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                // The picker opens on today and allows no later date, so a nominee birth date
                // cannot be in the future.
                datePickerDialog.setMaxDate(calendar);
                datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
            }
        });
        try {
            // The whole spinner setup is in a try block, and any exception it throws is swallowed
            // so onCreate continues.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, proof);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinproof.setAdapter(adapter);
            spinproof.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
                @Override
                public void onItemSelected(int position, String itemAtPosition) {
                    // The adapter was built from proof, so the spinner position gives the label
                    // directly.
                    Proof_data = proof[position];
                    Log.e("daatatattatata", "" + Proof_data);
                    llproof.setVisibility(View.VISIBLE);
                }
            });

            // Looks up the stored ID type among the labels. ArrayAdapter.getPosition returns -1
            // when that text is not in the list.
            int spinnerPostion = adapter.getPosition(sp.getString("id_proof", ""));
            spinproof.setSelection(spinnerPostion);
        } catch (Exception e) {

        }
        isStoragePermissionGranted();

        // Status is set after the cropper starts, but its result only arrives later in
        // onActivityResult, so the marker is in place by then. Both image views share one cropper
        // request code, so this marker is the only thing that tells the results apart.
        ivproof.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                galleryIntent();
                Status="2";
            }
        });
        ivpassbook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                galleryIntent();
                Status="3";
            }
        });

        kyc_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in a fixed order and only the first failing one shows a toast.
                // The image checks look at the uploaded paths, not at what the ImageViews show.
                if (!spinproof.isSelected()) {
                    Toast.makeText(KYCUpdate.this, "Select a Id Proof", Toast.LENGTH_SHORT).show();
                } else if (id_proof_path == null || id_proof_path.isEmpty()) {
                    Toast.makeText(KYCUpdate.this, "Please Enter Id Proof Image", Toast.LENGTH_SHORT).show();
                } else if (bankholder.getText().toString().length() == 0) {
                    Toast.makeText(KYCUpdate.this, "Please Enter Beneficiary Name", Toast.LENGTH_SHORT).show();
                } else if (bankname.getText().toString().length() == 0) {
                    Toast.makeText(KYCUpdate.this, "Please Enter Bank Name", Toast.LENGTH_SHORT).show();
                } else if (branchname.getText().toString().length() == 0) {
                    Toast.makeText(KYCUpdate.this, "Please Enter Branch Name", Toast.LENGTH_SHORT).show();
                } else if (account_number.getText().toString().length() == 0) {
                    Toast.makeText(KYCUpdate.this, "Please Enter Account Number", Toast.LENGTH_SHORT).show();
                } else if (ifsc.getText().toString().length() == 0) {
                    Toast.makeText(KYCUpdate.this, "Please Enter IFSC code", Toast.LENGTH_SHORT).show();
                } else if (nominy_name.getText().toString().length() == 0) {
                    Toast.makeText(KYCUpdate.this, "Please Enter Nominee Name", Toast.LENGTH_SHORT).show();
                } else if (nominy_dob.getText().toString().length() == 0) {
                    Toast.makeText(KYCUpdate.this, "Please Enter Nominee DOB", Toast.LENGTH_SHORT).show();
                } else if (passbook_path == null || passbook_path.isEmpty()) {
                    Toast.makeText(KYCUpdate.this, "Please Enter Passbook or cancel checkbook Image", Toast.LENGTH_SHORT).show();
                } else {
                    // The DOB is sent as the field's displayed day-month-year text, not as the
                    // year-month-day value in date.
                    getKYCUpdate(id_proof_path, account_number.getText().toString(), bankholder.getText().toString(), ifsc.getText().toString(), bankname.getText().toString(), branchname.getText().toString(), nominy_name.getText().toString(), nominy_dob.getText().toString(), passbook_path,Proof_data);
                }

            }
        });
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Kept for onActivityResult, which may reach a screen recreated while the cropper was open.
        outState.putString("Status", Status);
    }

    /**
     * Below API 23 storage access is granted at install, so this returns true. On 23 and above it
     * only checks WRITE_EXTERNAL_STORAGE and does not request it.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getApplicationContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {

                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }

    /**
     * Starts the cropper for the current Activity with guidelines on. Its result comes back to
     * onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void galleryIntent() {
        CropImage.activity()
                .setGuidelines(CropImageView.Guidelines.ON).
                start(KYCUpdate.this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed crop matches neither condition, so the previous preview and the
        // stored path both stay as they were.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
            if (Status.equalsIgnoreCase("2")) {
// return from gallery
                Uri resultUri = CropImage.getActivityResult(data).getUri();
                // Stored in a field because UploadIdProof reads it later on its background thread.
                idProofUri = resultUri;
                ivproof.setImageURI(resultUri);
                ivproof.setPadding(0, 0, 0, 0);
                // Without network the preview already shows the new image, but id_proof_path keeps
                // its previous path, so submit still uses the old image.
                if (utils.isNetworkAvailable()) {
                    // execute() runs onPreExecute, which shows the blocking dialog, on the UI
                    // thread before doInBackground starts.
                    new UploadIdProof().execute();
                } else {
                    utils.noInternet(this);

                }
            }else if (Status.equalsIgnoreCase("3")) {
// return from gallery
                Uri resultUri = CropImage.getActivityResult(data).getUri();
                // The passbook upload task reads this field in the same way.
                passbookUri = resultUri;
                ivpassbook.setImageURI(resultUri);
                ivpassbook.setPadding(0, 0, 0, 0);
                if (utils.isNetworkAvailable()) {
                    new UploadPassbook().execute();
                } else {
                    utils.noInternet(this);

                }
            }
        }
    }

    /**
     * Posts the passbook crop (passbookUri) as multipart part "image" to file_upload_proof.php. A
     * 200 reply stores its "file_path" in passbook_path. The progress dialog blocks the screen
     * until onPostExecute.
     */
    class UploadPassbook extends AsyncTask<Void, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show();

        }

        @Override
        protected String doInBackground(Void... params) {
            return uploadFile();
        }

        private String uploadFile() {
            String responseString = null;
            // The path is cleared before the request, so it stays null unless a 200 reply with
            // "file_path" arrives. Submit is blocked by the dialog meanwhile.
            passbook_path = null;

            HttpClient httpclient = new DefaultHttpClient();
            // Both upload tasks post to this same endpoint under the base URL from resources.
            HttpPost httppost = new HttpPost(getString(R.string.Base_Url) + "file_upload_proof.php");

            try {
                AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
                        new AndroidMultiPartEntity.ProgressListener() {

                            @Override
                            public void transferred(long num) {
                                // Converts bytes sent into a percentage of totalSize. For example,
                                // 512 of 2048 bytes gives 25.
                                publishProgress((int) ((num / (float) totalSize) * 100));
                            }
                        });
                File sourceFile;

                // Uri.getPath() is used as a local file path, which assumes the cropper returned a
                // file URI.
                sourceFile = new File(passbookUri.getPath());
                // Adding file data to http body
                entity.addPart("image", new FileBody(sourceFile));


                // Must be set before execute, because the progress listener divides by it while
                // the body is being written.
                totalSize = (int) entity.getContentLength();
                httppost.setEntity(entity);

                // Making server call
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity r_entity = response.getEntity();

                // Any status other than 200 shows "Network Error" and leaves passbook_path null,
                // so submit will ask for the passbook image again.
                int statusCode = response.getStatusLine().getStatusCode();
                if (statusCode == 200) {
                    // Server response
                    responseString = EntityUtils.toString(r_entity);
                    JSONObject jsonObj = new JSONObject(responseString);
                    // getString throws JSONException when "file_path" is missing, which leaves
                    // passbook_path null.
                    passbook_path = jsonObj.getString("file_path");
                    Log.e("img_str1", passbook_path);


                } else {
                    // Toasts must be shown from the UI thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(KYCUpdate.this, "Network Error", Toast.LENGTH_SHORT).show();
                        }
                    });
                    responseString = "Error occurred! Http Status Code: " + statusCode;
                }


            } catch (ClientProtocolException e) {
                responseString = e.toString();
            } catch (IOException e) {
                responseString = e.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Runs on success, on every caught failure and after the error toast, releasing the
            // client's connections each time.
            httpclient.getConnectionManager().shutdown();
            // Returns the field rather than responseString. On any failure it is null, so submit
            // asks for the image again rather than sending a path the preview no longer shows.
            return passbook_path;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        @Override
        protected void onPostExecute(String res) {
            // The returned path is not used here, because uploadFile already stored it in the
            // field. This step only releases the screen.
            super.onPostExecute(res);

            dialog.dismiss();

        }


    }

    /**
     * Same flow as UploadPassbook, but for the ID proof crop (idProofUri) and id_proof_path, sent
     * to the same endpoint.
     */
    class UploadIdProof extends AsyncTask<Void, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show();

        }

        @Override
        protected String doInBackground(Void... params) {
            return uploadFile();
        }

        private String uploadFile() {
            String responseString = null;
            // Cleared for the same reason as passbook_path: a failed upload must leave no path
            // behind.
            id_proof_path = null;

            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(getString(R.string.Base_Url) + "file_upload_proof.php");

            try {
                AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
                        new AndroidMultiPartEntity.ProgressListener() {

                            @Override
                            public void transferred(long num) {
                                publishProgress((int) ((num / (float) totalSize) * 100));
                            }
                        });
                File sourceFile;

                // idProofUri was set in onActivityResult just before this task was started.
                sourceFile = new File(idProofUri.getPath());
                // Adding file data to http body
                entity.addPart("image", new FileBody(sourceFile));


                totalSize = (int) entity.getContentLength();
                httppost.setEntity(entity);

                // Making server call
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity r_entity = response.getEntity();

                int statusCode = response.getStatusLine().getStatusCode();
                if (statusCode == 200) {
                    // Server response
                    responseString = EntityUtils.toString(r_entity);
                    JSONObject jsonObj = new JSONObject(responseString);
                    // A missing "file_path" makes getString throw a JSONException. That is caught
                    // below and leaves id_proof_path null.
                    id_proof_path = jsonObj.getString("file_path");
                    Log.e("img_str1", id_proof_path);


                } else {
                    // Toasts must be shown from the UI thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(KYCUpdate.this, "Network Error", Toast.LENGTH_SHORT).show();
                        }
                    });
                    responseString = "Error occurred! Http Status Code: " + statusCode;
                }


            } catch (ClientProtocolException e) {
                responseString = e.toString();
            } catch (IOException e) {
                responseString = e.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            httpclient.getConnectionManager().shutdown();
            // Null after any failure, matching the passbook task.
            return id_proof_path;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        @Override
        protected void onPostExecute(String res) {
            super.onPostExecute(res);

            // The dialog is only dismissed here, after the path field has been updated, so submit
            // cannot run while an upload is still pending.
            dialog.dismiss();

        }


    }

    /**
     * Sends the form fields plus the user id stored under "id" in preferences. The arguments are
     * passed to the service in its own order, which differs from this method's parameter order.
     */
    public void getKYCUpdate(String id_proof_img, String account_number, String benificiary_name, String ifsc_code, String bank_name, String branch_name, String nominy_name, String nominy_dob, String passbook_img,String id_proof) {
        dialog.show();
        // A new Retrofit instance is built for each submit, using the same base URL resource as
        // the uploads.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.Base_Url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface service = retrofit.create(ApiInterface.class);
        Call<Login_Model> call = service.getKYCUpdate(sp.getString("id", ""), id_proof_img, account_number, benificiary_name, ifsc_code, bank_name, branch_name, nominy_name, nominy_dob, passbook_img,id_proof);
        call.enqueue(new Callback<Login_Model>() {
            @Override
            public void onResponse(Call<Login_Model> call, Response<Login_Model> response) {
                Log.e("sdadadad", "" + response.toString());
                // Success needs both HTTP 200 and a body whose success field equals "1". Anything
                // else only closes the dialog and shows no message.
                if (response.code() == 200 && response.body().getSuccess().equals("1")) {
                    // Stores the server's values under the same keys that onCreate reads, so the
                    // next time this screen opens it shows what the server saved.
                    ed.putString("id_proof", response.body().getId_proof());
                    ed.putString("benificiary_name", response.body().getBeneficiary_name());
                    ed.putString("bank_name", response.body().getBank_name());
                    ed.putString("branch_name", response.body().getBranch_name());
                    ed.putString("account_number", response.body().getAccount_number());
                    ed.putString("ifsc_code", response.body().getIfsc_code());
                    ed.putString("id_proof_img", response.body().getId_proof_img());
                    ed.putString("nominy_name", response.body().getNominy_name());
                    ed.putString("nominy_dob", response.body().getNominy_dob());
                    ed.putString("passbook_img", response.body().getPassbook_img());
                    // Concatenation turns whatever getIs_kyc returns into a String before it is
                    // stored.
                    ed.putString("is_kyc", response.body().getIs_kyc() + "");
                    // commit writes synchronously, so the values are saved before Home is started
                    // on the next line.
                    ed.commit();

                    // This Activity is not finished, so pressing back from Home returns to the KYC
                    // form.
                    startActivity(new Intent(KYCUpdate.this, Home.class));
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    Toast.makeText(KYCUpdate.this, "Your KYC updated successfully", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<Login_Model> call, Throwable t) {
                // Network or conversion failures only close the dialog, with no toast, and leave
                // the form as it is.
                dialog.dismiss();
            }
        });
    }
    /**
     * Has the View-parameter signature that an XML android:onClick handler needs, and just runs
     * the normal back behavior.
     */
    public void back(View view) {
        onBackPressed();
    }
}
