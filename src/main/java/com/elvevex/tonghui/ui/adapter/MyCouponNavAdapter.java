/*
 * Builds a coupon channel tab strip in which position 0 is a "全部" entry showing the sum of every
 * channel's total and position n shows channel n-1 from data. Highlighting comes from mapSelect, a
 * list of maps indexed by adapter position whose "isSelect" entry decides whether the indicator
 * view is shown and which colour the two texts use. Taps report the tapped position to the
 * listener given to setOnItemClickListener, which has to be set before any row is clicked.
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
import com.elvevex.tonghui.utils.LogUtil;

import java.util.List;
import java.util.Map;

public class MyCouponNavAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener onItemClickListener;

    private Context mContext;
    private List<CouponChannelInfo.DataBean> data;
    /**
     * Needs data.size() + 1 maps, one per adapter position including the "全部" entry, each with an
     * "isSelect" key; a missing key unboxes null and throws NullPointerException.
     */
    private List<Map<String, Boolean>> mapSelect;
    private LayoutInflater mLiLayoutInflater;


    public MyCouponNavAdapter(Context mContext, List<CouponChannelInfo.DataBean> data, List<Map<String, Boolean>> mapSelect) {
        this.mContext = mContext;
        mLiLayoutInflater = LayoutInflater.from(mContext);
        this.data = data;
        this.mapSelect = mapSelect;

        LogUtil.e("1111111132", data.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyCouponNavHolder(mLiLayoutInflater.inflate(R.layout.my_coupon_nav, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyCouponNavHolder) {
            // Selected rows show the indicator view and gold text; others hide the indicator with
            // GONE and use grey text.
            if (mapSelect.get(position).get("isSelect")) {
                ((MyCouponNavHolder) holder).view_my_nav_type.setVisibility(View.VISIBLE);
                ((MyCouponNavHolder) holder).tv_my_nav_type.setTextColor(mContext.getResources().getColor(R.color.gold_ccba));
                ((MyCouponNavHolder) holder).tv_my_nav_count.setTextColor(mContext.getResources().getColor(R.color.gold_ccba));
            } else {
                ((MyCouponNavHolder) holder).view_my_nav_type.setVisibility(View.GONE);
                ((MyCouponNavHolder) holder).tv_my_nav_type.setTextColor(mContext.getResources().getColor(R.color.gray_6e7376));
                ((MyCouponNavHolder) holder).tv_my_nav_count.setTextColor(mContext.getResources().getColor(R.color.gray_6e7376));


            }
            // Position 0 is the aggregate; e.g. channels with totals 3 and 5 show "(8)" here,
            // position 1 shows "(3)" and position 2 shows "(5)".
            if (position == 0) {
                ((MyCouponNavHolder) holder).tv_my_nav_type.setText("全部");
                ((MyCouponNavHolder) holder).tv_my_nav_count.setText("(" + getTotal() + ")");

            } else {

                ((MyCouponNavHolder) holder).tv_my_nav_type.setText(data.get(position - 1).getChannelname());
                ((MyCouponNavHolder) holder).tv_my_nav_count.setText("(" + data.get(position - 1).getTotal() + ")");
            }
            ((MyCouponNavHolder) holder).line_my_coupon_nav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured at bind time; the listener is used without a
                    // null check, so a click before setOnItemClickListener throws.
                    onItemClickListener.onItemClick(position);
                }
            });
        }
    }

    /**
     * Recomputed on each bind of position 0 by summing getTotal over all channels; empty data
     * gives 0.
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
        // One extra row ahead of the channels for the "全部" entry.
        return data.size() + 1;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }


    //自定义的ViewHolder，持有每个Item的的所有界面元素
    private static class MyCouponNavHolder extends RecyclerView.ViewHolder {
        public LinearLayout line_my_coupon_nav;
        public TextView tv_my_nav_type;
        public TextView tv_my_nav_count;
        public View view_my_nav_type;

        private MyCouponNavHolder(View view) {
            super(view);
            tv_my_nav_type = (TextView) view.findViewById(R.id.tv_my_nav_type);
            tv_my_nav_count = (TextView) view.findViewById(R.id.tv_my_nav_count);
            view_my_nav_type = view.findViewById(R.id.view_my_nav_type);
            line_my_coupon_nav = (LinearLayout) view.findViewById(R.id.line_my_coupon_nav);
        }
    }


}
