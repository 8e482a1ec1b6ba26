/*
 * Stand-in for com.baidu.ocr.ui.camera.CameraActivity (Baidu ocr_ui module, not served by any
 * registry here), the camera screen that photographs a card into KEY_OUTPUT_FILE_PATH. A camera is
 * a device, and there is none here: the stand-in takes a plain blank (white) picture, writes it as
 * a JPEG at the path the caller gives and closes at once with RESULT_OK, handing back the content
 * type as the real screen does, and the output path as well.
 */
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;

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
        String outputFilePath = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        Bitmap picture = Bitmap.createBitmap(640, 400, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(outputFilePath)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent result = new Intent();
        result.putExtra(KEY_CONTENT_TYPE, getIntent().getStringExtra(KEY_CONTENT_TYPE));
        result.putExtra(KEY_OUTPUT_FILE_PATH, outputFilePath);
        setResult(RESULT_OK, result);
        finish();
    }
}
