/*
 * Lists cart settlement groups, with one row per store showing its item count, payable amount and
 * discount text, plus a closing row for the platform-wide discount. Each store row owns a nested
 * vertical list of its goods, which is refilled on every bind. Positions 0 to data.size()-1 are
 * stores and position data.size() is the closing row. That row reads the platform discount fields
 * from the first store entry, so data must hold at least one store when it binds.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.model.entity.CartOrderListInfo;
import com.elvevex.tonghui.model.entity.CartSettleInfo;
import com.elvevex.tonghui.widget.LinearLayoutManagerWrapperManager;

import java.util.ArrayList;
import java.util.List;

public class DefineCartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 尾部View Type
     */
    public static final int ITEM_TYPE_BOTTOM = 1;
    /**
     * 内容View Type
     */
    public static final int ITEM_TYPE_CONTENT = 0;

    /**
     * 尾标签显示
     */
    private int mBottomCount = 1;


    private Context context;
    private List<CartSettleInfo.DataBean.CartdataBean> data;

    public DefineCartAdapter(Context context, List<CartSettleInfo.DataBean.CartdataBean> data) {

        this.context = context;
        this.data = data;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context!=null){
            if (viewType==ITEM_TYPE_CONTENT){
                return new DefineCartholder(LayoutInflater.from(context).inflate(R.layout.item_define_cart,parent,false));
            }else if (viewType == ITEM_TYPE_BOTTOM) {
                return new DefineCartBottomholder(LayoutInflater.from(context).inflate(R.layout.item_define_bottom_cart,parent,false));
            }
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {

        // mBottomCount starts at 1 and is never changed here, so the row right after the last
        // store is the bottom row; for example, with 3 stores positions 0 to 2 are content and
        // position 3 is the bottom row.
        if (mBottomCount == 0) {
            return ITEM_TYPE_CONTENT;
        }
        if (position == data.size()) {
            return ITEM_TYPE_BOTTOM;
        } else {
            return ITEM_TYPE_CONTENT;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {



        // Store rows index data directly by position. The count text wraps storecount, so 3
        // becomes 总计3件, and the price gets the yuan sign in front; the goods are then copied into
        // the holder's own list.
        if (holder instanceof DefineCartholder) {
            ((DefineCartholder) holder).tv_cart_item_define_nm.setText(data.get(position).getStorename());
            ((DefineCartholder) holder).tv_define_item_cart_count.setText("总计"+data.get(position).getStorecount()+"件");
            ((DefineCartholder) holder).tv_define_item_cart_price.setText("¥"+data.get(position).getStorepayamount());

            ((DefineCartholder) holder).tv_dis_define_cart_nm.setText(data.get(position).getStoredistitle());
            ((DefineCartholder) holder).tv_dis_cart_detail.setText(data.get(position).getStoredisdesc());

            ((DefineCartholder) holder).goodslist.clear();
            ((DefineCartholder) holder).goodslist.addAll(data.get(position).getGoodslist());
            ((DefineCartholder) holder).orderContentAdapter.notifyDataSetChanged();

        }

        if (holder instanceof DefineCartBottomholder) {
            // The platform section is hidden only when both title and description are empty. If
            // either has text the section is shown, using the local icon when the logo path is
            // empty and otherwise loading Constant.URL_IMAGE plus the path with Glide.
            if (TextUtils.isEmpty(data.get(0).getPlatdistitle())&&TextUtils.isEmpty(data.get(0).getPlatdisdesc())){
                ((DefineCartBottomholder) holder).line_define_bottom.setVisibility(View.GONE);
            }else {
                if (data.get(0).getPlatdislogo().isEmpty()){
                    ((DefineCartBottomholder) holder).image_define_bottom.setImageDrawable(context.getResources().getDrawable(R.drawable.define_coup_icon));
                }else {
                    Glide.with(context)
                            .load(Constant.URL_IMAGE + data.get(0).getPlatdislogo())
                            .into(((DefineCartBottomholder) holder).image_define_bottom);
                }
                ((DefineCartBottomholder) holder).line_define_bottom.setVisibility(View.VISIBLE);
                ((DefineCartBottomholder) holder).tv_define_bottom_content.setText(data.get(0).getPlatdisdesc());
                ((DefineCartBottomholder) holder).tv_define_bottom_title.setText(data.get(0).getPlatdistitle());
            }

        }



    }

    @Override
    public int getItemCount() {
        // Always one more than the number of stores, because the extra position is the bottom row
        // whatever mBottomCount holds.
        return data.size()+1;
    }



    //商家表头
    public  class DefineCartholder extends RecyclerView.ViewHolder {

        TextView tv_cart_item_define_nm,tv_define_item_cart_count,tv_define_item_cart_price,tv_dis_define_cart_nm,
                tv_dis_cart_detail;
        //商品内容
        RecyclerView xrc_define_cart_content,xrc_cart_dis;
        /**
         * Each holder has its own goods list, given to its nested adapter in the constructor. Each
         * bind clears and refills this same list and then notifies that adapter, so the nested
         * adapter is never rebuilt.
         */
        private List<CartSettleInfo.DataBean.CartdataBean.GoodslistBean> goodslist = new ArrayList<>();
        private List<CartOrderListInfo.DataBean.OrderlistBean.OrderdetaillistBean> orderdetaillist = new ArrayList<>();
        CartIOrderContentAdapter orderContentAdapter;

        ImageView image_cart_item_select_shop;

        public DefineCartholder(@NonNull View itemView) {
            super(itemView);
            tv_cart_item_define_nm=itemView.findViewById(R.id.tv_cart_item_define_nm);
            tv_define_item_cart_count=itemView.findViewById(R.id.tv_define_item_cart_count);
            tv_define_item_cart_price=itemView.findViewById(R.id.tv_define_item_cart_price);

            tv_dis_define_cart_nm=itemView.findViewById(R.id.tv_dis_define_cart_nm);
            tv_dis_cart_detail=itemView.findViewById(R.id.tv_dis_cart_detail);

            image_cart_item_select_shop=itemView.findViewById(R.id.image_cart_item_select_shop);

            xrc_define_cart_content=itemView.findViewById(R.id.xrc_define_cart_content);

            xrc_define_cart_content.setLayoutManager(new LinearLayoutManagerWrapperManager(context, RecyclerView.VERTICAL, false));

            if (orderContentAdapter == null) {
                orderContentAdapter = new CartIOrderContentAdapter(context, goodslist,orderdetaillist,1);
            }
            xrc_define_cart_content.setAdapter(orderContentAdapter);
        }
    }

    public class DefineCartBottomholder extends RecyclerView.ViewHolder {
        LinearLayout line_define_bottom;
        TextView tv_define_bottom_title,tv_define_bottom_content;
        ImageView image_define_bottom;
        public DefineCartBottomholder(@NonNull View itemView) {
            super(itemView);
            line_define_bottom=itemView.findViewById(R.id.line_define_bottom);
            tv_define_bottom_title=itemView.findViewById(R.id.tv_define_bottom_title);
            tv_define_bottom_content=itemView.findViewById(R.id.tv_define_bottom_content);
            image_define_bottom=itemView.findViewById(R.id.image_define_bottom);
        }
    }

    private OnItemClickListener onItemClickListener;
    public interface OnItemClickListener{

        void onItemClick(View view, int pos);
    }
    private OnItemSelectClickListener onItemSelectClickListener;
    public interface OnItemSelectClickListener{

        void onItemClick(View view,int pos,int subPos,int num);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener,OnItemSelectClickListener onItemSelectClickListener){
        this.onItemClickListener = onItemClickListener;
        this.onItemSelectClickListener=onItemSelectClickListener;
    }
}
