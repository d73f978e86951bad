/*
 * Wallet history screen with two tabs, Shopping Wallet and Main Wallet, each backed by a page from
 * WalletTabAdapter. The tab bar and the ViewPager update each other: swipes move the selected tab
 * through the page listener, and taps move the page through the tab listener.
 */
package com.ixnovex.com.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.ixnovex.com.Adapter.WalletTabAdapter;
import com.ixnovex.com.R;
import com.google.android.material.tabs.TabLayout;

public class WalletHistory extends AppCompatActivity {

    TabLayout tab;
    ViewPager viewPager;
    WalletTabAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_history);

        viewPager = findViewById(R.id.container);
        tab = findViewById(R.id.tabs);

        TextView tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.tab_font, null);
        TextView tabTwo = (TextView) LayoutInflater.from(this).inflate(R.layout.tab_font, null);
        tab.addTab(tab.newTab().setText("Shopping Wallet").setCustomView(tabOne));
        tab.addTab(tab.newTab().setText("Main Wallet").setCustomView(tabTwo));
        tab.setTabGravity(TabLayout.GRAVITY_FILL);
        // The page count passed in is the tab count, 2 here, read after both tabs are added.
        adapter = new WalletTabAdapter(getSupportFragmentManager(), tab.getTabCount());
        viewPager.setAdapter(adapter);
        // ViewPager raises any limit below 1 to 1, so the neighbouring page is still kept.
        viewPager.setOffscreenPageLimit(0);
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

    /**
     * Jumps to page 1, the Main Wallet tab; the page listener then selects that tab.
     */
    public void load() {
        viewPager.setCurrentItem(1);
    }

    public void back(View view) {
        onBackPressed();
    }
}
