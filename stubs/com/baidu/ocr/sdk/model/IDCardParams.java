/*
 * Stand-in for com.baidu.ocr.sdk.model.IDCardParams (Baidu OCR SDK, not served by any registry
 * here): an ID card recognition request. Only the image matters to the stand-in OCR; the other
 * settings are accepted and have no effect.
 */
package com.baidu.ocr.sdk.model;

import java.io.File;

public class IDCardParams {

    private File imageFile;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public File getImageFile() {
        return imageFile;
    }

    /**
     * @param idCardSide "front" (portrait page) or "back" (emblem page)
     */
    public void setIdCardSide(String idCardSide) {
    }

    public void setDetectDirection(boolean detectDirection) {
    }

    public void setImageQuality(int imageQuality) {
    }
}
