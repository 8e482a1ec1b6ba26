/*
 * Displays coupons in a list built on BaseXRecyclerViewAdapter; every row is inflated from
 * coupon_item_2 and held by a CouponItemHolder. The matching ViewBinding class fills the holder's
 * view fields. bindData styles each row from the coupon's status, then its discount type, then its
 * coupon type, and later steps override earlier ones. Taps on the send area and on the action text
 * go through click handling that the holder inherits from BaseRecyclerViewHolder.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.CouponListInfo;
import com.elvevex.tonghui.ui.view.BaseRecyclerViewHolder;

public class CouponListAdapter extends BaseXRecyclerViewAdapter<CouponListInfo.DataBean.CouponlistBean, CouponListAdapter.CouponItemHolder> {

    @Override
    protected CouponListAdapter.CouponItemHolder getViewHolder(Context context, View itemView, int viewType) {
        return new CouponListAdapter.CouponItemHolder(context, itemView);
    }

    @Override
    protected int getItemLayoutResource(int viewType) {
        return R.layout.coupon_item_2;
    }

    static class CouponItemHolder extends BaseRecyclerViewHolder<CouponListInfo.DataBean.CouponlistBean> {
        @BindView(R.id.text_coupon_name)
        TextView text_coupon_name;
        @BindView(R.id.text_coupon_time)
        TextView text_coupon_time;
        @BindView(R.id.text_coupon_factor)
        TextView text_coupon_factor;
        @BindView(R.id.text_coupon_define)
        TextView text_coupon_define;
        @BindView(R.id.text_coupon_price)
        TextView text_coupon_price;
        @BindView(R.id.tv_repeal_gits)
        TextView tv_repeal_gits;
        @BindView(R.id.tv_coup_price_un)
        TextView tv_coup_price_un;
        @BindView(R.id.tv_coup_discount_un)
        TextView tv_coup_discount_un;
        @BindView(R.id.tv_send_coupon_icon)
        TextView tv_send_coupon_icon;
        @BindView(R.id.line_coup_disable)
        LinearLayout line_coup_disable;
        @BindView(R.id.line_send_coup)
        LinearLayout line_send_coup;
        @BindView(R.id.im_select_status)
        ImageView im_select_status;
        @BindView(R.id.rela_coup_select)
        RelativeLayout rela_coup_select;
        /**
         * line_send_coup is used as soon as super returns, so the views must already be bound by
         * that point.
         */
        CouponItemHolder(Context context, View itemView) {
            super(context, itemView);
            line_send_coup.setOnClickListener(clickProxy);
        }

        @Override
        public void bindData(CouponListInfo.DataBean.CouponlistBean object, int position) {
            // Runs the base binding before this row's own setup.
            super.bindData(object, position);
            int status = object.getStatus();
            // Each date is cut to its first 10 characters and its dashes become dots, so a value
            // starting "yyyy-MM-dd" shows as "yyyy.MM.dd". validto must be present and at least 10
            // characters long, and when validfrom is empty only the end date is shown.
            if (TextUtils.isEmpty(object.getValidfrom())) {
                text_coupon_time.setText("有效期:" + object.getValidto().substring(0, 10).replace("-", "."));
            } else {
                text_coupon_time.setText("有效期:" + object.getValidfrom().substring(0, 10).replace("-", ".") + "-" + object.getValidto().substring(0, 10).replace("-", "."));
            }
            text_coupon_factor.setText(object.getLimitdesc());
            text_coupon_define.setText(object.getRuletypedesc());
            text_coupon_price.setText(object.getDiscountdesc());
            // Three cases. Any status other than 5 or 1 dims the row and hides both actions, and
            // shows a stamp icon only for 2, 4 or 6, so status 3 gets no icon. Status 1 shows both
            // actions with one pair of labels. Only status 5 reaches the last branch, which uses
            // another pair of labels. Each branch sets every view it touches because holders are
            // recycled.
            if (status != 5 && status != 1) {
                rela_coup_select.setBackground(context.getResources().getDrawable(R.drawable.shape_gray_f7f7fb_corn_6));
                line_coup_disable.setAlpha(0.4f);
                tv_repeal_gits.setVisibility(View.GONE);
                line_send_coup.setVisibility(View.GONE);
                im_select_status.setVisibility(View.VISIBLE);

                if (status == 2) {
                    im_select_status.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_used_icon));
                } else if (status == 4) {
                    im_select_status.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_over_icon));
                } else if (status == 6) {
                    im_select_status.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_sended_icon));
                } else {
                    im_select_status.setVisibility(View.GONE);
                }
            } else if (status == 1){
                rela_coup_select.setBackground(context.getResources().getDrawable(R.drawable.shape_corn_white_6));
                line_coup_disable.setAlpha(1f);
                tv_repeal_gits.setText("去使用");
                tv_send_coupon_icon.setText("赠送好友");
                im_select_status.setVisibility(View.GONE);
                tv_repeal_gits.setVisibility(View.VISIBLE);
                line_send_coup.setVisibility(View.VISIBLE);
            } else {
                rela_coup_select.setBackground(context.getResources().getDrawable(R.drawable.shape_corn_white_6));
                line_coup_disable.setAlpha(1f);
                tv_repeal_gits.setVisibility(View.VISIBLE);
                line_send_coup.setVisibility(View.VISIBLE);
                tv_repeal_gits.setText("撤销赠送");
                tv_send_coupon_icon.setText("赠送中...");
                im_select_status.setVisibility(View.GONE);
            }

            text_coupon_name.setText(object.getCouponnm());
            // Types 11, 12 and 13 show the price unit, 21 and 31 show the other unit with
            // different text, and any other type hides both units.
            final int discountType = object.getDiscounttype();
            if (discountType == 11 || discountType == 12 || discountType == 13) {
                tv_coup_discount_un.setVisibility(View.GONE);
                tv_coup_price_un.setVisibility(View.VISIBLE);
            } else if (discountType == 21) {
                tv_coup_discount_un.setText("折");
                tv_coup_discount_un.setVisibility(View.VISIBLE);
                tv_coup_price_un.setVisibility(View.GONE);
            } else if (discountType == 31) {
                tv_coup_discount_un.setVisibility(View.VISIBLE);
                tv_coup_discount_un.setText("天");
                tv_coup_price_un.setVisibility(View.GONE);
            } else {
                tv_coup_discount_un.setVisibility(View.GONE);
                tv_coup_price_un.setVisibility(View.GONE);
            }

            // Runs last so it overrides the steps above: coupon type 20 always gets a fixed name,
            // hides the send area and shows the price unit, whatever the status and discount type
            // set.
            if (object.getCoupontype() == 20) {
                text_coupon_name.setText("红包");
                line_send_coup.setVisibility(View.GONE);
                tv_coup_discount_un.setVisibility(View.GONE);
                tv_coup_price_un.setVisibility(View.VISIBLE);
            }

            // The holder itself handles taps on the action text; the listener is set again on
            // every bind.
            tv_repeal_gits.setOnClickListener(this);
        }
    }
}
