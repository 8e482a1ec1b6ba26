/*
 * Stand-in for com.baidu.ocr.sdk.model.OcrRequestParams (Baidu OCR SDK, not served by any
 * registry here): a licence or custom-template recognition request. Only the image matters to the
 * stand-in OCR; extra parameters are accepted and have no effect.
 */
package com.baidu.ocr.sdk.model;

import java.io.File;

public class OcrRequestParams {

    private File imageFile;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public File getImageFile() {
        return imageFile;
    }

    public void putParam(String key, String value) {
    }
}
