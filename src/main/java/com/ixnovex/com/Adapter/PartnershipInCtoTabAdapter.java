/*
 * Supplies the fragments for a two-tab pager: the shopping partnership page at position 0 and the
 * main one at position 1, with the tab count passed in by the caller.
 */
package com.ixnovex.com.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixnovex.com.Fragment.PartnershipInCTOMain;
import com.ixnovex.com.Fragment.PatnershipInCTOShopping;

public class  PartnershipInCtoTabAdapter extends FragmentStatePagerAdapter {
    int tabCount;
    public PartnershipInCtoTabAdapter(FragmentManager fm,int tabCount) {
        super(fm);
        this.tabCount = tabCount;

    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment on each call; any position other than 0 or 1 yields null.
        switch (position) {
            case 0:
                return new PatnershipInCTOShopping();
            case 1:
                return new PartnershipInCTOMain();

            default:
                return null;
        }

    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
