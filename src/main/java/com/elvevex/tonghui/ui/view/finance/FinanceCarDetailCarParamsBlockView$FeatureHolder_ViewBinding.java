/*
 * Binds the feature cell's icon and title views from an inflated item view into a FeatureHolder,
 * and clears them again on unbind. Each lookup throws if the id is missing or the view has another
 * type.
 */
package com.elvevex.tonghui.ui.view.finance;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class FinanceCarDetailCarParamsBlockView$FeatureHolder_ViewBinding implements Unbinder {
  private FinanceCarDetailCarParamsBlockView.FeatureHolder target;

  public FinanceCarDetailCarParamsBlockView$FeatureHolder_ViewBinding(FinanceCarDetailCarParamsBlockView.FeatureHolder target,
      View source) {
    this.target = target;

    target.imgFeature = Utils.findRequiredViewAsType(source, R.id.img_car_param_feature_image, "field 'imgFeature'", ImageView.class);
    target.txtFeature = Utils.findRequiredViewAsType(source, R.id.txt_car_param_feature_title, "field 'txtFeature'", TextView.class);
  }

  @Override
  public void unbind() {
    FinanceCarDetailCarParamsBlockView.FeatureHolder target = this.target;
    // A second unbind throws here; target is nulled before the fields are cleared, so a repeat
    // call never reaches them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFeature = null;
    target.txtFeature = null;
  }
}
