package com.elvevex.tonghui.widget;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Rating an order: the user touches a star, the order screens keep the reported mark and the bid
 * order posts it as a whole number.
 */
@RunWith(RobolectricTestRunner.class)
public class StarBarTest {

    @Test
    public void touchingTheFourthStarReportsFourWholeStarsAndSetStarMarkReportsNothing() {
        StarBar starBar = new StarBar(RuntimeEnvironment.getApplication());
        starBar.setIntegerMark(true);
        final List<Float> reported = new ArrayList<>();
        starBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                reported.add(mark);
            }
        });
        starBar.setStarMark(5);
        starBar.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        starBar.layout(0, 0, starBar.getMeasuredWidth(), starBar.getMeasuredHeight());
        assertEquals(0, reported.size());

        // The middle of the fourth of five stars.
        float x = starBar.getMeasuredWidth() * 3.5f / 5;
        long now = SystemClock.uptimeMillis();
        starBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        starBar.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, 5, 0));

        assertEquals(1, reported.size());
        assertEquals(4f, reported.get(0), 0f);
        assertEquals("4", String.format(Locale.CHINA, "%.0f", starBar.getStarMark()));
    }
}
