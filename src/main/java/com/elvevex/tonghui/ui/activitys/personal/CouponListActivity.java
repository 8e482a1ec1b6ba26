/*
 * Shows three coupon tabs and swaps a fragment into the viewpager_coupon container as each tab
 * header is tapped. onClick stores the tab in status (1, 2 or 3), then setChange recolours the
 * three labels, shows only the matching underline and replaces the container's fragment. initView
 * calls setChange once with the default status 1, so the first tab is shown on entry. The activity
 * registers with ActivityManager in getLayoutId and is removed from it in onDestroy.
 */
package com.elvevex.tonghui.ui.activitys.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.ui.fragments.coupon.CouponDoneFragment;
import com.elvevex.tonghui.ui.fragments.coupon.CouponFragment;
import com.elvevex.tonghui.ui.fragments.coupon.CouponOverFragment;
import com.elvevex.tonghui.utils.ActivityManager;

/**
 * @describe 优惠券
 */

public class CouponListActivity extends BaseActivity {

    @BindView(R.id.im_ser_add_title)
    ImageView imSerAddTitle;
    @BindView(R.id.tv_ser_addre_title)
    TextView tvSerAddreTitle;
    @BindView(R.id.line_coup_list)
    RelativeLayout lineCoupList;
    @BindView(R.id.line_coup_list_over)
    RelativeLayout lineCoupListOver;
    @BindView(R.id.line_coup_list_done)
    RelativeLayout lineCoupListDone;


    @BindView(R.id.tv_coupon_no)
    TextView tvCouponNo;
    @BindView(R.id.tv_coupon_done)
    TextView tvCouponDone;
    @BindView(R.id.tv_coupon_over)
    TextView tvCouponOver;

    private FragmentManager fragmentManager;
    /**
     * Selected tab: 1 shows CouponFragment, 2 CouponDoneFragment, 3 CouponOverFragment.
     */
    private int status = 1;
    @BindView(R.id.view_line_no)
    View viewLineNo;
    @BindView(R.id.view_line_done)
    View viewLineDone;
    @BindView(R.id.view_line_over)
    View viewLineOver;

    @Override
    protected void initView() {
        tvSerAddreTitle.setText(R.string.my_coupon);

        // Kept in a field because setChange uses it on every tab switch.
        fragmentManager = getSupportFragmentManager();

        // Must follow the fragmentManager assignment, since setChange begins a transaction with
        // it.
        setChange();

        lineCoupList.setOnClickListener(this);
        lineCoupListDone.setOnClickListener(this);
        lineCoupListOver.setOnClickListener(this);
        imSerAddTitle.setOnClickListener(this);
    }


    @Override
    protected void initListening() {

    }

    @Override
    protected int getLayoutId() {

        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_coupon_list;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().killActivity(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_coup_list:
                // Each tab click sets status before setChange, which reads it to choose colours,
                // underline and fragment.
                status = 1;
                setChange();
                break;

            case R.id.line_coup_list_done:
                status = 2;
                setChange();
                break;

            case R.id.line_coup_list_over:
                status = 3;
                setChange();
                break;

            case R.id.im_ser_add_title:
                finish();
                break;
        }
    }

    /**
     * Each case highlights one label in gold_ccba and greys the other two, then shows exactly one
     * of the three underline views.
     */
    private void setChange() {
        switch (status) {
            case 1:
                tvCouponNo.setTextColor(getResources().getColor(R.color.gold_ccba));
                tvCouponOver.setTextColor(getResources().getColor(R.color.gray_99));
                tvCouponDone.setTextColor(getResources().getColor(R.color.gray_99));


                viewLineNo.setVisibility(View.VISIBLE);
                viewLineDone.setVisibility(View.GONE);
                viewLineOver.setVisibility(View.GONE);
                // A fresh fragment is built on every tap, even for the tab already shown, and
                // replace removes the previous one. commitAllowingStateLoss lets the switch go
                // through even after the activity has saved its state.
                fragmentManager.beginTransaction().replace(R.id.viewpager_coupon, new CouponFragment()).commitAllowingStateLoss();
                break;

            case 2:
                tvCouponNo.setTextColor(getResources().getColor(R.color.gray_99));
                tvCouponOver.setTextColor(getResources().getColor(R.color.gray_99));
                tvCouponDone.setTextColor(getResources().getColor(R.color.gold_ccba));

                viewLineNo.setVisibility(View.GONE);
                viewLineDone.setVisibility(View.VISIBLE);
                viewLineOver.setVisibility(View.GONE);

                // Same switch for the second tab; its label and underline are the done pair.
                fragmentManager.beginTransaction().replace(R.id.viewpager_coupon, new CouponDoneFragment()).commitAllowingStateLoss();
                break;

            case 3:

                tvCouponNo.setTextColor(getResources().getColor(R.color.gray_99));
                tvCouponOver.setTextColor(getResources().getColor(R.color.gold_ccba));
                tvCouponDone.setTextColor(getResources().getColor(R.color.gray_99));

                viewLineNo.setVisibility(View.GONE);
                viewLineDone.setVisibility(View.GONE);
                viewLineOver.setVisibility(View.VISIBLE);

                // Third tab: the over label and underline are highlighted before
                // CouponOverFragment replaces the container.
                fragmentManager.beginTransaction().replace(R.id.viewpager_coupon, new CouponOverFragment()).commitAllowingStateLoss();
                break;
        }
    }
}
