/*
 * Subtype of View.OnClickListener that adds no methods; DialogView uses it to type content click
 * handlers.
 */
package com.elvevex.tonghui.ui.view;

import android.view.View;

public interface OnDialogContentClickListener extends View.OnClickListener {

}
