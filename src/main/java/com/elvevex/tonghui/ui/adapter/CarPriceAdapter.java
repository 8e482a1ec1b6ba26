package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.CarFilterInfo;
import com.elvevex.tonghui.model.entity.NOrderDetailInfo;

import java.util.List;

/**
 * Lays out a car price breakdown as one column of rows that all share a single layout, taking data
 * either from an item in a car list or from an order's details. Each row shows only the section
 * its position calls for, by changing which child views are visible. The constructor fixes the
 * number of detail rows and coupon rows, and both getItemCount and onBindViewHolder use those
 * counts to map positions to sections. Every row's rules button reports its position to the click
 * listener.
 */
public class CarPriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CarFilterInfo.DataBean.CartypelistBean> cartypelist;
    /**
     * Index into cartypelist of the car to show. Used only when tag is 1.
     */
    private int seelct;
    /**
     * Selects the data source: 1 reads cartypelist at index seelct, and 2 reads cartypelistOrder.
     * Only these two values fill in row content.
     */
    private int tag;
    private NOrderDetailInfo.DataBean cartypelistOrder;
    /**
     * Header tip text for tag 1. For tag 2 the tip comes from the order instead.
     */
    private String businesstypenm;

    private OnItemClickListener onItemClickListener;
    /**
     * Counts are read once in the constructor, so later changes to the source lists do not change
     * the row count or the position ranges.
     */
    private int detailzise;
    private int couponzise;

    public CarPriceAdapter(Context context, List<CarFilterInfo.DataBean.CartypelistBean> cartypelist, int seelct, NOrderDetailInfo.DataBean cartypelistOrder, int tag, String businesstypenm) {
        this.context = context;
        this.cartypelist = cartypelist;
        this.seelct = seelct;
        this.cartypelistOrder=cartypelistOrder;
        this.businesstypenm=businesstypenm;
        this.tag=tag;
        // For tag 1, seelct must be a valid index into cartypelist. Any other tag reads sizes from
        // cartypelistOrder, which then must not be null.
        if (tag==1){
            detailzise = cartypelist.get(seelct).getOrderdetaillist().size();
            couponzise = this.cartypelist.get(seelct).getOrdercouponlist().size();
        }else {
            detailzise=cartypelistOrder.getOrderdetaillist().size();
            couponzise=this.cartypelistOrder.getOrdercouponlist().size();
        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All rows are inflated from the context given to the constructor.
        if (context != null)
            return new ConfigHolder(LayoutInflater.from(context).inflate(R.layout.car_price_list_item, parent, false));
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // Every holder this adapter creates is a ConfigHolder.
        if (holder instanceof ConfigHolder) {
            if (tag==1) {
            // Position layout: 0 is the header with the car's brand, series and type; 1 to
            // detailzise are detail items at list index position-1; detailzise+1 is the total; the
            // next couponzise positions are coupons at index position-detailzise-2; the last row
            // is the amount to pay. Example: with 2 details and 1 coupon, 0 is the header, 1 and 2
            // are details, 3 is the total, 4 is the coupon at index 0, and 5 is the pay row.
            if (position == 0) {
                ((ConfigHolder) holder).tv_tip.setText(businesstypenm);
                ((ConfigHolder) holder).line_car_price_head.setVisibility(View.VISIBLE);
                ((ConfigHolder) holder).text_price_car_name.setText(cartypelist.get(seelct).getBrandnm() + " " + cartypelist.get(seelct).getSeriesnm() + " " + cartypelist.get(seelct).getTypenm());
                ((ConfigHolder) holder).car_price_list_bottom.setVisibility(View.GONE);
                ((ConfigHolder) holder).rela_car_detail.setVisibility(View.GONE);

            } else if (position > 0 && position< detailzise +1) {
                ((ConfigHolder) holder).line_car_price_head.setVisibility(View.GONE);
                ((ConfigHolder) holder).car_price_list_bottom.setVisibility(View.GONE);
                ((ConfigHolder) holder).rela_car_detail.setVisibility(View.VISIBLE);
                ((ConfigHolder) holder).text_price_king_name.setText(cartypelist.get(seelct).getOrderdetaillist().get(position-1).getItemname());
                ((ConfigHolder) holder).text_price_king_count.setText(cartypelist.get(seelct).getOrderdetaillist().get(position-1).getAmount()+"元");
                ((ConfigHolder) holder).text_price_king_des.setText(cartypelist.get(seelct).getOrderdetaillist().get(position-1).getItemdesc());



            } else if (position == detailzise + 1) {
                ((ConfigHolder) holder).line_car_price_head.setVisibility(View.GONE);
                ((ConfigHolder) holder).line_car_detail_price.setVisibility(View.GONE);
                ((ConfigHolder) holder).rela_quan.setVisibility(View.GONE);
                ((ConfigHolder) holder).rela_all_total.setVisibility(View.VISIBLE);
                ((ConfigHolder) holder).car_price_list_bottom.setVisibility(View.VISIBLE);
                ((ConfigHolder) holder).rela_car_detail.setVisibility(View.GONE);

                ((ConfigHolder) holder).text_price_car_total.setText("合计："+cartypelist.get(seelct).getTotalamount()+"元");


            } else if (position > detailzise + 1 && position < detailzise + couponzise + 2) {
                ((ConfigHolder) holder).line_car_price_head.setVisibility(View.GONE);
                ((ConfigHolder) holder).line_car_detail_price.setVisibility(View.GONE);
                ((ConfigHolder) holder).rela_all_total.setVisibility(View.GONE);
                ((ConfigHolder) holder).rela_quan.setVisibility(View.VISIBLE);
                ((ConfigHolder) holder).car_price_list_bottom.setVisibility(View.VISIBLE);
                ((ConfigHolder) holder).rela_car_detail.setVisibility(View.GONE);
                ((ConfigHolder) holder).text_price_car_quan_name.setText(cartypelist.get(seelct).getOrdercouponlist().get(position - detailzise - 2).getCouponname());
                ((ConfigHolder) holder).text_price_car_quan_count.setText("-"+cartypelist.get(seelct).getOrdercouponlist().get(position - detailzise - 2).getTotaldiscount()+"元");


            } else {
                ((ConfigHolder) holder).line_car_price_head.setVisibility(View.GONE);
                ((ConfigHolder) holder).line_car_detail_price.setVisibility(View.VISIBLE);
                ((ConfigHolder) holder).rela_all_total.setVisibility(View.GONE);
                ((ConfigHolder) holder).rela_quan.setVisibility(View.GONE);
                ((ConfigHolder) holder).car_price_list_bottom.setVisibility(View.VISIBLE);
                ((ConfigHolder) holder).rela_car_detail.setVisibility(View.GONE);
                ((ConfigHolder) holder).text_price_car_pay_total.setText(cartypelist.get(seelct).getTotalpayamount());


            }
            }else if (tag==2){
                // Uses the same position layout as tag 1, but reads the car names, tip, items,
                // coupons and amounts from the order.
                if (position == 0) {
                    ((ConfigHolder) holder).tv_tip.setText(cartypelistOrder.getBusinesstypenm());
                    ((ConfigHolder) holder).line_car_price_head.setVisibility(View.VISIBLE);
                    ((ConfigHolder) holder).text_price_car_name.setText(cartypelistOrder.getBrandnm() + " " + cartypelistOrder.getSeriesnm() + " " + cartypelistOrder.getTypenm());
                    ((ConfigHolder) holder).car_price_list_bottom.setVisibility(View.GONE);
                    ((ConfigHolder) holder).rela_car_detail.setVisibility(View.GONE);

                } else if (position > 0 && position< detailzise +1) {
                    ((ConfigHolder) holder).line_car_price_head.setVisibility(View.GONE);
                    ((ConfigHolder) holder).car_price_list_bottom.setVisibility(View.GONE);
                    ((ConfigHolder) holder).rela_car_detail.setVisibility(View.VISIBLE);
                    ((ConfigHolder) holder).text_price_king_name.setText(cartypelistOrder.getOrderdetaillist().get(position-1).getItemname());
                    ((ConfigHolder) holder).text_price_king_count.setText(cartypelistOrder.getOrderdetaillist().get(position-1).getAmount()+"元");
                    ((ConfigHolder) holder).text_price_king_des.setText(cartypelistOrder.getOrderdetaillist().get(position-1).getItemdesc());



                } else if (position == detailzise + 1) {
                    ((ConfigHolder) holder).line_car_price_head.setVisibility(View.GONE);
                    ((ConfigHolder) holder).line_car_detail_price.setVisibility(View.GONE);
                    ((ConfigHolder) holder).rela_quan.setVisibility(View.GONE);
                    ((ConfigHolder) holder).rela_all_total.setVisibility(View.VISIBLE);
                    ((ConfigHolder) holder).car_price_list_bottom.setVisibility(View.VISIBLE);
                    ((ConfigHolder) holder).rela_car_detail.setVisibility(View.GONE);

                    ((ConfigHolder) holder).text_price_car_total.setText("合计："+cartypelistOrder.getTotalamount()+"元");


                } else if (position > detailzise + 1 && position < detailzise + couponzise + 2) {
                    ((ConfigHolder) holder).line_car_price_head.setVisibility(View.GONE);
                    ((ConfigHolder) holder).line_car_detail_price.setVisibility(View.GONE);
                    ((ConfigHolder) holder).rela_all_total.setVisibility(View.GONE);
                    ((ConfigHolder) holder).rela_quan.setVisibility(View.VISIBLE);
                    ((ConfigHolder) holder).car_price_list_bottom.setVisibility(View.VISIBLE);
                    ((ConfigHolder) holder).rela_car_detail.setVisibility(View.GONE);
                    ((ConfigHolder) holder).text_price_car_quan_name.setText(cartypelistOrder.getOrdercouponlist().get(position - detailzise - 2).getCouponname());
                    ((ConfigHolder) holder).text_price_car_quan_count.setText("-"+cartypelistOrder.getOrdercouponlist().get(position - detailzise - 2).getTotaldiscount()+"元");


                } else {
                    ((ConfigHolder) holder).line_car_price_head.setVisibility(View.GONE);
                    ((ConfigHolder) holder).line_car_detail_price.setVisibility(View.VISIBLE);
                    ((ConfigHolder) holder).rela_all_total.setVisibility(View.GONE);
                    ((ConfigHolder) holder).rela_quan.setVisibility(View.GONE);
                    ((ConfigHolder) holder).car_price_list_bottom.setVisibility(View.VISIBLE);
                    ((ConfigHolder) holder).rela_car_detail.setVisibility(View.GONE);
                    ((ConfigHolder) holder).text_price_car_pay_total.setText(cartypelistOrder.getTotalpayamount());


                }
            }
            ((ConfigHolder) holder).btn_look_rules.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is called without a null check, so it has to be set before any
                    // rules button is tapped.
                    onItemClickListener.onItemClick(position);
                }


            });

        }
    }

    @Override
    public int getItemCount() {
        // One header, the detail rows, the coupon rows, one total row and one pay row. For
        // example, with 2 details and 1 coupon, 1+2+1+2 gives 6 rows.
        return 1 + detailzise +couponzise+2;
    }


    /**
     * Holds every view used by any section, so a single holder type can show any position once its
     * visibility is set.
     */
    public static class ConfigHolder extends RecyclerView.ViewHolder {
        TextView tv_tip,text_price_king_des,text_price_king_name,text_price_king_count,text_price_car_name,text_price_car_total,text_price_car_quan_name,text_price_car_quan_count,text_price_car_pay_total;
        Button btn_look_rules;
        LinearLayout line_car_price_head,car_price_list_bottom,line_car_detail_price;
        RelativeLayout rela_quan,rela_car_detail,rela_all_total;

        public ConfigHolder(View itemView) {
            super(itemView);

            line_car_price_head = (LinearLayout) itemView.findViewById(R.id.line_car_price_head);
            car_price_list_bottom = (LinearLayout) itemView.findViewById(R.id.car_price_list_bottom);
            line_car_detail_price = (LinearLayout) itemView.findViewById(R.id.line_car_detail_price);
            text_price_king_name = (TextView) itemView.findViewById(R.id.text_price_king_name);
            text_price_king_count = (TextView) itemView.findViewById(R.id.text_price_king_count);
            tv_tip = (TextView) itemView.findViewById(R.id.tv_tip);
            text_price_car_name = (TextView) itemView.findViewById(R.id.text_price_car_name);
            text_price_car_total= (TextView) itemView.findViewById(R.id.text_price_car_total);

            text_price_king_des= (TextView) itemView.findViewById(R.id.text_price_king_des);
            text_price_car_quan_name= (TextView) itemView.findViewById(R.id.text_price_car_quan_name);

            text_price_car_quan_count= (TextView) itemView.findViewById(R.id.text_price_car_quan_count);
            text_price_car_pay_total= (TextView) itemView.findViewById(R.id.text_price_car_pay_total);


            btn_look_rules = (Button) itemView.findViewById(R.id.btn_look_rules);

            rela_quan = (RelativeLayout) itemView.findViewById(R.id.rela_quan);
            rela_car_detail = (RelativeLayout) itemView.findViewById(R.id.rela_car_detail);
            rela_all_total = (RelativeLayout) itemView.findViewById(R.id.rela_all_total);

        }
    }
}
