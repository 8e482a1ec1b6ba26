/*
 * Stand-in for com.jcodecraeer.xrecyclerview.XRecyclerView (XRecyclerView 1.5.9/1.6.0, not served by
 * any registry here): a RecyclerView that puts a pull-to-refresh header row and any added header
 * views before the adapter's items and a load-more footer row after them, and reports pulls and
 * reaching the end through its LoadingListener.
 *
 * Positions are not translated: changes the adapter reports are passed on unchanged, so callers
 * add getHeaders_includingRefreshCount() themselves when they notify a single row.
 */
package com.jcodecraeer.xrecyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {

    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    private static final int HEADER_INIT_INDEX = 10002;
    /** A pull moves the refresh header by a third of the finger's travel. */
    private static final float DRAG_RATE = 3;

    private final ArrayList<View> mHeaderViews = new ArrayList<>();
    private final RefreshHeader mRefreshHeader;
    private final LoadingMoreFooter mFootView;
    /** Holds the footer so the LinearLayout.LayoutParams callers give it apply inside a list row. */
    private final LinearLayout mFootContainer;
    private final AdapterDataObserver mDataObserver = new DataObserver();
    private Adapter mAdapter;
    private WrapAdapter mWrapAdapter;
    private LoadingListener mLoadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isLoadingData = false;
    private boolean isNoMore = false;
    private float mLastY = -1;

    /**
     * Only the constructor that layout inflation calls is here. XRecyclerView also has one that
     * takes just a Context and one that adds a default style attribute.
     */
    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        mRefreshHeader = new RefreshHeader(context);
        mFootView = new LoadingMoreFooter(context);
        mFootContainer = new LinearLayout(context);
        mFootContainer.setOrientation(LinearLayout.VERTICAL);
        mFootContainer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mFootContainer.addView(mFootView);
    }

    public interface LoadingListener {

        void onRefresh();

        void onLoadMore();
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        if (loadingMoreEnabled == enabled) {
            return;
        }
        loadingMoreEnabled = enabled;
        if (!enabled) {
            mFootView.setState(LoadingMoreFooter.STATE_COMPLETE);
        }
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The stand-in draws every progress style as a plain ProgressBar, so the style is accepted
     * and not used.
     */
    public void setRefreshProgressStyle(int style) {
    }

    /**
     * The stand-in draws every progress style as a plain ProgressBar, so the style is accepted
     * and not used.
     */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    public void removeHeaderView(View view) {
        mHeaderViews.remove(view);
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    public View getFootView() {
        return mFootView;
    }

    /**
     * Rows before the adapter's first item: the added header views plus the refresh header.
     */
    public int getHeaders_includingRefreshCount() {
        return mHeaderViews.size() + 1;
    }

    /**
     * Ends a refresh: the refresh header closes and loading more is possible again.
     */
    public void refreshComplete() {
        mRefreshHeader.refreshComplete();
        setNoMore(false);
    }

    /**
     * Ends a load-more; the footer shows the no-more hint if the list has ended, else hides.
     */
    public void loadMoreComplete() {
        isLoadingData = false;
        mFootView.setState(isNoMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    /**
     * Marks whether the list has ended. This also ends any load-more in progress; while no more
     * is set, reaching the end asks for nothing.
     */
    public void setNoMore(boolean noMore) {
        isLoadingData = false;
        isNoMore = noMore;
        mFootView.setState(isNoMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    /**
     * Shows the adapter's items behind the header rows and before the footer row.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mDataObserver);
        }
        mAdapter = adapter;
        mWrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mDataObserver);
        }
    }

    /**
     * Returns the adapter given to setAdapter, or null before one is set.
     */
    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || isLoadingData || !loadingMoreEnabled
                || isNoMore || mWrapAdapter == null || mRefreshHeader.state >= RefreshHeader.STATE_REFRESHING) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null || layoutManager.getChildCount() == 0) {
            return;
        }
        if (lastVisiblePosition(layoutManager) >= mWrapAdapter.getItemCount() - 1) {
            isLoadingData = true;
            mFootView.setState(LoadingMoreFooter.STATE_LOADING);
            mLoadingListener.onLoadMore();
        }
    }

    private static int lastVisiblePosition(LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int last = NO_POSITION;
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            return last;
        }
        View lastChild = layoutManager.getChildAt(layoutManager.getChildCount() - 1);
        return lastChild == null ? NO_POSITION : layoutManager.getPosition(lastChild);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (pullRefreshEnabled && isOnTop()) {
                    mRefreshHeader.onMove(deltaY / DRAG_RATE);
                    if (mRefreshHeader.getVisibleHeight() > 0 && mRefreshHeader.state < RefreshHeader.STATE_REFRESHING) {
                        // The pull is taken by the header, so the list itself does not scroll.
                        return false;
                    }
                }
                break;
            default:
                mLastY = -1;
                if (pullRefreshEnabled && isOnTop() && mRefreshHeader.releaseAction(mLoadingListener != null)) {
                    mLoadingListener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** The refresh header is attached only while the top of the list is shown. */
    private boolean isOnTop() {
        return mRefreshHeader.getParent() != null;
    }

    /**
     * Draws the given drawable as a divider between two adapter items (not around header or
     * footer rows): a horizontal line for a vertical list, a vertical line for a horizontal one.
     */
    public class DividerItemDecoration extends RecyclerView.ItemDecoration {

        private final Drawable mDivider;

        public DividerItemDecoration(Drawable divider) {
            mDivider = divider;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            if (mDivider == null || !hasDividerBefore(parent.getChildAdapterPosition(view))) {
                return;
            }
            if (isVertical(parent)) {
                outRect.top = mDivider.getIntrinsicHeight();
            } else {
                outRect.left = mDivider.getIntrinsicWidth();
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, State state) {
            if (mDivider == null) {
                return;
            }
            boolean vertical = isVertical(parent);
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (!hasDividerBefore(parent.getChildAdapterPosition(child))) {
                    continue;
                }
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                if (vertical) {
                    int bottom = child.getTop() - params.topMargin;
                    mDivider.setBounds(parent.getPaddingLeft(), bottom - mDivider.getIntrinsicHeight(),
                            parent.getWidth() - parent.getPaddingRight(), bottom);
                } else {
                    int right = child.getLeft() - params.leftMargin;
                    mDivider.setBounds(right - mDivider.getIntrinsicWidth(), parent.getPaddingTop(),
                            right, parent.getHeight() - parent.getPaddingBottom());
                }
                mDivider.draw(c);
            }
        }

        private boolean hasDividerBefore(int position) {
            return mWrapAdapter != null && position != NO_POSITION && mWrapAdapter.isAdapterItem(position)
                    && position > getHeaders_includingRefreshCount();
        }

        private boolean isVertical(RecyclerView parent) {
            LayoutManager layoutManager = parent.getLayoutManager();
            return !(layoutManager instanceof LinearLayoutManager)
                    || ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.VERTICAL;
        }
    }

    /**
     * Passes the wrapped adapter's changes on with the same positions.
     */
    private class DataObserver extends AdapterDataObserver {

        @Override
        public void onChanged() {
            if (mWrapAdapter != null) {
                mWrapAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            mWrapAdapter.notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            mWrapAdapter.notifyItemMoved(fromPosition, toPosition);
        }
    }

    /**
     * Rows: the refresh header, the header views, the adapter's items, then the footer while
     * loading more is enabled.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private class WrapAdapter extends Adapter<ViewHolder> {

        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            setHasStableIds(adapter.hasStableIds());
        }

        boolean isAdapterItem(int position) {
            return position >= getHeaders_includingRefreshCount()
                    && position < getHeaders_includingRefreshCount() + adapter.getItemCount();
        }

        private boolean isReservedType(int viewType) {
            return viewType == TYPE_REFRESH_HEADER || viewType == TYPE_FOOTER
                    || (viewType >= HEADER_INIT_INDEX && viewType < HEADER_INIT_INDEX + mHeaderViews.size());
        }

        @Override
        public int getItemCount() {
            return getHeaders_includingRefreshCount() + adapter.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < getHeaders_includingRefreshCount()) {
                return HEADER_INIT_INDEX + position - 1;
            }
            if (isAdapterItem(position)) {
                return adapter.getItemViewType(position - getHeaders_includingRefreshCount());
            }
            return TYPE_FOOTER;
        }

        @Override
        public long getItemId(int position) {
            if (isAdapterItem(position)) {
                return adapter.getItemId(position - getHeaders_includingRefreshCount());
            }
            return NO_ID;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new SimpleViewHolder(detached(mRefreshHeader));
            }
            if (viewType == TYPE_FOOTER) {
                return new SimpleViewHolder(detached(mFootContainer));
            }
            if (isReservedType(viewType)) {
                return new SimpleViewHolder(detached(mHeaderViews.get(viewType - HEADER_INIT_INDEX)));
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        private View detached(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return view;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (isAdapterItem(position)) {
                adapter.onBindViewHolder(holder, position - getHeaders_includingRefreshCount());
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (isAdapterItem(position)) {
                if (payloads.isEmpty()) {
                    adapter.onBindViewHolder(holder, position - getHeaders_includingRefreshCount());
                } else {
                    adapter.onBindViewHolder(holder, position - getHeaders_includingRefreshCount(), payloads);
                }
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager gridManager = (GridLayoutManager) manager;
                final GridLayoutManager.SpanSizeLookup lookup = gridManager.getSpanSizeLookup();
                gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Header and footer rows take the whole width.
                        if (!isAdapterItem(position)) {
                            return gridManager.getSpanCount();
                        }
                        return lookup.getSpanSize(position - getHeaders_includingRefreshCount());
                    }
                });
            }
            adapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            adapter.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            if (isReservedType(holder.getItemViewType())) {
                ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
                }
            } else {
                adapter.onViewAttachedToWindow(holder);
            }
        }

        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (!isReservedType(holder.getItemViewType())) {
                adapter.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (!isReservedType(holder.getItemViewType())) {
                adapter.onViewRecycled(holder);
            }
        }

        @Override
        public boolean onFailedToRecycleView(ViewHolder holder) {
            if (!isReservedType(holder.getItemViewType())) {
                return adapter.onFailedToRecycleView(holder);
            }
            return false;
        }
    }

    private static class SimpleViewHolder extends ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The pull-to-refresh row: no height until pulled, then a spinner and a text telling whether
     * letting go refreshes.
     */
    private static class RefreshHeader extends LinearLayout {

        static final int STATE_NORMAL = 0;
        static final int STATE_RELEASE_TO_REFRESH = 1;
        static final int STATE_REFRESHING = 2;
        static final int STATE_DONE = 3;

        /**
         * The library's own refresh header, ArrowRefreshHeader, also shows an arrow that turns
         * with the pull and the time of the last refresh. This one has only a spinner and a single
         * line of text.
         */
        private final TextView textView;
        private final ProgressBar progressBar;
        private final int measuredHeight;
        private int state = STATE_NORMAL;

        RefreshHeader(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            measuredHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                    getResources().getDisplayMetrics());

            LinearLayout content = new LinearLayout(context);
            content.setOrientation(HORIZONTAL);
            content.setGravity(Gravity.CENTER);
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            content.addView(progressBar);
            textView = new TextView(context);
            textView.setPadding(measuredHeight / 6, 0, 0, 0);
            content.addView(textView);
            addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, measuredHeight));
            setState(STATE_NORMAL);
        }

        void setState(int newState) {
            state = newState;
            switch (newState) {
                case STATE_RELEASE_TO_REFRESH:
                    progressBar.setVisibility(View.INVISIBLE);
                    // The header texts are fixed strings in this stub. The library reads them from
                    // its string resources instead.
                    textView.setText("释放立即刷新");
                    break;
                case STATE_REFRESHING:
                    progressBar.setVisibility(View.VISIBLE);
                    textView.setText("正在刷新...");
                    break;
                case STATE_DONE:
                    progressBar.setVisibility(View.INVISIBLE);
                    textView.setText("刷新完成");
                    break;
                default:
                    progressBar.setVisibility(View.INVISIBLE);
                    textView.setText("下拉刷新");
                    break;
            }
        }

        int getVisibleHeight() {
            return getLayoutParams().height;
        }

        void setVisibleHeight(int height) {
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = Math.max(0, height);
            setLayoutParams(params);
        }

        void onMove(float delta) {
            if (getVisibleHeight() > 0 || delta > 0) {
                setVisibleHeight((int) delta + getVisibleHeight());
                if (state <= STATE_RELEASE_TO_REFRESH) {
                    setState(getVisibleHeight() > measuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
                }
            }
        }

        /**
         * Called when the finger lifts. Returns true when this starts a refresh: the header was
         * pulled past its full height and someone listens.
         */
        boolean releaseAction(boolean canRefresh) {
            boolean startsRefresh = false;
            if (getVisibleHeight() > measuredHeight && state < STATE_REFRESHING && canRefresh) {
                setState(STATE_REFRESHING);
                startsRefresh = true;
            }
            smoothScrollTo(state == STATE_REFRESHING ? measuredHeight : 0);
            return startsRefresh;
        }

        void refreshComplete() {
            if (state != STATE_REFRESHING) {
                return;
            }
            setState(STATE_DONE);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(0);
                }
            }, 200);
        }

        private void smoothScrollTo(final int destHeight) {
            ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
            animator.setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setVisibleHeight((Integer) animation.getAnimatedValue());
                    if (destHeight == 0 && animation.getAnimatedFraction() >= 1f && state != STATE_REFRESHING) {
                        setState(STATE_NORMAL);
                    }
                }
            });
            animator.start();
        }
    }
}
