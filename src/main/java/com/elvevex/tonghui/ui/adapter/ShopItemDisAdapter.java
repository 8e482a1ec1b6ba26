/*
 * Shows the goods lines of one cart order, using two parallel lists indexed by position: the order
 * detail entries and maps whose "isSelect" flag controls whether a row's card key is shown or
 * masked. Rows with status 40 or 50 show the card block, which holds the pay amount, the first
 * card's number, key and expiry date, and copy and show controls. Every other row shows only its
 * price and quantity. Taps are sent to an OnItemClickListener with a code, and the caller acts on
 * them, for example by changing an isSelect flag and rebinding.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.model.entity.CartOrderDetailInfo;
import com.elvevex.tonghui.utils.LogUtil;

import java.util.List;
import java.util.Map;

public class ShopItemDisAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Overwritten on every bind with the current row's status and read only within that bind.
     */
    private int status = -1;
    /**
     * Must be at least as long as orderdetaillist. Each map needs a non-null "isSelect" value,
     * because the Boolean is unboxed when a row is bound.
     */
    private List<Map<String, Boolean>> mapSelec;
    private List<CartOrderDetailInfo.DataBean.OrderdetaillistBean> orderdetaillist;


    /**
     * Both lists are kept by reference. orderdetaillist must be non-null, because its size is
     * logged right away.
     */
    public ShopItemDisAdapter(Context context, List<Map<String, Boolean>> mapSelec, List<CartOrderDetailInfo.DataBean.OrderdetaillistBean> orderdetaillist) {
        this.context = context;
        this.mapSelec = mapSelec;
        this.orderdetaillist = orderdetaillist;
        LogUtil.e("11111111111", orderdetaillist.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context != null) {
            return new ShopItemDisHolder(LayoutInflater.from(context).inflate(R.layout.item_cart_detail_content, parent, false));

        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ShopItemDisHolder) {
            // getImageurl must not be null. An empty string shows the placeholder drawable.
            if (orderdetaillist.get(position).getImageurl().isEmpty()) {
                ((ShopItemDisHolder) holder).image_car_cart_order_detail.setImageDrawable(context.getResources().getDrawable(R.drawable.shop_holder_image));
            } else {
                Glide.with(context).load(Constant.URL_IMAGE + orderdetaillist.get(position).getImageurl()).into(((ShopItemDisHolder) holder).image_car_cart_order_detail);
            }
            ((ShopItemDisHolder) holder).tv_item_name_cart_detail.setText(orderdetaillist.get(position).getGoodsname());
            status = orderdetaillist.get(position).getStatus();
            // Only rows with status 40 or 50 show the card block. Any other status takes the
            // price-and-quantity layout below.
            if (status == 40 || status == 50) {
                ((ShopItemDisHolder) holder).rela_cart_detail_1.setVisibility(View.VISIBLE);
                ((ShopItemDisHolder) holder).view_6.setVisibility(View.VISIBLE);
                ((ShopItemDisHolder) holder).text_cart_order_detail_time.setVisibility(View.VISIBLE);
                ((ShopItemDisHolder) holder).tv_item_name_price_cart_detail.setVisibility(View.VISIBLE);
                ((ShopItemDisHolder) holder).tv_cart_order_num.setVisibility(View.VISIBLE);
                ((ShopItemDisHolder) holder).text_cart_order_detail_time.setVisibility(View.VISIBLE);
                ((ShopItemDisHolder) holder).tv_item_name_price_cart_detail.setText(orderdetaillist.get(position).getPayamount());
                ((ShopItemDisHolder) holder).tv_cart_order_num.setText(orderdetaillist.get(position).getCardlist().get(0).getCardno());
                ((ShopItemDisHolder) holder).tv_cart_order_pass.setText(orderdetaillist.get(position).getCardlist().get(0).getCardkey());
                ((ShopItemDisHolder) holder).tv_cart_num_de.setText("卡号");
                ((ShopItemDisHolder) holder).text_cart_order_detail_time.setText("有效期至" + orderdetaillist.get(position).getCardlist().get(0).getValidto());
                ((ShopItemDisHolder) holder).text_cart_order_copy_num.setTextColor(context.getResources().getColor(R.color.gold_ccba));
                ((ShopItemDisHolder) holder).text_cart_order_copy_num.setText("复制");
                ((ShopItemDisHolder) holder).text_cart_order_copy_num.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Code 1 goes with the card-number view.
                        onItemClickListener.onItemClick(((ShopItemDisHolder) holder).tv_cart_order_num, position, 1);
                    }
                });
                ((ShopItemDisHolder) holder).text_cart_order_copy_pass.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Code 2 goes with the card-key view.
                        onItemClickListener.onItemClick(((ShopItemDisHolder) holder).tv_cart_order_pass, position, 2);
                    }
                });
                ((ShopItemDisHolder) holder).im_pass_show.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Code 3 goes with the key view, and the adapter itself changes nothing.
                        // The icon and masking change only on a later bind, after the caller has
                        // updated this row's isSelect flag.
                        onItemClickListener.onItemClick(((ShopItemDisHolder) holder).tv_cart_order_pass, position, 3);
                    }
                });
            } else {
                ((ShopItemDisHolder) holder).tv_item_name_price_cart_detail.setVisibility(View.GONE);
                ((ShopItemDisHolder) holder).rela_cart_detail_1.setVisibility(View.GONE);
                ((ShopItemDisHolder) holder).text_cart_order_detail_time.setVisibility(View.GONE);
                ((ShopItemDisHolder) holder).view_6.setVisibility(View.GONE);
                ((ShopItemDisHolder) holder).tv_cart_order_num.setVisibility(View.GONE);
                ((ShopItemDisHolder) holder).tv_cart_num_de.setText("¥" + orderdetaillist.get(position).getPrice());
                ((ShopItemDisHolder) holder).text_cart_order_copy_num.setText("x" + orderdetaillist.get(position).getQuantity());
                ((ShopItemDisHolder) holder).text_cart_order_copy_num.setTextColor(context.getResources().getColor(R.color.gray_99));
                ((ShopItemDisHolder) holder).text_cart_order_copy_num.setOnClickListener(null);
            }
            // A true flag uses plain text input. Otherwise TYPE_TEXT_VARIATION_PASSWORD masks the
            // key, and the open or closed eye icon matches the state.
            if (mapSelec.get(position).get("isSelect")) {
                ((ShopItemDisHolder) holder).im_pass_show.setImageDrawable(context.getResources().getDrawable(R.drawable.cart_pass_open_icon));
                ((ShopItemDisHolder) holder).tv_cart_order_pass.setInputType(InputType.TYPE_CLASS_TEXT);
            } else {
                ((ShopItemDisHolder) holder).im_pass_show.setImageDrawable(context.getResources().getDrawable(R.drawable.cart_pass_close_icon));
                ((ShopItemDisHolder) holder).tv_cart_order_pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            // This runs after both branches and sets the divider visibility again. It is hidden
            // only on the last row: with 3 rows, position 2 hides view_6 and positions 0 and 1
            // show it. mapSelec's size stands in for the row count, so the two lists must be the
            // same length.
            if (position == mapSelec.size() - 1) {
                ((ShopItemDisHolder) holder).view_6.setVisibility(View.GONE);
            } else {
                ((ShopItemDisHolder) holder).view_6.setVisibility(View.VISIBLE);

            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count comes from orderdetaillist alone, while binding also indexes mapSelec by
        // the same position.
        return orderdetaillist.size();
    }

    /**
     * Holds direct lookups of the row views. The fields are package-visible so the adapter can set
     * them on bind.
     */
    public static class ShopItemDisHolder extends RecyclerView.ViewHolder {

        TextView tv_item_name_cart_detail;
        TextView tv_item_name_price_cart_detail;
        TextView tv_cart_order_num;
        TextView text_cart_order_copy_num;
        TextView text_cart_order_copy_pass;
        TextView tv_cart_order_pass;
        TextView text_cart_order_detail_time;
        TextView tv_cart_num_de;
        ImageView image_car_cart_order_detail;
        RelativeLayout rela_cart_detail_1;
        ImageView im_pass_show;
        View view_6;

        public ShopItemDisHolder(View view) {
            super(view);
            tv_item_name_cart_detail = (TextView) view.findViewById(R.id.tv_item_name_cart_detail);
            tv_item_name_price_cart_detail = (TextView) view.findViewById(R.id.tv_item_name_price_cart_detail);
            tv_cart_order_num = (TextView) view.findViewById(R.id.tv_cart_order_num);
            text_cart_order_copy_num = (TextView) view.findViewById(R.id.text_cart_order_copy_num);
            text_cart_order_copy_pass = (TextView) view.findViewById(R.id.text_cart_order_copy_pass);
            tv_cart_order_pass = (TextView) view.findViewById(R.id.tv_cart_order_pass);
            text_cart_order_detail_time = (TextView) view.findViewById(R.id.text_cart_order_detail_time);
            tv_cart_num_de = (TextView) view.findViewById(R.id.tv_cart_num_de);
            image_car_cart_order_detail = (ImageView) view.findViewById(R.id.image_car_cart_order_detail);
            rela_cart_detail_1 = (RelativeLayout) view.findViewById(R.id.rela_cart_detail_1);
            im_pass_show = (ImageView) view.findViewById(R.id.im_pass_show);
            view_6 = view.findViewById(R.id.view_6);

        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * isWhat is 1 to copy the card number, 2 to copy the card key, and 3 to toggle whether the key
     * is shown. The TextView passed is the view holding that value.
     */
    public interface OnItemClickListener {
        void onItemClick(TextView textView, int position, int isWhat);
    }

}
