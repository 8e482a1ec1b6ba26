package com.elvevex.tonghui.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * The same fragment pager as TabFragmentPagerAdapter, under the name the noble-drive start screen
 * uses.
 */
public class MyTabFragmentPagerAdapter extends TabFragmentPagerAdapter {

    public MyTabFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm, list);
    }
}
