package com.elvevex.tonghui.widget.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Supplies the tags of a TagFlowLayout: one view per entry of the list given here.
 */
public abstract class TagAdapter<T> {
    private final List<T> tagDatas;
    private OnDataChangedListener onDataChangedListener;

    public TagAdapter(List<T> datas) {
        this.tagDatas = datas;
    }

    public int getCount() {
        return tagDatas == null ? 0 : tagDatas.size();
    }

    public T getItem(int position) {
        return tagDatas.get(position);
    }

    /**
     * Builds the view of the tag at position; parent is the layout that will hold it.
     */
    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Rebuilds every tag view from the list, e.g. after the list or the selection it shows
     * changed.
     */
    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.onDataChangedListener = listener;
    }

    interface OnDataChangedListener {
        void onChanged();
    }
}
