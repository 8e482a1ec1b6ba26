/*
 * Lists selectable services, pairing each entry of items with the mapSelect entry at the same
 * index, which holds that service's selected flag, count and short description. mapSelect
 * therefore needs an entry for every index of items. Unselected rows show an empty circle and hide
 * both detail panels. Selected rows show a check plus either a quantity panel, with a price scaled
 * by the count, or an address panel for item types 13 and 14. Taps are only reported to the
 * listener, with a code for the control: 1 the select icon, 2 minus, 3 plus, 4 the address panel.
 * The adapter never changes mapSelect itself, so the caller must update it and refresh the list.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.ServiceInfo;
import com.elvevex.tonghui.model.entity.ServiceInfoSelect;
import com.elvevex.tonghui.utils.StringUtil;

import java.util.List;

public class ServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ServiceInfo.DataBean.ItemlistBean> items;
    private List<ServiceInfoSelect.ItemlistBean> mapSelect;
    private int tag = 0;
    private int status;
    private OnItemClickListener onItemClickListener;

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    public static class ServiceHolder extends RecyclerView.ViewHolder {
        TextView tv_home_delivery, text_select_service_price, tv_home_delivery_des, tv_service_co_title, tv_ser_home_count, tv_service_co_des, tv_set_ser_home_title, tv_ser_count;
        ImageView image_select_service, image_ser_jian, image_ser_jia;
        RelativeLayout rela_set_car_address, rela_set_ser_home;

        public ServiceHolder(View view) {
            super(view);
            tv_home_delivery = (TextView) view.findViewById(R.id.tv_home_delivery);
            text_select_service_price = (TextView) view.findViewById(R.id.text_select_service_price);
            tv_home_delivery_des = (TextView) view.findViewById(R.id.tv_home_delivery_des);
            tv_service_co_title = (TextView) view.findViewById(R.id.tv_service_co_title);
            tv_ser_home_count = (TextView) view.findViewById(R.id.tv_ser_home_count);
            tv_service_co_des = (TextView) view.findViewById(R.id.tv_service_co_des);
            tv_set_ser_home_title = (TextView) view.findViewById(R.id.tv_set_ser_home_title);
            tv_ser_count = (TextView) view.findViewById(R.id.tv_ser_count);
            image_select_service = (ImageView) view.findViewById(R.id.image_select_service);
            image_ser_jian = (ImageView) view.findViewById(R.id.image_ser_jian);
            image_ser_jia = (ImageView) view.findViewById(R.id.image_ser_jia);
            rela_set_car_address = (RelativeLayout) view.findViewById(R.id.rela_set_car_address);
            rela_set_ser_home = (RelativeLayout) view.findViewById(R.id.rela_set_ser_home);
        }
    }

    /**
     * 构造函数，构建adapter
     */
    public ServiceAdapter(Context context, List<ServiceInfo.DataBean.ItemlistBean> items, List<ServiceInfoSelect.ItemlistBean> mapSelect, int status) {
        this.context = context;
        this.items = items;
        this.mapSelect = mapSelect;
        this.status = status;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null context yields a null holder instead of an inflated row.
        if (context != null)
            return new ServiceHolder(LayoutInflater.from(context).inflate(R.layout.select_service, parent, false));
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ServiceHolder) {
            ((ServiceHolder) holder).tv_home_delivery.setText(items.get(position).getItemname());
            ((ServiceHolder) holder).text_select_service_price.setText("¥" + items.get(position).getPrice());
            ((ServiceHolder) holder).tv_home_delivery_des.setText(items.get(position).getDescription());

            // Selection state is read from mapSelect at the same index as items.
            if (mapSelect.get(position).isSelect()) {
                ((ServiceHolder) holder).image_select_service.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.checkture));
                // itemtype is a string parsed with StringUtil.toInt. Every type except 13 and 14
                // gets the quantity panel.
                if (StringUtil.toInt(items.get(position).getItemtype()) != 13 && StringUtil.toInt(items.get(position).getItemtype()) != 14) {
                    ((ServiceHolder) holder).rela_set_ser_home.setVisibility(View.VISIBLE);
                    ((ServiceHolder) holder).rela_set_car_address.setVisibility(View.GONE);

                    ((ServiceHolder) holder).tv_set_ser_home_title.setText(items.get(position).getPricetitle());
                    ((ServiceHolder) holder).tv_ser_home_count.setText(items.get(position).getPricedesc());
                    ((ServiceHolder) holder).tv_ser_count.setText(mapSelect.get(position).getCount() + "");
                    ((ServiceHolder) holder).text_select_service_price.setText("¥" + String.valueOf(StringUtil.toDouble(items.get(position).getPrice()) * mapSelect.get(position).getCount()) + "(" + StringUtil.toDouble(items.get(position).getItemvalue()) * mapSelect.get(position).getCount() + items.get(position).getPriceunit() + ")");

                } else {
                    ((ServiceHolder) holder).rela_set_car_address.setVisibility(View.VISIBLE);
                    ((ServiceHolder) holder).rela_set_ser_home.setVisibility(View.GONE);
                    ((ServiceHolder) holder).tv_service_co_title.setText(items.get(position).getPricetitle());
                    ((ServiceHolder) holder).tv_service_co_des.setText(mapSelect.get(position).getSmallDes());
                    // Only type 14 gets the return-address hint. Type 13 clears the hint so that a
                    // rebound view does not keep the type-14 text.
                    if (StringUtil.toInt(items.get(position).getItemtype()) == 14) {
                        ((ServiceHolder) holder).tv_service_co_des.setHint("请选择还车地址");
                    } else {
                        ((ServiceHolder) holder).tv_service_co_des.setHint(null);
                    }
                }
            } else {
                ((ServiceHolder) holder).rela_set_ser_home.setVisibility(View.GONE);
                ((ServiceHolder) holder).rela_set_car_address.setVisibility(View.GONE);
                ((ServiceHolder) holder).image_select_service.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.circle_no_select));
            }
            ((ServiceHolder) holder).image_select_service.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 1 means the select icon was tapped.
                    onItemClickListener.onItemClick(((ServiceHolder) holder).image_select_service, position, 1);
                }
            });
            ((ServiceHolder) holder).rela_set_car_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 4 means the address panel was tapped.
                    onItemClickListener.onItemClick(((ServiceHolder) holder).rela_set_car_address, position, 4);
                }
            });
            ((ServiceHolder) holder).image_ser_jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 2 means the minus control was tapped.
                    onItemClickListener.onItemClick(((ServiceHolder) holder).image_ser_jian, position, 2);
                }
            });
            ((ServiceHolder) holder).image_ser_jia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 3 means the plus control was tapped.
                    onItemClickListener.onItemClick(((ServiceHolder) holder).image_ser_jia, position, 3);
                }
            });

        }

    }


    @Override
    public int getItemCount() {
        // The row count comes from items alone; mapSelect is assumed to match it.
        return items.size();
    }

    /**
     * 实现点击事件监听
     */

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * tag is 1 for select, 2 for minus, 3 for plus and 4 for the address panel.
         */
        void onItemClick(View view, int position, int tag);
    }
}
