/*
 * Supplies finance car-type rows to a BaseXRecyclerViewAdapter, which takes the row layout and
 * holder type from the two overrides here. Each ItemHolder gets its views from the generated
 * ViewBinding. In bindData it fills them from one CartypelistBean: car image, special-policy logo,
 * title, type, guide price in ten-thousands, star mark, down-payment text, service text and
 * monthly rent.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.model.entity.FinanceCarTypeList;
import com.elvevex.tonghui.ui.view.BaseRecyclerViewHolder;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.widget.StarBar;

public class CarShowFinanAdapter extends BaseXRecyclerViewAdapter<FinanceCarTypeList.DataBean.CartypelistBean, CarShowFinanAdapter.ItemHolder> {

    @Override
    protected ItemHolder getViewHolder(Context context, View view, int viewType) {
        return new ItemHolder(context, view);
    }

    @Override
    protected int getItemLayoutResource(int viewType) {
        return R.layout.car_show_finan_item;
    }

    static class ItemHolder extends BaseRecyclerViewHolder<FinanceCarTypeList.DataBean.CartypelistBean> {

        @BindView(R.id.img_special_logo)
        ImageView imgSpecialLogo;
        @BindView(R.id.image_car_show)
        ImageView imageCarShow;
        @BindView(R.id.text_car_show_item_title)
        TextView textCarShowItemTitle;
        @BindView(R.id.text_car_show_name)
        TextView textCarShowName;
        @BindView(R.id.tv_car_reprice)
        TextView tvCarReprice;
        @BindView(R.id.star_evaluate)
        StarBar starEvaluate;
        @BindView(R.id.tv_first_price)
        TextView tvFirstPrice;
        @BindView(R.id.text_quailty)
        TextView textQuailty;
        @BindView(R.id.tv_car_rent)
        TextView tvCarRent;

        public ItemHolder(Context context, View itemView) {
            super(context, itemView);
            // Taps on the whole row go to the inherited clickProxy.
            itemView.setOnClickListener(clickProxy);
        }

        @Override
        public void bindData(FinanceCarTypeList.DataBean.CartypelistBean bean, int position) {
            super.bindData(bean, position);
            // An empty or null image path blanks the view; otherwise the path is appended to the
            // image base URL. The special-policy logo below is loaded as given, without that
            // prefix.
            if (TextUtils.isEmpty(bean.getImageurl()))
                imageCarShow.setImageDrawable(null);
            else
                Glide.with(context).load(Constant.URL_IMAGE + bean.getImageurl()).into(imageCarShow);
//            特殊政策标志图片
            if (TextUtils.isEmpty(bean.getRuleTagLogo()))
                imgSpecialLogo.setImageDrawable(null);
            else
                Glide.with(context).load(bean.getRuleTagLogo()).into(imgSpecialLogo);

            // Brand and series are concatenated with no separator.
            textCarShowItemTitle.setText(bean.getBrandnm() + bean.getSeriesnm());
            textCarShowName.setText(bean.getTypenm());
            // refprice is converted by CommonUtil.convertToTenThousands and placed into the
            // format_price_ten_thousands_unit_no_yuan string after the fixed guide-price label.
            tvCarReprice.setText("厂商指导价:" + context.getResources().getString(R.string.format_price_ten_thousands_unit_no_yuan, CommonUtil.convertToTenThousands(bean.getRefprice())));
//            评分
            starEvaluate.setStarMark(StringUtil.toFloat(bean.getStars()));
            // The down payment, service quality and monthly rent are bean text shown unchanged.
            tvFirstPrice.setText(bean.getPayfirstdesc());
//            服务质量
            textQuailty.setText(bean.getSalesdesc());
//            月租金
            tvCarRent.setText(bean.getRent());
        }
    }
}
