/*
 * Stand-in for com.baidu.ocr.sdk.OCR (Baidu OCR SDK, not served by any registry here), which sends
 * pictures to Baidu's OCR service. The stand-in has no service: the token request succeeds with a
 * local token, and each recognition answers, on the main thread, with every field of that kind of
 * document, holding the words that the system property tonghui.ocr.words gives for it (field=words
 * pairs separated by ";", each field named as the service names it, e.g. 姓名, 公民身份号码,
 * 社会信用代码, or a custom template's 面积) and empty text for the others, as the service does for a
 * picture with no words on it. A custom template, whose fields are set at the service, answers with
 * every field the property names (none without it). A missing or empty image file is answered with
 * the service's OCRError 216200 instead.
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
import com.baidu.ocr.sdk.model.Word;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class OCR {

    /** The system property that gives the words recognition reads. */
    public static final String PROPERTY_WORDS = "tonghui.ocr.words";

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
        Map<String, String> words = words();
        IDCardResult result = new IDCardResult();
        if ("back".equals(params.getIdCardSide())) { // the emblem page
            result.setSignDate(word(words.get("签发日期")));
            result.setExpiryDate(word(words.get("失效日期")));
        } else {
            result.setName(word(words.get("姓名")));
            result.setGender(word(words.get("性别")));
            result.setIdNumber(word(words.get("公民身份号码")));
            result.setBirthday(word(words.get("出生")));
        }
        answer(listener, params.getImageFile(), result);
    }

    public void recognizeDrivingLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        answer(listener, params.getImageFile(), wordsResult(DRIVING_LICENSE_FIELDS));
    }

    public void recognizeBusinessLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        answer(listener, params.getImageFile(), wordsResult(BUSINESS_LICENSE_FIELDS));
    }

    public void recognizeCustom(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        try {
            JSONArray ret = new JSONArray();
            for (Map.Entry<String, String> e : words().entrySet()) {
                ret.put(new JSONObject().put("word_name", e.getKey()).put("word", e.getValue()));
            }
            JSONObject data = new JSONObject().put("ret", ret);
            answer(listener, params.getImageFile(), response(new JSONObject()
                    .put("error_code", 0).put("error_msg", "").put("data", data)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Word word(String words) {
        Word w = new Word();
        w.setWords(words == null ? "" : words);
        return w;
    }

    /** The words tonghui.ocr.words gives, by field. */
    private static Map<String, String> words() {
        Map<String, String> words = new LinkedHashMap<>();
        for (String pair : System.getProperty(PROPERTY_WORDS, "").split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                words.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
        return words;
    }

    /** {"words_result_num": n, "words_result": {field: {"words": "..."}, ...}} */
    private static OcrResponseResult wordsResult(String[] fields) {
        try {
            Map<String, String> read = words();
            JSONObject words = new JSONObject();
            for (String field : fields) {
                words.put(field, new JSONObject().put("words", read.containsKey(field) ? read.get(field) : ""));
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
