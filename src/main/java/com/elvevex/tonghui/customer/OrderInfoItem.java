/*
 * Shows one order as a list row. setOrderInfo decides which lines are visible and what they say:
 * car, colours, message marker, contract figures, status, bind button and customer name with
 * phone. Each call resets the visibility of every optional line, so a row reused for another order
 * never keeps the previous order's layout. Button and phone presses are forwarded to listeners set
 * by the caller. A press is ignored while its listener is null.
 */
package com.elvevex.tonghui.customer;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.common.UiUtils;
import com.elvevex.tonghui.model.OrderData;

public class OrderInfoItem extends LinearLayout {

    private TextView mTitle;
    private TextView mTotal;
    private TextView mMonth;
    private TextView mMonthPayment;
    private TextView mCurrentMonth;
    private TextView mStatus;
    private TextView mDownPayment;
    private TextView mServiceCharge;
    private TextView mCashDeposit;
    private TextView mOrderSalvage;
    private Button mBindOfferId;
    private LinearLayout mCustomerNameLayout;
    private TextView mCustomerName;
    private ImageView mPhone;
    private TextView mMsg;
    
	/**
	 * Colour lines for the interior and exterior, shown or hidden together.
	 */
	TextView carColorIn;
	TextView carColorOut;
	
    private OnBindOfferListener onBindOfferListener;
    private OnPhoneCallListener onPhoneCallListener;
    private View.OnClickListener mOnBindOfferClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (onBindOfferListener != null) {
                onBindOfferListener.onBindOffer();
            }
        }
    };
    private View.OnClickListener mOnPhoneCallClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (onPhoneCallListener != null) {
                // The number comes from the icon's tag, which setOrderInfo sets only when the icon
                // is made visible with a non-empty phone.
                onPhoneCallListener.onPhoneCall((String) mPhone.getTag());
            }
        }
    };

    public OrderInfoItem(Context context) {
        super(context);
        View v = LayoutInflater.from(context).inflate(R.layout.item_order_info, this);
        mMsg = (TextView) v.findViewById(R.id.msg_count);
        mTitle = (TextView) v.findViewById(R.id.order_title);
        mTotal = (TextView) v.findViewById(R.id.order_total);
        mMonth = (TextView) v.findViewById(R.id.order_month);
        mMonthPayment = (TextView) v.findViewById(R.id.order_monthpayment);
        mCurrentMonth = (TextView) v.findViewById(R.id.order_currentmonth);
        mStatus = (TextView) v.findViewById(R.id.order_status);
        mDownPayment = (TextView) v.findViewById(R.id.order_downpayment);
        mServiceCharge = (TextView) v.findViewById(R.id.order_servicecharge);
        mCashDeposit = (TextView) v.findViewById(R.id.order_cashdeposit);
        mOrderSalvage = (TextView) v.findViewById(R.id.order_salvage);
        mBindOfferId = (Button) v.findViewById(R.id.bind_offer_id);
        mCustomerNameLayout = (LinearLayout) v.findViewById(R.id.customer_name_layout);
        mCustomerName = (TextView) v.findViewById(R.id.customer_name);
        mPhone = (ImageView) v.findViewById(R.id.phone);
        carColorIn = (TextView) v.findViewById(R.id.car_color_in);
        carColorOut = (TextView) v.findViewById(R.id.car_color_out);

        mBindOfferId.setOnClickListener(mOnBindOfferClickListener);
        mPhone.setOnClickListener(mOnPhoneCallClickListener);
    }

    public void setOnBindOfferListener(OnBindOfferListener onBindOfferListener) {
        this.onBindOfferListener = onBindOfferListener;
    }

    public void setOnPhoneCallListener(OnPhoneCallListener onPhoneCallListener) {
        this.onPhoneCallListener = onPhoneCallListener;
    }

    /**
     * Short form for rows that need neither the bind button nor the customer name.
     */
    public void setOrderInfo(OrderData orderInfo, int msgCount) {
        setOrderInfo(orderInfo, false, false, msgCount);
    }

    public void setOrderInfo(OrderData orderInfo, boolean showBindButton, boolean showUsername, int msgCount) {
        mTitle.setText(getStr(R.string.order_chexin_f,
                orderInfo.getPinpai() + orderInfo.getChexing()));

        // Both colour lines hide only when both values are empty; if either is set, both lines
        // show, each as its label followed by its value.
        if(TextUtils.isEmpty(orderInfo.getCarcolorin()) && TextUtils.isEmpty(orderInfo.getCarcolorout())){
        	carColorIn.setVisibility(View.GONE);
        	carColorOut.setVisibility(View.GONE);
        }else{
        	carColorIn.setVisibility(View.VISIBLE);
        	carColorOut.setVisibility(View.VISIBLE);
        	carColorIn.setText(getResources().getString(R.string.car_color_in)+orderInfo.getCarcolorin());
        	carColorOut.setText(getResources().getString(R.string.car_color_out)+orderInfo.getCarcolorout());
        }
        
        // Only the visibility follows msgCount; the count itself is not written anywhere, so 0 or
        // a negative count hides the marker and 3 shows it.
        mMsg.setVisibility(msgCount > 0 ? View.VISIBLE : View.GONE);
        // Without a contract number, all eight money and term lines are hidden together. The
        // figures below are filled only when a contract number exists.
        if (TextUtils.isEmpty(orderInfo.getContractno())) {
            mTotal.setVisibility(View.GONE);
            mMonth.setVisibility(View.GONE);
            mMonthPayment.setVisibility(View.GONE);
            mCurrentMonth.setVisibility(View.GONE);
            mDownPayment.setVisibility(View.GONE);
            mServiceCharge.setVisibility(View.GONE);
            mCashDeposit.setVisibility(View.GONE);
            mOrderSalvage.setVisibility(View.GONE);
        } else {
            mTotal.setVisibility(View.VISIBLE);
            mMonth.setVisibility(View.VISIBLE);
            mMonthPayment.setVisibility(View.VISIBLE);
            mCurrentMonth.setVisibility(View.VISIBLE);
            mDownPayment.setVisibility(View.VISIBLE);
            mServiceCharge.setVisibility(View.VISIBLE);
            mCashDeposit.setVisibility(View.VISIBLE);
            mOrderSalvage.setVisibility(View.VISIBLE);
            mTotal.setText(getStr(R.string.order_total_f,
					UiUtils.getFormatStringOfFloat(orderInfo.getTotal())));
            mMonth.setText(getStr(R.string.order_month_f, String.valueOf(orderInfo.getMonths())));
            mMonthPayment.setText(getStr(R.string.order_month_payment_f,
            		UiUtils.getFormatStringOfFloat(orderInfo.getMonthpayment())));
            mCurrentMonth.setText(getStr(R.string.order_current_month_f,
                    String.valueOf(orderInfo.getCurrentmonth())));
            mDownPayment.setText(getStr(R.string.order_down_payment_f,
            		UiUtils.getFormatStringOfFloat(orderInfo.getDownpayment())));
            mServiceCharge.setText(getStr(R.string.order_service_charge_f,
            		UiUtils.getFormatStringOfFloat(orderInfo.getServicecharge())));
            mCashDeposit.setText(getStr(R.string.order_cash_deposit_f,
            		UiUtils.getFormatStringOfFloat(orderInfo.getCashdeposit())));
            mOrderSalvage.setText(getStr(R.string.order_salvage_f,
            		UiUtils.getFormatStringOfFloat(orderInfo.getSalvage())));
        }
        
        mStatus.setText(getStr(R.string.order_status_f,
                getResources().getStringArray(R.array.order_status)[orderInfo.getStatus() - 1]));
        // The bind button needs both the caller's flag and status 2. A row built through the short
        // setOrderInfo form never shows it.
        if (showBindButton && orderInfo.getStatus() == 2) {
            mBindOfferId.setVisibility(View.VISIBLE);
        } else {
            mBindOfferId.setVisibility(View.GONE);
        }

        if (showUsername) {
            mCustomerNameLayout.setVisibility(View.VISIBLE);
            mCustomerName.setText(getStr(R.string.customer_name_f, orderInfo.getUsername()));
            // With no phone, the icon is hidden and its tag left alone. It cannot be pressed while
            // hidden.
            if (!TextUtils.isEmpty(orderInfo.getUserphone())) {
                mPhone.setVisibility(View.VISIBLE);
                mPhone.setTag(orderInfo.getUserphone());
            } else {
                mPhone.setVisibility(View.GONE);
            }
        } else {
            mCustomerNameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the string resource as a format pattern with the value as its single argument.
     */
    private String getStr(int id, String str) {
        return String.format(getResources().getString(id), str);
    }

    public interface OnBindOfferListener {
        void onBindOffer();
    }
    
    public interface OnPhoneCallListener {
        void onPhoneCall(String phone);
    }
}
