package com.elvevex.tonghui.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over a fixed list of fragments, one page per fragment in list order. The fragments are
 * kept once created, so switching pages does not rebuild them. Pages learn that they became
 * visible through setUserVisibleHint, which the tab fragments rely on.
 */
public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> list;

    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
