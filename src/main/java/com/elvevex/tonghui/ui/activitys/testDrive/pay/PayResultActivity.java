/*
 * Shows the outcome of a payment and then closes the screens that led to it. initView clears three
 * userInfo preference keys and reads the tag, payTag and orderid extras. It picks texts and
 * styling from the payTag and tag pair: tag 1 sets the pay_result_ss image, and tag 2 turns the
 * screen gray with a back label. The back key and the result button then branch on payTag again,
 * closing earlier activities through the ActivityManager registry and sometimes opening a
 * follow-up screen, before finishing. The registry only knows activities that added themselves, as
 * this one does in getLayoutId.
 */
package com.elvevex.tonghui.ui.activitys.testDrive.pay;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.ui.activitys.bill.RefundActivity;
import com.elvevex.tonghui.ui.activitys.nobleDrive.member.MemberActivateActivity;
import com.elvevex.tonghui.ui.activitys.nobleDrive.pay.PayActivity;
import com.elvevex.tonghui.ui.activitys.personal.PayCardActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.CarShowActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.ReserveDetailActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.order.OrderDetailsActivity;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;

/**
 * payTag is matched as a string in initView, onBackPressed and onClick separately, so each method
 * decides its own branch from the same value.
 */
public class PayResultActivity extends BaseActivity {
    @BindView(R.id.image_pay_result)
    ImageView imagePayResult;
    @BindView(R.id.text_pay_result_status)
    TextView textPayResultStatus;
    @BindView(R.id.text_pay_result_tip)
    TextView textPayResultTip;
    @BindView(R.id.btn_pay_result_define)
    Button btnPayResultDefine;
    @BindView(R.id.line_pay_result_bg)
    LinearLayout linePayResultBg;
    /**
     * Result code from the tag extra. It is -1 when the extra is absent, which matches neither
     * case, so the layout keeps its inflated look.
     */
    private int tag = -1;
    /**
     * The "1" default is replaced in initView by getStringExtra, which yields null when the extra
     * is missing.
     */
    private String payTag = "1";
    /**
     * Forwarded to OrderDetailsActivity when payTag is "3"; it is null if the extra was not sent.
     */
    private String orderid = "";

    @Override
    protected void initListening() {

    }

