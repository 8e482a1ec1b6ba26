package com.elvevex.tonghui.ui.activitys.scan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.ui.activitys.coupon.AddCouponActivity;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * Coupon scanner: lib_zxing's CaptureFragment reads a coupon QR code, and its text goes back to
 * the caller as the lib_zxing result Bundle (CodeUtils.RESULT_TYPE = RESULT_SUCCESS,
 * CodeUtils.RESULT_STRING = the text).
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
        CaptureFragment captureFragment = new CaptureFragment();
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    @Override
    protected void initListening() {
        btnAddCoupon.setOnClickListener(CLICK_PROXY);
    }

    private CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            Bundle bundle = new Bundle();
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
            bundle.putString(CodeUtils.RESULT_STRING, result);
            Intent resultIntent = new Intent();
            resultIntent.putExtras(bundle);
            setResult(RESULT_OK, resultIntent);
            finish();
        }

        @Override
        public void onAnalyzeFailed() {
            // Nothing read: the scanner keeps waiting.
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_add_coupon) {
            ActivityUtil.getInstance().onNext(this, AddCouponActivity.class);
        }
    }
}
