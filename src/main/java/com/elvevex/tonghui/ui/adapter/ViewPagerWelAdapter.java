package com.elvevex.tonghui.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * The same fragment pager as TabFragmentPagerAdapter, for the welcome pages.
 */
public class ViewPagerWelAdapter extends TabFragmentPagerAdapter {

    public ViewPagerWelAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm, list);
    }
}
