/*
 * Draws one dot per page of a pager and marks the dot for the current page as selected. A caller
 * supplies an Adapter for the page count and the dot views, and registers the listener from
 * getPageListener on a ViewPager; each page selection records the position and re-syncs the dots.
 * Dots are also re-synced on every layout pass, so setAdapter only resets the current page and the
 * dots appear at the next layout.
 */
package com.elvevex.tonghui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.elvevex.tonghui.R;

import java.util.ArrayList;
import java.util.List;

public class PagerIndicator extends LinearLayout {
    private Context context;
    private LinearLayout llRoot;
    private Adapter adapter;
    private PageListener pageListener;

    /**
     * Index of the selected page; -1 selects no dot, which is what an empty adapter gets.
     */
    private int lastCurrentPage = -1;
    /**
     * Dots in the same order as they sit in llRoot, so list index i is the dot for page i.
     */
    private final List<View> indicatorDots = new ArrayList<>();

    public PagerIndicator(Context context) {
        this(context, null);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            throw new RuntimeException("inflater == null");
        }
        pageListener = new PageListener();

        View rootView = inflater.inflate(R.layout.view_pager_indicator, this);
        llRoot = rootView.findViewById(R.id.ll_root);
    }

    public PageListener getPageListener() {
        return pageListener;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        int itemCount = adapter.getItemCount();
        lastCurrentPage = itemCount == 0 ? -1 : 0;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        refresh();
    }

    private void refresh() {
        if (null == adapter) {
            return;
        }

        updateIndicators();
    }

    private void updateIndicators() {
        int totalCount = adapter == null ? 0 : adapter.getItemCount();
        updateDotCount(totalCount);

        // Exactly one dot is selected when lastCurrentPage is in range; with -1 or a position past
        // the dot count, none is.
        for (int i = 0; i < indicatorDots.size(); i++) {
            indicatorDots.get(i).setSelected(i == lastCurrentPage);
        }
    }

    private void updateDotCount(int newCount) {
        int currentCount = indicatorDots.size();

        if (currentCount < newCount) {
            for (int n = currentCount; n != newCount; n++) {
                View newDot = adapter.onCreateView();
                indicatorDots.add(newDot);
                // Index -1 appends, keeping the dots in page order.
                llRoot.addView(newDot, -1);
            }
        } else if (currentCount > newCount) {
            // Copied because subList is a view of indicatorDots, and removing from the list while
            // iterating that view would fail. Example: 5 dots and a new count of 3 remove the dots
            // at indices 3 and 4.
            List<View> deleteList = new ArrayList<>(indicatorDots.subList(newCount, currentCount));

            for (View deleteView : deleteList) {
                llRoot.removeView(deleteView);
            }

            indicatorDots.removeAll(deleteList);
        }
    }


    public interface Adapter {
        int getItemCount();

        View onCreateView();
    }

    public class PageListener implements ViewPager.OnPageChangeListener {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        public void onPageSelected(int position) {
            lastCurrentPage = position;
            refresh();
        }

        public void onPageScrollStateChanged(int state) {

        }
    }
}
