/*
 * Shows who recommended a customer, by name and phone, with an optional confirm button.
 * setRecommendInfo fills both lines and decides whether the button is visible.
 * setRecommentButtonText lets the caller change its label. A press on the button goes to the
 * listener set through setOnRecommendPointConfirmListener and is ignored while none is set.
 */
package com.elvevex.tonghui.customer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.CustomerData;

/**
 * recommend point detail<br>
 * 
 */
public class RecommendInfoItem extends RelativeLayout {

    private TextView mRecommendUsername;
    private TextView mRecommendUserPhone;
    private Button mRecommendPointConfirm;

    private OnRecommendPointConfirmListener onRecommendPointConfirmListener;
    private View.OnClickListener onConfirmListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (onRecommendPointConfirmListener != null) {
                onRecommendPointConfirmListener.onRecommendPointConfirm();
            }
        }
    };

    public RecommendInfoItem(Context context) {
        super(context);
        View v = LayoutInflater.from(context).inflate(R.layout.item_recommend_info, this);
        mRecommendUsername = (TextView) v.findViewById(R.id.recommend_username);
        mRecommendUserPhone = (TextView) v.findViewById(R.id.recommend_userphone);
        mRecommendPointConfirm = (Button) v.findViewById(R.id.recommend_point_confirm);
        mRecommendPointConfirm.setOnClickListener(onConfirmListener);
    }

    /**
     * Changes only the label; whether the button is visible is still decided by setRecommendInfo.
     */
    public void setRecommentButtonText(String str) {
        mRecommendPointConfirm.setText(str);
    }

    public void setRecommendInfo(CustomerData customerData, boolean needShowButton) {
        mRecommendUsername.setText(getStr(R.string.customer_recommend_username_f,
                customerData.getRecommendusername()));
        mRecommendUserPhone.setText(getStr(R.string.customer_recommend_userphone_f,
                customerData.getRecommenduserphone()));
        // GONE makes the layout drop the button's space when it is not needed.
        if (needShowButton) {
            mRecommendPointConfirm.setVisibility(View.VISIBLE);
        } else {
            mRecommendPointConfirm.setVisibility(View.GONE);
        }
    }

    /**
     * The string resource serves as a format pattern with the value as its only argument.
     */
    private String getStr(int id, String str) {
        return String.format(getResources().getString(id), str);
    }

    public void setOnRecommendPointConfirmListener(OnRecommendPointConfirmListener onRecommendPointConfirmListener) {
        this.onRecommendPointConfirmListener = onRecommendPointConfirmListener;
    }

    public interface OnRecommendPointConfirmListener {
        void onRecommendPointConfirm();
    }

}
