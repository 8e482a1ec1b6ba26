/*
 * Popup content with two tappable rows. Each tap is forwarded to a single listener together with
 * the row that was hit. The layout is inflated, bound and wired in init, which only the
 * one-argument constructor calls.
 */
package com.elvevex.tonghui.ui.view.coupon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvevex.tonghui.R;

public class CouponPopView extends LinearLayout implements View.OnClickListener {

    @BindView(R.id.rela_coupon_add)
    LinearLayout relaCouponAdd;
    @BindView(R.id.rela_look_no_use)
    LinearLayout relaLookNoUse;

    private Context context;
    private OnItemClickListener onItemClickListener;

    public CouponPopView(Context context) {
        super(context);
        init(context);
    }

    public CouponPopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CouponPopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CouponPopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Registers this view as the click handler of both bound rows, so every row tap arrives at
     * onClick below.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (null == inflater) throw new RuntimeException("inflater == null");
        View view = inflater.inflate(R.layout.coupon_pop_dialog, this);
        ButterKnife.bind(this, view);
        relaCouponAdd.setOnClickListener(this);
        relaLookNoUse.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Branches on the view id. The listener is called directly, so it must be set before a row
        // can be tapped.
        switch (v.getId()) {
            case R.id.rela_coupon_add:
                onItemClickListener.onItemClick(relaCouponAdd);
                break;
            case R.id.rela_look_no_use:
                onItemClickListener.onItemClick(relaLookNoUse);
                break;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view);
    }
}
