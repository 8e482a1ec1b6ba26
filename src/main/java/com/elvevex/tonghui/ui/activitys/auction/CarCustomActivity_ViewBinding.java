/*
 * Binds the views of CarCustomActivity's layout to that activity's fields through Butter Knife,
 * and clears them again. The one-argument constructor uses the window's decor view as the search
 * root and passes it to the two-argument constructor. That constructor looks up each id and writes
 * the view into the matching target field. unbind releases the target and nulls every field it
 * set, so each binding can be cleared only once; a second call throws.
 */
package com.elvevex.tonghui.ui.activitys.auction;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class CarCustomActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private CarCustomActivity target;

  /**
   * Searches the whole window, so the activity's content view must already be set or every lookup
   * below fails.
   */
  @UiThread
  public CarCustomActivity_ViewBinding(CarCustomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup uses Butter Knife's required-view helper. A missing id or a view of another class
   * throws an IllegalStateException that names the field from the quoted description, so the
   * layout must contain all twenty-three ids.
   */
  @UiThread
  public CarCustomActivity_ViewBinding(CarCustomActivity target, View source) {
    this.target = target;

    target.imCarCustom = Utils.findRequiredViewAsType(source, R.id.im_car_custom, "field 'imCarCustom'", ImageView.class);
    target.tvCarCustomTitle = Utils.findRequiredViewAsType(source, R.id.tv_car_custom_title, "field 'tvCarCustomTitle'", TextView.class);
    target.tvCarCustomPrice = Utils.findRequiredViewAsType(source, R.id.tv_car_custom_price, "field 'tvCarCustomPrice'", TextView.class);
    target.tvCarColor = Utils.findRequiredViewAsType(source, R.id.tv_car_color, "field 'tvCarColor'", TextView.class);
    target.relaSelectColor = Utils.findRequiredViewAsType(source, R.id.rela_select_color, "field 'relaSelectColor'", RelativeLayout.class);
    target.tvCarPl = Utils.findRequiredViewAsType(source, R.id.tv_car_pl, "field 'tvCarPl'", TextView.class);
    target.relaSelectPl = Utils.findRequiredViewAsType(source, R.id.rela_select_pl, "field 'relaSelectPl'", RelativeLayout.class);
    target.tvCarWay = Utils.findRequiredViewAsType(source, R.id.tv_car_way, "field 'tvCarWay'", TextView.class);
    target.relaSelectWay = Utils.findRequiredViewAsType(source, R.id.rela_select_way, "field 'relaSelectWay'", RelativeLayout.class);
    target.tvCarTime = Utils.findRequiredViewAsType(source, R.id.tv_car_time, "field 'tvCarTime'", TextView.class);
    target.scroll_car_custom = Utils.findRequiredViewAsType(source, R.id.scroll_car_custom, "field 'scroll_car_custom'", ScrollView.class);
    target.rela_car_clasue = Utils.findRequiredViewAsType(source, R.id.rela_car_clasue, "field 'rela_car_clasue'", RelativeLayout.class);
    target.relaSelectTime = Utils.findRequiredViewAsType(source, R.id.rela_select_time, "field 'relaSelectTime'", RelativeLayout.class);
    target.tvCarCity = Utils.findRequiredViewAsType(source, R.id.tv_car_city, "field 'tvCarCity'", TextView.class);
    target.relaSelectCity = Utils.findRequiredViewAsType(source, R.id.rela_select_city, "field 'relaSelectCity'", RelativeLayout.class);
    target.btnCarIntoCut = Utils.findRequiredViewAsType(source, R.id.btn_car_into_cut, "field 'btnCarIntoCut'", Button.class);
    target.btnCarIntoInquiry = Utils.findRequiredViewAsType(source, R.id.btn_car_into_inquiry, "field 'btnCarIntoInquiry'", Button.class);
    // This id is cast to EditText rather than TextView, so the view under it must be an EditText
    // or a subclass for the lookup to pass.
    target.tvCarRemark = Utils.findRequiredViewAsType(source, R.id.tv_car_remark, "field 'tvCarRemark'", EditText.class);
    target.relaSelectRemark = Utils.findRequiredViewAsType(source, R.id.rela_select_remark, "field 'relaSelectRemark'", RelativeLayout.class);
    target.imageRedBack = Utils.findRequiredViewAsType(source, R.id.image_red_back, "field 'imageRedBack'", ImageView.class);
    target.tvRedTitle = Utils.findRequiredViewAsType(source, R.id.tv_red_title, "field 'tvRedTitle'", TextView.class);
    target.imageAuctionSelectClauseDe = Utils.findRequiredViewAsType(source, R.id.image_auction_select_clause_de, "field 'imageAuctionSelectClauseDe'", ImageView.class);
    target.imageAuctionSelectClauseContent = Utils.findRequiredViewAsType(source, R.id.image_auction_select_clause_content, "field 'imageAuctionSelectClauseContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarCustomActivity target = this.target;
    // A null target means unbind already ran, so a second clear fails loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding stops holding the activity whatever happens next.
    this.target = null;

    target.imCarCustom = null;
    target.tvCarCustomTitle = null;
    target.tvCarCustomPrice = null;
    target.tvCarColor = null;
    target.relaSelectColor = null;
    target.tvCarPl = null;
    target.relaSelectPl = null;
    target.tvCarWay = null;
    target.relaSelectWay = null;
    target.tvCarTime = null;
    target.scroll_car_custom = null;
    target.rela_car_clasue = null;
    target.relaSelectTime = null;
    target.tvCarCity = null;
    target.relaSelectCity = null;
    target.btnCarIntoCut = null;
    target.btnCarIntoInquiry = null;
    target.tvCarRemark = null;
    target.relaSelectRemark = null;
    target.imageRedBack = null;
    target.tvRedTitle = null;
    target.imageAuctionSelectClauseDe = null;
    target.imageAuctionSelectClauseContent = null;
  }
}
