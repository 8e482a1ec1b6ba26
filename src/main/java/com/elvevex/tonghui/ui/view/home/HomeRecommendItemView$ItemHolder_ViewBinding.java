/*
 * Binds the five views of one recommended-car card (image, title, price, star bar and grade text)
 * into its ItemHolder, and nulls them on unbind. A missing id or a view of the wrong type throws
 * at lookup.
 */
package com.elvevex.tonghui.ui.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.widget.StarBar;

public final class HomeRecommendItemView$ItemHolder_ViewBinding implements Unbinder {
  private HomeRecommendItemView.ItemHolder target;

  public HomeRecommendItemView$ItemHolder_ViewBinding(HomeRecommendItemView.ItemHolder target, View source) {
    this.target = target;

    target.imgRecommend = Utils.findRequiredViewAsType(source, R.id.image_recommend, "field 'imgRecommend'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.text_recommend_title, "field 'txtTitle'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.text_recommend_price, "field 'txtPrice'", TextView.class);
    // ItemHolder's constructor calls setClick on this star bar right after its super constructor,
    // so this lookup must have run by then.
    target.starRecommend = Utils.findRequiredViewAsType(source, R.id.star_recommend, "field 'starRecommend'", StarBar.class);
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.text_recommend_evaluate_grade, "field 'txtGrade'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeRecommendItemView.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind throws.
    this.target = null;

    target.imgRecommend = null;
    target.txtTitle = null;
    target.txtPrice = null;
    target.starRecommend = null;
    target.txtGrade = null;
  }
}
