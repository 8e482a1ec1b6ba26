package com.elvevex.tonghui.utils;

import android.content.Context;

public class DensityUtils {
    /**
     * dp转px
     * @param context 活动上下文
     * @param dpValue 待转换的dp值
     * @return 返回对应的px值
     */
    public static float dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (dpValue * scale + 0.5f);
    }
}
