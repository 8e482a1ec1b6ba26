/*
 * Looks up the contract screen's back image, five text fields and contract button in a root view
 * and assigns them to ContractActivity's fields, then nulls those fields again on unbind. Each
 * lookup throws an exception naming the field if the id is missing or belongs to a view of another
 * type.
 */
package com.elvevex.tonghui.ui.activitys.sign;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class ContractActivity_ViewBinding implements Unbinder {
  private ContractActivity target;

  public ContractActivity_ViewBinding(ContractActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ContractActivity_ViewBinding(ContractActivity target, View source) {
    this.target = target;

    target.imageTestBack = Utils.findRequiredViewAsType(source, R.id.image_test_back, "field 'imageTestBack'", ImageView.class);
    target.tvContractName = Utils.findRequiredViewAsType(source, R.id.tv_contract_name, "field 'tvContractName'", TextView.class);
    target.tvContractCode = Utils.findRequiredViewAsType(source, R.id.tv_contract_code, "field 'tvContractCode'", TextView.class);
    target.tvContractCarName = Utils.findRequiredViewAsType(source, R.id.tv_contract_car_name, "field 'tvContractCarName'", TextView.class);
    target.tvContractTime = Utils.findRequiredViewAsType(source, R.id.tv_contract_time, "field 'tvContractTime'", TextView.class);
    target.tvContractShop = Utils.findRequiredViewAsType(source, R.id.tv_contract_shop, "field 'tvContractShop'", TextView.class);
    target.btnContract = Utils.findRequiredViewAsType(source, R.id.btn_contract, "field 'btnContract'", Button.class);
  }

  @Override
  public void unbind() {
    ContractActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to all seven bound views.
    target.imageTestBack = null;
    target.tvContractName = null;
    target.tvContractCode = null;
    target.tvContractCarName = null;
    target.tvContractTime = null;
    target.tvContractShop = null;
    target.btnContract = null;
  }
}
