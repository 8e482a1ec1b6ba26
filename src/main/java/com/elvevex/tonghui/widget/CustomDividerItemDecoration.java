/*
 * Reserves and paints a divider after each list item that hasDivider accepts. getItemOffsets and
 * onDraw both ask hasDivider, so a gap is left only where a divider is later drawn. The
 * orientation passed in picks the gap's side: vertical (1) puts it below the item, and any other
 * value puts it to the right. The bounds rect is scratch space that onDraw overwrites for each
 * child.
 */
package com.elvevex.tonghui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider drawable after list items, like androidx DividerItemDecoration, but a delegate
 * decides which items get one; {@link #OMIT_LAST} leaves the last item without. The divider is
 * the theme's list divider until setDrawable replaces it.
 */
public class CustomDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Every item but the last gets a divider.
     */
    public static final DividerDelegate OMIT_LAST = new DividerDelegate() {
        @Override
        public boolean hasDivider(int position, int itemCount) {
            // With itemCount 3, positions 0 and 1 return true and position 2 returns false. With
            // itemCount 0, every position returns false.
            return position < itemCount - 1;
        }
    };

    private final int orientation;
    private Drawable divider;
    private DividerDelegate delegate;
    private final Rect bounds = new Rect();

    public CustomDividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        // Reads the theme's android:listDivider. If the theme defines none, divider is null and no
        // gap is reserved or drawn until setDrawable supplies one.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }

    public void setDrawable(Drawable drawable) {
        this.divider = drawable;
    }

    /**
     * Without a delegate every item gets a divider.
     */
    public void setDelegate(DividerDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * An item with NO_POSITION (for example one being removed) gets no divider. A missing adapter
     * gives a count of 0, and a null delegate accepts every item.
     */
    private boolean hasDivider(RecyclerView parent, View child) {
        int position = parent.getChildAdapterPosition(child);
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        return delegate == null || delegate.hasDivider(position, count);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A zeroed rect keeps skipped items flush, so no empty gap appears where onDraw draws
        // nothing.
        if (divider == null || !hasDivider(parent, view)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Without a layout manager no children are laid out, so there is nothing to draw under.
        if (divider == null || parent.getLayoutManager() == null) {
            return;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, child)) {
                continue;
            }
            // These bounds include the offsets from getItemOffsets, so the outer edge is the end
            // of the reserved gap. The divider is set to fill exactly that gap, for example bottom
            // minus the intrinsic height up to bottom.
            parent.getDecoratedBoundsWithMargins(child, bounds);
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Adding the translation makes the divider follow the item while it is being moved
                // or animated.
                int bottom = bounds.bottom + Math.round(child.getTranslationY());
                divider.setBounds(parent.getPaddingLeft(), bottom - divider.getIntrinsicHeight(),
                        parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                int right = bounds.right + Math.round(child.getTranslationX());
                divider.setBounds(right - divider.getIntrinsicWidth(), parent.getPaddingTop(),
                        right, parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }

    /**
     * Decides whether the item at position, among itemCount items, is followed by a divider.
     */
    public interface DividerDelegate {
        boolean hasDivider(int position, int itemCount);
    }
}
