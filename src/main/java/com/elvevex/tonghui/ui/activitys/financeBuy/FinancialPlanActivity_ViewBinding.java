/*
 * Connects FinancialPlanActivity's annotated view fields to views found by id in a source view,
 * and clears those fields on unbind.
 */
package com.elvevex.tonghui.ui.activitys.financeBuy;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.widget.flowlayout.TagFlowLayout;

public class FinancialPlanActivity_ViewBinding implements Unbinder {

    /**
     * Set while bound; null marks bindings as cleared.
     */
    private FinancialPlanActivity target;

    public FinancialPlanActivity_ViewBinding(FinancialPlanActivity target) {
        // The window's decor view is the source, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public FinancialPlanActivity_ViewBinding(FinancialPlanActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type; the quoted text
        // names the field in that error.
        target.tvSortDefault = Utils.findRequiredViewAsType(source, R.id.tv_sort_default, "field 'tvSortDefault'", TextView.class);
        target.tvAllBrand = Utils.findRequiredViewAsType(source, R.id.tv_all_brand, "field 'tvAllBrand'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvScope = Utils.findRequiredViewAsType(source, R.id.tv_scope, "field 'tvScope'", TextView.class);
        target.xrcFinaPlan = Utils.findRequiredViewAsType(source, R.id.xrc_fina_plan, "field 'xrcFinaPlan'", XRecyclerView.class);
        target.lineSortDefault = Utils.findRequiredViewAsType(source, R.id.line_sort_default, "field 'lineSortDefault'", RelativeLayout.class);
        target.lineAllBrand = Utils.findRequiredViewAsType(source, R.id.line_all_brand, "field 'lineAllBrand'", RelativeLayout.class);
        target.linePrice = Utils.findRequiredViewAsType(source, R.id.line_price, "field 'linePrice'", RelativeLayout.class);
        target.lineScope = Utils.findRequiredViewAsType(source, R.id.line_scope, "field 'lineScope'", RelativeLayout.class);
        // Plain View, so no cast is needed.
        target.view_not = Utils.findRequiredView(source, R.id.view_not, "field 'view_not'");
        target.sortTitle = Utils.findRequiredViewAsType(source, R.id.sort_title, "field 'sortTitle'", TextView.class);
        target.flowSort = Utils.findRequiredViewAsType(source, R.id.flow_sort, "field 'flowSort'", TagFlowLayout.class);
    }

    @Override
    public void unbind() {
        FinancialPlanActivity target = this.target;
        // A second unbind throws rather than silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to its views.
        target.tvSortDefault = null;
        target.tvAllBrand = null;
        target.tvPrice = null;
        target.tvScope = null;
        target.xrcFinaPlan = null;
        target.lineSortDefault = null;
        target.lineAllBrand = null;
        target.linePrice = null;
        target.lineScope = null;
        target.view_not = null;
        target.sortTitle = null;
        target.flowSort = null;
    }

}
