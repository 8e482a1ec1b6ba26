/*
 * Shows a vertical list of months in which each row carries a month heading and a seven-column
 * grid of days driven by a CalendarDayAdapter2. The first row's heading is hidden, and every other
 * row turns its month string into a year-and-month label. Binding copies the month's entries into
 * the holder's dayList, the list the inner adapter was built over, and refreshes it. A tap in a
 * day grid reaches the outer listener as a month position plus a day position.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.CarDetaiInfo;
import com.elvevex.tonghui.model.entity.CarlendarInfo;
import com.elvevex.tonghui.widget.wheelUtil.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CarCalendarOutAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public static final int TYPE_LIST = 0;
    public static final int TYPE_GRID = 1;

    private List<CarlendarInfo> data;

    private Context mContext;
    private LayoutInflater mLiLayoutInflater;

    private int mode;

    public CarCalendarOutAdapter2(List<CarlendarInfo> data, Context mContext) {
        super();
        this.data = data;
        this.mContext = mContext;
        mLiLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new CarCalendarOutHolder(mLiLayoutInflater.inflate(R.layout.carcalenout_item_2, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if(viewHolder instanceof CarCalendarOutHolder){
            CarCalendarOutHolder holder = (CarCalendarOutHolder) viewHolder;
            // Both branches set visibility because holders are reused: a holder that once showed
            // row 0 with its heading gone must have the heading shown again when bound to a later
            // month.
            if (position == 0) {
                holder.text_item_month.setVisibility(View.GONE);
            } else {
                holder.text_item_month.setVisibility(View.VISIBLE);
                // The stored month string is parsed with the pattern yyyy-MM and shown with the
                // pattern yyyy年MM月, so with ordinary date patterns a month stored as 2021-03 is
                // displayed as 2021年03月.
                Date date = DateUtils.parseDate(data.get(position).getMonth(), "yyyy-MM");
                holder.text_item_month.setText(DateUtils.getTransformString(date, "yyyy年MM月"));
            }

            // Refilled in place because the inner adapter holds this exact list; the clear removes
            // the previous month's days from a reused holder.
            holder.dayList.clear();
            holder.dayList.addAll(data.get(position).getData());
            holder.adapter.notifyDataSetChanged();

            // Replaced on every bind so the captured position matches the row now shown; the outer
            // listener is read from the field only when a day is tapped, so it must be set before
            // then.
            holder.adapter.setOnItemClickListener(new CalendarDayAdapter2.OnItemClickListener() {
                @Override
                public void onItemClick(final int toBePosition) {
                    onItemClickListener.onItemFirstClick(position, toBePosition);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public class CarCalendarOutHolder extends RecyclerView.ViewHolder{

        public RecyclerView recy_item_day;
        public TextView text_item_month;
        public CalendarDayAdapter2 adapter;
        /**
         * Owned by the holder and shared by reference with its CalendarDayAdapter2, so it is
         * mutated rather than reassigned.
         */
        private final List<CarDetaiInfo.DataBean.CarinfoBean.SchedulelistBean> dayList = new ArrayList<>();

        public CarCalendarOutHolder(@NonNull View itemView) {
            super(itemView);
            recy_item_day = itemView.findViewById(R.id.recy_item_day);
            text_item_month = itemView.findViewById(R.id.text_item_month);

            recy_item_day.setLayoutManager(new LinearLayoutManager(mContext));
            GridLayoutManager dayGridLayoutManager = new GridLayoutManager(mContext, 7);
            // This grid manager replaces the linear one set just above, giving seven day cells per
            // row.
            recy_item_day.setLayoutManager(dayGridLayoutManager);

            if (adapter == null) {
                adapter = new CalendarDayAdapter2(mContext, dayList);
            }

            recy_item_day.setAdapter(adapter);
        }
    }

    private OnItemClickListener onItemClickListener;
    public interface OnItemClickListener {
        /**
         * 回调点击的月份位置和日期位置
         */
        void onItemFirstClick(int firstMonth, int firstDay);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
