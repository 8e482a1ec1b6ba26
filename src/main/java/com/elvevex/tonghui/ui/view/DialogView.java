/*
 * Contract for dialog content views: whether the dialog should close, and where clicks on the
 * content are reported.
 */
package com.elvevex.tonghui.ui.view;

public interface DialogView {

    boolean shouldDismissDialog();

    void setOnDialogContentClickListener(OnDialogContentClickListener listener);

}
