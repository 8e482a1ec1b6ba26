/*
 * Binds the five views of the comment screen into CarEvaluateActivity fields and nulls them again
 * in unbind(). Create it once through a constructor, then call unbind() once.
 */
package com.elvevex.tonghui.ui.activitys.testDrive;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.widget.StarBar;

public class CarEvaluateActivity_ViewBinding implements Unbinder {
    private CarEvaluateActivity target;

    /**
     * Searches from the window's decor view, so every id must be in the activity's full view tree.
     */
    public CarEvaluateActivity_ViewBinding(CarEvaluateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if its id is missing or has the wrong class, so the layout must contain
     * all five, and xrc_evaluate must be an XRecyclerView.
     */
    public CarEvaluateActivity_ViewBinding(CarEvaluateActivity target, View source) {
        this.target = target;

        target.xrcEvaluate = Utils.findRequiredViewAsType(source, R.id.xrc_evaluate, "field 'xrcEvaluate'", XRecyclerView.class);
        target.tvTestEvaPrice = Utils.findRequiredViewAsType(source, R.id.tv_test_eva_price, "field 'tvTestEvaPrice'", TextView.class);
        target.starBarCarDetail = Utils.findRequiredViewAsType(source, R.id.starBar_car_detail, "field 'starBarCarDetail'", StarBar.class);
        target.tvStars = Utils.findRequiredViewAsType(source, R.id.tv_stars, "field 'tvStars'", TextView.class);
        target.tvCarDetailIntoOrder = Utils.findRequiredViewAsType(source, R.id.tv_car_detail_into_order, "field 'tvCarDetailIntoOrder'", TextView.class);
    }

    @Override
    public void unbind() {
        CarEvaluateActivity target = this.target;
        // unbind() is allowed only once; target is cleared before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xrcEvaluate = null;
        target.tvTestEvaPrice = null;
        target.starBarCarDetail = null;
        target.tvStars = null;
        target.tvCarDetailIntoOrder = null;
    }
}
