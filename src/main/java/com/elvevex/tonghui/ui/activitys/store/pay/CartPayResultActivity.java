/*
 * Shows the outcome of a cart payment and handles leaving the screen. initView reads "mode" and
 * "type" from the launching intent and styles the title, icon and button for success (mode 1) or
 * failure (mode 2). The back icon, the button and the back key all run the same exit: close any
 * open PayActivity, and when type is 11 also close MainActivity and call onNext for MainActivity
 * with status 5, then finish. The activity registers with ActivityManager in getLayoutId and
 * removes itself in onDestroy.
 */
package com.elvevex.tonghui.ui.activitys.store.pay;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.ui.activitys.MainActivity;
import com.elvevex.tonghui.ui.activitys.nobleDrive.pay.PayActivity;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.ActivityUtil;

public class CartPayResultActivity extends BaseActivity {

    /**
     * Both fields are overwritten from the intent in initView; the exit paths read type.
     */
    private int mode = 1;
    private int type = 11;

    @BindView(R.id.image_test_back)
    ImageView imageTestBack;

    @BindView(R.id.text_test_title)
    TextView textTestTitle;

    @BindView(R.id.im_cart_result)
    ImageView imCartResult;

    @BindView(R.id.tv_cart_result_status)
    TextView tvCartResultStatus;

    @BindView(R.id.tv_cart_result_price)
    TextView tvCartResultPrice;

    @BindView(R.id.btn_cart_result_look)
    Button btnCartResultLook;

    @Override
    protected void initView() {
        mode = getIntent().getIntExtra("mode", 1);
        // A missing "type" extra yields 6, not the field's initial 11, so the exits then skip the
        // MainActivity steps.
        type = getIntent().getIntExtra("type", 6);
        // Any mode other than 1 or 2 keeps whatever title, image and button text the layout
        // defines.
        switch (mode) {
            case 1:
                textTestTitle.setText(R.string.pay_result_order_su);
                imCartResult.setImageDrawable(getResources().getDrawable(R.drawable.pay_suc_icon));
                btnCartResultLook.setText(R.string.cart_result_look);

                break;
            case 2:
                textTestTitle.setText(R.string.pay_result_order_fil);
                imCartResult.setImageDrawable(getResources().getDrawable(R.drawable.pay_fil_icon));
                btnCartResultLook.setText(R.string.back);
                break;
            default:
                break;
        }

        // The activity itself handles both clicks in onClick below.
        btnCartResultLook.setOnClickListener(this);
        imageTestBack.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        // Registration lives here, so it happens when the base class asks for the layout;
        // onDestroy removes the same entry.
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_cart_pay_result;
    }

    @Override
    protected void initListening() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().killActivity(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_test_back:
                ActivityManager.getInstance().finishSingleActivityByClass(PayActivity.class);
                // With type 11, MainActivity is finished before onNext is called for it with
                // status 5; with any other type only PayActivity is closed before this screen
                // finishes.
                if (type == 11) {
                    ActivityManager.getInstance().finishSingleActivityByClass(MainActivity.class);
                    ActivityUtil.getInstance().onNext(this, MainActivity.class, "status", 5);
                }

                finish();
                break;
            case R.id.btn_cart_result_look:

                ActivityManager.getInstance().finishSingleActivityByClass(PayActivity.class);
                if (type == 11) {
                    ActivityManager.getInstance().finishSingleActivityByClass(MainActivity.class);
                    ActivityManager.getInstance().finishSingleActivityByClass(PayActivity.class);
                    ActivityUtil.getInstance().onNext(this, MainActivity.class, "status", 5);
                }

                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first; the steps after it repeat the click handlers' exit, so
        // the back key leaves the same way.
        super.onBackPressed();
        ActivityManager.getInstance().finishSingleActivityByClass(PayActivity.class);
        if (type == 11) {
            ActivityManager.getInstance().finishSingleActivityByClass(MainActivity.class);
            ActivityUtil.getInstance().onNext(this, MainActivity.class, "status", 5);
        }

        finish();
    }
}
