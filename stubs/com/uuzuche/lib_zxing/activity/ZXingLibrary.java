/*
 * Stand-in for com.uuzuche.lib_zxing.activity.ZXingLibrary (lib_zxing, not served by any registry
 * here). The real call sizes the camera preview to the screen; the stand-in scanner has no
 * camera preview, so there is nothing to set up.
 */
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {

    public static void initDisplayOpinion(Context context) {
    }
}
