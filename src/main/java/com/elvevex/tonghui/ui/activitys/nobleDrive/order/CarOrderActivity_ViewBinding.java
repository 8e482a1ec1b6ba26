/*
 * Connects CarOrderActivity's view fields to views in its layout and releases them again.
 * Construction does one lookup per field, in either the activity window's decor view or a root the
 * caller supplies. Each result is assigned straight into the activity's fields, so those fields
 * cannot be private. unbind clears the stored target first and then nulls the same fields in the
 * same order, so a second call throws IllegalStateException. Adding or removing a bound view means
 * changing the constructor and unbind together; otherwise a field is left unset or a dropped
 * reference lingers.
 */
package com.elvevex.tonghui.ui.activitys.nobleDrive.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.widget.carouselpicker.CarouselPicker;

/**
 * Every warning category is suppressed for this whole class.
 */
@SuppressWarnings("ALL")
public class CarOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private CarOrderActivity target;

  /**
   * Uses the window's decor view as the lookup root, so it must be called after the activity's
   * content view is set, or the required views cannot be found and binding throws.
   */
  public CarOrderActivity_ViewBinding(CarOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is by id under source. A layout missing any of these ids, or holding a view of the
   * wrong class, fails here at bind time rather than at first use, and the error names the quoted
   * field.
   */
  public CarOrderActivity_ViewBinding(CarOrderActivity target, View source) {
    this.target = target;

    target.textStartDay = Utils.findRequiredViewAsType(source, R.id.text_start_day, "field 'textStartDay'", TextView.class);
    target.textStartH = Utils.findRequiredViewAsType(source, R.id.text_start_h, "field 'textStartH'", TextView.class);
    target.lineStartDay = Utils.findRequiredViewAsType(source, R.id.line_start_day, "field 'lineStartDay'", LinearLayout.class);
    target.textCountDay = Utils.findRequiredViewAsType(source, R.id.text_count_day, "field 'textCountDay'", TextView.class);
    target.textEndDay = Utils.findRequiredViewAsType(source, R.id.text_end_day, "field 'textEndDay'", TextView.class);
    target.textEndH = Utils.findRequiredViewAsType(source, R.id.text_end_h, "field 'textEndH'", TextView.class);
    target.lineEndDay = Utils.findRequiredViewAsType(source, R.id.line_end_day, "field 'lineEndDay'", LinearLayout.class);
    // view1dp and view8dp are taken as plain View, so no cast check applies to them; only their
    // presence is required.
    target.view1dp = Utils.findRequiredView(source, R.id.view_1dp, "field 'view1dp'");
    target.view8dp = Utils.findRequiredView(source, R.id.view_8dp, "field 'view8dp'");
    target.textCarStartAdd = Utils.findRequiredViewAsType(source, R.id.text_car_start_add, "field 'textCarStartAdd'", TextView.class);
    target.lineCarOrderAdd = Utils.findRequiredViewAsType(source, R.id.line_car_order_add, "field 'lineCarOrderAdd'", LinearLayout.class);
    target.textAirPlaneCar = Utils.findRequiredViewAsType(source, R.id.text_air_plane_car, "field 'textAirPlaneCar'", TextView.class);
    target.textAirPlaneAddTimeCar = Utils.findRequiredViewAsType(source, R.id.text_air_plane_add_time_car, "field 'textAirPlaneAddTimeCar'", TextView.class);
    target.lineAirDetailCar = Utils.findRequiredViewAsType(source, R.id.line_air_detail_car, "field 'lineAirDetailCar'", LinearLayout.class);
    target.textCarEndAdd = Utils.findRequiredViewAsType(source, R.id.text_car_end_add, "field 'textCarEndAdd'", TextView.class);
    target.textSelectTime = Utils.findRequiredViewAsType(source, R.id.text_select_time, "field 'textSelectTime'", TextView.class);
    target.lineSelectTime = Utils.findRequiredViewAsType(source, R.id.line_select_time, "field 'lineSelectTime'", LinearLayout.class);
    target.textSelectPerNum = Utils.findRequiredViewAsType(source, R.id.text_select_per_num, "field 'textSelectPerNum'", TextView.class);
    target.lineSelectPerNum = Utils.findRequiredViewAsType(source, R.id.line_select_per_num, "field 'lineSelectPerNum'", LinearLayout.class);
    // imageCarousel must be a CarouselPicker; any other view type under that id fails the cast
    // check.
    target.imageCarousel = Utils.findRequiredViewAsType(source, R.id.imageCarousel, "field 'imageCarousel'", CarouselPicker.class);
    target.lineCarOrderIntoPayCount = Utils.findRequiredViewAsType(source, R.id.line_car_order_into_payCount, "field 'lineCarOrderIntoPayCount'", LinearLayout.class);
    target.lineCarOrderIntoQuan = Utils.findRequiredViewAsType(source, R.id.line_car_order_into_Quan, "field 'lineCarOrderIntoQuan'", LinearLayout.class);
    // editRemark is bound as TextView, so the layout view may be a TextView or any subclass of it.
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemark'", TextView.class);
    target.imageVipInto = Utils.findRequiredViewAsType(source, R.id.image_vip_into, "field 'imageVipInto'", ImageView.class);
    target.btnOrderInto = Utils.findRequiredViewAsType(source, R.id.btn_order_into, "field 'btnOrderInto'", Button.class);
    target.textCarEndAddTip = Utils.findRequiredViewAsType(source, R.id.text_car_end_add_tip, "field 'textCarEndAddTip'", TextView.class);
    target.textCarFliterTitle = Utils.findRequiredViewAsType(source, R.id.text_car_fliter_title, "field 'textCarFliterTitle'", TextView.class);
    target.textCarFliterPrice = Utils.findRequiredViewAsType(source, R.id.text_car_fliter_price, "field 'textCarFliterPrice'", TextView.class);
    target.textCarFliterQuan = Utils.findRequiredViewAsType(source, R.id.text_car_fliter_quan, "field 'textCarFliterQuan'", TextView.class);
    target.textCarOrderVipMore = Utils.findRequiredViewAsType(source, R.id.text_car_order_vip_more, "field 'textCarOrderVipMore'", TextView.class);
    target.relaVipInto = Utils.findRequiredViewAsType(source, R.id.rela_vip_into, "field 'relaVipInto'", RelativeLayout.class);
    // The description strings repeat the field names exactly as declared, underscores included, so
    // an error points to the right field.
    target.tv_quan_de = Utils.findRequiredViewAsType(source, R.id.tv_quan_de, "field 'tv_quan_de'", TextView.class);
    target.tv_quan_icon = Utils.findRequiredViewAsType(source, R.id.tv_quan_icon, "field 'tv_quan_icon'", TextView.class);
    target.textCarStartAddDetail = Utils.findRequiredViewAsType(source, R.id.text_car_start_add_detail, "field 'textCarStartAddDetail'", TextView.class);
    target.line5 = Utils.findRequiredViewAsType(source, R.id.line_5, "field 'line5'", LinearLayout.class);
    target.imageVipRuleInto = Utils.findRequiredViewAsType(source, R.id.image_vip_rule_into, "field 'imageVipRuleInto'", ImageView.class);
    // These two ids contain a capital O; R.id names are case-sensitive Java identifiers, so they
    // must match the layout spelling exactly.
    target.imageCarOrderIconAddFrom = Utils.findRequiredViewAsType(source, R.id.image_car_Order_icon_add_from, "field 'imageCarOrderIconAddFrom'", ImageView.class);
    target.imageCarOrderIconAddTo = Utils.findRequiredViewAsType(source, R.id.image_car_Order_icon_add_to, "field 'imageCarOrderIconAddTo'", ImageView.class);
    target.textCarOrderVipTip = Utils.findRequiredViewAsType(source, R.id.text_car_order_vip_tip, "field 'textCarOrderVipTip'", TextView.class);
    target.imageZunSelectClauseDe = Utils.findRequiredViewAsType(source, R.id.image_zun_select_clause_de, "field 'imageZunSelectClauseDe'", ImageView.class);
    target.ll_zun_clasue = Utils.findRequiredViewAsType(source, R.id.ll_zun_clasue, "field 'll_zun_clasue'", LinearLayout.class);
    // Bound as a TextView, and the cast check uses that class.
    target.imageZunSelectClauseContent = Utils.findRequiredViewAsType(source, R.id.image_zun_select_clause_content, "field 'imageZunSelectClauseContent'", TextView.class);
    // Here the field and id names differ: tvRedPacketCountZun is found through
    // R.id.txt_red_packet_zun_name, so renaming either one needs this line changed too.
    target.tvRedPacketCountZun = Utils.findRequiredViewAsType(source, R.id.txt_red_packet_zun_name, "field 'tvRedPacketCountZun'", TextView.class);
    target.relaRedPacketZun = Utils.findRequiredViewAsType(source, R.id.rela_red_packet_zun, "field 'relaRedPacketZun'", RelativeLayout.class);
    target.tvIntegralCountZun = Utils.findRequiredViewAsType(source, R.id.tv_integral_count_zun, "field 'tvIntegralCountZun'", TextView.class);
    target.imageIntoTipZun = Utils.findRequiredViewAsType(source, R.id.image_into_tip_zun, "field 'imageIntoTipZun'", ImageView.class);
    target.imRedPacketZun = Utils.findRequiredViewAsType(source, R.id.im_red_packet_zun, "field 'imRedPacketZun'", ImageView.class);
    target.imIntegralZun = Utils.findRequiredViewAsType(source, R.id.im_integral_zun, "field 'imIntegralZun'", ImageView.class);
    target.relaIntreZun = Utils.findRequiredViewAsType(source, R.id.rela_intre_zun, "field 'relaIntreZun'", RelativeLayout.class);
    target.lineCarZunCoup = Utils.findRequiredViewAsType(source, R.id.line_car_zun_coup, "field 'lineCarZunCoup'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the nulling below still has
    // an object to work on.
    CarOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each reference stops the activity from holding on to these views once they are
    // detached, even while the activity object itself stays reachable.
    target.textStartDay = null;
    target.textStartH = null;
    target.lineStartDay = null;
    target.textCountDay = null;
    target.textEndDay = null;
    target.textEndH = null;
    target.lineEndDay = null;
    target.view1dp = null;
    target.view8dp = null;
    target.textCarStartAdd = null;
    target.lineCarOrderAdd = null;
    target.textAirPlaneCar = null;
    target.textAirPlaneAddTimeCar = null;
    target.lineAirDetailCar = null;
    target.textCarEndAdd = null;
    target.textSelectTime = null;
    target.lineSelectTime = null;
    target.textSelectPerNum = null;
    target.lineSelectPerNum = null;
    target.imageCarousel = null;
    target.lineCarOrderIntoPayCount = null;
    target.lineCarOrderIntoQuan = null;
    target.editRemark = null;
    target.imageVipInto = null;
    target.btnOrderInto = null;
    target.textCarEndAddTip = null;
    target.textCarFliterTitle = null;
    target.textCarFliterPrice = null;
    target.textCarFliterQuan = null;
    target.textCarOrderVipMore = null;
    target.relaVipInto = null;
    target.tv_quan_de = null;
    target.tv_quan_icon = null;
    target.textCarStartAddDetail = null;
    target.line5 = null;
    target.imageVipRuleInto = null;
    target.imageCarOrderIconAddFrom = null;
    target.imageCarOrderIconAddTo = null;
    target.textCarOrderVipTip = null;
    target.imageZunSelectClauseDe = null;
    target.ll_zun_clasue = null;
    target.imageZunSelectClauseContent = null;
    target.tvRedPacketCountZun = null;
    target.relaRedPacketZun = null;
    target.tvIntegralCountZun = null;
    target.imageIntoTipZun = null;
    target.imRedPacketZun = null;
    target.imIntegralZun = null;
    target.relaIntreZun = null;
    // Last entry; this list mirrors the constructor's assignments one for one.
    target.lineCarZunCoup = null;
  }
}
