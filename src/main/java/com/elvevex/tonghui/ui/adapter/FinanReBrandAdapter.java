/*
 * Feeds a stack-card view one fragment per finance car, building each fragment from the item at
 * the requested index of the list held by StackCardAdapter.
 */
package com.elvevex.tonghui.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.elvevex.tonghui.model.entity.FinanceCarBean;
import com.elvevex.tonghui.ui.fragments.finance_buy.FianceReBrandFragment;
import com.elvevex.tonghui.widget.stack_card_view.StackCardAdapter;

/**
 * Function
 * 金融车辆列表使用StackCardView 显示时的适配器
 */

public class FinanReBrandAdapter extends StackCardAdapter<FinanceCarBean> {


    public FinanReBrandAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        // With no list set, a fragment built from null is still returned and the index is ignored.
        if (getList() == null)
            return FianceReBrandFragment.getInstance(null);
        return FianceReBrandFragment.getInstance(getList().get(i));
    }

}
