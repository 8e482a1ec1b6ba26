/*
 * Stand-in for com.uuzuche.lib_zxing.activity.CaptureFragment (lib_zxing, not served by any
 * registry here), the camera preview that an app's own scanner screen embeds. There is no camera:
 * the code in front of it is the system property tonghui.scan.code
 * (CaptureActivity.PROPERTY_SCAN_CODE). When the fragment resumes with a code there, it reports it
 * to the AnalyzeCallback (with no camera frame as the bitmap); without one nothing is read and it
 * keeps waiting, as a camera with nothing in front of it does.
 */
package com.uuzuche.lib_zxing.activity;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

public class CaptureFragment extends Fragment {

    private CodeUtils.AnalyzeCallback analyzeCallback;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public void onResume() {
        super.onResume();
        String code = System.getProperty(CaptureActivity.PROPERTY_SCAN_CODE);
        if (!TextUtils.isEmpty(code) && analyzeCallback != null) {
            analyzeCallback.onAnalyzeSuccess(null, code);
        }
    }
}
