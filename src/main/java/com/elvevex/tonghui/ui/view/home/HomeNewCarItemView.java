/*
 * Shows a home block's items as a stack of cards in a ViewPager. init runs after the base holder's
 * setup, casts the context to an AppCompatActivity, and installs a stack-card page transformer and
 * a fragment-based adapter once. Each later updateViewByData call turns the block's items into
 * StackCardCarBean objects and hands that list to the same adapter. The context must be an
 * AppCompatActivity, or the cast in init throws ClassCastException.
 */
package com.elvevex.tonghui.ui.view.home;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.HomePageGet2;
import com.elvevex.tonghui.model.entity.StackCardCarBean;
import com.elvevex.tonghui.ui.adapter.StackCardRightAdapter;
import com.elvevex.tonghui.utils.DensityUtils;
import com.elvevex.tonghui.widget.stack_card_view.StackCardPageTransformer;

import java.util.ArrayList;
import java.util.List;

public final class HomeNewCarItemView extends HomeBlockViewHolder {
    private AppCompatActivity compatActivity;
    private StackCardRightAdapter stackCardRightAdapter;

    @BindView(R.id.stack_card_vp)
    ViewPager stackCardViewPager;

    public HomeNewCarItemView(Context context, View view) {
        super(context, view);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // The cast is needed because the adapter is built from getSupportFragmentManager, which
        // only AppCompatActivity offers.
        compatActivity = (AppCompatActivity) context;
        configRightStackCardViewPager();
    }

    /**
     * 配置卡片堆叠右侧控件
     */
    private void configRightStackCardViewPager() {
        // Passing true makes the ViewPager draw pages in reverse order. The 33 dp and 53 dp
        // offsets are converted to pixels for the current screen density before they reach the
        // transformer.
        stackCardViewPager.setPageTransformer(true, StackCardPageTransformer.getBuild()
                .setViewType(2)
                .setTranslationOffset(DensityUtils.dp2px(context, 33))
                .setScaleOffset(DensityUtils.dp2px(context, 53))
                .setAlphaOffset(0.6f)
                .setMaxShowPage(3)
                .create(stackCardViewPager));
        // The pages are managed through the activity's support fragment manager.
        stackCardRightAdapter = new StackCardRightAdapter(compatActivity.getSupportFragmentManager());
        stackCardViewPager.setAdapter(stackCardRightAdapter);
    }

    @Override
    protected void updateViewByData() {
        super.updateViewByData();
        // A null or empty item list returns early, so the adapter keeps whatever cards it held
        // before.
        if (data.getItemList() == null
                || data.getItemList().isEmpty()) return;

        List<StackCardCarBean> stackCardCarBeans = new ArrayList<>();
        // Each item is copied field by field, and only content, gotoType, gotoUrl and linkUrl are
        // carried over. Because the list holds exactly i elements when add(i, ...) runs, each card
        // is appended in the original order.
        for (int i = 0; i < data.getItemList().size(); i++) {
            HomePageGet2.HomePageBlockItem item =
                    data.getItemList().get(i);
            StackCardCarBean stackCardCarBean = new StackCardCarBean();
            stackCardCarBean.setContent(item.getContent());
            stackCardCarBean.setGotoType(item.getGotoType());
            stackCardCarBean.setGotoUrl(item.getGotoUrl());
            stackCardCarBean.setLinkUrl(item.getLinkUrl());
            stackCardCarBeans.add(i, stackCardCarBean);
        }
        // The requested index is the card count times 1000, so three cards give index 3000. This
        // call runs before setList passes the new list to the adapter.
        stackCardViewPager.setCurrentItem(stackCardCarBeans.size() * 1000);
        stackCardRightAdapter.setList(stackCardCarBeans, false);
    }
}
