/*
 * Builds a vertical tab strip in code: a thin divider line on top and, under it, a horizontal row
 * of equal-width text tabs with optional top icons. setTabs rebuilds everything from the given
 * titles and selects tab 0. Each tab stores its position as a tag, and a click reads that tag
 * back, calls setIndex to recolour the tabs, then tells the registered OnIndexChangedListener.
 */
package com.elvevex.tonghui.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevex.tonghui.R;

import java.util.ArrayList;
import java.util.List;

public class Tabbar extends LinearLayout {
    /**
     * Keeps the tab views in order, so a tab's position in this list equals the index stored in
     * its tag.
     */
    private List<TextView> mViewCaches = new ArrayList<TextView>();
    private int index = 0;

    private OnIndexChangedListener onIndexChangedListener;

    public interface OnIndexChangedListener {
        void onIndexChanged(int index);
    }

    public void setOnIndexChangedListener(OnIndexChangedListener onIndexChangedListener) {
        this.onIndexChangedListener = onIndexChangedListener;
    }

    public Tabbar(Context context) {
        super(context);
        init();
    }

    public Tabbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        setOrientation(VERTICAL);
    }

    public void setTabs(String[] titles) {
        setTabs(titles, new int[]{});
    }

    /**
     * The old tabs are dropped from the cache and from the layout first, so calling this again
     * replaces the tabs instead of adding to them. The row has height 0 and weight 1, so it fills
     * whatever height is left under the divider. icons may be shorter than titles: a tab whose
     * index is past the end of icons gets -1 and no icon. For example, 3 titles and 1 icon put an
     * icon on tab 0 only.
     */
    public void setTabs(String[] titles, int[] icons) {
        mViewCaches.clear();
        removeAllViews();

        addView(createLine());

        LinearLayout layout = new LinearLayout(getContext());
        LayoutParams layoutLP = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1);
        layout.setLayoutParams(layoutLP);
        addView(layout);

        for (int i = 0; i < titles.length; i++) {
            TextView view = createTab(i, titles[i], i < icons.length ? icons[i] : -1);
            mViewCaches.add(view);
            layout.addView(view);
        }
        setIndex(0);
    }

    public int getIndex(){
        return index;
    }

    /**
     * Only recolours and marks tabs; it does not call the listener. An index outside the tabs is
     * still stored, and every tab is then shown unselected.
     */
    public void setIndex(int index) {
        this.index = index;
        for (int i = 0; i < mViewCaches.size(); i++) {
            TextView view = mViewCaches.get(i);
            if (index == i) {
                view.setTextColor(getResources().getColor(R.color.tab_text_selected));
                view.setSelected(true);
            } else {
                view.setTextColor(getResources().getColor(R.color.tab_text_normal));
                view.setSelected(false);
            }
        }
    }

    public View createLine() {
        View view = new View(getContext());
        view.setBackgroundColor(getResources().getColor(R.color.tab_splitline));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.tab_splitline_height));
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * One shared listener serves all tabs and tells them apart by the Integer tag that createTab
     * sets.
     */
    private OnClickListener onClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            int index = (Integer) v.getTag();
            setIndex(index);
            if (onIndexChangedListener != null) {
                onIndexChangedListener.onIndexChanged(index);
            }
        }
    };

    /**
     * Width 0 with weight 1 splits the row evenly among the tabs. -1 means no icon. Otherwise the
     * drawable is given explicit bounds from the dimension resources, because setCompoundDrawables
     * draws with the bounds the drawable already has.
     */
    public TextView createTab(int index,String title,int resId){
        TextView view = new TextView(getContext());
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.tab_text_size));
        view.setText(title);
        view.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LayoutParams(0,LayoutParams.MATCH_PARENT);
        lp.weight = 1;
        view.setLayoutParams(lp);
        view.setTextColor(getResources().getColor(R.color.tab_text_normal));
        view.setTag(Integer.valueOf(index));
        if (resId != -1) {
            Drawable drawable = getResources().getDrawable(resId);
            drawable.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.tab_icon_width), getResources().getDimensionPixelOffset(R.dimen.tab_icon_height));
            view.setCompoundDrawables(null, drawable, null, null);
        }
        view.setOnClickListener(onClickListener);
        return view;
    }

}
