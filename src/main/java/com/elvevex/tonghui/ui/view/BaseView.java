/*
 * Declares one callback that hands a view an integer code and a message string.
 */
package com.elvevex.tonghui.ui.view;

public interface BaseView {

    void showMsg(int code, String msg);

}
