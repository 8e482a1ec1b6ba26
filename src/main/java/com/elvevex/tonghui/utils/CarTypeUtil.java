package com.elvevex.tonghui.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * The bottom sheet dialogs of the car lists (brand, series, store and city pickers).
 */
public class CarTypeUtil {

    /**
     * Height of the brand and store pickers, as a share of the screen height.
     */
    private static final double PICKER_HEIGHT_RATIO = 0.9025;

    /**
     * Shows the view in a dialog at the bottom of the screen, full width and heightRatio of the
     * screen height high. A dialog passed in is shown again as it is; with null a new one is made
     * for the view. Returns the dialog shown.
     */
    public static Dialog showInfo(View view, Dialog dialog, Activity activity, double heightRatio) {
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = (int) (CommonUtil.getScreenHeight(activity) * heightRatio);
                window.setAttributes(params);
            }
        }
        dialog.show();
        return dialog;
    }

    /**
     * The store picker (isShop) or the brand picker of the car list; both use the usual picker
     * height.
     */
    public static Dialog showInfo(boolean isShop, View view, Dialog dialog, Activity activity) {
        return showInfo(view, dialog, activity, PICKER_HEIGHT_RATIO);
    }
}
