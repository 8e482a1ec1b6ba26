/*
 * Shows two passenger pages, a new-passenger page at index 0 and a history page at index 1, in a
 * NoScrollViewPager that is switched by tapping two header tabs. The caller's "nick", "name" and
 * "numcell" extras are read once in initView and handed on to the new-passenger fragment as
 * arguments. The two tab titles are recoloured, gold for the selected tab and gray for the other,
 * in two places: in onClick when a tab is tapped, and in MyPagerChangeListener when the pager
 * reports a new page. Page indices 0 and 1 must stay in step with the order of the fragment list.
 */
package com.elvevex.tonghui.ui.activitys.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.ui.adapter.TabFragmentPagerAdapter;
import com.elvevex.tonghui.ui.fragments.passenger.HisPassFragment;
import com.elvevex.tonghui.ui.fragments.passenger.NewPassFragment;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class PassengerActivity extends BaseActivity {

    @BindView(R.id.im_ser_add_title)
    ImageView imSerAddTitle;
    @BindView(R.id.tv_ser_addre_title)
    TextView tvSerAddreTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.line_new_passenger)
    RelativeLayout lineNewPassenger;
    @BindView(R.id.line_old_passenger)
    RelativeLayout lineOldPassenger;
    @BindView(R.id.viewpager_passenger)
    NoScrollViewPager viewpagerPassenger;
    @BindView(R.id.tv_new_title)
    TextView tvNewTitle;
    @BindView(R.id.tv_his_title)
    TextView tvHisTitle;
    /**
     * Fragment order decides page indices: the new-passenger fragment is added first (0) and the
     * history fragment second (1), matching the switch cases below.
     */
    private List<Fragment> list = new ArrayList<>();
    private NewPassFragment newPassFragment;
    private TabFragmentPagerAdapter adapter;
    private String nick="";
    private String name="";
    private String numcell="";

    @Override
    protected void initView() {
        // getStringExtra returns null when the extra is absent, so these lines can replace the ""
        // defaults with null, and those nulls are then put into the bundle.
        nick = getIntent().getStringExtra("nick");
        name = getIntent().getStringExtra("name");
        numcell = getIntent().getStringExtra("numcell");

        tvSerAddreTitle.setText(R.string.select_per);
        imSerAddTitle.setImageDrawable(getResources().getDrawable(R.drawable.back_gray));
        imSerAddTitle.setOnClickListener(this);

        newPassFragment = new NewPassFragment();
        Bundle bundle=new Bundle();
        bundle.putString("nick",nick);
        bundle.putString("name",name);
        bundle.putString("numcell",numcell);
        // Arguments are set before the fragment is handed to the adapter, so the fragment can read
        // them when it is created.
        newPassFragment.setArguments(bundle);

        list.add(newPassFragment);
        list.add(new HisPassFragment());

        //设置适配器
        if (adapter==null){
            adapter=new TabFragmentPagerAdapter(getSupportFragmentManager(),list);
        }
        viewpagerPassenger.setAdapter(adapter);
        viewpagerPassenger.addOnPageChangeListener(new MyPagerChangeListener());
        // Colours are set here to match the initial page 0; setCurrentItem(0) on a pager already
        // at page 0 does not fire onPageSelected, so the listener would not do it.
        tvNewTitle.setTextColor(getResources().getColor(R.color.gold_ccba));
        tvHisTitle.setTextColor(getResources().getColor(R.color.gray_99));
        //选中新乘客页面
        viewpagerPassenger.setCurrentItem(0);

        lineNewPassenger.setOnClickListener(this);
        lineOldPassenger.setOnClickListener(this);
    }

    @Override
    protected void initListening() {

    }

    @Override
    protected int getLayoutId() {
        // Registration with the shared ActivityManager happens as a side effect of the base class
        // asking for the layout id.
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_passenger;
    }

    @Override
    public void onClick(View v) {
        // Taps arrive here from the back icon and the two tab rows, which registered this activity
        // as their listener in initView.
        switch (v.getId()){
            case R.id.im_ser_add_title:
                finish();
                break;
            case R.id.line_new_passenger:
                LogUtil.e("1111111132",0);
                viewpagerPassenger.setCurrentItem(0);
                // Colours are set directly as well, because the pager's listener fires only when
                // the page actually changes, so tapping the tab that is already shown would
                // otherwise leave the colours as they are.
                tvNewTitle.setTextColor(getResources().getColor(R.color.gold_ccba));
                tvHisTitle.setTextColor(getResources().getColor(R.color.gray_99));
                break;
            case R.id.line_old_passenger:
                LogUtil.e("1111111132",1);
                viewpagerPassenger.setCurrentItem(1);
                tvNewTitle.setTextColor(getResources().getColor(R.color.gray_99));
                tvHisTitle.setTextColor(getResources().getColor(R.color.gold_ccba));
                break;
        }
    }

    /**
     * Keeps the tab colours in step with every page change the pager reports, whether it comes
     * from setCurrentItem or from the pager itself; only onPageSelected does any work.
     */
    public class MyPagerChangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Positions other than 0 and 1 fall through with no change, which is safe only while
            // the list holds exactly two fragments.
            switch (position){
                case 0:

                    tvNewTitle.setTextColor(getResources().getColor(R.color.gold_ccba));
                    tvHisTitle.setTextColor(getResources().getColor(R.color.gray_99));
                    break;
                case 1:
                    tvNewTitle.setTextColor(getResources().getColor(R.color.gray_99));
                    tvHisTitle.setTextColor(getResources().getColor(R.color.gold_ccba));
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state)
        {

        }
    }
}
