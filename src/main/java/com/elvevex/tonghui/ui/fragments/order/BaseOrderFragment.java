/*
 * Builds a tabbed order screen in which four top buttons inside clTopControl switch a
 * NoScrollViewPager between child order fragments supplied by OrderPagerAdapter. initView reads
 * the "status" argument stored by newInstance and routes every button click through one ClickProxy
 * to onClick. It then sizes the fake status bar, installs the adapter and picks the starting page:
 * status 5 opens the cart page, and any other value opens the first page. Both the start-up path
 * and onClick call restoreTopButtonState, so the highlighted button always matches the page being
 * shown.
 */
package com.elvevex.tonghui.ui.fragments.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.ui.fragments.BaseMainFragment;
import com.elvevex.tonghui.ui.fragments.auction.BidOrderFragment;
import com.elvevex.tonghui.ui.view.VIconTextGold;
import com.elvevex.tonghui.utils.ClickProxy;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.widget.NoScrollViewPager;

public class BaseOrderFragment extends BaseMainFragment implements View.OnClickListener {

    /**
     * Page positions shared by onClick and OrderPagerAdapter.getItem, so a button and its page
     * stay paired.
     */
    private static final int FRAGMENT_ORDER_TRIAL = 0;
    private static final int FRAGMENT_ORDER_TRIP  = 1;
    private static final int FRAGMENT_ORDER_FINANCE = 2;
    private static final int FRAGMENT_ORDER_STORE = 3;
    private static final int FRAGMENT_ORDER_BID = 4;

    /**
     * Only the value 5 changes behaviour; it makes initView open the cart page instead of page 0.
     */
    private int status;

    @BindView(R.id.fake_status_bar) View fakeStatusBar;
    @BindView(R.id.cl_top_control) ConstraintLayout clTopControl;
    @BindView(R.id.vit_trial) VIconTextGold vitTrial;
    @BindView(R.id.vit_trip) VIconTextGold vitTrip;
    @BindView(R.id.vit_finance) VIconTextGold vitFinance;
    @BindView(R.id.vit_store) VIconTextGold vitStore;
    @BindView(R.id.vp_order) NoScrollViewPager viewPagerOrder;

    /**
     * Putting status into the arguments bundle lets it survive when the framework recreates the
     * fragment, unlike a constructor parameter.
     */
    public static BaseOrderFragment newInstance(int status) {
        BaseOrderFragment fragment = new BaseOrderFragment();
        Bundle args = new Bundle();
        args.putInt("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setStatusBarMode() {
        super.setStatusBarMode();
        // The system bar becomes transparent here, which is why initFakeStatusBar places a
        // coloured view of status-bar height behind it.
        StatusBarUtils.transparencyBar(getActivity());
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Without arguments, status stays 0 and the first page is shown.
        if (getArguments() != null) {
            status = getArguments().getInt("status", 0);
        }

        // One ClickProxy built around this fragment is the listener for all four buttons, so
        // onClick receives every tap.
        ClickProxy clickProxy = new ClickProxy(this);
        vitTrial.setOnClickListener(clickProxy);
        vitTrip.setOnClickListener(clickProxy);
        vitFinance.setOnClickListener(clickProxy);
        vitStore.setOnClickListener(clickProxy);
        initFakeStatusBar(view);
        // The adapter must be installed before the setCurrentItem calls below, or the pager would
        // have no pages to select.
        initFragmentPager();

        // Example: newInstance(5) highlights vitStore and shows position 3; newInstance(2) still
        // shows position 0.
        if (status != 5){

            restoreTopButtonState(vitTrial);

            viewPagerOrder.setCurrentItem(0);
        } else {
            /* 跳转到购物车 */
            restoreTopButtonState(vitStore);
            viewPagerOrder.setCurrentItem(FRAGMENT_ORDER_STORE);
        }
    }

    /**
     * Returns early if the activity is gone or the layout has no cl_root; otherwise it sets the
     * fake bar's height to the real status bar height.
     */
    protected void initFakeStatusBar(View rootView) {
        Activity context = getActivity();
        if (context == null || context.isFinishing()) {
            return;
        }
        ConstraintLayout cl_root = rootView.findViewById(R.id.cl_root);
        if (cl_root == null) {
            return;
        }
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning copies the existing constraints, so applyTo changes only the fake bar's height
        // and leaves everything else in place.
        constraintSet.clone(cl_root);
        constraintSet.constrainHeight(R.id.fake_status_bar, StatusBarUtils.getStatusBarHeight(context));
        constraintSet.applyTo(cl_root);
        fakeStatusBar.setBackgroundColor(getResources().getColor(R.color.gray_34));
    }

    private void initFragmentPager() {
        OrderPagerAdapter orderPagerAdapter = new OrderPagerAdapter(getChildFragmentManager());
        viewPagerOrder.setAdapter(orderPagerAdapter);
    }

    @Override
    public void onClick(View view) {
        // Each case highlights the tapped button and jumps to its page with smooth scrolling
        // turned off.
        switch (view.getId()) {
            case R.id.vit_trial://试用
                restoreTopButtonState(view);
                viewPagerOrder.setCurrentItem(FRAGMENT_ORDER_TRIAL, false);
                break;
            case R.id.vit_trip:
                restoreTopButtonState(view);
                viewPagerOrder.setCurrentItem(FRAGMENT_ORDER_TRIP, false);
                break;
            case R.id.vit_finance://金融
                restoreTopButtonState(view);
                viewPagerOrder.setCurrentItem(FRAGMENT_ORDER_FINANCE, false);
                break;
            case R.id.vit_store://购物车
                restoreTopButtonState(view);
                viewPagerOrder.setCurrentItem(FRAGMENT_ORDER_STORE, false);
                break;
        }
    }

    /**
     * Walks every child of clTopControl and marks only the one identical to current as selected;
     * children that are not VIconTextGold are left alone.
     */
    private void restoreTopButtonState(View current) {
        int childCount = clTopControl.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View view = clTopControl.getChildAt(index);
            if (view instanceof VIconTextGold) {
                view.setSelected(current == view);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_order;
    }

    /**
     * Static, so it holds no reference to the outer fragment; pages are created lazily through
     * getItem.
     */
    private static final class OrderPagerAdapter extends FragmentPagerAdapter {

        private OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case FRAGMENT_ORDER_TRIAL:
                    return OrderFragment.newInstance();
                case FRAGMENT_ORDER_TRIP:
                    return OrderZunFragment.newInstance();
                case FRAGMENT_ORDER_FINANCE:
                    return OrderFragmentFina.newInstance();
                case FRAGMENT_ORDER_STORE:
                    return OrderCartFragment.newInstance();
                case FRAGMENT_ORDER_BID:
                    return BidOrderFragment.newInstance();
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            // Reports four pages, so the pager asks getItem only for positions 0 through 3.
            return 4;
        }
    }

}
