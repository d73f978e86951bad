/*
 * Button that starts with its text in the system sans-serif-medium family at normal style,
 * whichever of the three constructors builds it.
 */
package com.ixnovex.com.Fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class Button_Medium extends Button {

    public Button_Medium(Context context) {
        // Passes null attributes on to the two-argument constructor, which applies the typeface.
        this(context, null);
    }

    public Button_Medium(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
    }

    public Button_Medium(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sets the typeface again because this path does not go through the two-argument
        // constructor.
        setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
    }
}
