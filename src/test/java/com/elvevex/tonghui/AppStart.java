package com.elvevex.tonghui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (run only when asked: {@code mvn test -Dtest=AppStart}). Starts the stand-in server,
 * then the app as Android does: the manifest's Application, the launcher activity from the package manager's launch
 * intent (or {@code -Dstart.activity=<class>}), and follows the activities that the app starts, printing the
 * activity on top and the texts it shows. {@code -Dstart.click=id1,id2} clicks those view ids as they appear;
 * {@code -Dstart.swipe=id} swipes that ViewPager page by page past its last page when it appears;
 * {@code -Dstart.times=2} starts the app once more afterwards (a later start on the same install).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppDriver driver = new AppDriver(app);
        String name = System.getProperty("start.activity", "");
        Intent intent = name.isEmpty() ? driver.launchIntent() : new Intent().setClassName(app, name);
        Deque<String> clicks = list("start.click");
        Deque<String> swipes = list("start.swipe");
        int times = Integer.parseInt(System.getProperty("start.times", "1"));
        for (int run = 1; run <= times; run++) {
            if (times > 1) System.out.println("-- start " + run);
            Activity top = driver.launch(new Intent(intent));
            for (int step = 0; step < 16 && top != null; step++) {
                driver.settle();
                print(driver, top);
                boolean acted = true;
                while (acted && !top.isFinishing()) {
                    acted = false;
                    if (!clicks.isEmpty() && driver.click(top, clicks.peek())) {
                        System.out.println("clicked " + clicks.poll());
                        acted = true;
                    } else if (!swipes.isEmpty() && driver.swipe(top, swipes.peek())) {
                        System.out.println("swiped " + swipes.poll());
                        acted = true;
                    }
                    if (acted) {
                        driver.settle();
                        if (shadowOf(top).peekNextStartedActivity() == null && !top.isFinishing()) print(driver, top);
                    }
                }
                Activity next = driver.followStarted(top);
                if (next == null) {
                    if (!top.isFinishing()) break;
                    System.out.println(top.getClass().getName() + " finished");
                    next = driver.returnFrom(top);
                }
                top = next;
            }
            System.out.println("on top: " + (top == null ? "none" : top.getClass().getName()));
        }
    }

    private static Deque<String> list(String property) {
        Deque<String> items = new ArrayDeque<>();
        String value = System.getProperty(property, "");
        if (!value.isEmpty()) items.addAll(Arrays.asList(value.split(",")));
        return items;
    }

    private static void print(AppDriver driver, Activity activity) {
        System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        System.out.print(driver.texts(activity));
    }
}
