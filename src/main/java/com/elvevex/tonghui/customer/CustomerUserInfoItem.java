/*
 * Shows one customer's basic profile as a card. The constructor inflates the layout into this view
 * and wires the edit button, and setCustomerInfo fills five labelled lines from a CustomerData.
 * The same card can be refilled for another customer, because the text views are looked up once
 * and reused. setReadonly hides or shows the edit button, and a press on it is passed to the
 * listener set through setOnUserInfoEditListener.
 */
package com.elvevex.tonghui.customer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.common.StringUtil;
import com.elvevex.tonghui.model.CustomerData;

/**
 * customer basic info
 * 
 */
public class CustomerUserInfoItem extends RelativeLayout {

    private TextView mUsername;
    private TextView mBirthday;
    private TextView mSex;
    private TextView mPhone;
    private TextView mEmail;
    private Button mEdit;

    /**
     * Receives edit presses; while null, presses do nothing, and each setter call replaces the
     * previous receiver.
     */
    private OnUserInfoEditListener onUserInfoEditListener;
    private View.OnClickListener mOnEditListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (onUserInfoEditListener != null) {
                onUserInfoEditListener.onUserInfoEdit();
            }
        }
    };

    public CustomerUserInfoItem(Context context) {
        super(context);
        // Passing this as the root attaches the layout to this view and returns this view, so the
        // lookups below search its own children.
        View v = LayoutInflater.from(context).inflate(R.layout.item_customer_userinfo, this);
        mUsername = (TextView) v.findViewById(R.id.customer_username);
        mBirthday = (TextView) v.findViewById(R.id.customer_birthday);
        mSex = (TextView) v.findViewById(R.id.customer_sex);
        mPhone = (TextView) v.findViewById(R.id.customer_phone);
        mEmail = (TextView) v.findViewById(R.id.customer_email);
        mEdit = (Button) v.findViewById(R.id.customer_edit);
        mEdit.setOnClickListener(mOnEditListener);
    }

    public void setCustomerInfo(CustomerData customerData) {
        mUsername.setText(getStr(R.string.customer_name_f, customerData.getUsername()));
        mBirthday.setText(getStr(R.string.customer_birthday_f, customerData.getBirthday()));
        // Sex is held as a code that StringUtil turns into display text before it goes into the
        // label format.
        mSex.setText(getStr(R.string.customer_sex_f,
                StringUtil.getSexString(getContext(), customerData.getSex())));
        mPhone.setText(getStr(R.string.customer_phone_f, customerData.getPhone()));
        mEmail.setText(getStr(R.string.customer_email_f, customerData.getEmail()));
    }

    /**
     * The string resource serves as a format pattern with the value as its only argument; if the
     * pattern uses %s, a null value shows as the text null.
     */
    private String getStr(int id, String str) {
        return String.format(getResources().getString(id), str);
    }

    public void setOnUserInfoEditListener(OnUserInfoEditListener onUserInfoEditListener) {
        this.onUserInfoEditListener = onUserInfoEditListener;
    }

    public interface OnUserInfoEditListener {
        void onUserInfoEdit();
    }

    public void setReadonly(boolean readonly) {
        if (readonly) {
            // GONE rather than INVISIBLE, so a read-only card gives up the button's space instead
            // of leaving a gap.
            mEdit.setVisibility(View.GONE);
        } else {
            mEdit.setVisibility(View.VISIBLE);
        }
    }
}
