/*
 * Supplies fragments to a ViewPager for the BounInCTO screen, building a new fragment each time
 * the pager asks for a page.
 */
package com.ixnovex.com.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixnovex.com.Fragment.BounInCTOShopping;
import com.ixnovex.com.Fragment.BounInCTOMain;

/**
 * Pager with tab 0 as BounInCTOShopping and tab 1 as BounInCTOMain.
 */
public class BounInCtoTabAdapter extends FragmentStatePagerAdapter {
    int tabCount;
    public BounInCtoTabAdapter(FragmentManager fm,int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new BounInCTOShopping();
            case 1:
                return new BounInCTOMain();
            default:
                // Positions from 2 up give null, so getCount must not exceed 2.
                return null;
        }
    }

    @Override
    public int getCount() {
        // The page count is the tabCount given at construction.
        return tabCount;
    }
}
