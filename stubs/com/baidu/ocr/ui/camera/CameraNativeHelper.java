/*
 * Stand-in for com.baidu.ocr.ui.camera.CameraNativeHelper (Baidu ocr_ui module, not served by any
 * registry here). The real helper loads a native image-quality library; the stand-in loads none,
 * so there is nothing to release.
 */
package com.baidu.ocr.ui.camera;

public class CameraNativeHelper {

    public static void release() {
    }
}
