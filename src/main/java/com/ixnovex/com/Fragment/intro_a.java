/*
 * Shows a fixed intro layout; newInstance builds the fragment and puts the given text into its
 * arguments under "msg".
 */
package com.ixnovex.com.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixnovex.com.R;

public class intro_a extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intro_a, container,
                false);
        return view;
    }

    public static intro_a newInstance(String text) {

        intro_a f = new intro_a();
        Bundle b = new Bundle();
        // Passing the text through arguments instead of a constructor keeps it available when the
        // system recreates the fragment.
        b.putString("msg", text);

        f.setArguments(b);

        return f;
    }
}
