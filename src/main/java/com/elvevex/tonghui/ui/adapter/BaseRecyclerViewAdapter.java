/*
 * Base for list adapters that keep one element list, build a holder per row from a layout the
 * subclass chooses, and hand each element to its BaseRecyclerViewHolder for binding. Subclasses
 * supply getViewHolder and getItemLayoutResource, and may override getItemWidth and getItemHeight
 * to force a row size. Data changes made through setData or appendData refresh the whole list.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.ui.view.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 包含动态条目的RecyclerView
 *
 * @param <E> 数据类型
 * @param <VH> 视图容器
 */
public abstract class BaseRecyclerViewAdapter<E, VH extends BaseRecyclerViewHolder<E>> extends
    RecyclerView.Adapter<VH> {

  /**
   * May be null until setData or appendData is called; getItemCount treats null as no rows.
   */
  protected List<E> data;

  protected BaseRecyclerViewHolder.OnItemClickListener<E> onItemClickListener;

  public void setData(List<E> data) {
    // Keeps the caller's list itself, not a copy, so later appendData calls add into that same
    // list.
    this.data = data;
    notifyDataSetChanged();
  }

  public void appendData(List<? extends E> data) {
    if (this.data == null) {
      this.data = new ArrayList<>();
    }
    this.data.addAll(data);
    notifyDataSetChanged();
  }

  public List<E> getData() {
    return data;
  }

  public void setOnItemClickListener(
      BaseRecyclerViewHolder.OnItemClickListener<E> onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  @Override
  public int getItemCount() {
    return data != null
        ? data.size()
        : 0;
  }

  @Override
  public VH onCreateViewHolder(ViewGroup parent, int viewType) {
    Context context = parent.getContext();
    // Inflating with the parent but without attaching gives the row layout params from the parent,
    // and the size overrides below change those params.
    View itemView = LayoutInflater.from(context)
        .inflate(getItemLayoutResource(viewType), parent, false);
    int itemWidth = getItemWidth(context);
    // Only a size other than the default is written. For example, getItemWidth returning 300 sets
    // the row width to 300 pixels, while MATCH_PARENT keeps the layout's own width.
    if (itemWidth != RecyclerView.LayoutParams.MATCH_PARENT) {
      itemView.getLayoutParams().width = itemWidth;
    }
    int itemHeight = getItemHeight(context);
    if (itemHeight != RecyclerView.LayoutParams.WRAP_CONTENT) {
      itemView.getLayoutParams().height = itemHeight;
    }

    return getViewHolder(context, itemView, viewType);
  }

  @Override
  public void onBindViewHolder(VH holder, int position) {
    holder.bindData(data.get(position), getItemViewType(position));
    // Set on every bind, so a recycled holder picks up the current listener, including null.
    holder.setOnItemClickListener(onItemClickListener);
  }

  /**
   * 获取子条目的View
   *
   * @return 子条目的 ViewHolder
   */
  protected abstract VH getViewHolder(Context context, View itemView, int viewType);

  /**
   * 子条目的布局文件id
   *
   * @param viewType 子条目类型
   * @return 布局文件id
   */
  protected abstract int getItemLayoutResource(int viewType);

  /**
   * 子条目的宽度
   *
   * @return 子条目的宽度
   */
  @SuppressWarnings("WeakerAccess")
  protected int getItemWidth(Context context) {
    return RecyclerView.LayoutParams.MATCH_PARENT;
  }

  /**
   * 子条目的高度
   *
   * @return 子条目的高度
   */
  @SuppressWarnings("WeakerAccess")
  protected int getItemHeight(Context context) {
    return RecyclerView.LayoutParams.WRAP_CONTENT;
  }
}
