package com.elvevex.tonghui;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (run only when asked: {@code mvn test -Dtest=AppStart}). Starts the stand-in server,
 * then the app as Android does: the manifest's Application, the launcher activity from the package manager's launch
 * intent (or {@code -Dstart.activity=<class>}), and follows the activities that the app starts, printing the
 * activity on top and the texts it shows. {@code -Dstart.click=id1,id2} clicks those view ids as they appear.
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
        String name = System.getProperty("start.activity", "");
        Intent intent = name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name);
        Deque<String> clicks = new ArrayDeque<>();
        String click = System.getProperty("start.click", "");
        if (!click.isEmpty()) clicks.addAll(Arrays.asList(click.split(",")));
        AppDriver driver = new AppDriver(app);
        Activity top = driver.launch(intent);
        for (int step = 0; step < 12 && top != null; step++) {
            driver.settle();
            print(top);
            while (!clicks.isEmpty() && driver.click(top, clicks.peek())) {
                System.out.println("clicked " + clicks.poll());
                driver.settle();
            }
            Activity next = driver.followStarted(top);
            if (next == null) break;
            top = next;
        }
        System.out.println("on top: " + (top == null ? "none" : top.getClass().getName()));
    }

    static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            texts.append("  [dialog]\n");
            collect(dialog.getWindow().getDecorView(), texts);
        }
        System.out.print(texts);
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.append("  ").append(text.toString().trim().replace('\n', ' ')).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
