/*
 * Binds a list of messages into swipeable rows whose root view is a SlidingButtonView, showing
 * title, content and creation time, with grey text when the read flag is "1" and dark text when it
 * is "0". The adapter registers itself as the sliding listener of every row and keeps in mMenu the
 * one row whose delete menu is currently open. Touching another row, or tapping content while a
 * menu is open, closes that menu instead of acting. Row taps and delete taps go to the hosting
 * context, which must implement IonSlidingViewClickListener, and removeData drops an item and
 * refreshes the rows after it.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.TestMessageInfo;
import com.elvevex.tonghui.utils.ClickProxy;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.widget.SlidingButtonView;

import java.util.List;

public class MessageXRecyclerAdapter2 extends RecyclerView.Adapter implements SlidingButtonView.IonSlidingButtonListener {

    private Context mContext;
    private List<TestMessageInfo.DataBean.MessagelistBean> items;
    /**
     * Row whose delete menu is open, or null; set by onMenuIsOpen and cleared by closeMenu, so at
     * most one row is tracked as open at a time.
     */
    private SlidingButtonView mMenu = null;
    private IonSlidingViewClickListener mIDeleteBtnClickListener;
    private final int ITEM_WIDTH;//Item宽度
    private OnItemClickListener onItemClickListener;
    private OnItemFooterClickListener onItemFooterClickListener;//底栏按钮

    public MessageXRecyclerAdapter2(Context context, List<TestMessageInfo.DataBean.MessagelistBean> items) {
        this.mContext = context;
        this.items = items;
        // The context itself is cast to the listener, so building the adapter with a context that
        // does not implement IonSlidingViewClickListener throws ClassCastException here.
        mIDeleteBtnClickListener = (IonSlidingViewClickListener) context;
        // Screen width minus 10dp on each side; e.g. if dip2px(10) returns 30 on a 1080-pixel
        // screen, the width is 1080 - 60 = 1020 pixels.
        ITEM_WIDTH = CommonUtil.getScreenWidth(mContext) - CommonUtil.dip2px(mContext, 10) * 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.test_dr_message_2, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder holder1 = (MyViewHolder) holder;
        // Forces the content area to ITEM_WIDTH on every bind, including recycled holders.
        holder1.ll_remove_content.getLayoutParams().width = ITEM_WIDTH;

        holder1.text_remove_te_dr_mess_title.setText(items.get(position).getTitle());
        holder1.text_remove_te_dr_message_detail.setText(items.get(position).getContent());
        holder1.text_remove_te_dr_message_date.setText(items.get(position).getCreatetime());

        //已读未读控制
        if (TextUtils.equals(items.get(position).getReadflag(), "1")) {
            holder1.text_remove_te_dr_mess_title.setTextColor(mContext.getResources().getColor(R.color.gray_bd));
            holder1.text_remove_te_dr_message_date.setTextColor(mContext.getResources().getColor(R.color.gray_bd));
            holder1.text_remove_te_dr_message_detail.setTextColor(mContext.getResources().getColor(R.color.gray_bd));
        } else if (TextUtils.equals(items.get(position).getReadflag(), "0")) {
            holder1.text_remove_te_dr_mess_title.setTextColor(mContext.getResources().getColor(R.color.gray_34));
            holder1.text_remove_te_dr_message_date.setTextColor(mContext.getResources().getColor(R.color.gray_34));
            holder1.text_remove_te_dr_message_detail.setTextColor(mContext.getResources().getColor(R.color.gray_34));
        }

        //跳转详情
        holder1.ll_remove_content.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While any row's menu is open, a tap only closes that menu; the detail callback
                // fires only when no menu is open.
                if (menuIsOpen()) {
                    closeMenu();
                } else {
                    // The position is read at click time rather than captured from the bind, so it
                    // reflects any shifts made by removeData.
                    int n = holder.getLayoutPosition();
                    mIDeleteBtnClickListener.onItemClick(v, n);
                }
            }
        }));

        //删除
        holder1.btn_remove_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int n = holder.getLayoutPosition();
                // Only reports the tap to the host; the item itself is removed through removeData.
                mIDeleteBtnClickListener.onDeleteBtnCilck(v, n);
            }
        });
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_remove_content, item_remove_layout;
        private TextView btn_remove_delete;
        private TextView text_remove_te_dr_mess_title;
        private TextView text_remove_te_dr_message_date;
        private TextView text_remove_te_dr_message_detail;

        /**
         * The cast assumes the inflated layout's root is a SlidingButtonView; registering the
         * adapter on every row lets all rows report into the same mMenu.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            text_remove_te_dr_mess_title = itemView.findViewById(R.id.text_remove_te_mess_title);
            text_remove_te_dr_message_date = itemView.findViewById(R.id.text_remove_te_dr_message_date);
            text_remove_te_dr_message_detail = itemView.findViewById(R.id.text_remove_te_dr_message_detail);
            ll_remove_content = itemView.findViewById(R.id.ll_remove_content);
            btn_remove_delete = itemView.findViewById(R.id.btn_remove_delete);
            ((SlidingButtonView) itemView).setSlidingButtonListener(MessageXRecyclerAdapter2.this);
        }
    }


    //设置滑动的监听
    @Override
    public void onMenuIsOpen(View view) {
        // Records the row that has just opened its menu.
        mMenu = (SlidingButtonView) view;
    }

    @Override
    public void onDownOrMove(SlidingButtonView slidingButtonView) {
        // Touching down or dragging on a row other than the open one closes the open menu, so only
        // one stays revealed.
        if (menuIsOpen()) {
            if (mMenu != slidingButtonView) {
                closeMenu();
            }
        }
    }


    /**
     * Precondition: a menu must be open, because mMenu is dereferenced without a null check.
     */
    public void closeMenu() {
        mMenu.closeMenu();
        mMenu = null;
    }


    public interface IonSlidingViewClickListener {

        void onItemClick(View view, int position);//点击跳转详情
        void onDeleteBtnCilck(View view, int position);
    }


    /**
     * True exactly when mMenu is non-null.
     */
    public Boolean menuIsOpen() {
        if (mMenu != null) {
            return true;
        }
        return false;
    }


    /**
     * Removing position 2 of 5 items leaves 4; since 2 != 4 the range (2, 2) is refreshed so rows
     * 2 and 3 rebind with their new positions, while removing position 4 leaves size 4 and skips
     * the range update.
     */
    public void removeData(int position) {
        LogUtil.e("111111", position);
        items.remove(position);
        notifyItemRemoved(position);
        if (position != items.size()) { // 如果移除的是最后一个，忽略
            notifyItemRangeChanged(position, items.size() - position);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    //底部按钮
    public interface OnItemFooterClickListener {
        void onClickFooter(View view);
    }

    public void setOnItemClickListener(OnItemClickListener listener, OnItemFooterClickListener listener1) {
        this.onItemClickListener = listener;
        this.onItemFooterClickListener = listener1;
    }

}
