/*
 * Stand-in for com.baidu.ocr.ui.camera.CameraActivity (Baidu ocr_ui module, not served by any
 * registry here), the camera screen that photographs a card into KEY_OUTPUT_FILE_PATH. There is no
 * camera: the screen closes at once with RESULT_CANCELED and writes no file, as when the user
 * backs out.
 */
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.os.Bundle;

public class CameraActivity extends Activity {

    /** Intent extra: where to write the photo. */
    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    /** Intent extra: what is photographed, one of the CONTENT_TYPE values. */
    public static final String KEY_CONTENT_TYPE = "contentType";
    public static final String CONTENT_TYPE_ID_CARD_FRONT = "IDCardFront";
    public static final String CONTENT_TYPE_ID_CARD_BACK = "IDCardBack";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
