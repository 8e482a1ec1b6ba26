/*
 * Renders an order's progress as a vertical list of status rows from a layout holding eight status
 * rows and seven arrows. The constructor inflates that layout into this view and collects its
 * child views into index-aligned lists, so row i of every list belongs to the same step.
 * setOrderStatus then walks the steps and, for each one, looks up a matching history entry to
 * decide whether the step is finished (green), the current one (orange) or pending (hint color). A
 * step is matched to history by treating history statuses as one-based and step indices as
 * zero-based.
 */
package com.elvevex.tonghui.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.OrderData;

import java.util.ArrayList;
import java.util.List;

public class OrderStatusItem extends LinearLayout {
    /**
     * Each of these lists is indexed by step number; the constructor adds views in order 1..8, so
     * position i maps to the view whose id ends in i+1.
     */
    private List<TextView> orderStatusTextViews = new ArrayList<TextView>();
    private List<TextView> orderUpdatetimeTextViews = new ArrayList<TextView>();
    private List<ImageView> orderStatusImageViews = new ArrayList<ImageView>();
    private List<ImageView> arrowDownImageViews = new ArrayList<ImageView>();

    public OrderStatusItem(Context context) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.item_order_status, this);

        orderStatusTextViews.add((TextView) findViewById(R.id.order_status_1));
        orderStatusTextViews.add((TextView) findViewById(R.id.order_status_2));
        orderStatusTextViews.add((TextView) findViewById(R.id.order_status_3));
        orderStatusTextViews.add((TextView) findViewById(R.id.order_status_4));
        orderStatusTextViews.add((TextView) findViewById(R.id.order_status_5));
        orderStatusTextViews.add((TextView) findViewById(R.id.order_status_6));
        orderStatusTextViews.add((TextView) findViewById(R.id.order_status_7));
        orderStatusTextViews.add((TextView) findViewById(R.id.order_status_8));
        orderUpdatetimeTextViews.add((TextView) findViewById(R.id.order_updatetime_1));
        orderUpdatetimeTextViews.add((TextView) findViewById(R.id.order_updatetime_2));
        orderUpdatetimeTextViews.add((TextView) findViewById(R.id.order_updatetime_3));
        orderUpdatetimeTextViews.add((TextView) findViewById(R.id.order_updatetime_4));
        orderUpdatetimeTextViews.add((TextView) findViewById(R.id.order_updatetime_5));
        orderUpdatetimeTextViews.add((TextView) findViewById(R.id.order_updatetime_6));
        orderUpdatetimeTextViews.add((TextView) findViewById(R.id.order_updatetime_7));
        orderUpdatetimeTextViews.add((TextView) findViewById(R.id.order_updatetime_8));
        orderStatusImageViews.add((ImageView) findViewById(R.id.order_status_img_1));
        orderStatusImageViews.add((ImageView) findViewById(R.id.order_status_img_2));
        orderStatusImageViews.add((ImageView) findViewById(R.id.order_status_img_3));
        orderStatusImageViews.add((ImageView) findViewById(R.id.order_status_img_4));
        orderStatusImageViews.add((ImageView) findViewById(R.id.order_status_img_5));
        orderStatusImageViews.add((ImageView) findViewById(R.id.order_status_img_6));
        orderStatusImageViews.add((ImageView) findViewById(R.id.order_status_img_7));
        orderStatusImageViews.add((ImageView) findViewById(R.id.order_status_img_8));
        // Only seven arrows are collected, one between each pair of adjacent rows, which is why
        // setOrderStatus checks the arrow list's size before using it.
        arrowDownImageViews.add((ImageView) findViewById(R.id.arrow_down_1));
        arrowDownImageViews.add((ImageView) findViewById(R.id.arrow_down_2));
        arrowDownImageViews.add((ImageView) findViewById(R.id.arrow_down_3));
        arrowDownImageViews.add((ImageView) findViewById(R.id.arrow_down_4));
        arrowDownImageViews.add((ImageView) findViewById(R.id.arrow_down_5));
        arrowDownImageViews.add((ImageView) findViewById(R.id.arrow_down_6));
        arrowDownImageViews.add((ImageView) findViewById(R.id.arrow_down_7));
    }

    /**
     * Shows step labels from the order_status string array and colors each step; status is the
     * zero-based index of the current step and orderHistories supplies finished steps with their
     * update times.
     */
    public void setOrderStatus(int status, List<OrderData.OrderHistory> orderHistories) {
        String orderStatusStrings[] = this.getResources().getStringArray(R.array.order_status);

        // Covers every label except the last three entries of the string array; each covered index
        // must have a status, time and image view, so at most eight steps can be shown.
        for (int i = 0; i < orderStatusStrings.length - 3; i++) {
            boolean isStatusFinish = false;
            orderStatusTextViews.get(i).setText(orderStatusStrings[i]);

            OrderData.OrderHistory orderHistory = this.getOrderHistoryByStatus(i, orderHistories);

            // A history entry takes precedence over the current-status check, so a step that is
            // both current and recorded in history is drawn as finished in green with its update
            // time.
            if (orderHistory != null) {
                isStatusFinish = true;
                orderStatusImageViews.get(i).setImageDrawable(this.getResources().getDrawable(R.drawable.order_status_2));
                orderStatusTextViews.get(i).setTextColor(this.getResources().getColor(R.color.green));
                orderUpdatetimeTextViews.get(i).setText(orderHistory.getUpdatetime());
            } else if (i == status) {
                orderStatusImageViews.get(i).setImageDrawable(this.getResources().getDrawable(R.drawable.order_status_1));
                orderStatusTextViews.get(i).setTextColor(this.getResources().getColor(R.color.orange));
            } else {
                orderStatusImageViews.get(i).setImageDrawable(this.getResources().getDrawable(R.drawable.order_status));
                orderStatusTextViews.get(i).setTextColor(this.getResources().getColor(R.color.edittext_hint_font_color));
            }

            // The last row has no arrow below it, so the index is checked against the seven
            // collected arrows; the arrow turns green only under a finished step.
            if (i < arrowDownImageViews.size()) {
                if (isStatusFinish) {
                    arrowDownImageViews.get(i).setImageDrawable(this.getResources().getDrawable(R.drawable.arrow_down_green));
                } else {
                    arrowDownImageViews.get(i).setImageDrawable(this.getResources().getDrawable(R.drawable.arrow_down));
                }
            }
        }
    }

    /**
     * Returns the first history whose one-based status equals the zero-based step plus one, e.g. a
     * history with status 3 matches step index 2; duplicates after the first are ignored.
     */
    private OrderData.OrderHistory getOrderHistoryByStatus(int status, List<OrderData.OrderHistory> orderHistories) {
        for (OrderData.OrderHistory orderHistory : orderHistories) {
            if ((orderHistory.getStatus() - 1) == status) {
                return orderHistory;
            }
        }

        // An empty list, or no matching status, yields null, which setOrderStatus treats as an
        // unfinished step.
        return null;
    }
}
