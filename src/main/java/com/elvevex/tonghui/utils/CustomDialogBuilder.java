/*
 * Collects dialog settings through chained setters and turns them into a Dialog when build() is
 * called. Each setter stores one value and returns the same builder. Nothing touches a Dialog
 * until build(), so setters may be called in any order, and each build() makes a new Dialog from
 * the current values. build() first applies the cancel behaviour and the content view. It then
 * adjusts the dialog's Window: flags, gravity, background, and size with dim amount, each only
 * when it was set.
 */
package com.elvevex.tonghui.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.elvevex.tonghui.R;

public class CustomDialogBuilder {
    private Context context;
    private int theme;
    private int gravity = Gravity.BOTTOM;
    /**
     * Boxed so that null can mean never set; build() then leaves the window flags as the theme
     * gives them. The mask is only read together with it.
     */
    private Integer windowFlags;
    private int windowFlagsMask;
    private WindowManager.LayoutParams windowLayoutParams;
    private Drawable backgroundDrawable;
    private View contentView;
    private boolean cancelable;
    private boolean canceledOnTouchOutside;
    private DialogInterface.OnCancelListener onCancelListener;
    private DialogInterface.OnDismissListener onDismissListener;
    private DialogInterface.OnKeyListener onKeyListener;
    /**
     * Uses R.style.ActionSheetDialogStyle as the theme. Gravity starts at Gravity.BOTTOM and both
     * cancel flags start false until set.
     */
    public CustomDialogBuilder(Context context) {
        this(context, R.style.ActionSheetDialogStyle);
    }
    public CustomDialogBuilder(Context context, int theme) {
        this.context = context;
        this.theme = theme;
    }

    public CustomDialogBuilder setTheme(int theme) {
        this.theme = theme;
        return this;
    }

    public CustomDialogBuilder gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public CustomDialogBuilder windowFlags(int windowFlags, int windowFlagsMask) {
        this.windowFlags = windowFlags;
        this.windowFlagsMask = windowFlagsMask;
        return this;
    }

    public CustomDialogBuilder windowLayoutParams(WindowManager.LayoutParams windowLayoutParams) {
        this.windowLayoutParams = windowLayoutParams;
        return this;
    }

    public CustomDialogBuilder setBackgroundDrawable(Drawable backgroundDrawable) {
        this.backgroundDrawable = backgroundDrawable;
        return this;
    }

    /**
     * Detaches the view from any current parent first, because a View can have only one parent and
     * Dialog.setContentView fails on an attached one. contentView must not be null, since
     * getParent() is called on it.
     */
    public CustomDialogBuilder contentView(View contentView) {
        ViewGroup parent;
        if((parent = (ViewGroup) contentView.getParent()) != null){
            parent.removeView(contentView);
        }
        this.contentView = contentView;
        return this;
    }

    public CustomDialogBuilder cancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public CustomDialogBuilder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public CustomDialogBuilder onCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
        return this;
    }

    public CustomDialogBuilder onDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public CustomDialogBuilder onKeyListener(DialogInterface.OnKeyListener onKeyListener) {
        this.onKeyListener = onKeyListener;
        return this;
    }

    public Dialog build() {
        Dialog dialog = new Dialog(context, theme);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        if(window != null){
            if(windowFlags != null){
                window.setFlags(windowFlags, windowFlagsMask);
            }
            window.setGravity(gravity);
            if(backgroundDrawable != null){
                window.setBackgroundDrawable(backgroundDrawable);
            }
            // Only width, height and dimAmount are taken from windowLayoutParams; the window keeps
            // its own values for every other field. Width and height go through setLayout.
            // dimAmount is copied into the window's current attributes, which must be set back for
            // the change to apply.
            WindowManager.LayoutParams lp = window.getAttributes();
            if(windowLayoutParams != null){
                window.setLayout(windowLayoutParams.width, windowLayoutParams.height);
                lp.dimAmount = windowLayoutParams.dimAmount;
                window.setAttributes(lp);
            }
        }
        return dialog;
    }

}
