package com.elvevex.tonghui.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.elvevex.tonghui.base.TonghuiApp;

/**
 * Short toasts with the application context. A new message cancels the toast still on screen
 * instead of queueing behind it. Calls from other threads are moved to the main
 * thread.
 */
public class ToastUtil {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static Toast toast;

    public static void showToast(final String msg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    showToast(msg);
                }
            });
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(TonghuiApp.getAppContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
