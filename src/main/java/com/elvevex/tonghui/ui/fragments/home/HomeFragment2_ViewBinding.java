/*
 * Assigns HomeFragment2's view fields from views looked up by id in a given root view, and clears
 * them again on unbind. The constructor needs a view that contains every listed id, each of the
 * stated class. A missing or mismatched view makes the lookup throw, naming the field from the
 * description string. unbind releases every reference and may run only once per binding. After
 * that the fragment's view fields stay null until a new binding is made.
 */
package com.elvevex.tonghui.ui.fragments.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.widget.NestedScrollingView;
import com.elvevex.tonghui.widget.PagerIndicator;
import com.youth.banner.Banner;

public class HomeFragment2_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is null once unbind has run, which is how a second unbind is
   * detected.
   */
  private HomeFragment2 target;

  @UiThread
  public HomeFragment2_ViewBinding(HomeFragment2 target, View source) {
    this.target = target;

    // Bound as a plain View with no type check, unlike the other fields, which are checked against
    // the given class.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    // The quoted text only labels the field in the error raised when the view is missing or has
    // the wrong class.
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
    target.imgFloating = Utils.findRequiredViewAsType(source, R.id.img_floating, "field 'imgFloating'", ImageView.class);
    target.clBarRoot = Utils.findRequiredViewAsType(source, R.id.cl_bar_root, "field 'clBarRoot'", ConstraintLayout.class);
    target.bannerTop = Utils.findRequiredViewAsType(source, R.id.banner_home_page_top, "field 'bannerTop'", Banner.class);
    target.bannerIndicator = Utils.findRequiredViewAsType(source, R.id.banner_page_indicator, "field 'bannerIndicator'", PagerIndicator.class);
    target.llSearchBar = Utils.findRequiredViewAsType(source, R.id.ll_search_bar, "field 'llSearchBar'", LinearLayout.class);
    target.tvSearchHint = Utils.findRequiredViewAsType(source, R.id.txt_search_hint, "field 'tvSearchHint'", TextView.class);
    // The scroll container is the app's own NestedScrollingView, so the layout must use that class
    // at this id.
    target.scrollRoot = Utils.findRequiredViewAsType(source, R.id.scroll_root, "field 'scrollRoot'", NestedScrollingView.class);
    target.llScrollRoot = Utils.findRequiredViewAsType(source, R.id.ll_scroll_root, "field 'llScrollRoot'", LinearLayout.class);
    target.txtCity = Utils.findRequiredViewAsType(source, R.id.txt_city, "field 'txtCity'", TextView.class);
    target.imgArrowDown = Utils.findRequiredViewAsType(source, R.id.img_arrow_down, "field 'imgArrowDown'", ImageView.class);
    target.imgQrScan = Utils.findRequiredViewAsType(source, R.id.img_qr_scan, "field 'imgQrScan'", ImageView.class);
    target.llTopButtons = Utils.findRequiredViewAsType(source, R.id.ll_top_buttons, "field 'llTopButtons'", LinearLayout.class);
    // HomeFragment3's binding also binds id xrc_home_content_2, there as XRecyclerView. Here the
    // view only needs to be a RecyclerView.
    target.xrcHomeContent = Utils.findRequiredViewAsType(source, R.id.xrc_home_content_2, "field 'xrcHomeContent'", RecyclerView.class);
    target.tvTsDrBlock = Utils.findRequiredViewAsType(source, R.id.tv_ts_dr_block, "field 'tvTsDrBlock'", TextView.class);
    target.tvTeDrCarName = Utils.findRequiredViewAsType(source, R.id.tv_te_dr_car_name, "field 'tvTeDrCarName'", TextView.class);
    target.relaTeDrCarSelect = Utils.findRequiredViewAsType(source, R.id.rela_te_dr_car_select, "field 'relaTeDrCarSelect'", RelativeLayout.class);
    target.tvTeDrDateStart = Utils.findRequiredViewAsType(source, R.id.tv_te_dr_date_start, "field 'tvTeDrDateStart'", TextView.class);
    target.tvTeDrDate = Utils.findRequiredViewAsType(source, R.id.tv_te_dr_date, "field 'tvTeDrDate'", TextView.class);
    target.tvTeDrDateEnd = Utils.findRequiredViewAsType(source, R.id.tv_te_dr_date_end, "field 'tvTeDrDateEnd'", TextView.class);
    target.imageMask = Utils.findRequiredViewAsType(source, R.id.image_mask, "field 'imageMask'", ImageView.class);
    target.btnIntoTestDr = Utils.findRequiredViewAsType(source, R.id.btn_into_test_dr, "field 'btnIntoTestDr'", Button.class);
    target.tvTeDrCityName = Utils.findRequiredViewAsType(source, R.id.tv_te_dr_city_name, "field 'tvTeDrCityName'", TextView.class);
    target.relaTeDrCitySelect = Utils.findRequiredViewAsType(source, R.id.rela_te_dr_city_select, "field 'relaTeDrCitySelect'", RelativeLayout.class);
    target.relaTeDrDateSelect = Utils.findRequiredViewAsType(source, R.id.rela_te_dr_date_select, "field 'relaTeDrDateSelect'", RelativeLayout.class);
  }

  /**
   * Subclasses overriding this must call super so these fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment2 target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind hits the check above.
    this.target = null;

    // Every field set in the constructor is nulled here so the fragment keeps no references to the
    // discarded layout. A field added to one list must also be added to the other.
    target.fakeStatusBar = null;
    target.clRoot = null;
    target.imgFloating = null;
    target.clBarRoot = null;
    target.bannerTop = null;
    target.bannerIndicator = null;
    target.llSearchBar = null;
    target.tvSearchHint = null;
    target.scrollRoot = null;
    target.llScrollRoot = null;
    target.txtCity = null;
    target.imgArrowDown = null;
    target.imgQrScan = null;
    target.llTopButtons = null;
    target.xrcHomeContent = null;
    target.tvTsDrBlock = null;
    target.tvTeDrCarName = null;
    target.relaTeDrCarSelect = null;
    target.tvTeDrDateStart = null;
    target.tvTeDrDate = null;
    target.tvTeDrDateEnd = null;
    target.imageMask = null;
    target.btnIntoTestDr = null;
    target.tvTeDrCityName = null;
    target.relaTeDrCitySelect = null;
    target.relaTeDrDateSelect = null;
  }
}
