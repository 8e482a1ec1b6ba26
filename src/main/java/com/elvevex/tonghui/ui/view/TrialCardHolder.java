package com.elvevex.tonghui.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvevex.tonghui.R;

/**
 * Holder of the trial recommendation card (R.layout.rec_content_block_trial): picture, name, type,
 * rating, price with its unit and sales text. Tapping the card reports its item.
 */
public class TrialCardHolder<T> extends BaseRecyclerViewHolder<T> {
    @BindView(R.id.im_rec_content)
    protected ImageView imgTop;
    @BindView(R.id.tv_rec_content_name)
    protected TextView txtName;
    @BindView(R.id.tv_rec_content_type)
    protected TextView txtType;
    @BindView(R.id.tv_rec_content_grad)
    protected TextView txtGrade;
    @BindView(R.id.tv_rec_content_price)
    protected TextView txtPrice;
    @BindView(R.id.tv_rec_content_price_unit)
    protected TextView txtPriceUnit;
    @BindView(R.id.tv_rec_content_count)
    protected TextView txtCount;

    protected TrialCardHolder(Context context, View itemView) {
        super(context, itemView);
        itemView.setOnClickListener(clickProxy);
    }
}
