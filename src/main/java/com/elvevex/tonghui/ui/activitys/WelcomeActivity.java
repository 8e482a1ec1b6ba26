/*
 * Shows a three-page introduction in a ViewPager with a row of indicator dots, and moves on to
 * MainActivity when the user keeps dragging past the final page. initView builds the pager adapter
 * and attaches two listeners: a scroll listener and the indicator's own page listener. It also
 * gives the indicator one dot view per page. On leaving, the screen saves a boolean to shared
 * preferences, opens MainActivity and finishes.
 */
package com.elvevex.tonghui.ui.activitys;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.ui.adapter.ViewPagerWelAdapter;
import com.elvevex.tonghui.ui.fragments.welcom.Fragment1;
import com.elvevex.tonghui.ui.fragments.welcom.Fragment2;
import com.elvevex.tonghui.ui.fragments.welcom.Fragment3;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.widget.PagerIndicator;

import java.util.Arrays;
import java.util.List;

public class WelcomeActivity extends BaseFullScreenActivity {


    @BindView(R.id.view_pager_wel)
    ViewPager viewPager;
    @BindView(R.id.pager_indicator_wel)
    PagerIndicator pagerIndicator;

    private PagerAdapter pagerAdapter;
    /**
     * Set on the first move to MainActivity; onPageScrolled fires many times during one drag, so
     * any later calls must be ignored.
     */
    private boolean hasOpen;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView() {
        List<Fragment> fragments = showView();
        pagerAdapter = new ViewPagerWelAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new MyPageChangeListener());
        viewPager.addOnPageChangeListener(pagerIndicator.getPageListener());
        // Each dot is 5dp square with 3dp on either side, and this one params object is shared by
        // all the dots.
        final ViewGroup.MarginLayoutParams indicatorLayoutParams = new ViewGroup.MarginLayoutParams(
                getResources().getDimensionPixelSize(R.dimen.dp_5),
                getResources().getDimensionPixelSize(R.dimen.dp_5)
        );
        indicatorLayoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_3);
        indicatorLayoutParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dp_3);
        pagerIndicator.setAdapter(new PagerIndicator.Adapter() {
            @Override
            public int getItemCount() {
                // One dot per page, so the count matches the adapter's three fragments.
                return fragments.size();
            }

            @Override
            public View onCreateView() {
                ImageView view = new ImageView(WelcomeActivity.this);
                view.setLayoutParams(indicatorLayoutParams);
                view.setImageResource(R.drawable.selector_welcome_indicator);
                view.setScaleType(ImageView.ScaleType.CENTER);
                return view;
            }
        });
    }

    private void gotoMainActivity() {
        if (hasOpen) {
            return;
        }
        hasOpen = true;
        // Saves false under the names "isFirstIn" and "isWelcome" before MainActivity is opened.
        SharedPreferencesUtils.saveBoolean(this, "isFirstIn", "isWelcome", false);
        ActivityUtil.getInstance().onNext(this, MainActivity.class);
        this.finish();
    }

    private List<Fragment> showView() {
        return Arrays.asList(new Fragment1(), new Fragment2(), new Fragment3());
    }

    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * True only while a finger is dragging; the settling and idle states clear it, so a fling
         * that comes to rest on the last page does not leave.
         */
        private boolean isDragging;
        private float lastPositionOffset;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Dragging further on the last page (offset unchanged) leaves the guide
            float changePositionOffset = positionOffset - lastPositionOffset;
            // Stored on every callback, so the next callback compares against the latest offset.
            lastPositionOffset = positionOffset;
            // Example: on index 2 of 3, dragging toward a next page that does not exist reports
            // offset 0.0 again. The previous offset was 0.0, so the change is 0 and
            // gotoMainActivity runs.
            if (isDragging
                    && viewPager.getCurrentItem() == pagerAdapter.getCount() - 1
                    && changePositionOffset == 0) {
                gotoMainActivity();
            }


        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            isDragging = state == ViewPager.SCROLL_STATE_DRAGGING;
        }
    }

    @Override
    protected void initListening() {

    }
}
