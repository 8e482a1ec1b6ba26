/*
 * Lists member goods in a RecyclerView, using the list handed to the constructor.
 * onCreateViewHolder inflates layout_member_item into a CarShowHolder, which looks up the row's
 * views once. onBindViewHolder fills the name, two optional description rows, the price, and an
 * image that Glide loads from Constant.URL_IMAGE plus the item's image path. The purchase button
 * is only live for items whose isShow is true, and it reports the bound position to the listener
 * set by setOnItemClickListener. The caller's list is stored by reference, so changing it requires
 * a notify call on this adapter.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.model.entity.MemberListInfo;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.widget.StarBar;

import java.util.List;

public class MemberListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemCount reads this list's size directly, so it must be non-null from construction on.
     */
    private List<MemberListInfo.DataBean> data;
    private Context context;
    public  MemberListAdapter(Context context, List<MemberListInfo.DataBean> data){
        this.context = context;
        this.data = data;
    }

    /**
     * Must be set before a purchasable item's button can be tapped, because the click handler
     * calls it directly.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int positon);
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The holder is only created when a context was supplied; otherwise the method returns
        // null.
        if (context != null) {
            // 设置ViewHolder需要加载的布局
            View itemView = LayoutInflater.from(context).inflate(R.layout.layout_member_item, parent, false);
            // 创建holder
            holder = new CarShowHolder(itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int positon) {
        // 4、将数据填充到控件当中
        if (holder instanceof MemberListAdapter.CarShowHolder){
            CarShowHolder carShowHolder = (MemberListAdapter.CarShowHolder) holder;
            carShowHolder.text_memeber_name.setText(data.get(positon).getGoodsnm());
            // The value row shows only for a non-empty value that is not exactly the string
            // "0.00". For example, "" and "0.00" hide it, while "0" or "12.50" show it.
            if (TextUtils.isEmpty(data.get(positon).getGoodsvalue())){
                carShowHolder.line_des_second.setVisibility(View.GONE);
            }else{
                if (TextUtils.equals(data.get(positon).getGoodsvalue(),"0.00")){
                    carShowHolder.line_des_second.setVisibility(View.GONE);
                }else{
                    carShowHolder.line_des_second.setVisibility(View.VISIBLE);
                    carShowHolder.text_memeber_des_second_count.setText(data.get(positon).getGoodsvalue());
                }
            }
            String description = data.get(positon).getDescription();
            // TextUtils.isEmpty treats null as empty, so a missing description also hides the
            // first row.
            if (TextUtils.isEmpty(description)){
                carShowHolder.line_des_first.setVisibility(View.GONE);
            }else{
                carShowHolder.line_des_first.setVisibility(View.VISIBLE);
                carShowHolder.text_memeber_des_1.setText(description);
            }
            // The price string is shown as given after the yuan sign, with no formatting; "12.5"
            // displays as ¥12.5.
            carShowHolder.text_member_num.setText("¥"+data.get(positon).getPrice());
            LogUtil.e("111111132",Constant.URL_IMAGE+data.get(positon).getImageurl());
            // The image path is appended straight onto the base URL, so any separator between them
            // must come from one of the two strings.
            Glide.with(context).load(Constant.URL_IMAGE+data.get(positon).getImageurl()).into(carShowHolder.image_member_icon);
            // isShow chooses both the button background and whether a tap reports anything.
            if (data.get(positon).isShow()){
                carShowHolder.btn_member_perchage.setBackground(context.getResources().getDrawable(R.drawable.shape_rectangle_coener));
                carShowHolder.btn_member_perchage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reports the position captured when this row was bound, not one read at
                        // tap time.
                        onItemClickListener.onItemClick(positon);
                    }
                });
            }else{
                carShowHolder.btn_member_perchage.setBackground(context.getResources().getDrawable(R.drawable.shape_gray));
                // a recycled holder may still carry the listener of a purchasable item
                carShowHolder.btn_member_perchage.setOnClickListener(null);
            }

        }
   }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up each row view once by id, so binding never searches the view tree again.
     */
    public static class CarShowHolder extends RecyclerView.ViewHolder {

        TextView text_memeber_name,text_member_num,text_car_show_add,text_memeber_des_second,text_memeber_des_second_count;
        Button   btn_member_perchage;
        private StarBar star_evaluate;
        TextView text_memeber_des_1;
        LinearLayout line_des_second,line_des_first;
        ImageView image_member_icon;
        public CarShowHolder(View view) {
            super(view);
            text_memeber_name           = (TextView) view.findViewById(R.id.text_memeber_name);
            text_memeber_des_second     = (TextView) view.findViewById(R.id.text_memeber_des_second);
            text_memeber_des_1          = (TextView) view.findViewById(R.id.text_memeber_des_1);
            text_member_num             = (TextView) view.findViewById(R.id.text_member_num);
            text_memeber_des_second_count=(TextView) view.findViewById(R.id.text_memeber_des_second_count);
            btn_member_perchage         = (Button)   view.findViewById(R.id.btn_member_perchage);
            image_member_icon           = (ImageView)   view.findViewById(R.id.image_member_icon);
            line_des_second             = (LinearLayout)   view.findViewById(R.id.line_des_second);
            line_des_first              = (LinearLayout)   view.findViewById(R.id.line_des_first);
        }
    }
}
