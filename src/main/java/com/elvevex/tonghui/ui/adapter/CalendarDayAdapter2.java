/*
 * Binds schedule day entries into calendar_item_day cells for choosing pickup and return dates. A
 * cell's label is 今天 when its workday equals the date string captured at construction, and
 * otherwise it is the day of month. The cell's text colour and clickability come from the status,
 * returnstatus and pick values, while its background and caption come from selectstatus. Taps on
 * cells that pass the clickability rule are reported to the OnItemClickListener by position.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.CarDetaiInfo;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.widget.wheelUtil.DateUtils;

import java.util.List;

/**
 * 日历适配器
 */
public class CalendarDayAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mLiLayoutInflater;
    private Context mContext;
    private List<CarDetaiInfo.DataBean.CarinfoBean.SchedulelistBean> beanList;
    /**
     * Read once when the adapter is built and compared as plain text with each workday, so it does
     * not change while the adapter lives.
     */
    private String today = DateUtils.currentTimehalf();


    public CalendarDayAdapter2(Context context, List<CarDetaiInfo.DataBean.CarinfoBean.SchedulelistBean> scheduleList) {
        this.beanList = scheduleList;
        this.mContext = context;
        this.mLiLayoutInflater = LayoutInflater.from(mContext);
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CalendarDayHolder2(mLiLayoutInflater.inflate(R.layout.calendar_item_day, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof CalendarDayHolder2){
            if(TextUtils.equals(today,beanList.get(position).getWorkday())){
                ((CalendarDayHolder2) holder).text_item_day.setText("今天");
            }else{
                // The workday is parsed with the yyyy-MM-dd pattern, reformatted as dd and turned
                // into an int, which drops the leading zero, so a workday ending in -07 shows 7. A
                // result of 0 cannot be a day of month, so the label is left blank.
                int day= StringUtil.toInt(DateUtils.getTransformString(DateUtils.parseDate(beanList.get(position).getWorkday(),"yyyy-MM-dd"),"dd"));
                if(day==0){
                    ((CalendarDayHolder2) holder).text_item_day.setText("");
                }else{
                    ((CalendarDayHolder2) holder).text_item_day.setText(String.valueOf(day));
                }
            }
            // Status is read as an int. For example, status 1 with returnstatus 0 and pick 1 gets
            // gray_393d3f, while status 2 gets gray_cc whatever the other two values are.
            int  status= StringUtil.toInt(beanList.get(position).getStatus());
            int returnstatus=beanList.get(position).getReturnstatus();
            int pickstatus=beanList.get(position).getPick();
            // 可取车或可还车的日期才可点击
            if(status!=2&&(returnstatus==1||pickstatus==1)){
                ((CalendarDayHolder2) holder).text_item_day.setTextColor(mContext.getResources().getColor(R.color.gray_393d3f));
            }else{
                ((CalendarDayHolder2) holder).text_item_day.setTextColor(mContext.getResources().getColor(R.color.gray_cc));
            }
            ((CalendarDayHolder2) holder).re_calender_item_day.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    // Checks the same rule again with the values captured at bind, so cells in
                    // gray_cc ignore taps even though every cell has a listener.
                    if(status!=2&&(returnstatus==1||pickstatus==1)) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });

            ((CalendarDayHolder2) holder).text_item_status.setVisibility(View.GONE);
            // The caption is hidden first so that a reused holder does not keep 取车 or 还车.
            // Selectstatus then sets the background, and values other than 1 to 4 set none.
            int selectstatus=beanList.get(position).getSelectstatus();
            switch (selectstatus){
                case 1:
                    ((CalendarDayHolder2) holder).re_calender_item_day.setBackground(mContext.getDrawable(R.color.white));
                    break;
                case 2:

                    ((CalendarDayHolder2) holder).re_calender_item_day.setBackground(mContext.getDrawable(R.color.white_ccba));
                    break;
                // Shows the 取车 caption and white day text on the shape_gold_ccba85_left
                // background.
                case 3:// 取车日期
                    ((CalendarDayHolder2) holder).text_item_status.setVisibility(View.VISIBLE);
                    ((CalendarDayHolder2) holder).text_item_status.setText("取车");
                    ((CalendarDayHolder2) holder).text_item_day.setTextColor(mContext.getResources().getColor(R.color.white));

                    ((CalendarDayHolder2) holder).re_calender_item_day.setBackground(mContext.getDrawable(R.drawable.shape_gold_ccba85_left));
                    break;
                // Mirrors case 3, using the shape_gold_ccba85_right background and the 还车 caption.
                case 4:// 还车日期
                    ((CalendarDayHolder2) holder).text_item_status.setVisibility(View.VISIBLE);
                    ((CalendarDayHolder2) holder).re_calender_item_day.setBackground(mContext.getDrawable(R.drawable.shape_gold_ccba85_right));
                    ((CalendarDayHolder2) holder).text_item_status.setText("还车");
                    ((CalendarDayHolder2) holder).text_item_day.setTextColor(mContext.getResources().getColor(R.color.white));

                    break;


            }

        }
    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }


    private static class CalendarDayHolder2 extends RecyclerView.ViewHolder {
        public RelativeLayout re_calender_item_day;
        public TextView text_item_day;
        public TextView text_item_status;

        private CalendarDayHolder2(View itemView) {
            super(itemView);
            re_calender_item_day = (RelativeLayout) itemView.findViewById(R.id.re_calender_item_day);
            text_item_day = (TextView) itemView.findViewById(R.id.tv_item_day);
            text_item_status = (TextView) itemView.findViewById(R.id.text_item_status);
        }
    }

    /**
     * 添加条目点击
     */
    public interface OnItemClickListener {

        void onItemClick(int position);

    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
