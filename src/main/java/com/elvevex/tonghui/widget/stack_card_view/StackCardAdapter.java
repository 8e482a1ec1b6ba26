package com.elvevex.tonghui.widget.stack_card_view;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment pager for a stack of cards, one card per list entry. Subclasses build the card fragment
 * of an entry in getItem. When the list changes, every card is built again, so no card keeps
 * showing an entry that moved.
 */
public abstract class StackCardAdapter<T> extends FragmentStatePagerAdapter {
    private List<T> list;

    public StackCardAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * The current entries; null before the first setList.
     */
    public List<T> getList() {
        return list;
    }

    /**
     * Replaces the entries, or with isAppend adds them after the current ones, and redraws the
     * cards.
     */
    public void setList(List<T> list, boolean isAppend) {
        if (isAppend && this.list != null) {
            this.list.addAll(list);
        } else {
            this.list = new ArrayList<>(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
