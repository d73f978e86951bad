/*
 * Lets the user record a PAN card number and image and send them to the server. Tapping the image
 * sets Status to "1" and opens the cropper. onActivityResult then shows the crop and runs
 * Uploadpancard, whose background upload replaces pan_card_img with the server's file_path. The
 * submit button needs a number and a non-empty pan_card_img. getPanCardUpdate then posts both with
 * the saved user "id" and, on success, stores the reply in default preferences and opens Home.
 * pan_card_img is shared by the preference prefill, the upload thread and the submit check, so
 * submit sees an image only once an upload has returned a path or one was saved before.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixnovex.com.Model.Login_Model;
import com.ixnovex.com.R;
import com.ixnovex.com.Util.AndroidMultiPartEntity;
import com.ixnovex.com.Util.ApiInterface;
import com.ixnovex.com.Util.Utils;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;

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

public class PancardUpdate extends AppCompatActivity {
    EditText pancard;
    TextView pan_card_update;
    /**
     * Server path of the PAN image, not a local file: filled from preferences, cleared and set by
     * uploadFile, and checked by submit.
     */
    String pan_card_img;
    ImageView ivpancard;
    Utils utils;
    /**
     * Local URI of the latest crop; read by uploadFile on the background thread.
     */
    public Uri fileUri;
    /**
     * Byte length of the multipart body, set just before the request so the progress listener can
     * turn bytes sent into a percentage.
     */
    int totalSize;
    ProgressDialog dialog;
    SharedPreferences sp;
    SharedPreferences.Editor ed;
    /**
     * "1" once the image has been tapped, and onActivityResult takes a crop only then; it is saved
     * across recreation and restored in onCreate.
     */
    String Status;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pancard_update);
        // savedInstanceState is null on a first launch, which leaves Status null until the image
        // is tapped.
        if (savedInstanceState != null) {
            Status = savedInstanceState.getString("Status");
        }
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        ed = sp.edit();
        dialog = new ProgressDialog(PancardUpdate.this);
        dialog.setMessage("Loading...");
        utils = new Utils(PancardUpdate.this);
        ivpancard = findViewById(R.id.ivpancard);
        pancard = findViewById(R.id.pancard);

        pan_card_update = findViewById(R.id.pan_card_update);

        try {
            // Prefills the form from values saved by an earlier successful update. pan_card_img holds
            // the saved image path, or "" when none is saved. Picasso shows R.drawable.second if
            // the image cannot load.
            pancard.setText(""+sp.getString("pan_number",""));
            pan_card_img= sp.getString("pan_card_img","");
            Picasso.with(PancardUpdate.this).load(pan_card_img).error(R.drawable.second).into(ivpancard);
        }catch (Exception e){

        }
        isStoragePermissionGranted();

        ivpancard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                galleryIntent();
                // Set after the cropper is started, which is still in time because its result
                // reaches onActivityResult only after this click returns.
                Status="1";
            }
        });
        pan_card_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only emptiness is checked; the number's format is left to the server.
                if(pancard.getText().toString().length()==0){
                    Toast.makeText(PancardUpdate.this, "Please Enter Pan Card Number", Toast.LENGTH_SHORT).show();
                } else if(pan_card_img==null||pan_card_img.isEmpty()){
                    Toast.makeText(PancardUpdate.this, "Please Enter Pan Card  Image", Toast.LENGTH_SHORT).show();
                }else {
                    // Sends pan_card_img, the server-side path from the upload or from preferences,
                    // not the local cropped file.
                    getPanCardUpdate(pancard.getText().toString(),pan_card_img);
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
     * Builds a new Retrofit client from Base_Url for each submit and sends the saved "id" (empty
     * if none), the typed number and the image path. The dialog shown here is closed in both
     * callbacks.
     */
    public void getPanCardUpdate(String panCard,String panimg){
        dialog.show();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.Base_Url))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<Login_Model> call = apiInterface.getPanCardUpdate(sp.getString("id","") , panCard,panimg);
        call.enqueue(new Callback<Login_Model>() {
            @Override
            public void onResponse(Call<Login_Model> call, Response<Login_Model> response) {
                Log.e("sdadadad",""+response.toString());
                // Only HTTP 200 with success "1" counts; any other reply just closes the dialog
                // with no message and leaves stored values unchanged.
                if (response.code()==200){
                    if (response.body().getSuccess().equals("1")){
                        ed.putString("pan_number", response.body().getPan_number());
                        ed.putString("pan_card_img", response.body().getPan_card_img());
                        // is_pancard is stored as text by joining it to "", whatever type the
                        // model returns.
                        ed.putString("is_pancard",""+response.body().getIs_pancard());
                        // commit finishes the write before returning, so Home, started next, reads
                        // the new number, image path and flag.
                        ed.commit();
                        startActivity(new Intent(PancardUpdate.this, Home.class));
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        Toast.makeText(PancardUpdate.this, "Your Pan Card updated successfully", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                }
                dialog.dismiss();
            }
            @Override
            public void onFailure(Call<Login_Model> call, Throwable t) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Below API 23 (M) permissions are granted at install, so it returns true; from M on it
     * reports the runtime grant of write-external-storage. It only checks and never asks for the
     * permission.
     */
    public  boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getApplicationContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Opens the Android Image Cropper with guidelines shown; its result returns to
     * onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void galleryIntent() {
        CropImage.activity()
                .setGuidelines(CropImageView.Guidelines.ON).start(PancardUpdate.this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the cropper's result is taken. A cancelled crop changes nothing.
        if(requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK){
            if(Status.equalsIgnoreCase("1")){
                // The cropped file is uploaded as soon as it is picked. pan_card_img is cleared when
                // the upload starts and set again only when the server answers with file_path.
                fileUri = CropImage.getActivityResult(data).getUri();
                ivpancard.setImageURI(fileUri);
                ivpancard.setPadding(0, 0, 0, 0);
                // Without a network the preview keeps the new crop but no upload runs, so
                // pan_card_img keeps its earlier value.
                if (utils.isNetworkAvailable()) {
                    new   Uploadpancard().execute();
                } else {
                    Utils.noInternet(PancardUpdate.this);
                }
            }
        }
    }
    public void back(View view) {
        onBackPressed();
    }

    /**
     * Posts fileUri as multipart field "image" to file_upload_proof.php and sets pan_card_img from
     * the reply.
     */
    class Uploadpancard extends AsyncTask<Void, Integer, String> {

        /**
         * The shared dialog stays up from here until onPostExecute, whatever uploadFile returns.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show();

        }
        @Override
        protected void onProgressUpdate(Integer... progress) {
        }
        @Override
        protected String doInBackground(Void... params) {
            return uploadFile();
        }
        @SuppressWarnings("deprecation")
        private String uploadFile() {
            String responseString = null;
            pan_card_img = null;
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(getString(R.string.Base_Url)+"file_upload_proof.php");
            try {
                AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
                        new AndroidMultiPartEntity.ProgressListener() {

                            @Override
                            public void transferred(long num) {
                                // Example: 50,000 of 200,000 bytes sent gives (50000 / 200000f) *
                                // 100 = 25.
                                publishProgress((int) ((num / (float) totalSize) * 100));
                            }
                        });
                // getPath is used as a local file path, so fileUri must be a file: URI.
                File sourceFile = new File(fileUri.getPath());

                // Adding file data to http body
                entity.addPart("image", new FileBody(sourceFile));

                // Set before execute, so the listener, which fires while the body is written,
                // divides by the real size.
                totalSize = (int) entity.getContentLength();
                httpPost.setEntity(entity);

                // Making server call
                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();

                int statusCode = httpResponse.getStatusLine().getStatusCode();
                // Any status other than 200 counts as a failure and leaves pan_card_img null.
                if (statusCode == 200) {
                    // Server response
                    responseString = EntityUtils.toString(httpEntity);
                    JSONObject jsonObj = new JSONObject(responseString);
                    pan_card_img = jsonObj.getString("file_path");
                    Log.e("img_str1", pan_card_img);
                } else {
                    // Toasts must be shown on the main thread, and this code runs in
                    // doInBackground.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(PancardUpdate.this, "Network Error", Toast.LENGTH_SHORT).show();
                        }
                    });
                    responseString = "Error occurred! Http Status Code: "  + statusCode;
                }
            } catch (ClientProtocolException e) {
                // Network and protocol errors end here with pan_card_img still null.
                responseString = e.toString();
            } catch (IOException e) {
                responseString = e.toString();
            } catch (JSONException e) {
                // Reached when the reply is not JSON or lacks file_path; pan_card_img stays null.
                e.printStackTrace();
            }
            // Every exception above is caught, so the client's connections are released on each
            // path.
            httpClient.getConnectionManager().shutdown();
            // Returns pan_card_img, which is null after any failure, so submit asks for the image again
            // rather than sending a path the preview no longer shows. responseString is never returned.
            return pan_card_img;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The result is not used because uploadFile has already set pan_card_img.
            dialog.dismiss();
        }

    }
}
