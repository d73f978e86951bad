/*
 * Sets up the main screen as five tabs over a swipeable pager. Each tab gets a custom view
 * inflated from tab_font, and HomeTabAdapter is then sized from the tab count so tabs and pages
 * match. Two listeners keep the pair in step: swipes move the tab highlight and tab taps move the
 * pager.
 */
package com.ixnovex.com.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.ixnovex.com.Adapter.HomeTabAdapter;
import com.ixnovex.com.R;
import com.google.android.material.tabs.TabLayout;

public class Home extends AppCompatActivity {

    TabLayout tab;
    ViewPager viewPager;
    HomeTabAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        viewPager = findViewById(R.id.container);
        tab = findViewById(R.id.tabs);

        // The order here fixes the tab positions, and HomeTabAdapter maps positions to fragments
        // by index. Reordering titles without changing the adapter pairs labels with other pages.
        String[] titles = {"Home", "Offers", "MLM", "Wallet", "Profile"};
        for (String title : titles) {
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.tab_font, null);
            tab.addTab(tab.newTab().setText(title).setCustomView(tv));
        }
        tab.setTabGravity(TabLayout.GRAVITY_FILL);
        // This must follow the loop, because getTabCount() is read here; five titles give a pager
        // of five pages.
        adapter = new HomeTabAdapter(getSupportFragmentManager(), tab.getTabCount());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab));
        tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tabs) {
                viewPager.setCurrentItem(tabs.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
