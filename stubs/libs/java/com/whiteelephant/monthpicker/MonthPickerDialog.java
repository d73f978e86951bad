// Stand-in for MonthYearPicker's MonthPickerDialog: an AlertDialog with a month and a year
// NumberPicker within the builder's ranges; OK reports the chosen month (0-based) and year.
package com.whiteelephant.monthpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Arrays;

public class MonthPickerDialog {

    public interface OnDateSetListener {
        void onDateSet(int selectedMonth, int selectedYear);
    }

    public interface OnMonthChangedListener {
        void onMonthChanged(int selectedMonth);
    }

    public interface OnYearChangedListener {
        void onYearChanged(int selectedYear);
    }

    private final AlertDialog dialog;

    private MonthPickerDialog(final Builder b) {
        final NumberPicker month = new NumberPicker(b.context);
        month.setMinValue(b.minMonth);
        month.setMaxValue(b.maxMonth);
        month.setDisplayedValues(Arrays.copyOfRange(new DateFormatSymbols().getShortMonths(), b.minMonth, b.maxMonth + 1));
        month.setValue(b.activatedMonth);
        final NumberPicker year = new NumberPicker(b.context);
        year.setMinValue(b.minYear);
        year.setMaxValue(b.maxYear);
        year.setValue(b.activatedYear);
        month.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (b.monthChangedListener != null) b.monthChangedListener.onMonthChanged(newVal);
            }
        });
        year.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (b.yearChangedListener != null) b.yearChangedListener.onYearChanged(newVal);
            }
        });
        LinearLayout pickers = new LinearLayout(b.context);
        pickers.addView(month, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        pickers.addView(year, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        dialog = new AlertDialog.Builder(b.context)
                .setTitle(b.title)
                .setView(pickers)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        b.dateSetListener.onDateSet(month.getValue(), year.getValue());
                    }
                })
                .setNegativeButton("Cancel", null)
                .create();
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private final OnDateSetListener dateSetListener;
        private int activatedYear, activatedMonth, minYear, maxYear, minMonth = 0, maxMonth = 11;
        private String title;
        private OnMonthChangedListener monthChangedListener;
        private OnYearChangedListener yearChangedListener;

        public Builder(Context context, OnDateSetListener listener, int year, int month) {
            this.context = context;
            this.dateSetListener = listener;
            activatedYear = minYear = maxYear = year;
            activatedMonth = month;
        }

        public Builder setActivatedMonth(int month) {
            activatedMonth = month;
            return this;
        }

        public Builder setMinYear(int year) {
            minYear = year;
            return this;
        }

        public Builder setActivatedYear(int year) {
            activatedYear = year;
            return this;
        }

        public Builder setMaxYear(int year) {
            maxYear = year;
            return this;
        }

        public Builder setMinMonth(int month) {
            minMonth = month;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMonthRange(int min, int max) {
            minMonth = min;
            maxMonth = max;
            return this;
        }

        public Builder setOnMonthChangedListener(OnMonthChangedListener listener) {
            monthChangedListener = listener;
            return this;
        }

        public Builder setOnYearChangedListener(OnYearChangedListener listener) {
            yearChangedListener = listener;
            return this;
        }

        /**
         * build() checks none of the ranges in this stub, unlike the library's Builder.build(),
         * which throws IllegalArgumentException when a minimum month or year exceeds its maximum
         * or when the activated month or year lies outside its range; here such values go straight
         * to the NumberPicker setters.
         */
        public MonthPickerDialog build() {
            return new MonthPickerDialog(this);
        }
    }
}
