package com.elvevex.tonghui.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.elvevex.tonghui.widget.wheelUtil.OnWheelScrollListener;
import com.elvevex.tonghui.widget.wheelUtil.WeekAdapter;
import com.elvevex.tonghui.widget.wheelUtil.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picking a rental or test-drive day: dragging the wheel up by two rows selects the label two
 * rows further, and the pickers read the selection when the wheel reports that it has stopped.
 */
@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    @Test
    public void draggingUpTwoRowsSelectsTheLabelTwoFurtherAndReportsItWhenStopped() {
        WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
        List<String> days = Arrays.asList("今天", "明天", "后天", "05-04", "05-05", "05-06", "05-07");
        wheel.setAdapter(new WeekAdapter(0, days.size(), days));
        wheel.setCurrentItem(1);
        wheel.setItemHeight(40);
        final List<Integer> finishedAt = new ArrayList<>();
        wheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView w) {
            }

            @Override
            public void onScrollingFinished(WheelView w) {
                finishedAt.add(w.getCurrentItem());
            }
        });
        wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        wheel.layout(0, 0, 300, wheel.getMeasuredHeight());

        // A slow drag of 84 px (2.1 rows) upwards, then release.
        long down = SystemClock.uptimeMillis();
        float y = 100;
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 150, y, 0));
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            y -= 4.2f;
            wheel.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 150, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 150, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(3, wheel.getCurrentItem());
        assertEquals(Arrays.asList(3), finishedAt);
        assertEquals("05-04", days.get(wheel.getCurrentItem()));
    }
}
