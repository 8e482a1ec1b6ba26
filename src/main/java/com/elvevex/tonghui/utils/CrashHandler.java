package com.elvevex.tonghui.utils;

import android.app.Application;
import android.os.Build;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Catches uncaught exceptions: writes the stack trace with the app version and device into
 * files/crash/crash-<time>.log, then passes the exception on to the handler that was installed
 * before, which ends the app as usual.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();

    private Application application;
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    private CrashHandler() {
    }

    public void init(Application application) {
        this.application = application;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A second init keeps the handler found by the first, so this one never calls itself.
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        saveCrashInfo(ex);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashInfo(Throwable ex) {
        try {
            File dir = new File(application.getFilesDir(), "crash");
            if (!dir.exists() && !dir.mkdirs()) {
                return;
            }
            String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA).format(new Date());
            StringWriter trace = new StringWriter();
            ex.printStackTrace(new PrintWriter(trace));
            FileWriter writer = new FileWriter(new File(dir, "crash-" + time + ".log"));
            try {
                writer.write("versionName=" + AppUtil.getVerName(application) + "\n");
                writer.write("versionCode=" + AppUtil.getVersionCode(application) + "\n");
                writer.write("device=" + Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE + "\n");
                writer.write(trace.toString());
            } finally {
                writer.close();
            }
        } catch (Exception e) {
            // 日志写不下时照常交给系统处理
        }
    }
}
