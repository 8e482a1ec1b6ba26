/*
 * Binds the car detail screen's views to FinanceCarDetailActivity fields: the detail list, the
 * finance navigation tab bars and their four tab labels, and the bottom bar with price, rating and
 * order button. Binding runs once in the constructor, after the layout has been set. unbind nulls
 * each field and refuses a second call.
 */
package com.elvevex.tonghui.ui.activitys.financeBuy;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.widget.StarBar;

public class FinanceCarDetailActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; unbind tests it to detect a second call.
     */
    private FinanceCarDetailActivity target;

    public FinanceCarDetailActivity_ViewBinding(FinanceCarDetailActivity target) {
        // With the decor view as the root, every view set by setContentView is reachable by the
        // lookups below.
        this(target, target.getWindow().getDecorView());
    }

    public FinanceCarDetailActivity_ViewBinding(FinanceCarDetailActivity target, View source) {
        this.target = target;

        // The rcvCarDetail field is filled from the view with id rcv_order_detail. The layout must
        // contain that id as a RecyclerView, or binding throws IllegalStateException.
        target.rcvCarDetail = Utils.findRequiredViewAsType(source, R.id.rcv_order_detail, "field 'rcvCarDetail'", RecyclerView.class);
        target.clNaviTabs = Utils.findRequiredViewAsType(source, R.id.cl_navi_tabs, "field 'clNaviTabs'", ConstraintLayout.class);
        target.clNaviTabsFinance = Utils.findRequiredViewAsType(source, R.id.cl_navi_tabs_finance, "field 'clNaviTabsFinance'", ConstraintLayout.class);
        target.txtTabPlanFinance = Utils.findRequiredViewAsType(source, R.id.txt_tab_plan_finance, "field 'txtTabPlanFinance'", TextView.class);
        target.txtTabDetailsFinance = Utils.findRequiredViewAsType(source, R.id.txt_tab_details_finance, "field 'txtTabDetailsFinance'", TextView.class);
        target.txtTabNoticeFinance = Utils.findRequiredViewAsType(source, R.id.txt_tab_notice_finance, "field 'txtTabNoticeFinance'", TextView.class);
        target.txtTabCommentsFinance = Utils.findRequiredViewAsType(source, R.id.txt_tab_comments_finance, "field 'txtTabCommentsFinance'", TextView.class);
        target.clBottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'clBottom'", ConstraintLayout.class);
        target.txtCarPrice = Utils.findRequiredViewAsType(source, R.id.txt_car_price, "field 'txtCarPrice'", TextView.class);
        target.txtCarPriceUnit = Utils.findRequiredViewAsType(source, R.id.txt_car_price_unit, "field 'txtCarPriceUnit'", TextView.class);
        // StarBar is the app's own widget class, so the layout element must be that class or a
        // subclass for the typed lookup to pass.
        target.starBarCarStar = Utils.findRequiredViewAsType(source, R.id.star_bar_car_star, "field 'starBarCarStar'", StarBar.class);
        target.txtCarStar = Utils.findRequiredViewAsType(source, R.id.txt_car_star, "field 'txtCarStar'", TextView.class);
        target.btnOrder = Utils.findRequiredViewAsType(source, R.id.btn_order, "field 'btnOrder'", Button.class);
        target.imageMask = Utils.findRequiredViewAsType(source, R.id.image_mask, "field 'imageMask'", ImageView.class);
    }

    @Override
    public void unbind() {
        // this.target is cleared before the fields are nulled, so a repeated call reaches the
        // check first and throws instead of nulling again.
        FinanceCarDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rcvCarDetail = null;
        target.clNaviTabs = null;
        target.clNaviTabsFinance = null;
        target.txtTabPlanFinance = null;
        target.txtTabDetailsFinance = null;
        target.txtTabNoticeFinance = null;
        target.txtTabCommentsFinance = null;
        target.clBottom = null;
        target.txtCarPrice = null;
        target.txtCarPriceUnit = null;
        target.starBarCarStar = null;
        target.txtCarStar = null;
        target.btnOrder = null;
        target.imageMask = null;
    }
}
