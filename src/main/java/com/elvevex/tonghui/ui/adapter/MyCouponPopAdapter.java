/*
 * Shows the same channel list as a popup of fixed-size cells: position 0 is "全部" with the summed
 * total, and position n is channel n-1. Selection state comes from the mapSelect entry at the same
 * position, and instead of an indicator view a selected cell gets gold text and one background
 * drawable while other cells get grey text and another. Each cell is sized in onCreateViewHolder
 * to a third of the screen width less 66dp, and taps report the position through the listener set
 * by setOnItemClickListener.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.CouponChannelInfo;
import com.elvevex.tonghui.utils.CommonUtil;

import java.util.List;
import java.util.Map;

public class MyCouponPopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener onItemClickListener;

    private Context mContext;
    private List<CouponChannelInfo.DataBean> data;
    private List<Map<String, Boolean>> mapSelect;
    private LayoutInflater mLiLayoutInflater;


    public MyCouponPopAdapter(Context mContext, List<CouponChannelInfo.DataBean> data, List<Map<String, Boolean>> mapSelect) {
        this.mContext = mContext;
        this.data = data;
        this.mapSelect = mapSelect;
        mLiLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyCouponNavPopHolder mHolder = new MyCouponNavPopHolder(mLiLayoutInflater.inflate(R.layout.my_coupon_nav_pop, parent, false));
        // Width is (screen width - 66dp) / 3 with integer division and height is 30dp; e.g. if
        // dip2px(66) returns 198 on a 1080-pixel screen, each cell is (1080 - 198) / 3 = 294
        // pixels wide.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((CommonUtil.getScreenWidth(mContext) - CommonUtil.dip2px(mContext, 66)) / 3, CommonUtil.dip2px(mContext, 30));
        params.topMargin = CommonUtil.dip2px(mContext, 12);
        // Params are applied once per created holder, so recycled cells keep this size without
        // being reset in onBindViewHolder.
        mHolder.line_my_coupon_nav.setLayoutParams(params);
        return mHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyCouponNavPopHolder) {
            // Every position, including 0, needs an "isSelect" entry in mapSelect, otherwise
            // unboxing null throws.
            if (mapSelect.get(position).get("isSelect")) {
                ((MyCouponNavPopHolder) holder).tv_my_nav_type.setTextColor(mContext.getResources().getColor(R.color.gold_ccba));
                ((MyCouponNavPopHolder) holder).tv_my_nav_count.setTextColor(mContext.getResources().getColor(R.color.gold_ccba));
                ((MyCouponNavPopHolder) holder).line_my_coupon_nav.setBackground(mContext.getResources().getDrawable(R.drawable.shape_voal_gray_343434));

            } else {
                ((MyCouponNavPopHolder) holder).tv_my_nav_type.setTextColor(mContext.getResources().getColor(R.color.gray_6e7376));
                ((MyCouponNavPopHolder) holder).tv_my_nav_count.setTextColor(mContext.getResources().getColor(R.color.gray_6e7376));
                ((MyCouponNavPopHolder) holder).line_my_coupon_nav.setBackground(mContext.getResources().getDrawable(R.drawable.shape_voal_f7f7fb));

            }
            // Position 0 shows the sum from getTotal; e.g. totals 2 and 7 give "(9)" here and
            // "(2)", "(7)" at positions 1 and 2.
            if (position == 0) {
                ((MyCouponNavPopHolder) holder).tv_my_nav_type.setText("全部");
                ((MyCouponNavPopHolder) holder).tv_my_nav_count.setText("(" + getTotal() + ")");

            } else {

                ((MyCouponNavPopHolder) holder).tv_my_nav_type.setText(data.get(position - 1).getChannelname());
                ((MyCouponNavPopHolder) holder).tv_my_nav_count.setText("(" + data.get(position - 1).getTotal() + ")");
            }
            ((MyCouponNavPopHolder) holder).line_my_coupon_nav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is used without a null check, so it must be set before the
                    // popup can be tapped.
                    onItemClickListener.onItemClick(position);
                }
            });
        }
    }

    /**
     * Sums getTotal over every channel on each bind of position 0; empty data gives 0.
     */
    private int getTotal() {
        int i;
        int tot = 0;
        for (i = 0; i < data.size(); i++) {
            tot = tot + data.get(i).getTotal();
        }
        return tot;

    }


    @Override
    public int getItemCount() {
        // The extra row is the leading "全部" cell.
        return data.size() + 1;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }


    //自定义的ViewHolder，持有每个Item的的所有界面元素
    private static class MyCouponNavPopHolder extends RecyclerView.ViewHolder {
        public LinearLayout line_my_coupon_nav;
        public TextView tv_my_nav_type;
        public TextView tv_my_nav_count;

        private MyCouponNavPopHolder(View view) {
            super(view);
            tv_my_nav_type = (TextView) view.findViewById(R.id.tv_my_nav_type);
            tv_my_nav_count = (TextView) view.findViewById(R.id.tv_my_nav_count);
            // The clickable container is found by line_nav_pop, the id used in the popup layout.
            line_my_coupon_nav = (LinearLayout) view.findViewById(R.id.line_nav_pop);
        }
    }


}
