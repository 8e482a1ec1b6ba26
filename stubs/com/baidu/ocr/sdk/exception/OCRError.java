/*
 * Stand-in for com.baidu.ocr.sdk.exception.OCRError (Baidu OCR SDK, not served by any registry
 * here): a failed OCR request, with the service's error code and message.
 */
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {

    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
