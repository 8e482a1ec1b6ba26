/*
 * Shows a two-tab record screen: a ViewPager holds ConsFragment and ReturnFragment, and two tab
 * texts with underline views mark the current page. Tapping a tab sets setAction and calls setLin,
 * which restyles the tabs and moves the pager. Swiping reaches
 * MyPagerChangeListener.onPageSelected, which restyles them too. The activity adds itself to
 * ActivityManager when its layout id is requested and removes itself in onDestroy.
 */
package com.elvevex.tonghui.ui.activitys.testDrive;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.ui.adapter.TabFragmentPagerAdapter;
import com.elvevex.tonghui.ui.fragments.record.ConsFragment;
import com.elvevex.tonghui.ui.fragments.record.ReturnFragment;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:交易记录页面
 */

public class TradingRecordActivity extends BaseActivity implements AppView {
    /**
     * Selected tab index, 0 or 1, matching the fragment order in fragmentList; setLin reads it.
     */
    private int setAction = 0;
    @BindView(R.id.image_test_back)
    ImageView imageTestBack;
    @BindView(R.id.text_test_title)
    TextView textTestTitle;
    @BindView(R.id.text_cons_record)
    TextView textConsRecord;
    @BindView(R.id.text_return_record)
    TextView textReturnRecord;
    @BindView(R.id.viewPager_record)
    ViewPager viewPagerRecord;
    @BindView(R.id.view_line_cons)
    View viewLineCons;
    @BindView(R.id.view_line_return)
    View viewLineReturn;

    private TabFragmentPagerAdapter adapter;
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        // Registration happens as a side effect of getLayoutId; onDestroy removes it again through
        // killActivity.
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_trading_record;
    }


    @Override
    protected void initView() {
        textTestTitle.setText(R.string.trade_record);
        // Fragment order fixes page indexes: ConsFragment is page 0 and ReturnFragment page 1, the
        // values setAction and onPageSelected use.
        fragmentList.add(new ConsFragment());
        fragmentList.add(new ReturnFragment());
        adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPagerRecord.setAdapter(adapter);
        viewPagerRecord.setOnPageChangeListener(new MyPagerChangeListener());
        // Styles the tabs for setAction 0 before any page change.
        setLin();
        imageTestBack.setOnClickListener(this);
        textConsRecord.setOnClickListener(this);
        textReturnRecord.setOnClickListener(this);
    }

    private void setLin() {
        // Values other than 0 and 1 leave the styling alone but are still passed to
        // setCurrentItem.
        switch (setAction) {
            case 0: {
                textConsRecord.setTextColor(getResources().getColor(R.color.red_ec0530));
                textReturnRecord.setTextColor(getResources().getColor(R.color.gray_99));
                viewLineCons.setVisibility(View.VISIBLE);
                viewLineReturn.setVisibility(View.GONE);
                LogUtil.e("1111142", setAction);
            }
            break;
            case 1: {
                viewLineCons.setVisibility(View.GONE);
                viewLineReturn.setVisibility(View.VISIBLE);
                textConsRecord.setTextColor(getResources().getColor(R.color.gray_99));
                textReturnRecord.setTextColor(getResources().getColor(R.color.red_ec0530));
                LogUtil.e("11111423", setAction);
            }
            break;
            default:
                break;
        }
        // When this changes the page, ViewPager also calls onPageSelected, which restyles the tabs
        // with its own colours after setLin's.
        viewPagerRecord.setCurrentItem(setAction);
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        ButterKnife.bind(this);
    }

    @Override
    protected void initListening() {

    }

    public class MyPagerChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // Positions other than 0 and 1 fall through unstyled; only two fragments exist.
            switch (position) {
                case 0: {
                    textConsRecord.setTextColor(getResources().getColor(R.color.red_bf00));
                    textReturnRecord.setTextColor(getResources().getColor(R.color.gray_8c));
                    viewLineCons.setVisibility(View.VISIBLE);
                    viewLineReturn.setVisibility(View.GONE);
                }
                break;
                case 1: {
                    viewLineCons.setVisibility(View.GONE);
                    viewLineReturn.setVisibility(View.VISIBLE);
                    textReturnRecord.setTextColor(getResources().getColor(R.color.red_bf00));
                    textConsRecord.setTextColor(getResources().getColor(R.color.gray_8c));
                }
                break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_test_back:
                finish();
                break;
            case R.id.text_cons_record: {
                // Tab clicks go through setAction so that setLin both styles the tab and shows its
                // page.
                setAction = 0;
                setLin();
            }
            break;
            case R.id.text_return_record: {
                setAction = 1;
                setLin();
            }
            break;
            default:
                break;
        }

    }

    @Override
    public void onSuccess(BaseModel t) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in getLayoutId.
        ActivityManager.getInstance().killActivity(this);
    }

    @Override
    public void showMsg(int errCode, String msg) {

    }
}
