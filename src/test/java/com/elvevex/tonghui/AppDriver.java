package com.elvevex.tonghui;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.elvevex.tonghui.utils.StringFormat;
import com.elvevex.tonghui.widgets.InputEditTextLine;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.Scanner;

import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: drives the app under Robolectric the way a user and Android would. */
public class AppDriver {

    private static final String PERMISSION_SCREEN = "android.content.pm.action.REQUEST_PERMISSIONS";

    private final Application app;
    /** The activities started through this driver, the front one first. */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private long lastClick;
    private final List<ShadowActivity.PermissionsRequest> answered = new ArrayList<>();
    private final List<String> asked = new ArrayList<>();

    public AppDriver(Application app) {
        this.app = app;
    }

    /** The launcher activity of the app, as the package manager gives it. */
    Intent launchIntent() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /**
     * Starts the activity of the intent (created, started, resumed and shown) in front of the current one, which is
     * paused and stopped, or destroyed if it has finished.
     */
    @SuppressWarnings("unchecked")
    public Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> below = stack.peek();
        if (below != null) {
            below.pause().stop();
            if (below.get().isFinishing()) {
                below.destroy();
                stack.pop();
            }
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        stack.push(controller);
        return controller.get();
    }

    /**
     * The user is back from the finished top activity: it is destroyed (with the finished ones below it), its
     * result goes to the activity below if that one started it for a result, and that one comes to the front again
     * (returned; null if none).
     */
    public Activity returnFrom(Activity finished) {
        ActivityController<? extends Activity> top = stack.pop();
        if (top.get() != finished) throw new IllegalStateException(finished + " is not on top");
        top.pause().stop().destroy();
        while (stack.peek() != null && stack.peek().get().isFinishing()) {
            stack.pop().destroy();
        }
        ActivityController<? extends Activity> below = stack.peek();
        if (below == null) return null;
        below.restart();
        try {
            shadowOf(below.get()).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                    shadowOf(finished).getResultIntent());
        } catch (RuntimeException e) {
            // only "No intent matches ...": it was started without asking for a result
            if (e.getMessage() == null || !e.getMessage().startsWith("No intent matches")) throw e;
        }
        below.resume();
        return below.get();
    }

    /**
     * On the login screen (LoginVerActivity): types the phone, asks for the SMS code, types the code that the
     * stand-in server sent and logs in; returns the screen the user is back on.
     */
    Activity logInWithCode(Activity login, String phone) throws InterruptedException {
        type(login, "edit_cell_number_input_login", phone);
        click(login, "tv_get_ver_login");
        settle();
        type(login, "edit_password_input_login", StandInServer.lastVerifyCode(phone));
        click(login, "btn_login");
        settle();
        if (!login.isFinishing()) throw new AssertionError("not logged in: " + texts(login));
        return returnFrom(login);
    }

    /**
     * Registers a new member on the stand-in server (SMS code, then member.register with the password's MD5), as the
     * app's register screens do; tests use their own members and leave the seed's ones as they are.
     */
    static void register(String phone, String password) throws IOException {
        post("service/base/api/m.verifycode.send.php", "phone=" + phone);
        post("service/base/api/m.member.register.php", "phone=" + phone + "&verifycode="
                + StandInServer.lastVerifyCode(phone) + "&password=" + StringFormat.md5(password));
    }

    private static void post(String path, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("tonghui.server.base") + path)
                .openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            String answer = in.useDelimiter("\\A").next();
            if (!answer.contains("\"stat\":\"0\"")) throw new IOException(path + ": " + answer);
        }
    }

    /** The user presses the Back key. */
    public void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Runs the main looper (with its delayed messages) while background requests answer; the user allows what the
     * front activity asks permission for.
     */
    public void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            if (stack.peek() != null) allowAsked(stack.peek().get());
            Thread.sleep(30);
        }
    }

    /** Settles until the condition holds (background requests and syncs answer), at most 20 s of wall time. */
    public void settleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) throw new AssertionError("not reached: " + texts(stack.peek().get()));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(30);
        }
    }

    /**
     * Starts the older version at its splash (as the user saved by an earlier login when loginname is given) and
     * returns its home screen, reached after the splash's 3 s, once the start has synced the lists.
     */
    public Activity oldHome(String loginname, String password) throws Exception {
        if (loginname != null) TestRig.storeOldLogin(app, loginname, password);
        Activity splash = launch(new Intent(app, com.elvevex.tonghui.activity.SplashActivity.class));
        settle();
        Activity home = followStarted(splash);
        // the start's list sync (into the local DB) writes cars.json last
        settleUntil(() -> new java.io.File(app.getFilesDir(), "cars.json").exists());
        return home;
    }

    /** The permissions that the app asked the user for, in order. */
    List<String> asked() {
        return asked;
    }

    private void allowAsked(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || answered.contains(request)) return;
        answered.add(request);
        asked.addAll(Arrays.asList(request.requestedPermissions));
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        // as Activity.dispatchRequestPermissionsResult does when the system's permission screen answers
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /**
     * The next intent that {@code from} (or the application) started, or null; the system's permission screen is
     * left out.
     */
    public Intent nextStarted(Activity from) {
        Intent next;
        do {
            next = shadowOf(from).getNextStartedActivity();
            if (next == null) next = shadowOf(app).getNextStartedActivity();
        } while (next != null && PERMISSION_SCREEN.equals(next.getAction()));
        return next;
    }

    /**
     * The next activity of this app that {@code from} started, created and resumed, or null. Intents
     * for other apps (a dialer, a browser) are printed and skipped.
     */
    public Activity followStarted(Activity from) throws ClassNotFoundException {
        for (Intent next = nextStarted(from); next != null; next = nextStarted(from)) {
            if (next.getComponent() != null) return launch(next);
            System.out.println("started outside the app: " + next);
        }
        return null;
    }

    /** The view with the given id name in the top dialog, else in the activity, or null. */
    public View find(Activity activity, String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        if (id == 0) return null;
        Dialog dialog = dialogOn(activity);
        View view = dialog == null ? null : dialog.findViewById(id);
        return view != null ? view : activity.findViewById(id);
    }

    /** The dialog showing on top of the activity (the last one shown), or null. */
    public Dialog dialogOn(Activity activity) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            Context context = dialog.getContext();
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (dialog.isShowing() && context == activity) return dialog;
        }
        return null;
    }

    /**
     * Clicks the view with the given id name in the top dialog, else in the activity. Clicks come at least a
     * second apart, as a user's do (the app drops a second tap within a second as a double tap).
     */
    public boolean click(Activity activity, String idName) throws InterruptedException {
        View view = find(activity, idName);
        if (view == null) return false;
        long wait = lastClick + 1100 - System.currentTimeMillis();
        if (wait > 0) Thread.sleep(wait);
        lastClick = System.currentTimeMillis();
        view.performClick();
        return true;
    }

    /**
     * Taps the shown text (in the top dialog, else in the activity): the row of a list that holds it, else its
     * nearest clickable view.
     */
    public boolean tap(Activity activity, String text) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // lays out what changed
        Dialog dialog = dialogOn(activity);
        View hit = dialog == null ? null : withText(dialog.getWindow().getDecorView(), text);
        if (hit == null) hit = withText(activity.getWindow().getDecorView(), text);
        for (View v = hit; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int at = list.getPositionForView(v);
                return list.performItemClick(v, at, list.getItemIdAtPosition(at));
            }
            if (v.isClickable() && v.isEnabled()) {
                long wait = lastClick + 1100 - System.currentTimeMillis();
                if (wait > 0) Thread.sleep(wait);
                lastClick = System.currentTimeMillis();
                return v.performClick();
            }
        }
        return false;
    }

    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View hit = withText(group.getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** Types the text into the field with the given id name (replacing what it held). */
    public void type(Activity activity, String idName, String text) {
        View view = find(activity, idName);
        TextView field = view instanceof InputEditTextLine ? ((InputEditTextLine) view).getEditText() : (TextView) view;
        field.requestFocus();
        field.setText(text);
    }

    /**
     * Swipes the ViewPager with the given id name page by page to the left, as a finger would, and
     * once more past its last page; stops early when the activity finishes.
     */
    boolean swipe(Activity activity, String idName) throws InterruptedException {
        View view = find(activity, idName);
        if (!(view instanceof ViewPager) || ((ViewPager) view).getAdapter() == null) return false;
        ViewPager pager = (ViewPager) view;
        int pages = pager.getAdapter().getCount();
        for (int i = 0; i < pages && !activity.isFinishing(); i++) {
            dragLeft(activity, pager);
            settle();
        }
        return true;
    }

    private void dragLeft(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float y = at[1] + view.getHeight() / 2f;
        float from = at[0] + view.getWidth() * 0.8f;
        float to = at[0] + view.getWidth() * 0.2f;
        long down = SystemClock.uptimeMillis();
        touch(activity, down, down, MotionEvent.ACTION_DOWN, from, y);
        int steps = 10;
        for (int i = 1; i <= steps; i++) {
            touch(activity, down, down + i * 10, MotionEvent.ACTION_MOVE, from + (to - from) * i / steps, y);
        }
        touch(activity, down, down + (steps + 1) * 10, MotionEvent.ACTION_UP, to, y);
        frames(activity, 1000);
    }

    /**
     * Draws the window about every 16 ms for the given time, as the display would, so that scroll animations
     * (which advance while drawing) run to their end.
     */
    private static void frames(Activity activity, int millis) {
        View decor = activity.getWindow().getDecorView();
        if (decor.getWidth() <= 0 || decor.getHeight() <= 0) return;
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
        bitmap.recycle();
    }

    private static void touch(Activity activity, long down, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
        activity.dispatchTouchEvent(event);
        event.recycle();
    }

    /** What the activity shows once it has laid out its latest changes (as {@link #texts}). */
    public String shown(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return texts(activity);
    }

    /** The texts that the activity (and its dialog on top, and the last toast) shows, one a line. */
    public String texts(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        Dialog dialog = dialogOn(activity);
        if (dialog != null) {
            texts.append("  [dialog ").append(dialog.getClass().getSimpleName()).append("]\n");
            collect(dialog.getWindow().getDecorView(), texts);
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) texts.append("  [toast] ").append(toast).append('\n');
        return texts.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view.isLaidOut() && (view.getWidth() == 0 || view.getHeight() == 0)) return;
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
