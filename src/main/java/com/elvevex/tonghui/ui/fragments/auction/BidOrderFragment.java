/*
 * Hosts two tabs and swaps a new BidInquiryFragment (status 1) or BargainFragment (status 2) into
 * the bid_order container through the child fragment manager. initView shows the current tab and
 * hooks both titles to onClick, which sets status and calls setChange. setChange greys both
 * titles, then replaces the container and highlights the chosen title.
 */
package com.elvevex.tonghui.ui.fragments.auction;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFragment;

public class BidOrderFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.tv_bid_inquiry)
    TextView tvBidInquiry;
    @BindView(R.id.tv_bargain)
    TextView tvBargain;
    @BindView(R.id.bid_order)
    FrameLayout bidOrder;

    private FragmentManager fragmentManager;
    private int status = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bid_order;

    }

    public static BidOrderFragment newInstance(){
        return new BidOrderFragment();
    }

    @Override
    protected void initView(View view) {
        // Must be assigned before setChange runs, since setChange commits through it.
        fragmentManager = getChildFragmentManager();
        setChange();
        tvBargain.setOnClickListener(this);
        tvBidInquiry.setOnClickListener(this);
    }

    /**
     * 通过状态切换标题颜色以及切换fragment
     */
    private void setChange(){
        tvBidInquiry.setTextColor(getResources().getColor(R.color.gray_99));
        tvBargain.setTextColor(getResources().getColor(R.color.gray_99));
        switch (status){
            case 1:
                // A new fragment is created on every tap, even for the tab already shown, so its
                // list reloads from the first page; commitAllowingStateLoss lets the swap go ahead
                // after state has been saved.
                fragmentManager.beginTransaction().replace(R.id.bid_order, new BidInquiryFragment()).commitAllowingStateLoss();
                tvBidInquiry.setTextColor(getResources().getColor(R.color.back_01));
                break;
            case 2:
                fragmentManager.beginTransaction().replace(R.id.bid_order, new BargainFragment()).commitAllowingStateLoss();
                tvBargain.setTextColor(getResources().getColor(R.color.back_01));
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_bid_inquiry:
                status = 1;
                setChange();
                break;
            case R.id.tv_bargain:
                status = 2;
                setChange();
                break;
        }
    }
}
