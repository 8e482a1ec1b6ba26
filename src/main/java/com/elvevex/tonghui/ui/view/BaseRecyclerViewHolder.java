/*
 * Base RecyclerView holder that binds subclass view fields, keeps the item passed last to
 * bindData, and reports clicks carrying that item to an optional listener.
 */
package com.elvevex.tonghui.ui.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.elvevex.tonghui.utils.ClickProxy;

/**
 * 自定义ItemHolder基类
 */
public class BaseRecyclerViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    protected T data;

    protected final Context context;
    protected final ClickProxy clickProxy;
    protected final View innerView;
    protected OnItemClickListener<T> onItemClickListener;

    public BaseRecyclerViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.innerView = itemView;
        this.clickProxy = new ClickProxy(this);
        // This runs after super(itemView), so ButterKnife can bind the @BindView fields of
        // subclasses against the item view.
        ButterKnife.bind(this, innerView);
    }

    /**
     * Subclasses that override this must still store the item here, because onClick reports
     * whatever data holds at that moment.
     */
    public void bindData(T data, int position) {
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        // If no listener is set, a click is ignored.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(this, v, data);
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(BaseRecyclerViewHolder holder, View view, T data);
    }
}
