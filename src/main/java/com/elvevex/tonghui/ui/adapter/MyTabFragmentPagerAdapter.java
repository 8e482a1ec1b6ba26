package com.elvevex.tonghui.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * The same fragment pager as TabFragmentPagerAdapter, under the name the noble-drive start screen
 * uses. Its tabs are labelled with the names its four pages give their trips, in page order.
 */
public class MyTabFragmentPagerAdapter extends TabFragmentPagerAdapter {

    private static final String[] TITLES = {"商务接送", "接机", "送机", "包车"};

    public MyTabFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm, list);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
