/*
 * Stand-in for com.uuzuche.lib_zxing.activity.CaptureActivity (lib_zxing, not served by any
 * registry here), the camera screen that scans a QR code. There is no camera: the code "read" is
 * the system property tonghui.scan.code. The screen closes at once with RESULT_OK and a Bundle holding CodeUtils.RESULT_TYPE = RESULT_SUCCESS and
 * RESULT_STRING = the code, or RESULT_TYPE = RESULT_FAILED when there is no code.
 */
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    /** System property with the code in front of the stand-in's camera. */
    public static final String PROPERTY_SCAN_CODE = "tonghui.scan.code";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = System.getProperty(PROPERTY_SCAN_CODE);
        Bundle bundle = new Bundle();
        if (code != null && !code.isEmpty()) {
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
            bundle.putString(CodeUtils.RESULT_STRING, code);
        } else {
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
            bundle.putString(CodeUtils.RESULT_STRING, "");
        }
        Intent result = new Intent();
        result.putExtras(bundle);
        setResult(RESULT_OK, result);
        finish();
    }
}
