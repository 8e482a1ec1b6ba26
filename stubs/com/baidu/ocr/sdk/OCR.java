/*
 * Stand-in for com.baidu.ocr.sdk.OCR (Baidu OCR SDK, not served by any registry here), which sends
 * pictures to Baidu's OCR service. The stand-in has no service: the token request succeeds with a
 * local token, and every recognition recognises nothing and answers, on the main thread, with the
 * OCRError the service gives then: 216200 when the image file is missing or empty, else 216633
 * (ID card) or 216630 (other requests).
 */
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

import java.io.File;

public class OCR {

    private static final int ERROR_EMPTY_IMAGE = 216200;
    private static final int ERROR_RECOGNIZE = 216630;
    private static final int ERROR_RECOGNIZE_ID_CARD = 216633;

    private static OCR instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessToken(final OnResultListener<AccessToken> listener, Context context) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(new AccessToken("stand-in-access-token"));
            }
        });
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        fail(listener, params.getImageFile(), ERROR_RECOGNIZE_ID_CARD, "recognize id card error");
    }

    public void recognizeDrivingLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        fail(listener, params.getImageFile(), ERROR_RECOGNIZE, "recognize error");
    }

    public void recognizeBusinessLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        fail(listener, params.getImageFile(), ERROR_RECOGNIZE, "recognize error");
    }

    public void recognizeCustom(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        fail(listener, params.getImageFile(), ERROR_RECOGNIZE, "recognize error");
    }

    private void fail(final OnResultListener<?> listener, File image, int code, String message) {
        final OCRError error = image == null || !image.isFile() || image.length() == 0
                ? new OCRError(ERROR_EMPTY_IMAGE, "image is empty")
                : new OCRError(code, message);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
            }
        });
    }
}
