package com.elvevex.tonghui.ui.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.elvevex.tonghui.model.entity.HomePopGet;

/**
 * Content of a HomePopDialog. A subclass names its layout in getLayoutId; the layout is inflated
 * into this view and bound before init runs. setData stores the pop and calls updateViewByData.
 */
public abstract class HomePopDialogView extends FrameLayout {
    /**
     * The pop shown; null until setData.
     */
    protected HomePopGet.DataBean data;

    protected OnHomePopDialogViewClickListener listener;

    public HomePopDialogView(Context context) {
        this(context, null);
    }

    public HomePopDialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomePopDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        ButterKnife.bind(this);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Layout inflated into this view.
     */
    protected abstract int getLayoutId();

    /**
     * One-time setup of the bound views.
     */
    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
    }

    public void setData(HomePopGet.DataBean data) {
        this.data = data;
        updateViewByData();
    }

    protected void updateViewByData() {
    }

    public void setOnHomePopDialogViewClickListener(OnHomePopDialogViewClickListener listener) {
        this.listener = listener;
    }

    public interface OnHomePopDialogViewClickListener {
        /**
         * An entry of the pop was tapped.
         *
         * @param view        the pop content view
         * @param clickedView the view that was tapped
         * @param data        the pop
         * @param item        the tapped entry of the pop
         */
        void onHomePopDialogViewClick(HomePopDialogView view, View clickedView, HomePopGet.DataBean data, HomePopGet.HomePopItem item);
    }
}
