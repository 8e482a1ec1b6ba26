/*
 * Hosts four trip-type tab fragments in a view pager that is linked to a tab strip. It opens on
 * the page named by the "tag" intent extra. It also keeps the "cityId" intent extra, which the
 * fragments can read through getCityId. All the setup runs once, from initView through initData.
 */
package com.elvevex.tonghui.ui.activitys.nobleDrive;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.ui.adapter.MyTabFragmentPagerAdapter;
import com.elvevex.tonghui.ui.fragments.airport_drop_off.TabAirportDropFragment;
import com.elvevex.tonghui.ui.fragments.airport_pickup.TabAiportFragment;
import com.elvevex.tonghui.ui.fragments.business_trans.TabBusinessTranFragment;
import com.elvevex.tonghui.ui.fragments.chartered_bus.TabCharBusFragment;
import com.elvevex.tonghui.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class StartActivity extends BaseFullScreenActivity {

    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.tab)
    TabLayout tab;

    private MyTabFragmentPagerAdapter mMyTabFragmentPagerAdapter;
    /**
     * initView replaces this default with the intent extra. Intent.getStringExtra returns null
     * when the extra is absent, so callers of getCityId may receive null.
     */
    private String cityId = "";
    /**
     * Key for the starting page. Any value other than "tab2", "tab3" or "tab4" opens page 0.
     */
    private String tag = "tab1";

    /**
     * Public so that the hosted tab fragments can read the city chosen by the launching screen.
     */
    public String getCityId() {
        return cityId;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }
    @Override
    protected void initView() {
        cityId = getIntent().getStringExtra("cityId");
        setAppBarTitle("尊行出行");
        setAppBarStyle(AppBarStyle.GRAY_34);
        initData();
    }
    @Override
    protected void initListening() {

    }
    private void initData() {
        List<Fragment> list = new ArrayList<>();
        TabBusinessTranFragment tab1 = new TabBusinessTranFragment();
        TabAiportFragment tab2 = new TabAiportFragment();
        TabAirportDropFragment tab3 = new TabAirportDropFragment();
        TabCharBusFragment tab4 = new TabCharBusFragment();
        list.add(tab1);
        list.add(tab2);
        list.add(tab3);
        list.add(tab4);
        mMyTabFragmentPagerAdapter = new MyTabFragmentPagerAdapter(getSupportFragmentManager(), list);
        // With four pages and a limit of 4, every fragment stays alive once it has been created,
        // so switching tabs never rebuilds a page.
        viewpager.setOffscreenPageLimit(4);
        viewpager.setAdapter(mMyTabFragmentPagerAdapter);
        // Only a non-empty extra replaces the default, so a missing or empty "tag" keeps "tab1".
        if (!TextUtils.isEmpty(getIntent().getStringExtra("tag"))) {
            tag = getIntent().getStringExtra("tag");
        }
        // Maps the tag to a page index; for example, "tab3" selects index 2, the third fragment
        // added above.
        if (tag.equals("tab2")) {
            viewpager.setCurrentItem(1);
        } else if (tag.equals("tab3")) {
            viewpager.setCurrentItem(2);
        } else if (tag.equals("tab4")) {
            viewpager.setCurrentItem(3);
        } else {
            viewpager.setCurrentItem(0);
        }
        //将indicator和viewPager绑定
        tab.setupWithViewPager(viewpager);
    }

}
