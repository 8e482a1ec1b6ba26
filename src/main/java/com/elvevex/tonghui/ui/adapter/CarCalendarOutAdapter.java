/*
 * Shows a vertical list of months, each row holding a month label and a nested grid of day cells
 * fed by a CalendarDayAdapter. Binding a row copies that month's schedule entries into the
 * holder's own dayList, the list the inner adapter was built over, then tells the inner adapter to
 * redraw. A tap in a day grid is passed up to the outer listener as the month position plus the
 * day position inside that month.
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

import java.util.ArrayList;
import java.util.List;

public class CarCalendarOutAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public static final int TYPE_LIST = 0;
    public static final int TYPE_GRID = 1;

    private List<CarlendarInfo> data;

    private Context mContext;
    private LayoutInflater mLiLayoutInflater;

    /**
     * Overwritten with each bound position and read when a holder is built, so a new holder's day
     * adapter gets the position of the month bound just before it, or 0 if none was bound yet.
     */
    private int mode;

    public CarCalendarOutAdapter(List<CarlendarInfo> data, Context mContext) {
        super();
        this.data = data;
        this.mContext = mContext;
        mLiLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new CarCalendarOutHolder(mLiLayoutInflater.inflate(R.layout.carcalenout_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if(viewHolder instanceof CarCalendarOutHolder){
            CarCalendarOutHolder holder = (CarCalendarOutHolder) viewHolder;
            holder.text_item_month.setText(data.get(position).getMonth());
            // Cleared and refilled in place rather than replaced, because the inner adapter holds
            // this same list object; clearing first also drops the days of whatever month the
            // reused holder showed before.
            holder.dayList.clear();
            holder.dayList.addAll(data.get(position).getData());
            mode = position;
            holder.adapter.notifyDataSetChanged();

            // Set again on every bind so the captured position follows the holder: a holder moved
            // from month 0 to month 3 reports 3 as firstMonth.
            holder.adapter.setOnItemClickListener(new CalendarDayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(final int toBePosition) {
                    // The outer listener is read from the field at tap time, so it must be set
                    // before any day is tapped but may be set after binding.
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
        public CalendarDayAdapter adapter;
        public final List<CarDetaiInfo.DataBean.CarinfoBean.SchedulelistBean> dayList = new ArrayList<>();

        public CarCalendarOutHolder(@NonNull View itemView) {
            super(itemView);
            recy_item_day = itemView.findViewById(R.id.recy_item_day);
            text_item_month = itemView.findViewById(R.id.text_item_month);

            recy_item_day.setLayoutManager(new LinearLayoutManager(mContext));
            GridLayoutManager dayGridLayoutManager = new GridLayoutManager(mContext, 7);
            // The seven-span grid manager is the one left in place, so days fill rows of seven
            // cells.
            recy_item_day.setLayoutManager(dayGridLayoutManager);

            if (adapter == null) {
                adapter = new CalendarDayAdapter(mContext, dayList, mode);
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
