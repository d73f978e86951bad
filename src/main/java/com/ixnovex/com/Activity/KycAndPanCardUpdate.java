/*
 * Shows the current KYC and PAN card verification states, read once from the default shared
 * preferences, as labelled and coloured text, and offers two rows that open the KYC and PAN card
 * update screens. Both statuses are read only in onCreate, so a change made on an update screen
 * appears here only after the activity is created again. An unrecognised or missing status code
 * leaves the label as the layout defines it.
 */
package com.ixnovex.com.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixnovex.com.R;

public class KycAndPanCardUpdate extends AppCompatActivity {

    /**
     * Status labels filled from the stored codes: one for KYC and one for PAN card.
     */
    TextView txtkycstaus,txtpancardstaus;
    /**
     * Tappable rows that each open one of the update screens.
     */
    LinearLayout llkaycupdate,llpancardupdate;
    SharedPreferences sp;
    SharedPreferences.Editor ed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kyc_and_pan_card_update);

        // The default preferences store, where the status codes and reject reasons are kept under
        // fixed keys.
        sp = PreferenceManager.getDefaultSharedPreferences(KycAndPanCardUpdate.this);
        ed = sp.edit();

        txtkycstaus = findViewById(R.id.txtkycstaus);
        txtpancardstaus = findViewById(R.id.txtpancardstaus);

        llkaycupdate = findViewById(R.id.llkaycupdate);
        llpancardupdate = findViewById(R.id.llpancardupdate);

        // Maps the stored code to a label: "0", "2", "1" and "3" each get their own text. Any
        // other value, including the "" default for a missing key, matches no branch and leaves
        // the label unchanged.
        if (sp.getString("is_kyc", "").equalsIgnoreCase("0")){
            txtkycstaus.setText("In progress");
            txtkycstaus.setTextColor(Color.parseColor("#DA251C"));
        }

        else if (sp.getString("is_kyc", "").equalsIgnoreCase("2")){
            txtkycstaus.setText("Pendding");
            txtkycstaus.setTextColor(Color.parseColor("#DA251C"));
        }

        else if (sp.getString("is_kyc", "").equalsIgnoreCase("1")){
            txtkycstaus.setText("Approved");
            txtkycstaus.setTextColor(Color.parseColor("#0ca05d"));

        }
        else if (sp.getString("is_kyc", "").equalsIgnoreCase("3")){
            // The reason comes from "reject_reason"; if that key is missing the label reads
            // "Rejected ( Reason:  )".
            txtkycstaus.setText("Rejected ( Reason: " +sp.getString("reject_reason", "")+" )");
            txtkycstaus.setTextColor(Color.parseColor("#DA251C"));
        }

        // Same mapping for the PAN card code, with its own reason key. The branches test distinct
        // values, so their order does not matter.
        if (sp.getString("is_pancard", "").equalsIgnoreCase("0")){
            txtpancardstaus.setText("In Progress");
            txtpancardstaus.setTextColor(Color.parseColor("#DA251C"));
        }

        else if (sp.getString("is_pancard", "").equalsIgnoreCase("2")){
            txtpancardstaus.setText("Pendding");
            txtpancardstaus.setTextColor(Color.parseColor("#DA251C"));
        }
        else if (sp.getString("is_pancard", "").equalsIgnoreCase("3")){
            txtpancardstaus.setText("Rejected ( Reason: "+sp.getString("reject_reason_pancard", "")+" )");
            txtpancardstaus.setTextColor(Color.parseColor("#DA251C"));
        }

        else if (sp.getString("is_pancard", "").equalsIgnoreCase("1")){
            txtpancardstaus.setText("Approved");
            txtpancardstaus.setTextColor(Color.parseColor("#0ca05d"));

        }



        // Each row only starts its screen and does not finish this one, so back returns here.
        llkaycupdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(KycAndPanCardUpdate.this, KYCUpdate.class);
                startActivity(i);
            }
        });

        llpancardupdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(KycAndPanCardUpdate.this, PancardUpdate.class);
                startActivity(i);
            }
        });

    }

    /**
     * Takes a View so it can be used as a click handler, then falls back to the normal back
     * behaviour.
     */
    public void back(View view) {
        onBackPressed();
    }
}
