/*
 * Renders a list of cart orders, one row per order, each with a nested list of that order's detail
 * lines. The outer adapter supplies the row layout and builds a ViewHolder for each row. Each
 * holder owns one CartIOrderContentAdapter that is built once over a detail list the holder keeps.
 * On every bind, the holder parses the order's status to choose the action buttons and refills
 * that shared list in place, so the inner adapter only needs a refresh. Taps on the row, on the
 * nested list and on the two buttons all reach the same click proxy from the base holder.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.CartOrderListInfo;
import com.elvevex.tonghui.model.entity.CartSettleInfo;
import com.elvevex.tonghui.ui.view.BaseRecyclerViewHolder;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.widget.LinearLayoutManagerWrapperManager;

import java.util.ArrayList;
import java.util.List;

public class CartOrderListAdapter extends BaseXRecyclerViewAdapter<CartOrderListInfo.DataBean.OrderlistBean, CartOrderListAdapter.ViewHolder> {

    @Override
    protected ViewHolder getViewHolder(Context context, View view, int viewType) {
        return new ViewHolder(context, view);
    }

    @Override
    protected int getItemLayoutResource(int viewType) {
        // Every row uses the same layout, whatever the viewType, so viewType is ignored here and
        // in getViewHolder.
        return R.layout.item_order_cart;
    }


    /**
     * One order row, with its store name, status text, item count, total price, detail list and up
     * to two action buttons.
     */
    static class ViewHolder extends BaseRecyclerViewHolder<CartOrderListInfo.DataBean.OrderlistBean> {

        @BindView(R.id.tv_cart_item_order_nm)
        TextView tv_cart_item_order_nm;
        @BindView(R.id.text_cart_order_status)
        TextView text_cart_order_status;
        @BindView(R.id.tv_cart_order_count)
        TextView tv_cart_order_count;
        @BindView(R.id.tv_cart_order_price)
        TextView tv_cart_order_price;
        @BindView(R.id.xrc_cart_content)
        RecyclerView xrc_cart_content;

        @BindView(R.id.btn_cart_order_cancel)
        Button btn_cart_order_cancel;
        @BindView(R.id.btn_cart_order_pay)
        Button btn_cart_order_pay;
        @BindView(R.id.rela_order_list_btn)
        RelativeLayout rela_order_list_btn;

        /**
         * Numeric order status that picks which buttons bindData shows; it is 0 when the row's
         * status text is empty.
         */
        private int status;

        /**
         * Stays empty in this class; it is handed to the content adapter together with the detail
         * list.
         */
        private List<CartSettleInfo.DataBean.CartdataBean.GoodslistBean> goodslist = new ArrayList<>();

        /**
         * Shared with cartIOrderContentAdapter by reference, so it must be changed in place, never
         * reassigned.
         */
        private List<CartOrderListInfo.DataBean.OrderlistBean.OrderdetaillistBean> orderdetaillist = new ArrayList<>();

        CartIOrderContentAdapter cartIOrderContentAdapter;


        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
            // The row, the pay button and the cancel button share the base holder's clickProxy, so
            // one handler upstream receives all three taps.
            itemView.setOnClickListener(clickProxy);

            btn_cart_order_pay.setOnClickListener(clickProxy);
            btn_cart_order_cancel.setOnClickListener(clickProxy);

            xrc_cart_content.setLayoutManager(new LinearLayoutManagerWrapperManager(context, LinearLayoutManager.VERTICAL, false));
            // The nested list would otherwise take touches meant for the row. On ACTION_UP the
            // row's click is triggered by hand, and returning false still lets the nested list
            // handle the same event.
            xrc_cart_content.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() ==MotionEvent.ACTION_UP) {
                        itemView.performClick();

                    }
                    return false;
                }
            });

            if (cartIOrderContentAdapter == null) {

                // Built once per holder over this holder's own two lists; later binds only change
                // the lists' contents and notify it. The trailing 2 is passed through to the
                // content adapter as given.
                cartIOrderContentAdapter = new CartIOrderContentAdapter(context, goodslist, orderdetaillist,2);
            }
            xrc_cart_content.setAdapter(cartIOrderContentAdapter);

        }

        @Override
        public void bindData(CartOrderListInfo.DataBean.OrderlistBean orderlistBean, int position) {
            super.bindData(orderlistBean, position);

            if (!TextUtils.isEmpty(orderlistBean.getStatus())) {
                status = (int) StringUtil.toDouble(orderlistBean.getStatus());
            } else {
                status = 0;
            }

            tv_cart_item_order_nm.setText(orderlistBean.getStorename());
            text_cart_order_status.setText(orderlistBean.getStatusnm());
            tv_cart_order_count.setText("总共" + orderlistBean.getTotalcount() + "件");
            tv_cart_order_price.setText("¥" + orderlistBean.getTotalpayamount());

            // Holders are recycled, so every button and the button bar are hidden first. A status
            // other than 10, 50 or 70, including 0 from an empty status, leaves the row with no
            // buttons.
            btn_cart_order_pay.setVisibility(View.GONE);
            btn_cart_order_cancel.setVisibility(View.GONE);
            rela_order_list_btn.setVisibility(View.GONE);

            switch (status) {
                //待支付
                case 10:
                    rela_order_list_btn.setVisibility(View.VISIBLE);
                    btn_cart_order_cancel.setVisibility(View.VISIBLE);
                    btn_cart_order_pay.setVisibility(View.VISIBLE);
                    btn_cart_order_pay.setText("去支付");
                    btn_cart_order_cancel.setText("取消订单");
                    // In both case 10 and case 50 the pay button gets the same gold-text style,
                    // which case 70 then overrides with the gray one.
                    btn_cart_order_pay.setBackground(context.getResources().getDrawable(R.drawable.shape_corn_back));
                    btn_cart_order_pay.setTextColor(context.getResources().getColor(R.color.gold_ccba));

                    break;
                case 50:
                    btn_cart_order_cancel.setText("删除订单");
                    btn_cart_order_cancel.setVisibility(View.VISIBLE);
                    rela_order_list_btn.setVisibility(View.VISIBLE);
                    btn_cart_order_pay.setVisibility(View.VISIBLE);
                    btn_cart_order_pay.setText("再次购买");
                    btn_cart_order_pay.setBackground(context.getResources().getDrawable(R.drawable.shape_corn_back));
                    btn_cart_order_pay.setTextColor(context.getResources().getColor(R.color.gold_ccba));

                    break;

                // Only the pay button is shown here, relabelled for deleting the order and styled
                // gray; the cancel button stays hidden from the reset above.
                case 70:
                    btn_cart_order_pay.setVisibility(View.VISIBLE);
                    rela_order_list_btn.setVisibility(View.VISIBLE);

                    btn_cart_order_pay.setText("删除订单");
                    btn_cart_order_pay.setBackground(context.getResources().getDrawable(R.drawable.shape_corn_gray_line));
                    btn_cart_order_pay.setTextColor(context.getResources().getColor(R.color.gray_33));
                    break;
            }

            // Refilling the existing list in place keeps the content adapter's reference valid. A
            // null detail list from the order would make addAll throw.
            orderdetaillist.clear();
            orderdetaillist.addAll(orderlistBean.getOrderdetaillist());
            cartIOrderContentAdapter.notifyDataSetChanged();


        }


    }


}