    @Override
    protected void initView() {
        // Overwrites the orderid, payTag and payby entries of the userInfo store with empty
        // strings before the intent is read. Anything reading those keys afterwards sees empty
        // strings instead of this payment's values.
        SharedPreferencesUtils.saveString(this, "userInfo", "orderid", "");
        SharedPreferencesUtils.saveString(this, "userInfo", "payTag", "");
        SharedPreferencesUtils.saveString(this, "userInfo", "payby", "");
        tag = getIntent().getIntExtra("tag", -1);
        payTag = getIntent().getStringExtra("payTag");
        orderid = getIntent().getStringExtra("orderid");
        LogUtil.e("11111111", payTag);
        // TextUtils.equals accepts null, so a missing payTag fails every test here and falls
        // through to the final else branch.
        if (TextUtils.equals(payTag, "3")) {
            // Only tags 1 and 2 change the screen; any other tag, including the -1 default, leaves
            // the layout as inflated.
            switch (tag) {
                case 1:
                    textPayResultStatus.setText(R.string.pay_result_order_su);
                    textPayResultTip.setText(R.string.pay_result_su_tip);
                    imagePayResult.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pay_result_ss));
                    break;
                // The gray style gives the button the shape_corn_gray background and the back
                // label, and uses gray_88 for both the page background and the button text.
                case 2:
                    textPayResultStatus.setText(R.string.pay_result_order_fail);
                    textPayResultTip.setText(R.string.pay_result_fial_tip);
                    btnPayResultDefine.setBackground(getResources().getDrawable(R.drawable.shape_corn_gray));
                    btnPayResultDefine.setText(R.string.back);
                    linePayResultBg.setBackgroundColor(getResources().getColor(R.color.gray_88));
                    btnPayResultDefine.setTextColor(getResources().getColor(R.color.gray_88));
                    break;
            }
        } else if (TextUtils.equals(payTag, "5")) {
            switch (tag) {
                case 1:
                    textPayResultStatus.setText(R.string.pay_result_order_su);
                    textPayResultTip.setText(R.string.pay_result_finace_tip);
                    imagePayResult.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pay_result_ss));
                    break;
                case 2:
                    textPayResultStatus.setText(R.string.pay_result_order_fail);
                    textPayResultTip.setText(R.string.pay_result_finace_fial_tip);
                    btnPayResultDefine.setBackground(getResources().getDrawable(R.drawable.shape_corn_gray));
                    btnPayResultDefine.setText(R.string.back);
                    linePayResultBg.setBackgroundColor(getResources().getColor(R.color.gray_88));
                    btnPayResultDefine.setTextColor(getResources().getColor(R.color.gray_88));
                    break;
            }
        } else if (TextUtils.equals(payTag, "7")) {
            switch (tag) {
                case 1:
                    textPayResultStatus.setText(R.string.pay_result_order_su);
                    textPayResultTip.setText(R.string.pay_result_finace_tip);
                    imagePayResult.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pay_result_ss));
                    break;
                case 2:
                    textPayResultStatus.setText(R.string.pay_result_order_fail);
                    textPayResultTip.setText(R.string.pay_result_finace_fial_tip);
                    btnPayResultDefine.setBackground(getResources().getDrawable(R.drawable.shape_corn_gray));
                    btnPayResultDefine.setText(R.string.back);
                    linePayResultBg.setBackgroundColor(getResources().getColor(R.color.gray_88));
                    btnPayResultDefine.setTextColor(getResources().getColor(R.color.gray_88));
                    break;
            }
        } else {
            switch (tag) {
                case 1:
                    textPayResultStatus.setText(R.string.pay_result_order_su);
                    textPayResultTip.setText(R.string.pay_result_su_tip_else);
                    imagePayResult.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pay_result_ss));
                    break;
                case 2:
                    textPayResultStatus.setText(R.string.pay_result_order_fail);
                    textPayResultTip.setText(R.string.pay_result_fial_tip);
                    btnPayResultDefine.setBackground(getResources().getDrawable(R.drawable.shape_corn_gray));
                    btnPayResultDefine.setText(R.string.back);
                    linePayResultBg.setBackgroundColor(getResources().getColor(R.color.gray_88));
                    btnPayResultDefine.setTextColor(getResources().getColor(R.color.gray_88));
                    break;
            }
        }
        // The activity itself is the listener; onClick filters on the button id.
        btnPayResultDefine.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        // Registers this instance with the ActivityManager singleton, the same registry that the
        // finishSingleActivityByClass calls below search.
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_pay_result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this instance from the registry after the framework teardown, so later
        // class-based finish calls no longer find it.
        ActivityManager.getInstance().killActivity(this);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, then the payTag branch closes related screens. A payTag
        // outside the five handled strings does nothing more.
        super.onBackPressed();
        // For "3", CarShowActivity is finished twice here, any existing OrderDetailsActivity is
        // closed, and a fresh OrderDetailsActivity is opened with the saved orderid. The button
        // path for "3" closes OrderDetailsActivity instead of the second CarShowActivity.
        if (TextUtils.equals(payTag, "3")) {
            ActivityManager.getInstance().finishSingleActivityByClass(ReserveDetailActivity.class);
            ActivityManager.getInstance().finishSingleActivityByClass(CarShowActivity.class);
            ActivityManager.getInstance().finishSingleActivityByClass(CarShowActivity.class);
            ActivityManager.getInstance().finishSingleActivityByClass(OrderDetailsActivity.class);
            ActivityManager.getInstance().finishSingleActivityByClass(Check_PayActivity2.class);
            ActivityUtil.getInstance().onNext(this, OrderDetailsActivity.class, "orderid", orderid);
            finish();
        } else if (TextUtils.equals(payTag, "2")) {
            ActivityManager.getInstance().finishSingleActivityByClass(PayActivity.class);
            ActivityManager.getInstance().finishSingleActivityByClass(MemberActivateActivity.class);
            ActivityManager.getInstance().finishSingleActivityByClass(PayCardActivity.class);
            finish();
        } else if (TextUtils.equals(payTag, "1")) {
            ActivityManager.getInstance().finishSingleActivityByClass(RefundPayActivity.class);
            ActivityManager.getInstance().finishSingleActivityByClass(RefundActivity.class);
            ActivityUtil.getInstance().onNext(this, RefundActivity.class, "mode", 1);
            finish();
        } else if (TextUtils.equals(payTag, "5")) {
            ActivityManager.getInstance().finishSingleActivityByClass(RefundPayActivity.class);
            finish();
        } else if (TextUtils.equals(payTag, "7")) {
            ActivityManager.getInstance().finishSingleActivityByClass(RefundPayActivity.class);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay_result_define:
                // There is no default branch and no super call here, so with a payTag outside the
                // five handled strings, tapping the button leaves this screen open.
                if (TextUtils.equals(payTag, "3")) {
                    ActivityManager.getInstance().finishSingleActivityByClass(ReserveDetailActivity.class);
                    ActivityManager.getInstance().finishSingleActivityByClass(OrderDetailsActivity.class);
                    ActivityManager.getInstance().finishSingleActivityByClass(Check_PayActivity2.class);
                    ActivityUtil.getInstance().onNext(this, OrderDetailsActivity.class, "orderid", orderid);
                    finish();
                } else if (TextUtils.equals(payTag, "2")) {
                    ActivityManager.getInstance().finishSingleActivityByClass(PayActivity.class);
                    ActivityManager.getInstance().finishSingleActivityByClass(PayCardActivity.class);
                    ActivityManager.getInstance().finishSingleActivityByClass(MemberActivateActivity.class);
                    finish();
                } else if (TextUtils.equals(payTag, "1")) {
                    ActivityManager.getInstance().finishSingleActivityByClass(RefundPayActivity.class);
                    ActivityManager.getInstance().finishSingleActivityByClass(RefundActivity.class);
                    ActivityUtil.getInstance().onNext(this, RefundActivity.class, "mode", 1);
                    finish();
                } else if (TextUtils.equals(payTag, "5")) {
                    ActivityManager.getInstance().finishSingleActivityByClass(RefundPayActivity.class);
                    finish();
                } else if (TextUtils.equals(payTag, "7")) {
                    ActivityManager.getInstance().finishSingleActivityByClass(RefundPayActivity.class);
                    finish();
                }
                break;
        }
    }
}
