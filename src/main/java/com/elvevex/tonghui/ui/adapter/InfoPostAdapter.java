/*
 * Lists application records and adds one extra row at the end that acts as an "add" button, so the
 * item count is the list size plus one. Record rows show the time, the status name and two
 * labelled fields chosen by applytype: estate holder and address for 3, legal person and company
 * name for 5. The text of the add row depends on the type of the first record. Two listeners are
 * kept, one for tapping record content and one for tapping the add row.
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
import com.elvevex.tonghui.model.entity.ApplyListInfo;

import java.util.List;

public class InfoPostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ApplyListInfo.DataBean.ApplylistBean> applylist;
    private OnItemClickListener onItemClickListener;
    /**
     * Fires for taps on a record's content layout; onItemClickListener fires for the trailing add
     * row.
     */
    private OnItemClickListenerItem onItemClickListenerItem;

    public InfoPostAdapter(Context context, List<ApplyListInfo.DataBean.ApplylistBean> applylist) {
        this.context = context;
        this.applylist = applylist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder = null;
        if (context != null) {
            viewHolder = new InfoPostHolder(LayoutInflater.from(context).inflate(R.layout.layout_into_post_item, viewGroup, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof InfoPostHolder) {
            // Position equal to the list size is the trailing add row; with an empty list this is
            // position 0, the only row.
            if (i == applylist.size()) {
                // The button text follows the first record: type 3 gets the estate wording, and
                // any other type, or an empty list, gets the company wording.
                if(!applylist.isEmpty() && applylist.get(0).getApplytype()==3){
                    ((InfoPostHolder) viewHolder).tv_info_post_btn.setText("添加房产信息");
                }else {
                    ((InfoPostHolder) viewHolder).tv_info_post_btn.setText("添加企业信息");
                }
                ((InfoPostHolder) viewHolder).line_info_post_new.setVisibility(View.VISIBLE);
                ((InfoPostHolder) viewHolder).line_info_post_content.setVisibility(View.GONE);
                ((InfoPostHolder) viewHolder).tv_info_post_time.setVisibility(View.GONE);
            } else {
                ((InfoPostHolder) viewHolder).line_info_post_new.setVisibility(View.GONE);
                ((InfoPostHolder) viewHolder).line_info_post_content.setVisibility(View.VISIBLE);
                ((InfoPostHolder) viewHolder).tv_info_post_time.setVisibility(View.VISIBLE);
                ((InfoPostHolder) viewHolder).tv_info_post_time.setText(applylist.get(i).getCreatetime());
                ((InfoPostHolder) viewHolder).tv_info_post_status.setText(applylist.get(i).getApplystatusnm());
                // Only types 3 and 5 set the two labels and their values; for any other type these
                // four text views are left unchanged.
                if (applylist.get(i).getApplytype() == 3) {
                    ((InfoPostHolder) viewHolder).tv_info_post_name_t.setText("房产所有权人");
                    ((InfoPostHolder) viewHolder).tv_info_post_add_t.setText("房屋坐落");
                    ((InfoPostHolder) viewHolder).tv_info_post_name.setText(applylist.get(i).getExtradata().getEstateholder());
                    ((InfoPostHolder) viewHolder).tv_info_post_add.setText(applylist.get(i).getExtradata().getEstateaddress());
                } else if (applylist.get(i).getApplytype() == 5) {
                    ((InfoPostHolder) viewHolder).tv_info_post_name_t.setText("法人代表");
                    ((InfoPostHolder) viewHolder).tv_info_post_add_t.setText("企业名称");
                    ((InfoPostHolder) viewHolder).tv_info_post_name.setText(applylist.get(i).getExtradata().getLegalperson());
                    ((InfoPostHolder) viewHolder).tv_info_post_add.setText(applylist.get(i).getExtradata().getCorpname());
                }
                // Status 1 is drawn in red and every other status in gray; both branches set a
                // color because holders are reused.
                if (applylist.get(i).getApplystatus() == 1) {
                    ((InfoPostHolder) viewHolder).tv_info_post_status.setTextColor(context.getResources().getColor(R.color.red_ec0530));
                } else {
                    ((InfoPostHolder) viewHolder).tv_info_post_status.setTextColor(context.getResources().getColor(R.color.gray_99));
                }
            }
            ((InfoPostHolder) viewHolder).line_info_post_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListenerItem.onItemClick(i);
                }
            });
            ((InfoPostHolder) viewHolder).line_info_post_new.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(i);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The extra one is the add row handled by the i == applylist.size() branch.
        return applylist.size() + 1;
    }

    public static class InfoPostHolder extends RecyclerView.ViewHolder {
        TextView tv_info_post_time, tv_info_post_name_t, tv_info_post_name, tv_info_post_add_t, tv_info_post_add, tv_info_post_status, tv_info_post_btn;
        LinearLayout line_info_post_content, line_info_post_new;

        public InfoPostHolder(View itemView) {
            super(itemView);
            tv_info_post_time = itemView.findViewById(R.id.tv_info_post_time);
            tv_info_post_name_t = itemView.findViewById(R.id.tv_info_post_name_t);
            tv_info_post_name = itemView.findViewById(R.id.tv_info_post_name);
            tv_info_post_add_t = itemView.findViewById(R.id.tv_info_post_add_t);
            tv_info_post_add = itemView.findViewById(R.id.tv_info_post_add);
            tv_info_post_status = itemView.findViewById(R.id.tv_info_post_status);
            line_info_post_content = itemView.findViewById(R.id.line_info_post_content);
            line_info_post_new = itemView.findViewById(R.id.line_info_post_new);
            tv_info_post_btn = itemView.findViewById(R.id.tv_info_post_btn);
        }
    }

    /**
     * item点击监听器（接口）
     */
    public interface OnItemClickListener {
        void onItemClick(int postion);
    }

    public interface OnItemClickListenerItem {
        void onItemClick(int postion);
    }

    /**
     * Both listeners are set together; each one is used by one kind of row.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener, OnItemClickListenerItem onItemClickListenerItem) {
        this.onItemClickListener = onItemClickListener;
        this.onItemClickListenerItem = onItemClickListenerItem;
    }
}
