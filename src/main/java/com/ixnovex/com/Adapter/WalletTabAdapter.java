/*
 * Serves the wallet pager's fragments: the shopping wallet at position 0 and the main wallet at
 * position 1, with the number of tabs supplied by the caller.
 */
package com.ixnovex.com.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixnovex.com.Fragment.MainWallet;
import com.ixnovex.com.Fragment.ShoppingWallet;

public class  WalletTabAdapter extends FragmentStatePagerAdapter {
    int tabCount;
    public WalletTabAdapter(FragmentManager fm,int tabCount) {
        super(fm);
        this.tabCount = tabCount;

    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is created per call; positions other than 0 or 1 return null.
        switch (position) {
            case 0:
                return new ShoppingWallet();
            case 1:
                return new MainWallet();

            default:
                return null;
        }

    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
