/*
 * Stand-in for com.baidu.ocr.sdk.OnResultListener (Baidu OCR SDK, not served by any registry
 * here): receives the answer of an OCR request.
 */
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {

    void onResult(T result);

    void onError(OCRError error);
}
