/*
 * Shows, hides and checks the soft keyboard through the system InputMethodManager. Each call looks
 * the manager up again from the given context, and nothing is kept between calls.
 */
package com.elvevex.tonghui.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeybordUtils {

    /**
     * @param et                   当前输入框
     * @param context              当前上下文
     * @Title: openKeybord
     * @Description: 打开软键盘
     * @returns:void 返回类型
     */
    public static void openKeybord(EditText et, Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // showSoftInput returns false when the request is not accepted; toggleSoftInput is then
        // used as a fallback.
        if (!inputMethodManager.showSoftInput(et, InputMethodManager.SHOW_FORCED)) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                    InputMethodManager.HIDE_IMPLICIT_ONLY);
        }


    }

    /**
     * @param et      当前输入框
     * @param context 当前上下文
     * @Title: closeKeybord
     * @Description: 关闭软键盘
     * @returns:void 返回类型
     */
    public static void closeKeybord(EditText et, Context context
                                    ) {
        InputMethodManager inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding uses the field's window token, so the field must be attached to a window; flag 0
        // hides the keyboard however it was shown.
        inputMethodManager
                .hideSoftInputFromWindow(et.getWindowToken(),
                        0);
    }

    //true值打开虚拟键盘，false为关闭虚拟键盘
    public static boolean isSoftInputShow(Activity activity) {
        // True only when the window has a decor view, the input method manager is active and some
        // view holds focus. This is an indirect check, not a query of the keyboard's actual
        // visibility.
        return activity.getWindow().peekDecorView() != null && ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).isActive() && activity.getWindow().getCurrentFocus() != null;
    }
}
