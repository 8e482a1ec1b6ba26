/*
 * Stand-in for com.baidu.mapapi.map.MapView (Baidu Map SDK, not served by any registry here): the
 * view that shows a BaiduMap. The map engine is native and absent, so the view stays empty.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }
}
