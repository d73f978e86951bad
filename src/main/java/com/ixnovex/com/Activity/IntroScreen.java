/*
 * Shows four intro pages in a swipeable pager with a page indicator, opening on the page whose
 * index arrives in the "pos" string extra. A skip control opens the login screen from any page.
 * The inner adapter creates one fragment for each index, and onCreate points both the pager and
 * the indicator at the same starting index.
 */
package com.ixnovex.com.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixnovex.com.Fragment.intro_a;
import com.ixnovex.com.Fragment.intro_b;
import com.ixnovex.com.Fragment.intro_c;
import com.ixnovex.com.Fragment.intro_d;
import com.ixnovex.com.R;
import com.rd.PageIndicatorView;

public class IntroScreen extends AppCompatActivity {
    PageIndicatorView pageIndicatorView;
    ViewPager vp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro_screen);
        // The flag is applied after setContentView and hides the status bar for as long as this
        // window is showing.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        findViewById(R.id.txt_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intro screen is not finished here, so pressing back on the login screen
                // returns to it.
                Intent intent = new Intent(IntroScreen.this, Login.class);
                startActivity(intent);
            }
        });
        pageIndicatorView = findViewById(R.id.pageIndicatorView);
        vp = findViewById(R.id.intropager);
        vp.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // The "pos" extra must be present and hold an integer string, or parseInt throws and
        // onCreate fails. A value of 2, for example, opens on the third page.
        vp.setCurrentItem(Integer.parseInt(getIntent().getStringExtra("pos")));
        // The same parsed index is applied to the indicator so that it starts on the page the
        // pager shows.
        pageIndicatorView.setSelection(Integer.parseInt(getIntent().getStringExtra("pos")));
    }

    /**
     * Simple pager adapter
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * FragmentPagerAdapter keeps the fragments it creates in this manager and calls getItem
         * only for an index that has no fragment yet.
         */
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            // getCount limits the pager to indices 0 to 3, and each of those indices has its own
            // intro fragment.
            switch (pos) {

                case 0:
                    return intro_a.newInstance("FirstFragment, Instance 1");
                case 1:
                    return intro_b.newInstance("SecondFragment, Instance 1");
                case 2:
                    return intro_c.newInstance("SecondFragment, Instance 1");
                case 3:
                    return intro_d.newInstance("SecondFragment, Instance 1");
                default:
                    return intro_a.newInstance("FiveFragment, Default");
            }
        }

        @Override
        public int getCount() {
            return 4;
        }

    }
}
