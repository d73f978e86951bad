/*
 * Supplies the five main-screen pages to the pager in Home, creating a new fragment for each
 * position it is asked for.
 */
package com.ixnovex.com.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixnovex.com.Fragment.HomeFragment;
import com.ixnovex.com.Fragment.HomeFragment_a;
import com.ixnovex.com.Fragment.MLMFragment;
import com.ixnovex.com.Fragment.ProfileFragment;
import com.ixnovex.com.Fragment.WalletFragment;

public class HomeTabAdapter extends FragmentStatePagerAdapter {
    int tabCount;
    public HomeTabAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions follow Home's title order: position 1, the "Offers" tab, opens HomeFragment_a,
        // and 4, "Profile", opens ProfileFragment. Any other position gives null.
        switch (position) {
            case 0:
                return new HomeFragment();
            case 1:
                return new HomeFragment_a();
            case 2:
                return new MLMFragment();
            case 3:
                return new WalletFragment();
            case 4:
                return new ProfileFragment();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Home passes its tab count, which is five.
        return tabCount;
    }
}
