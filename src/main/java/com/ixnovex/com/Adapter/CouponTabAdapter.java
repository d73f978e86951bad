/*
 * Gives a ViewPager the coupon pages, creating a fresh fragment whenever the pager requests a
 * position.
 */
package com.ixnovex.com.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixnovex.com.Fragment.MyCoupon;
import com.ixnovex.com.Fragment.UsedCoupon;

/**
 * Pager with tab 0 as MyCoupon and tab 1 as UsedCoupon.
 */
public class CouponTabAdapter extends FragmentStatePagerAdapter {
    int tabCount;
    public CouponTabAdapter(FragmentManager fm,int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new MyCoupon();
            case 1:
                return new UsedCoupon();
            default:
                // Positions past 1 have no page and return null, so the count passed in should be
                // at most 2.
                return null;
        }
    }

    @Override
    public int getCount() {
        // Echoes the constructor's tabCount.
        return tabCount;
    }
}
