/*
 * Binds schedule day entries into calendar_rcy_item_day cells. Each bind first picks the day label
 * from the workday text. It then resets every part of the cell to a plain look (label shown;
 * price, marker and select image hidden; container disabled; price in back_8f8e), because holders
 * are reused. A switch on the numeric status then turns the needed parts back on. The container
 * gets a click listener on every bind that reports the position to the OnItemClickListener, and
 * whether a tap counts as a click depends on the enabled state the status left.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.CarDetaiInfo;
import com.elvevex.tonghui.utils.StringUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 日历适配器
 */
public class CalendarDayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mLiLayoutInflater;
    private Context mContext;
    private List<CarDetaiInfo.DataBean.CarinfoBean.SchedulelistBean> beanList;
    private boolean isToday = true;
    private int mode ;


    /**
     * Builds the inflater once from the given context and keeps the schedule list by reference, so
     * the list's size is the item count.
     */
    public CalendarDayAdapter(Context context, List<CarDetaiInfo.DataBean.CarinfoBean.SchedulelistBean> scheduleList, int mode) {
        this.beanList = scheduleList;
        this.mContext = context;
        this.mLiLayoutInflater = LayoutInflater.from(mContext);
        this.mode = mode;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CalendarDayHolder(mLiLayoutInflater.inflate(R.layout.calendar_rcy_item_day, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CalendarDayHolder) {
            // A workday of exactly 今 is shown as it is, and status -10 or 7 shows the whole
            // workday text. Any other status shows only the last two characters of the trimmed
            // workday, so a workday ending in 07 shows 07.
            if (TextUtils.equals(beanList.get(position).getWorkday(), "今")) {
                ((CalendarDayHolder) holder).text_item_day.setText("今");
            } else if ((StringUtil.toDouble(beanList.get(position).getStatus()) == -10) || ((StringUtil.toDouble(beanList.get(position).getStatus()) == 7))) {
                ((CalendarDayHolder) holder).text_item_day.setText(beanList.get(position).getWorkday());
            } else {
                // 只显示日期的最后两位
                ((CalendarDayHolder) holder).text_item_day.setText(beanList.get(position).getWorkday().trim().substring(beanList.get(position).getWorkday().trim().length() - 2, beanList.get(position).getWorkday().trim().length()));
            }
            ((CalendarDayHolder) holder).text_item_day.setVisibility(View.VISIBLE);
            ((CalendarDayHolder) holder).text_item_price.setVisibility(View.GONE);
            ((CalendarDayHolder) holder).image_item_day.setVisibility(View.GONE);
            ((CalendarDayHolder) holder).image_select_id.setVisibility(View.GONE);
            ((CalendarDayHolder) holder).line_item_day.setEnabled(false);
            ((CalendarDayHolder) holder).text_item_price.setTextColor(mContext.getResources().getColor(R.color.back_8f8e));
            // Both paints are reset on each bind: the day label starts without fake bold and the
            // price starts with it. Only the status 1 branch turns the day label bold.
            TextPaint paint = ((CalendarDayHolder) holder).text_item_day.getPaint();
            TextPaint paint1 = ((CalendarDayHolder) holder).text_item_price.getPaint();
            paint.setFakeBoldText(false);
            paint1.setFakeBoldText(true);

            switch ((int) StringUtil.toDouble(beanList.get(position).getStatus())) {
                // Colours the day label back_8f8e, and the cell stays disabled.
                case -10:
                    ((CalendarDayHolder) holder).text_item_day.setTextColor(mContext.getResources().getColor(R.color.back_8f8e));
                    break;
                // Shows the price, using the fixed ¥0.00 text when the price is empty and
                // otherwise ¥ followed by the given price.
                case 1:
                    ((CalendarDayHolder) holder).text_item_price.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(beanList.get(position).getPrice())) {
                        ((CalendarDayHolder) holder).text_item_price.setText("¥0.00 ");
                    } else {
                        ((CalendarDayHolder) holder).text_item_price.setText("¥" + beanList.get(position).getPrice());
                    }

                    // Only a pick value of 1 enables the cell and colours day and price back_01.
                    // Otherwise the day label gets back_8f8e and the cell stays disabled; the day
                    // label is bold in both branches.
                    if (beanList.get(position).getPick() == 1) {
                        ((CalendarDayHolder) holder).text_item_price.setTextColor(mContext.getResources().getColor(R.color.back_01));
                        ((CalendarDayHolder) holder).line_item_day.setEnabled(true);
                        ((CalendarDayHolder) holder).text_item_day.setTextColor(mContext.getResources().getColor(R.color.back_01));
                        paint.setFakeBoldText(true);
                    } else {
                        ((CalendarDayHolder) holder).text_item_day.setTextColor(mContext.getResources().getColor(R.color.back_8f8e));
                        paint.setFakeBoldText(true);
                    }

                    break;
                // Hides the day label, so the whole workday text set above is not visible.
                case 7:
                    ((CalendarDayHolder) holder).text_item_day.setVisibility(View.GONE);
                    break;


                // Statuses 0 and 2 to 6 colour the day label back_8f8e and show image_item_day,
                // and they leave the cell disabled.
                case 0:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:

                    ((CalendarDayHolder) holder).text_item_day.setTextColor(mContext.getResources().getColor(R.color.back_8f8e));
                    ((CalendarDayHolder) holder).image_item_day.setVisibility(View.VISIBLE);
                    break;


                // Enables the cell, shows the price, makes price and day text white, shows the
                // select image and replaces the day label with 取.
                case 8:
                    ((CalendarDayHolder) holder).line_item_day.setEnabled(true);
                    ((CalendarDayHolder) holder).text_item_price.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(beanList.get(position).getPrice())) {
                        ((CalendarDayHolder) holder).text_item_price.setText("¥0.00 ");
                    } else {
                        ((CalendarDayHolder) holder).text_item_price.setText("¥" + beanList.get(position).getPrice());
                    }
                    ((CalendarDayHolder) holder).text_item_price.setTextColor(mContext.getResources().getColor(R.color.white_color));
                    ((CalendarDayHolder) holder).text_item_day.setTextColor(mContext.getResources().getColor(R.color.white_color));
                    ((CalendarDayHolder) holder).image_select_id.setVisibility(View.VISIBLE);
                    ((CalendarDayHolder) holder).text_item_day.setText("取");
                    break;
                // Same look as case 8, except that the day label becomes 还.
                case 9:
                    ((CalendarDayHolder) holder).line_item_day.setEnabled(true);
                    ((CalendarDayHolder) holder).text_item_price.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(beanList.get(position).getPrice())) {
                        ((CalendarDayHolder) holder).text_item_price.setText("¥0.00 ");
                    } else {
                        ((CalendarDayHolder) holder).text_item_price.setText("¥" + beanList.get(position).getPrice());
                    }
                    ((CalendarDayHolder) holder).text_item_price.setTextColor(mContext.getResources().getColor(R.color.white_color));
                    ((CalendarDayHolder) holder).text_item_day.setTextColor(mContext.getResources().getColor(R.color.white_color));
                    ((CalendarDayHolder) holder).image_select_id.setVisibility(View.VISIBLE);
                    ((CalendarDayHolder) holder).text_item_day.setText("还");

                    break;
                // Looks like case 8 with the label 取, but the cell keeps the disabled state from
                // the reset.
                case 10:
                    ((CalendarDayHolder) holder).text_item_price.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(beanList.get(position).getPrice())) {
                        ((CalendarDayHolder) holder).text_item_price.setText("¥0.00 ");
                    } else {
                        ((CalendarDayHolder) holder).text_item_price.setText("¥" + beanList.get(position).getPrice());
                    }
                    ((CalendarDayHolder) holder).text_item_price.setTextColor(mContext.getResources().getColor(R.color.white_color));
                    ((CalendarDayHolder) holder).text_item_day.setTextColor(mContext.getResources().getColor(R.color.white_color));
                    ((CalendarDayHolder) holder).image_select_id.setVisibility(View.VISIBLE);
                    ((CalendarDayHolder) holder).text_item_day.setText("取");

                    break;

            }


            ((CalendarDayHolder) holder).line_item_day.setOnClickListener(new View.OnClickListener() {
                // Attached on every bind. A disabled view does not perform clicks from touches, so
                // only cells enabled above (status 1 with pick 1, status 8 and status 9) reach the
                // listener.
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }


    /**
     * Looks up the parts of the cell once; the select image is a CircleImageView.
     */
    private static class CalendarDayHolder extends RecyclerView.ViewHolder {
        public FrameLayout line_item_day;
        public TextView text_item_day;
        public TextView text_item_price;
        public ImageView image_item_day;
        public CircleImageView image_select_id;

        private CalendarDayHolder(View itemView) {
            super(itemView);
            line_item_day = (FrameLayout) itemView.findViewById(R.id.line_item_day);
            text_item_day = (TextView) itemView.findViewById(R.id.text_item_day);
            text_item_price = (TextView) itemView.findViewById(R.id.text_item_price);
            image_item_day = (ImageView) itemView.findViewById(R.id.image_item_day);
            image_select_id = (CircleImageView) itemView.findViewById(R.id.image_select_id);
        }

    }

    /**
     * 添加条目点击
     */
    public interface OnItemClickListener {

        void onItemClick(int position);

    }

    /**
     * Null until setOnItemClickListener is called, so it has to be set before any enabled cell is
     * tapped.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
