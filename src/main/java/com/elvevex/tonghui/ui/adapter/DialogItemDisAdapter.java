/*
 * Builds a price breakdown list: a first row with the goods total, then one row per coupon with
 * its discount. The last coupon row also reveals a bottom block with the overall discount and the
 * amount to pay. The list has one more row than there are coupons, so row N maps to coupon N-1.
 * The per-order totals come from dataPrice, and the coupon names and amounts come from couponlist.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.CartPickPriceInfo;

import java.util.List;

public class DialogItemDisAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;

    private List<CartPickPriceInfo.DataBean.CouponlistBean> couponlist;
    /**
     * Supplies totalamount for the first row, and totaldiscount and totalpayamount for the bottom
     * block of the last row.
     */
    private CartPickPriceInfo.DataBean dataPrice;

    public DialogItemDisAdapter(Context context, List<CartPickPriceInfo.DataBean.CouponlistBean> couponlist, CartPickPriceInfo.DataBean dataPrice) {
        this.context = context;
        this.couponlist = couponlist;
        this.dataPrice = dataPrice;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Returns null rather than a holder when the constructor was given a null context.
        if (null != context) {
            return new DialogItemDisHolder(LayoutInflater.from(context).inflate(R.layout.dialog_discounts_item, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DialogItemDisHolder) {
            // With 2 coupons there are 3 rows. Row 0 falls to the else branch, row 1 shows coupon
            // 0, and row 2 (== size) shows coupon 1 plus the totals. With no coupons the only row
            // is 0, and the position > 0 test sends it to the goods-total branch. In that case the
            // bottom block stays hidden and the overall totals are never shown.
            if (position == couponlist.size() && position > 0) {//最后一位 显示优惠总价
                ((DialogItemDisHolder) holder).tv_name_dialog_dis.setText(couponlist.get(position - 1).getCouponname());
                ((DialogItemDisHolder) holder).tv_price_dialog_dis.setText("-¥" + couponlist.get(position - 1).getTotaldiscount());
                ((DialogItemDisHolder) holder).line_bottom_discount.setVisibility(View.VISIBLE);
                ((DialogItemDisHolder) holder).tv_price_dialog_dis.setTextColor(context.getResources().getColor(R.color.red_ec0530));
                ((DialogItemDisHolder) holder).tv_price_dialog_dis.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                ((DialogItemDisHolder) holder).tv_price_dialog_dis_all.setText("-¥"+dataPrice.getTotaldiscount());//总优惠
                ((DialogItemDisHolder) holder).tv_price_dialog_all.setText("¥"+dataPrice.getTotalpayamount());//总价格
            } else {
                // Every branch sets the text color, text size and bottom-block visibility
                // explicitly. Holders are reused, so a row would otherwise keep the styling or the
                // visible totals of the row bound before it.
                if (position == 0) {//第一位 显示商品总额
                    ((DialogItemDisHolder) holder).tv_name_dialog_dis.setText("商品总价");
                    ((DialogItemDisHolder) holder).tv_price_dialog_dis.setText("¥"+dataPrice.getTotalamount());
                    ((DialogItemDisHolder) holder).tv_price_dialog_dis.setTextColor(context.getResources().getColor(R.color.gray_33));
                    ((DialogItemDisHolder) holder).tv_price_dialog_dis.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                } else {
                    ((DialogItemDisHolder) holder).tv_name_dialog_dis.setText(couponlist.get(position - 1).getCouponname());
                    ((DialogItemDisHolder) holder).tv_price_dialog_dis.setText("-¥" + couponlist.get(position-1).getTotaldiscount());
                    ((DialogItemDisHolder) holder).tv_price_dialog_dis.setTextColor(context.getResources().getColor(R.color.red_ec0530));
                    ((DialogItemDisHolder) holder).tv_price_dialog_dis.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                }
                ((DialogItemDisHolder) holder).line_bottom_discount.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the leading goods-total row. The list is dereferenced unchecked, so it
        // must be non-null.
        return couponlist.size() + 1;
    }

    private DialogItemDisAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(DialogItemDisAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static class DialogItemDisHolder extends RecyclerView.ViewHolder {
        TextView tv_name_dialog_dis;
        TextView tv_price_dialog_dis;
        TextView tv_price_dialog_all;
        TextView tv_price_dialog_dis_all;
        LinearLayout line_bottom_discount;

        /**
         * The two total text views sit inside line_bottom_discount. They only become visible on
         * the row that shows that block.
         */
        public DialogItemDisHolder(View itemView) {
            super(itemView);
            tv_name_dialog_dis = itemView.findViewById(R.id.tv_name_dialog_dis);
            tv_price_dialog_dis = itemView.findViewById(R.id.tv_price_dialog_dis);
            tv_price_dialog_dis_all = itemView.findViewById(R.id.tv_price_dialog_dis_all);
            tv_price_dialog_all = itemView.findViewById(R.id.tv_price_dialog_all);
            line_bottom_discount = itemView.findViewById(R.id.line_bottom_discount);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(TextView view, int position);
    }
}
