/*
 * FragmentStatePagerAdapter for the DP screen. The pager calls getItem when it needs a page and
 * getCount to learn how many pages exist.
 */
package com.ixnovex.com.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixnovex.com.Fragment.MyDP;
import com.ixnovex.com.Fragment.MyTeamDP;

/**
 * Pager with tab 0 as MyDP and tab 1 as MyTeamDP.
 */
public class DPTabAdapter extends FragmentStatePagerAdapter {
    int tabCount;
    public DPTabAdapter(FragmentManager fm,int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new MyDP();
            case 1:
                return new MyTeamDP();
            default:
                // Any position outside 0–1 yields null, so the tabCount passed in should not
                // exceed 2.
                return null;
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
