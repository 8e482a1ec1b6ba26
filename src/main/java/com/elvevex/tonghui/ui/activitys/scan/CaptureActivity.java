package com.elvevex.tonghui.ui.activitys.scan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.ui.activitys.coupon.AddCouponActivity;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * Coupon scanner: reads a coupon QR code and hands its text back to the caller as the lib_zxing
 * result Bundle (CodeUtils.RESULT_TYPE = RESULT_SUCCESS, CodeUtils.RESULT_STRING = the text).
 * While nothing is read the screen stays open, and the button below the preview opens manual
 * entry of a coupon code instead; a successful manual entry closes this screen too.
 */
public class CaptureActivity extends BaseFullScreenActivity {

    @BindView(R.id.btn_add_coupon)
    Button btnAddCoupon;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    protected void setStatusBarMode() {
        StatusBarUtils.StatusBarLightMode(this);
    }

    @Override
    protected void initView() {
        setAppBarTitle("扫一扫");
    }

    @Override
    protected void initListening() {
        btnAddCoupon.setOnClickListener(CLICK_PROXY);
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyzePreview();
    }

    /**
     * Camera stand-in: there is no camera here. The code in front of it is the one the lib_zxing
     * stand-in scanner reads as well, the Intent extra EXTRA_SCAN_CODE or else the system property
     * PROPERTY_SCAN_CODE; without one nothing is read and the scanner keeps waiting.
     */
    private void analyzePreview() {
        String code = getIntent().getStringExtra(com.uuzuche.lib_zxing.activity.CaptureActivity.EXTRA_SCAN_CODE);
        if (code == null) {
            code = System.getProperty(com.uuzuche.lib_zxing.activity.CaptureActivity.PROPERTY_SCAN_CODE);
        }
        if (!TextUtils.isEmpty(code)) {
            onAnalyzeSuccess(code);
        }
    }

    private void onAnalyzeSuccess(String result) {
        Bundle bundle = new Bundle();
        bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
        bundle.putString(CodeUtils.RESULT_STRING, result);
        Intent resultIntent = new Intent();
        resultIntent.putExtras(bundle);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_add_coupon) {
            ActivityUtil.getInstance().onNext(this, AddCouponActivity.class);
        }
    }
}
