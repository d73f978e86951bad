package com.ixnovex.com.Adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnovex.com.Model.Wallet_model;
import com.ixnovex.com.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * List adapter for wallet transactions. A row with a credit status is drawn as a green credit and
 * every other status as a red debit; tapping a row opens the detail popup.
 */
public class Package_Balance_Adapter extends BaseAdapter {
    LayoutInflater inflater = null;
    ArrayList<Wallet_model> transactions = new ArrayList<>();
    /** The statuses of credits, signed "+" in the row and in its popup; every other status is a debit. */
    static final List<String> CREDIT = Arrays.asList("1", "2", "3", "4", "5", "10", "12", "21");


    private Context context;

    public Package_Balance_Adapter(Context context, ArrayList<Wallet_model> transactions) {
        this.context = context;
        this.transactions = transactions;


    }

    @Override
    public int getCount() {
        return transactions.size();
    }

    @Override
    public Object getItem(int position) {
        return transactions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;

        // A recycled row is reused as it is; only a null convertView inflates a new item_walet
        // layout.
        if (convertView == null)
            vi = LayoutInflater.from(context).inflate(R.layout.item_walet, parent, false);
        TextView tvPaidStatusId = vi.findViewById(R.id.tvPaidStatusId);
        TextView pt = vi.findViewById(R.id.pt);
        TextView Default_Date = vi.findViewById(R.id.Default_Date);
        CircleImageView profile_image=vi.findViewById(R.id.profile_image);
        tvPaidStatusId.setText(transactions.get(position).getTranstion_type());
        Default_Date.setText(transactions.get(position).getCreated());

        // If the amount is not numeric, the exception is swallowed. The row
        // still shows type and date, but its amount, icon, colour and click handler keep whatever
        // the reused view last had.
        try {
            // For example, the amount "12.5" shows as "+ 12.50" for a credit status (those the
            // popup signs "+") and "- 12.50" otherwise.
            Double amt = Double.valueOf(transactions.get(position).getAmount());

            if (CREDIT.contains(transactions.get(position).getStatus())) {
                pt.setText("+ "+new DecimalFormat("0.00").format(amt));
                profile_image.setImageResource(R.drawable.credit);
                pt.setTextColor(Color.parseColor("#0ca05d"));


            } else {
                pt.setText("- "+new DecimalFormat("0.00").format(amt));
                profile_image.setImageResource(R.drawable.debited);
                pt.setTextColor(Color.parseColor("#f73d3d"));


            }
           vi.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // The popup receives String.valueOf(amt), for example "12.5", and parses it
                   // again.
                   Walletpopup(transactions.get(position).getStatus(), String.valueOf(amt),transactions.get(position).getTranstion_type());
               }
           });
        }catch (Exception e){}



        return vi;
    }

    /**
     * Shows a dialog that cannot be cancelled by back or an outside touch, so only the close icon
     * dismisses it. Credit statuses are signed "+", as in the row.
     */
    public  void Walletpopup( String  status, final  String amount,final String description) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_wallet);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Start from the window's current attributes so that only width, height and gravity
        // change.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final TextView price = dialog.findViewById(R.id.price);
        final TextView txtdescription = dialog.findViewById(R.id.txtdescription);
        final ImageView imclose = dialog.findViewById(R.id.imclose);


        // A NumberFormatException here is not caught inside this method.
        Double amt = Double.valueOf(amount);

        if (CREDIT.contains(status)) {
            price.setText("+ "+new DecimalFormat("0.00").format(amt)+" ₹");
        } else {
            price.setText("- "+new DecimalFormat("0.00").format(amt)+" ₹");
        }
        // The "" + prefix makes a null description show as "null".
        txtdescription.setText(""+description);
        imclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
