/*
 * Stand-in for com.uuzuche.lib_zxing.activity.CodeUtils (lib_zxing, not served by any registry
 * here): the keys and values of the result Bundle that CaptureActivity returns, and the callback
 * through which CaptureFragment reports what it read.
 */
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;

public class CodeUtils {

    /** Key of the int that says whether a code was read. */
    public static final String RESULT_TYPE = "result_type";
    /** Key of the text of the code that was read. */
    public static final String RESULT_STRING = "result_string";
    /** RESULT_TYPE value: a code was read. */
    public static final int RESULT_SUCCESS = 1;
    /** RESULT_TYPE value: no code could be read. */
    public static final int RESULT_FAILED = 2;

    /** What a CaptureFragment reports: the text of a code it read, or that it could not read one. */
    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }
}
