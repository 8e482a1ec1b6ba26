package com.elvevex.tonghui.widget;

import android.widget.PopupWindow;

/**
 * Popup sheet shown from the bottom of the screen. The order detail screens only declare a field
 * of this type and never create one, so it adds nothing to PopupWindow.
 */
public class BottomSheetPop extends PopupWindow {
}
