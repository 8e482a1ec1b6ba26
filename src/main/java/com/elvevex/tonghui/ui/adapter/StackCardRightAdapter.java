package com.elvevex.tonghui.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.elvevex.tonghui.model.entity.StackCardCarBean;
import com.elvevex.tonghui.ui.fragments.CardRightFragment;
import com.elvevex.tonghui.widget.stack_card_view.StackCardAdapter;

/**
 * Endless stack of new-car cards: the pages repeat the list over and over, so page i shows entry
 * i modulo the list size and the user can swipe in both directions from a page far from 0.
 */
public class StackCardRightAdapter extends StackCardAdapter<StackCardCarBean> {

    public StackCardRightAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return CardRightFragment.getInstance(getList().get(position % getList().size()));
    }

    @Override
    public int getCount() {
        return getList() == null || getList().isEmpty() ? 0 : Integer.MAX_VALUE;
    }
}
