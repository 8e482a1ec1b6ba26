/*
 * Attaches the fourteen view fields of TestDrivePriceActivity to views found by id under a root
 * view, and later clears them. The constructors must run after the activity's layout is set.
 * unbind nulls every field and can be called only once per binding.
 */
package com.elvevex.tonghui.ui.activitys.testDrive.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class TestDrivePriceActivity_ViewBinding implements Unbinder {
	/**
	 * Becomes null after unbind; that null is how a repeated unbind is detected.
	 */
	private TestDrivePriceActivity target;

	public TestDrivePriceActivity_ViewBinding(TestDrivePriceActivity target) {
		// Searches from the window's decor view, so the activity's ids are found only once its
		// content view has been set.
		this(target, target.getWindow().getDecorView());
	}

	public TestDrivePriceActivity_ViewBinding(TestDrivePriceActivity target, View source) {
		this.target = target;

		// Each call throws if the id is missing or the view's class differs, so every one of these
		// views is required in activity_test_drive_price. Lookups are independent, so their order
		// has no effect, such as tvSjqdyjePrice coming last.
		target.imageTestBack = Utils.findRequiredViewAsType(source, R.id.image_test_back, "field 'imageTestBack'", ImageView.class);
		target.textTestTitle = Utils.findRequiredViewAsType(source, R.id.text_test_title, "field 'textTestTitle'", TextView.class);
		target.textTestRight = Utils.findRequiredViewAsType(source, R.id.text_test_right, "field 'textTestRight'", TextView.class);
		target.imageTestRight = Utils.findRequiredViewAsType(source, R.id.image_test_right, "field 'imageTestRight'", ImageView.class);
		target.tvDepict = Utils.findRequiredViewAsType(source, R.id.tv_depict, "field 'tvDepict'", TextView.class);
		target.tvPricesDays = Utils.findRequiredViewAsType(source, R.id.tv_prices_days, "field 'tvPricesDays'", TextView.class);
		target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
		target.tvServicePrice = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'tvServicePrice'", TextView.class);
		target.tvSjqPrice = Utils.findRequiredViewAsType(source, R.id.tv_sjq_price, "field 'tvSjqPrice'", TextView.class);
		target.tvJsPrice = Utils.findRequiredViewAsType(source, R.id.tv_js_price, "field 'tvJsPrice'", TextView.class);
		target.llServiceCost = Utils.findRequiredViewAsType(source, R.id.ll_service_cost, "field 'llServiceCost'", LinearLayout.class);
		target.llSjq = Utils.findRequiredViewAsType(source, R.id.ll_sjq, "field 'llSjq'", LinearLayout.class);
		target.llSjqdyje = Utils.findRequiredViewAsType(source, R.id.ll_sjqdyje, "field 'llSjqdyje'", LinearLayout.class);
		target.tvSjqdyjePrice = Utils.findRequiredViewAsType(source, R.id.tv_sjqdyje_price, "field 'tvSjqdyjePrice'", TextView.class);
	}

	@Override
	public void unbind() {
		TestDrivePriceActivity target = this.target;
		// Throws on a second call instead of ignoring it.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Fields are nulled after target is cleared so the views can be released while the
		// activity lingers; fillData must not run after this.
		target.imageTestBack = null;
		target.textTestTitle = null;
		target.textTestRight = null;
		target.imageTestRight = null;
		target.tvDepict = null;
		target.tvPricesDays = null;
		target.tvPrice = null;
		target.tvServicePrice = null;
		target.tvSjqPrice = null;
		target.tvJsPrice = null;
		target.llServiceCost = null;
		target.llSjq = null;
		target.llSjqdyje = null;
		target.tvSjqdyjePrice = null;
	}
}
