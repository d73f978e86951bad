// Stand-in for AwesomeDialog's AwesomeErrorDialog: an error dialog built in code with a title, a
// message, an icon on a coloured circle and one button that runs the given Closure.
package com.awesomedialog.blennersilva.awesomedialoglibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

public class AwesomeErrorDialog {
    private final Context context;
    private final Dialog dialog;
    private final TextView title;
    private final TextView message;
    private final ImageView icon;
    private final GradientDrawable circle = new GradientDrawable();
    private final Button button;
    private Closure closure;

    public AwesomeErrorDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        int pad = dp(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(0xFFFFFFFF);
        circle.setShape(GradientDrawable.OVAL);
        icon = new ImageView(context);
        icon.setBackground(circle);
        icon.setPadding(pad, pad, pad, pad);
        root.addView(icon, new LinearLayout.LayoutParams(dp(72), dp(72)));
        title = new TextView(context);
        title.setTextSize(18);
        title.setTextColor(0xFF000000);
        title.setPadding(0, pad, 0, 0);
        root.addView(title);
        message = new TextView(context);
        message.setTextColor(0xFF000000);
        message.setGravity(Gravity.CENTER);
        message.setPadding(0, pad, 0, pad);
        root.addView(message);
        button = new Button(context);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (closure != null) closure.exec();
            }
        });
        root.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(root);
    }

    private int dp(int v) {
        return (int) (v * context.getResources().getDisplayMetrics().density);
    }

    public AwesomeErrorDialog setTitle(String text) {
        title.setText(text);
        return this;
    }

    public AwesomeErrorDialog setMessage(int textRes) {
        message.setText(textRes);
        return this;
    }

    public AwesomeErrorDialog setColoredCircle(int colorRes) {
        circle.setColor(context.getColor(colorRes));
        return this;
    }

    public AwesomeErrorDialog setDialogIconAndColor(int drawableRes, int colorRes) {
        icon.setImageResource(drawableRes);
        icon.setColorFilter(context.getColor(colorRes));
        return this;
    }

    public AwesomeErrorDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public AwesomeErrorDialog setButtonText(String text) {
        button.setText(text);
        return this;
    }

    public AwesomeErrorDialog setButtonBackgroundColor(int colorRes) {
        button.setBackgroundColor(context.getColor(colorRes));
        return this;
    }

    public AwesomeErrorDialog setButtonTextColor(int colorRes) {
        button.setTextColor(context.getColor(colorRes));
        return this;
    }

    public AwesomeErrorDialog setErrorButtonClick(Closure closure) {
        this.closure = closure;
        return this;
    }

    public void show() {
        dialog.show();
    }
}
