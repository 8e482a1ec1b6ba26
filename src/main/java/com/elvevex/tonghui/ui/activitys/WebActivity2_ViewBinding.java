/*
 * ButterKnife binder for WebActivity2. Its constructor finds the webview_container view and
 * assigns it to llWebviewContainer, searching the window's decor view when no source view is
 * given. unbind sets that field back to null.
 */
package com.elvevex.tonghui.ui.activitys;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class WebActivity2_ViewBinding implements Unbinder {
  private WebActivity2 target;

  public WebActivity2_ViewBinding(WebActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity2_ViewBinding(WebActivity2 target, View source) {
    this.target = target;

    target.llWebviewContainer = Utils.findRequiredViewAsType(source, R.id.webview_container, "field 'llWebviewContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WebActivity2 target = this.target;
    // unbind works only once; the target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWebviewContainer = null;
  }
}
