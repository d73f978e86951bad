/*
 * One intro page whose view comes only from the fragment_intro_c layout; newInstance builds it
 * with a "msg" string stored in its arguments.
 */
package com.ixnovex.com.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixnovex.com.R;

public class intro_c extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_intro_c, container,
                false);
        return view;
    }

    public static intro_c newInstance(String text) {

        intro_c f = new intro_c();
        Bundle b = new Bundle();
        b.putString("msg", text);

        f.setArguments(b);

        return f;
    }
}
