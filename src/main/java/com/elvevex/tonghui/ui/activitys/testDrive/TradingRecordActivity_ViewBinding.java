/*
 * Connects the trading record screen's fields to the views in its layout and releases them again.
 * Either constructor looks up each id under a root view and assigns the typed result to the
 * matching field of the activity. unbind later sets those same fields back to null and can run
 * only once per binding.
 */
package com.elvevex.tonghui.ui.activitys.testDrive;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

/**
 * 交易记录
 */

public class TradingRecordActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which marks the binding as spent.
   */
  private TradingRecordActivity target;

  public TradingRecordActivity_ViewBinding(TradingRecordActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  public TradingRecordActivity_ViewBinding(TradingRecordActivity target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type stops construction with an
    // exception that names the field from the description string.
    target.imageTestBack = Utils.findRequiredViewAsType(source, R.id.image_test_back, "field 'imageTestBack'", ImageView.class);
    target.textTestTitle = Utils.findRequiredViewAsType(source, R.id.text_test_title, "field 'textTestTitle'", TextView.class);
    target.textConsRecord = Utils.findRequiredViewAsType(source, R.id.text_cons_record, "field 'textConsRecord'", TextView.class);
    target.textReturnRecord = Utils.findRequiredViewAsType(source, R.id.text_return_record, "field 'textReturnRecord'", TextView.class);
    target.viewPagerRecord = Utils.findRequiredViewAsType(source, R.id.viewPager_record, "field 'viewPagerRecord'", ViewPager.class);
    // The two underline views are kept as plain View, with no type check.
    target.viewLineCons = Utils.findRequiredView(source, R.id.view_line_cons, "field 'viewLineCons'");
    target.viewLineReturn = Utils.findRequiredView(source, R.id.view_line_return, "field 'viewLineReturn'");
  }

  @Override
  public void unbind() {
    TradingRecordActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageTestBack = null;
    target.textTestTitle = null;
    target.textConsRecord = null;
    target.textReturnRecord = null;
    target.viewPagerRecord = null;
    target.viewLineCons = null;
    target.viewLineReturn = null;
  }
}
