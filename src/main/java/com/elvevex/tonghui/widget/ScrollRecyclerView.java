/*
 * A RecyclerView that takes over a touch gesture once the finger has moved at least 20 dp
 * sideways, measured from where it went down, and at least as far sideways as vertically. Once it
 * takes over, it asks its parents not to intercept the rest of the gesture.
 */
package com.elvevex.tonghui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.utils.CommonUtil;

public class ScrollRecyclerView extends RecyclerView {

    public ScrollRecyclerView(Context context) {
        this(context, null);
    }

    public ScrollRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ScrollRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The 20 dp threshold is converted to pixels once, for this context's display.
        SCROLL_THRESHOLD = CommonUtil.dip2px(context, 20);
    }

    private int  SCROLL_THRESHOLD;      // 滚动判定阈值
    private float lastX;
    private float lastY;

    /**
     * 横向滑动超过阈值时拦截触摸事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The base class's decision is returned unless a case below replaces it.
        boolean intercept = super.onInterceptTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 初始化
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Distances are measured from the ACTION_DOWN point, because lastX and lastY are
                // not updated on moves.
                float distanceX = Math.abs(ev.getX() - lastX);
                // 判断滑动阈值，如小于则不处理，规避点击时的抖动
                if (Math.abs(lastX -ev.getX()) < SCROLL_THRESHOLD) {
                    return false;
                }
                float distanceY = Math.abs(ev.getY() - lastY);
                if ( distanceX > 0 || distanceY > 0 ) {
                    // 判断是否是在x轴上的移动，是的话进行拦截，并交由自己的ontouch事件处理
                    if (distanceX >= distanceY) {
                        intercept = true;
                        // This stops ancestor views from taking the rest of the gesture.
                        requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // 重置
                intercept = false;
                break;
        }

        return intercept;
    }


}
