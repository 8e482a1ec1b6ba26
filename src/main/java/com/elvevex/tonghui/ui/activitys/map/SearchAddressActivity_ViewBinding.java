/*
 * Assigns the activity's annotated view fields by looking up each id in a source view, and later
 * clears them. ButterKnife's required lookups fail when an id is absent or has the wrong type.
 * unbind nulls every field and the stored target, so a second call throws.
 */
package com.elvevex.tonghui.ui.activitys.map;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class SearchAddressActivity_ViewBinding implements Unbinder {

  private SearchAddressActivity target;

  /**
   * Uses the window's decor view, so the activity's layout must already be set.
   */
  public SearchAddressActivity_ViewBinding(SearchAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchAddressActivity_ViewBinding(SearchAddressActivity target, View source) {
    this.target = target;

    target.tvSearchCity = Utils.findRequiredViewAsType(source, R.id.tv_search_city,
        "field 'tvSearchCity'", TextView.class);
    target.tvSearchContent = Utils.findRequiredViewAsType(source, R.id.tv_search_content,
        "field 'tvSearchContent'", EditText.class);
    target.btnSearchClear = Utils.findRequiredViewAsType(source, R.id.btn_search_clear,
        "field 'btnSearchClear'", ImageButton.class);
    target.tvHomeSet = Utils.findRequiredViewAsType(source, R.id.tv_home_set, "field 'tvHomeSet'",
        TextView.class);
    target.viewHomeBg = Utils.findRequiredView(source, R.id.v_home_bg, "field 'viewHomeBg'");
    target.tvCompanySet = Utils.findRequiredViewAsType(source, R.id.tv_company_set,
        "field 'tvCompanySet'", TextView.class);
    target.viewCompanyBg = Utils.findRequiredView(source, R.id.v_company_bg, "field 'viewCompanyBg'");
    target.rcvSearch = Utils.findRequiredViewAsType(source, R.id.rcv_search, "field 'rcvSearch'",
        RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchAddressActivity target = this.target;
    // A target that is already null means unbind ran before, so a second call fails instead of
    // passing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvSearchCity = null;
    target.tvSearchContent = null;
    target.btnSearchClear = null;
    target.tvHomeSet = null;
    target.viewHomeBg = null;
    target.tvCompanySet = null;
    target.viewCompanyBg = null;
    target.rcvSearch = null;
  }
}
