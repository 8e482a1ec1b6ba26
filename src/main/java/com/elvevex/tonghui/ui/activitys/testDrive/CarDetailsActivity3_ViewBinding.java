/*
 * Fills twelve view fields of CarDetailsActivity3 from its layout: a RecyclerView, three
 * ConstraintLayouts, six TextViews, a StarBar and a Button. With one argument, the constructor
 * searches the window's decor view. unbind sets each field to null and may be called only once.
 */
package com.elvevex.tonghui.ui.activitys.testDrive;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.widget.StarBar;

public class CarDetailsActivity3_ViewBinding implements Unbinder {
    private CarDetailsActivity3 target;

    public CarDetailsActivity3_ViewBinding(CarDetailsActivity3 target) {
        // Without an explicit root, the whole window content is searched through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    public CarDetailsActivity3_ViewBinding(CarDetailsActivity3 target, View source) {
        this.target = target;

        // rcvCarDetail is filled from the view with id rcv_order_detail.
        target.rcvCarDetail = Utils.findRequiredViewAsType(source, R.id.rcv_order_detail, "field 'rcvCarDetail'", RecyclerView.class);
        target.clNaviTabs = Utils.findRequiredViewAsType(source, R.id.cl_navi_tabs, "field 'clNaviTabs'", ConstraintLayout.class);
        target.txtTabDetails = Utils.findRequiredViewAsType(source, R.id.txt_tab_details, "field 'txtTabDetails'", TextView.class);
        target.txtTabNotice = Utils.findRequiredViewAsType(source, R.id.txt_tab_notice, "field 'txtTabNotice'", TextView.class);
        target.txtTabComments = Utils.findRequiredViewAsType(source, R.id.txt_tab_comments, "field 'txtTabComments'", TextView.class);
        target.clNaviTabsFinance = Utils.findRequiredViewAsType(source, R.id.cl_navi_tabs_finance, "field 'clNaviTabsFinance'", ConstraintLayout.class);
        target.clBottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'clBottom'", ConstraintLayout.class);
        target.txtCarPrice = Utils.findRequiredViewAsType(source, R.id.txt_car_price, "field 'txtCarPrice'", TextView.class);
        target.txtCarPriceUnit = Utils.findRequiredViewAsType(source, R.id.txt_car_price_unit, "field 'txtCarPriceUnit'", TextView.class);
        // StarBar is the project's own widget, so this cast only succeeds if the layout declares
        // that class for star_bar_car_star.
        target.starBarCarStar = Utils.findRequiredViewAsType(source, R.id.star_bar_car_star, "field 'starBarCarStar'", StarBar.class);
        target.txtCarStar = Utils.findRequiredViewAsType(source, R.id.txt_car_star, "field 'txtCarStar'", TextView.class);
        // A missing id or a view of another type makes the lookup throw, and the error names the
        // field quoted here.
        target.btnOrder = Utils.findRequiredViewAsType(source, R.id.btn_order, "field 'btnOrder'", Button.class);
    }

    @Override
    public void unbind() {
        CarDetailsActivity3 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting target to null first makes any later unbind fail the null check above.
        this.target = null;

        target.rcvCarDetail = null;
        target.clNaviTabs = null;
        target.txtTabDetails = null;
        target.txtTabNotice = null;
        target.txtTabComments = null;
        target.clNaviTabsFinance = null;
        target.clBottom = null;
        target.txtCarPrice = null;
        target.txtCarPriceUnit = null;
        target.starBarCarStar = null;
        target.txtCarStar = null;
        target.btnOrder = null;
    }
}
