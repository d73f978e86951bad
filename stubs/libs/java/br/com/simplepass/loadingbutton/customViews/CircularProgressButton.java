// Stand-in for loading-button's CircularProgressButton: a Button whose startAnimation() puts it in a
// busy state (dimmed, disabled) that takes no further taps.
package br.com.simplepass.loadingbutton.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class CircularProgressButton extends Button {
    private boolean busy;

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation() {
        busy = true;
        setEnabled(false);
        setAlpha(0.5f);
    }

    @Override
    public boolean performClick() {
        return !busy && super.performClick();
    }
}
