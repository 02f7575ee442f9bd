/*
 * Serves pager pages and their tab titles from two parallel lists, matched by index. The page
 * count comes from the fragment list only, so the title list needs at least as many entries.
 */
package com.brinovel.chuangying.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ViewPageAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;
    private List<String> mTitles;

    public ViewPageAdapter(FragmentManager fm, List<Fragment> mFragments, List<String> mTitles) {
        super(fm);
        this.mFragments = mFragments;
        this.mTitles = mTitles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public int getCount() {
        // Both lists are shared by reference with the caller, so the count changes once the caller
        // refills them and notifies.
        return mFragments.size();
    }
}
