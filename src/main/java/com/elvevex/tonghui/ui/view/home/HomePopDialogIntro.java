/*
 * Feeds the pop's entries into a ViewPager of images. init creates the items list and the adapter
 * and keeps the page number in step with swipes. updateViewByData rebuilds items from data,
 * keeping only entries with an image link, then refreshes the pager and returns it to the first
 * page. The adapter and showIndex both read that one items list, so it has to be refilled before
 * the pager is told of the change.
 */
package com.elvevex.tonghui.ui.view.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.HomePopGet;

import java.util.ArrayList;
import java.util.List;

/**
 * Pop content that introduces a feature in pages: one image per entry of the pop that has an image
 * link, swiped through by the user, with the page number below. Tapping a page reports its entry
 * to the listener.
 */
public class HomePopDialogIntro extends HomePopDialogView {

    @BindView(R.id.vp_intro)
    ViewPager vpIntro;

    @BindView(R.id.txt_intro_index)
    TextView txtIntroIndex;

    // Set in init, which runs inside the super constructor before any field initializer here.
    private List<HomePopGet.HomePopItem> items;
    private IntroAdapter adapter;

    public HomePopDialogIntro(Context context) {
        super(context);
    }

    public HomePopDialogIntro(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomePopDialogIntro(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        super.init(context, attrs, defStyleAttr);
        items = new ArrayList<>();
        adapter = new IntroAdapter();
        vpIntro.setAdapter(adapter);
        vpIntro.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
    }

    @Override
    protected void updateViewByData() {
        items.clear();
        // A null pop or entry list leaves zero pages, with the index hidden.
        if (data != null && data.getItemList() != null) {
            for (HomePopGet.HomePopItem item : data.getItemList()) {
                if (!TextUtils.isEmpty(item.getLinkUrl())) {
                    items.add(item);
                }
            }
        }
        // getItemPosition answers POSITION_NONE, so this drops every existing page and
        // instantiates them again from the refilled items.
        adapter.notifyDataSetChanged();
        vpIntro.setCurrentItem(0, false);
        // Called directly because onPageSelected fires only when the page changes, and the pager
        // may already be on page 0.
        showIndex(0);
    }

    /**
     * "2/3" on the second of three pages; nothing for a single page.
     */
    private void showIndex(int position) {
        if (items.size() > 1) {
            txtIntroIndex.setVisibility(View.VISIBLE);
            txtIntroIndex.setText((position + 1) + "/" + items.size());
        } else {
            txtIntroIndex.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_home_pop_dialog_intro;
    }

    private final class IntroAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the ImageView itself, as instantiateItem returns it.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // item is captured per page, so a tap reports the entry that this page shows.
            final HomePopGet.HomePopItem item = items.get(position);
            ImageView imageView = new ImageView(container.getContext());
            // FIT_CENTER scales the whole image into the page without cropping.
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(container.getContext()).load(item.getLinkUrl()).into(imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Passes this view, the tapped page, the whole pop and the page's entry.
                        listener.onHomePopDialogViewClick(HomePopDialogIntro.this, v, data, item);
                    }
                }
            });
            // The page fills the pager; destroyItem removes this same view again.
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
