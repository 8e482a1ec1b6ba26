/*
 * Wraps an XRecyclerView and an empty-data placeholder in one list that supports pull-to-refresh
 * and load-more. A pull or a call to requestData() runs onRefresh, which clears the list and asks
 * the attached Adapter for data; reaching the end of the list runs onLoadMore, which asks the
 * Adapter again. The response comes back through onSuccess. There the Adapter turns it into
 * IndexedData rows, which either replace or extend the BaseXRecyclerViewAdapter's data depending
 * on loadingAction, and the page size showRows decides whether more can be loaded. Scroll and
 * nested-scroll calls go to the inner list. setRecyclerViewAdapter must be called before any
 * refresh, because onRefresh clears that adapter's data without a null check.
 */
package com.elvevex.tonghui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.been.IndexedData;
import com.elvevex.tonghui.ui.adapter.BaseXRecyclerViewAdapter;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.utils.LogUtil;

import java.util.List;

public class LoadingMoreRecyclerView extends ConstraintLayout
        implements ScrollingView, NestedScrollingChild2, AppView2, XRecyclerView.LoadingListener {


    private static final String TAG = "LoadingMoreRecyclerView";

    /**
     * Page size: a result with fewer rows than this marks the list as having no more data.
     */
    private static final int DEFAULT_SHOW_ROWS = 20;

    public static final int LOADING_ACTION_REFRESH = 1;
    public static final int LOADING_ACTION_LOAD_MORE = 2;

    private Context context;

    @BindView(R.id.cl_empty)
    ConstraintLayout clEmpty;

    @BindView(R.id.xrc_data)
    XRecyclerView xrcData;

    @BindView(R.id.img_empty_data)
    ImageView imgEmptyData;
    @BindView(R.id.txt_empty_data)
    TextView txtEmptyData;

    private int showRows = DEFAULT_SHOW_ROWS;
    /**
     * Row number of the last item received. It is reset to 0 on refresh, replaced by each
     * non-empty result and exposed through getPreviousRow.
     */
    private int previousRow = 0;
    private BaseXRecyclerViewAdapter recyclerViewAdapter;
    /**
     * Supplies and converts the data. Without it, refresh only clears the list, load-more only
     * marks the action, and onSuccess returns right after ending the indicator.
     */
    private LoadingMoreRecyclerView.Adapter adapter;

    /**
     * Stays 0 until the first refresh or load-more, then holds LOADING_ACTION_REFRESH or
     * LOADING_ACTION_LOAD_MORE. It decides both which indicator finishRefresh stops and whether
     * onSuccess replaces or appends rows.
     */
    private int loadingAction;

    public LoadingMoreRecyclerView(Context context) {
        this(context, null);
    }

    public LoadingMoreRecyclerView(Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingMoreRecyclerView(Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
    }

    /***
     * 系统创建View之后
     */
    protected void init(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        this.context = context;
        // 参数检测
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Throws instead of going on, since every bound view below depends on this inflation.
        if (inflater == null) {
            throw new RuntimeException("inflater == null");
        }
        // ***********   ***********   init layout
        ButterKnife.bind(this, inflater.inflate(R.layout.layout_loading_more_recycler_view , this));

        // ***********   ***********   读取缺省属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingMoreRecyclerView, defStyleAttr, 0);

        Drawable emptyImg = null;
        String noMoreHint = null;
        String emptyHint = null;
        try {
            // Only attributes actually given in XML or a style are listed. Each index is a
            // position in R.styleable.LoadingMoreRecyclerView, which the switch below matches.
            final int indexCount = typedArray.getIndexCount();
            int attrId;

            for (int i = 0; i < indexCount; i++) {
                attrId = typedArray.getIndex(i);

                // 属性 0~4 为尺寸，读取后未使用
                switch (attrId) {
                    case 0:
                        typedArray.getDimensionPixelSize(attrId, 0);
                        break;
                    case 1:
                        typedArray.getDimensionPixelSize(attrId, 0);
                        break;
                    case 2:
                        typedArray.getDimensionPixelSize(attrId, 0);
                        break;
                    case 3:
                        typedArray.getDimensionPixelSize(attrId, 0);
                        break;
                    case 4:
                        typedArray.getDimensionPixelSize(attrId, 0);
                        break;
                    case 5:
                        emptyImg = typedArray.getDrawable(attrId);
                        break;
                    case 6:
                        emptyHint = typedArray.getString(attrId);
                        break;
                    case 7:
                        noMoreHint = typedArray.getString(attrId);
                        break;
                    default:
                        break;
                }
            }
        } finally {
            //回收内存
            typedArray.recycle();
        }

        // ***********   ***********   init xrc_data...
        xrcData.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        xrcData.setHasFixedSize(true);
        xrcData.setLoadingMoreProgressStyle(25);
        xrcData.setRefreshProgressStyle(25);
        xrcData.setPullRefreshEnabled(true);
        xrcData.setLoadingMoreEnabled(true);
        xrcData.setLoadingListener(this);

        // The footer is customised only when it is a LoadingMoreFooter. Its no-more text falls
        // back to the built-in default when the XML gives none.
        if( xrcData.getFootView() instanceof LoadingMoreFooter) {
            LoadingMoreFooter footer = (LoadingMoreFooter) xrcData.getFootView();
            footer.setNoMoreHint(noMoreHint == null ? "没有更多啦~" : noMoreHint);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The dp_10 dimension becomes equal top and bottom margins, and the footer spans the
            // full width.
            int margainTopAndBottom = getResources().getDimensionPixelOffset(R.dimen.dp_10);
            layoutParams.setMargins(0, margainTopAndBottom, 0, margainTopAndBottom);
            footer.setLayoutParams(layoutParams);
        }

        // ***********   ***********   init empty 默认视图...
        if (!TextUtils.isEmpty(emptyHint)) {
            setEmptyDataText(emptyHint);
        }
        if (emptyImg != null) {
            imgEmptyData.setImageDrawable(emptyImg);
        }
    }

    public XRecyclerView.DividerItemDecoration newDividerItemDecoration(Drawable drawable) {
        // Creates the inner-class decoration tied to this xrcData instance.
        return xrcData.new DividerItemDecoration(drawable);
    }

    public XRecyclerView getXRecyclerView() {
        return xrcData;
    }

    public int getShowRows() {
        return showRows;
    }

    /**
     * Takes effect at the next onSuccess, where it is compared with the result size.
     */
    public void setShowRows(int showRows) {
        this.showRows = showRows;
    }

    public int getPreviousRow() {
        return previousRow;
    }

    public void setPreviousRow(int previousRow) {
        this.previousRow = previousRow;
    }

    /***
     * 数据处理 实现类
     */
    public static abstract class Adapter implements AppView2 {

        /**
         * Called on each refresh and load-more to start the request; the view expects the result
         * back through its own onSuccess or showMsg.
         */
        abstract public void onRequestListData();

        /**
         * Turns a response into rows. A null or empty result leaves the list unchanged; otherwise
         * the last row's getRowNo becomes previousRow.
         */
        abstract public List<? extends IndexedData> onRequestedDataLoaded(String apiKey, Object obj);

        /**
         * Receives the raw response after the view has updated the list and the empty placeholder;
         * it does nothing by default.
         */
        @Override
        public void onSuccess(String apiKey, Object obj) {
        }

        /**
         * Receives the messages the view passes on after ending its loading indicator; it does
         * nothing by default.
         */
        @Override
        public void showMsg(String msg, int msgType, String apiKey) {

        }

    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    /***
     * 数据显示 实现类
     */
    public void setRecyclerViewAdapter(BaseXRecyclerViewAdapter recyclerViewAdapter) {
        // Only the first adapter is installed. Later calls are ignored while xrcData already has
        // one, so this field and the list stay in step.
        if( xrcData.getAdapter() == null) {
            this.recyclerViewAdapter = recyclerViewAdapter;
            xrcData.setAdapter(recyclerViewAdapter);
        }

    }

    /***
     * 数据列表线
     */
    public void setItemDecoration(RecyclerView.ItemDecoration decoration) {
        // Removes each existing decoration from index 0 until none is left, so exactly one remains
        // after the add.
        while (xrcData.getItemDecorationCount() > 0) {
            xrcData.removeItemDecorationAt(0);
        }
        xrcData.addItemDecoration(decoration);
    }

    /***
     * 数据列表线
     */
    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        xrcData.addItemDecoration(decoration);
    }

    public void setEmptyDataImage(int resId) {
        // A zero or negative id clears the image.
        if (resId > 0) {
            imgEmptyData.setImageResource(resId);
        } else {
            imgEmptyData.setImageDrawable(null);
        }
    }

    public void setEmptyDataText(int resId) { txtEmptyData.setText(resId);}

    public void setEmptyDataText(String text) {
        txtEmptyData.setText(text);
    }

    /***
     * 添加头视图
     */
    public void addHeaderView(View headerView) {
        xrcData.addHeaderView(headerView);
    }

    public void requestData() {
        // Ends any indicator left over from the previous action, then starts a refresh just as a
        // pull would.
        finishRefresh();
        onRefresh();
    }

    public int getLoadingAction() {
        return loadingAction;
    }

    /***
     * 切换到第一页
     */
    @Override
    public void onRefresh() {
        LogUtil.d(TAG, "onRefresh");
        loadingAction = LOADING_ACTION_REFRESH;
        // Paging is reset before the list is cleared, so a refresh always starts again from the
        // first row. The list stays empty until onSuccess delivers rows.
        previousRow = 0;
        recyclerViewAdapter.clearData();
        if( adapter != null) {
            adapter.onRequestListData();
        }
    }

    /***
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        LogUtil.d(TAG, "onLoadMore");
        // Only the action is marked here; the existing rows and previousRow are kept, so the next
        // result is appended.
        loadingAction = LOADING_ACTION_LOAD_MORE;
        if( adapter != null) {
            adapter.onRequestListData();
        }
    }

    @Override
    public void onSuccess(String apiKey, Object obj) {
        // Stops the indicator of the current action before any early return.
        finishRefresh();

        if( adapter == null ) {
            return;
        }

        List<? extends IndexedData> dataList = adapter.onRequestedDataLoaded(apiKey, obj);

        // Example: a result whose last row has row number 40 sets previousRow to 40. Under REFRESH
        // these rows replace the list; under LOAD_MORE they are appended to it.
        if (dataList != null && !dataList.isEmpty()) {
            previousRow = dataList.get(dataList.size() - 1).getRowNo();

            if (loadingAction == LOADING_ACTION_REFRESH) {
                recyclerViewAdapter.setData(dataList);
            } else if (loadingAction == LOADING_ACTION_LOAD_MORE) {
                recyclerViewAdapter.appendData(dataList);
            }
        }

        int dataLen = dataList != null ? dataList.size() : 0;
        LogUtil.d(TAG, "onSuccess limit=" + showRows + " dataLen=" + dataLen);
        // No-more is set unless the result held at least showRows rows. With showRows 20, a result
        // of 20 rows keeps loading enabled, while 7 rows or a null result turns it off.
        xrcData.setNoMore(!(dataList != null && dataLen >= showRows));

        // The placeholder follows the adapter's total item count, so an empty load-more after
        // earlier pages keeps it hidden.
        if (recyclerViewAdapter.getItemCount() > 0) {
            clEmpty.setVisibility(View.GONE);
        } else {
            clEmpty.setVisibility(View.VISIBLE);
        }

        // Passed on last, once the list and placeholder already show the new data.
        adapter.onSuccess(apiKey, obj);
    }

    @Override
    public void showMsg(String msg, int msgType, String apiKey) {
        // Errors end the indicator too, so the list does not stay stuck in refreshing or loading;
        // rows already shown stay as they are.
        finishRefresh();
        if( adapter != null) {
            adapter.showMsg(msg, msgType, apiKey);
        }
    }

    /***
     * 加载或刷新结束
     */
    private void finishRefresh() {
        // Does nothing while loadingAction is still 0, that is, before the first refresh or
        // load-more.
        if (loadingAction == LoadingMoreRecyclerView.LOADING_ACTION_REFRESH) {
            xrcData.refreshComplete();
        } else if (loadingAction == LoadingMoreRecyclerView.LOADING_ACTION_LOAD_MORE) {
            xrcData.loadMoreComplete();
        }
    }

    /******************************************** 滑动 ********************************************/
    @Override
    public boolean startNestedScroll(int axes, int type) {
        // All nested-scroll and scroll-range calls go to xrcData, so parents see the inner list's
        // scrolling instead of this container's.
        return xrcData.startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll(int type) {
        xrcData.stopNestedScroll(type);
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        return xrcData.hasNestedScrollingParent(type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type) {
        return xrcData.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        return xrcData.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    @Override
    public int computeHorizontalScrollRange() {
        return xrcData.computeHorizontalScrollRange();
    }

    @Override
    public int computeHorizontalScrollOffset() {
        return xrcData.computeHorizontalScrollOffset();
    }

    @Override
    public int computeHorizontalScrollExtent() {
        return xrcData.computeHorizontalScrollExtent();
    }

    @Override
    public int computeVerticalScrollRange() {
        return xrcData.computeVerticalScrollRange();
    }

    @Override
    public int computeVerticalScrollOffset() {
        return xrcData.computeVerticalScrollOffset();

    }

    @Override
    public int computeVerticalScrollExtent() {
        return xrcData.computeVerticalScrollExtent();

    }
    /******************************************** 滑动 结束 ********************************************/
}
