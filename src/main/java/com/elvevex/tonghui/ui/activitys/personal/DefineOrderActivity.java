/*
 * Shows an order confirmation screen with a remark field and a submit button that opens the
 * payment screen. The activity registers itself with ActivityManager when its layout id is
 * requested and removes itself in onDestroy, so the manager tracks it while it lives. onCreate
 * sets the status bar colour, then binds the annotated views after the base class's onCreate has
 * returned.
 */
package com.elvevex.tonghui.ui.activitys.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.ui.activitys.nobleDrive.pay.PayActivity;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.StatusBarUtils;

public class DefineOrderActivity extends BaseActivity {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.text_name_define)
    TextView textNameDefine;
    @BindView(R.id.text_num_define)
    TextView textNumDefine;
    @BindView(R.id.image_pho_define)
    ImageView imagePhoDefine;
    @BindView(R.id.text_card_name)
    TextView textCardName;
    @BindView(R.id.text_total_define)
    TextView textTotalDefine;
    @BindView(R.id.text_count_define)
    TextView textCountDefine;
    @BindView(R.id.edit_bbs)
    EditText editBbs;
    @BindView(R.id.text_pay_count)
    TextView textPayCount;
    @BindView(R.id.btn_submit_order)
    Button btnSubmitOrder;

    @Override
    protected int getLayoutId() {
        // Registration is a side effect of supplying the layout, so every call to getLayoutId adds
        // this activity to the manager.
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_define_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏颜色
        StatusBarUtils.setStatusBarColor(this, R.color.colorPrimary);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleBack.setVisibility(View.VISIBLE);
        titleName.setText(R.string.define_order);
        // The activity is the listener for both back and submit, and onClick tells them apart by
        // view id.
        titleBack.setOnClickListener(this);
        btnSubmitOrder.setOnClickListener(this);
    }

    @Override
    protected void initListening() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back finishes this screen; submit opens the payment screen through ActivityUtil.
            case R.id.title_back:
                finish();
                break;
            case R.id.btn_submit_order:
                String remark = editBbs.getText().toString().trim();
                ActivityUtil.getInstance().onNext(this, PayActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().killActivity(this);
    }
}
