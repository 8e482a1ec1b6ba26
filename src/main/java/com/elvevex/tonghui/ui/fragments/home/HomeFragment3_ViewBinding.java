/*
 * Assigns HomeFragment3's view fields from views found by id in a root view and nulls them on
 * unbind. The constructor throws, naming the field, if any id is missing or its view is not of the
 * stated class. unbind may run only once.
 */
package com.elvevex.tonghui.ui.fragments.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;

public class HomeFragment3_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as used up.
   */
  private HomeFragment3 target;

  @UiThread
  public HomeFragment3_ViewBinding(HomeFragment3 target, View source) {
    this.target = target;

    // Only this field is taken as a plain View; the rest are checked against their classes.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
    target.clFloating = Utils.findRequiredViewAsType(source, R.id.cl_floating, "field 'clFloating'", ConstraintLayout.class);
    target.imgFloating = Utils.findRequiredViewAsType(source, R.id.img_floating, "field 'imgFloating'", ImageView.class);
    target.clBarRoot = Utils.findRequiredViewAsType(source, R.id.cl_bar_root, "field 'clBarRoot'", ConstraintLayout.class);
    target.llSearchBar = Utils.findRequiredViewAsType(source, R.id.ll_search_bar, "field 'llSearchBar'", LinearLayout.class);
    target.tvSearchHint = Utils.findRequiredViewAsType(source, R.id.txt_search_hint, "field 'tvSearchHint'", TextView.class);
    target.txtCity = Utils.findRequiredViewAsType(source, R.id.txt_city, "field 'txtCity'", TextView.class);
    target.imgArrowDown = Utils.findRequiredViewAsType(source, R.id.img_arrow_down, "field 'imgArrowDown'", ImageView.class);
    target.imgQrScan = Utils.findRequiredViewAsType(source, R.id.img_qr_scan, "field 'imgQrScan'", ImageView.class);
    // The view at xrc_home_content_2 must be an XRecyclerView here, while HomeFragment2's binding
    // expects a RecyclerView at the same id.
    target.xrcHomeContent = Utils.findRequiredViewAsType(source, R.id.xrc_home_content_2, "field 'xrcHomeContent'", XRecyclerView.class);
    target.imageMask = Utils.findRequiredViewAsType(source, R.id.image_mask, "field 'imageMask'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment3 target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This mirrors the constructor field for field, so keep both lists in step when adding a view.
    target.fakeStatusBar = null;
    target.clRoot = null;
    target.clFloating = null;
    target.imgFloating = null;
    target.clBarRoot = null;
    target.llSearchBar = null;
    target.tvSearchHint = null;
    target.txtCity = null;
    target.imgArrowDown = null;
    target.imgQrScan = null;
    target.xrcHomeContent = null;
    target.imageMask = null;
  }
}
