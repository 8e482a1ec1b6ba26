/*
 * ButterKnife binder for WebActivity: it assigns the webView and progressBar fields from their
 * layout ids and clears both in unbind.
 */
package com.elvevex.tonghui.ui.activitys;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.widget.DebugableWebView;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  public WebActivity_ViewBinding(WebActivity target) {
    // With no explicit source view, lookups search the whole window starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type, so a
    // layout mismatch shows up when binding.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", DebugableWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind call throw.
    this.target = null;

    target.webView = null;
    target.progressBar = null;
  }
}
