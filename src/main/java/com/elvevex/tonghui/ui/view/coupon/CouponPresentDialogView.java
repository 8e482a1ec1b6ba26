/*
 * Shows one coupon in a read-only form inside a dialog for giving it to a friend. init inflates
 * and binds the layout, sets a fixed title, and hides the right-hand text plus the select, send
 * and revoke controls. setData then fills the coupon fields from a list item. Clicks on the back
 * text and on the two share images all go to one listener supplied through the DialogView
 * contract, and shouldDismissDialog always answers true.
 */
package com.elvevex.tonghui.ui.view.coupon;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.CouponListInfo;
import com.elvevex.tonghui.ui.view.DialogView;
import com.elvevex.tonghui.ui.view.OnDialogContentClickListener;
import com.elvevex.tonghui.utils.StringUtil;

public class CouponPresentDialogView extends ConstraintLayout implements DialogView {

    @BindView(R.id.tv_back_dialog)
    TextView txtBack;
    @BindView(R.id.tv_title_dialog)
    TextView txtTitle;
    @BindView(R.id.tv_clear_dialog)
    TextView txtRight;
    @BindView(R.id.text_coupon_time)
    TextView text_coupon_time;
    @BindView(R.id.text_coupon_name)
    TextView text_coupon_name;
    @BindView(R.id.text_coupon_factor)
    TextView text_coupon_factor;
    @BindView(R.id.text_coupon_define)
    TextView text_coupon_define;
    @BindView(R.id.text_coupon_price)
    TextView text_coupon_price;
    @BindView(R.id.im_select_status)
    ImageView im_select_status;
    @BindView(R.id.rela_coup_select)
    RelativeLayout rela_coup_select;
    @BindView(R.id.line_coup_disable)
    LinearLayout line_coup_disable;
    @BindView(R.id.tv_repeal_gits)
    TextView tv_repeal_gits;
    @BindView(R.id.tv_send_coupon_icon)
    TextView tv_send_coupon_icon;
    @BindView(R.id.tv_coup_discount_un)
    TextView tv_coup_discount_un;
    @BindView(R.id.tv_coup_price_un)
    TextView tv_coup_price_un;
    @BindView(R.id.line_send_coup)
    LinearLayout line_send_coup;
    @BindView(R.id.img_share_friends)
    ImageView imgShareFriends;
    @BindView(R.id.img_share_club)
    ImageView imgShareClub;
    private Context context;

    public CouponPresentDialogView(Context context) {
        this(context, null);
    }

    public CouponPresentDialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CouponPresentDialogView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (null == inflater) throw new RuntimeException("inflater == null");
        View view = inflater.inflate(R.layout.view_coupon_present_dialog, this);
        ButterKnife.bind(this, view);
        txtTitle.setText("赠送给好友");
        txtRight.setVisibility(GONE);
        // Colour 0 is fully transparent, which removes the selection background; alpha 1 shows the
        // coupon block at full opacity.
        rela_coup_select.setBackgroundColor(0);
        line_coup_disable.setAlpha(1);
        tv_repeal_gits.setVisibility(GONE);
        tv_send_coupon_icon.setVisibility(GONE);
        im_select_status.setVisibility(GONE);
        line_send_coup.setVisibility(GONE);
    }

    public void setData(CouponListInfo.DataBean.CouponlistBean bean) {
        // Each date is the first ten characters of its string, with every '-' turned into '.'. An
        // empty start date leaves only the end date after the prefix; otherwise start and end are
        // joined by '-'. Every date string used needs at least ten characters.
        text_coupon_time.setText(StringUtil.join("", "有效期：",
                TextUtils.isEmpty(bean.getValidfrom()) ? "" : bean.getValidfrom().substring(0, 10).replace("-", ".") + "-", bean.getValidto().substring(0, 10).replace("-", ".")));
        text_coupon_name.setText(bean.getCouponnm());

        // Coupon type 20 replaces the name just set with a fixed label.
        if (bean.getCoupontype() == 20) {
            text_coupon_name.setText("红包");
        }

        text_coupon_factor.setText(bean.getLimitdesc());
        text_coupon_define.setText(bean.getRuletypedesc());
        text_coupon_price.setText(bean.getDiscountdesc());
        int ruleType = bean.getRuletype();
        // Rule types 1 and 3 show the price unit and type 2 shows the discount unit; type 4 and
        // any other type hide both.
        if (ruleType == 1 || ruleType == 3) {
            tv_coup_discount_un.setVisibility(GONE);
            tv_coup_price_un.setVisibility(VISIBLE);
        } else if (ruleType == 2) {
            tv_coup_discount_un.setVisibility(VISIBLE);
            tv_coup_price_un.setVisibility(GONE);
        } else if (ruleType == 4) {
            tv_coup_discount_un.setVisibility(GONE);
            tv_coup_price_un.setVisibility(GONE);
        } else {
            tv_coup_discount_un.setVisibility(GONE);
            tv_coup_price_un.setVisibility(GONE);
        }
    }

    @Override
    public boolean shouldDismissDialog() {
        return true;
    }

    @Override
    public void setOnDialogContentClickListener(OnDialogContentClickListener listener) {
        // The same listener is attached to all three views, so it has to tell them apart by the
        // clicked view.
        txtBack.setOnClickListener(listener);
        imgShareFriends.setOnClickListener(listener);
        imgShareClub.setOnClickListener(listener);
    }

}
