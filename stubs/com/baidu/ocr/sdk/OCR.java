/*
 * Stand-in for com.baidu.ocr.sdk.OCR (Baidu OCR SDK, not served by any registry here), which sends
 * pictures to Baidu's OCR service. The stand-in has no service and reads no words on any picture:
 * the token request succeeds with a local token, and each recognition answers, on the main thread,
 * as the service does for a picture with no words: every field of that kind of document is there
 * with empty text (a custom template, whose fields are set at the service, has none). A missing or
 * empty image file is answered with the service's OCRError 216200 instead.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class OCR {

    private static final int ERROR_EMPTY_IMAGE = 216200;

    /** The fields the service reads from a driving licence and from a business licence. */
    private static final String[] DRIVING_LICENSE_FIELDS = {"证号", "姓名", "性别", "国籍", "住址", "出生日期",
            "初次领证日期", "准驾车型", "有效期限", "至"};
    private static final String[] BUSINESS_LICENSE_FIELDS = {"单位名称", "类型", "法人", "地址", "有效期",
            "证件编号", "社会信用代码", "成立日期", "注册资本", "经营范围", "登记机关"};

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
        answer(listener, params.getImageFile(), new IDCardResult());
    }

    public void recognizeDrivingLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        answer(listener, params.getImageFile(), wordsResult(DRIVING_LICENSE_FIELDS));
    }

    public void recognizeBusinessLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        answer(listener, params.getImageFile(), wordsResult(BUSINESS_LICENSE_FIELDS));
    }

    public void recognizeCustom(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        try {
            JSONObject data = new JSONObject().put("ret", new JSONArray());
            answer(listener, params.getImageFile(), response(new JSONObject()
                    .put("error_code", 0).put("error_msg", "").put("data", data)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** {"words_result_num": n, "words_result": {field: {"words": ""}, ...}} */
    private static OcrResponseResult wordsResult(String[] fields) {
        try {
            JSONObject words = new JSONObject();
            for (String field : fields) {
                words.put(field, new JSONObject().put("words", ""));
            }
            return response(new JSONObject().put("words_result_num", fields.length).put("words_result", words));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static OcrResponseResult response(JSONObject json) {
        OcrResponseResult result = new OcrResponseResult();
        result.setJsonRes(json.toString());
        return result;
    }

    private <T> void answer(final OnResultListener<T> listener, File image, final T result) {
        final boolean empty = image == null || !image.isFile() || image.length() == 0;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (empty) {
                    listener.onError(new OCRError(ERROR_EMPTY_IMAGE, "image is empty"));
                } else {
                    listener.onResult(result);
                }
            }
        });
    }
}
