// Stand-in for AwesomeSpinner: a text field that opens its adapter's items in a list dialog on tap,
// shows the chosen item (a "Select" hint before) and reports it; isSelected() is true once an item
// has been chosen.
package com.isapanah.awesomespinner;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class AwesomeSpinner extends TextView {

    public interface onSpinnerItemClickListener<T> {
        void onItemSelected(int position, T itemAtPosition);
    }

    private ArrayAdapter<String> adapter;
    private onSpinnerItemClickListener<String> listener;
    private int chosen = -1;

    public AwesomeSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getHint() == null) setHint("Select");
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(getContext())
                        .setAdapter(adapter, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                setSelection(which);
                            }
                        })
                        .show();
            }
        });
    }

    public void setAdapter(ArrayAdapter<String> adapter) {
        this.adapter = adapter;
    }

    public void setOnSpinnerItemClickListener(onSpinnerItemClickListener<String> listener) {
        this.listener = listener;
    }

    public void setSelection(int position) {
        if (position < 0 || position >= adapter.getCount()) return;
        chosen = position;
        setText(adapter.getItem(position));
        if (listener != null) listener.onItemSelected(position, adapter.getItem(position));
    }

    /**
     * Overrides the platform's View.isSelected(), so setSelected() no longer changes the result;
     * it is true only after setSelection() has accepted an in-range position, whether it came from
     * the dialog or from code.
     */
    @Override
    public boolean isSelected() {
        return chosen >= 0;
    }
}
