/*
 * Binds the views of the rental screen's inflated layout to fields of RentalFragment, looking each
 * one up by resource id and casting it to the field's type. The constructor fills every field in
 * one pass, and unbind() later sets the same fields back to null. The two calls must happen in
 * that order, once each: a second unbind() throws because the stored target has already been
 * cleared.
 */
package com.elvevex.tonghui.ui.fragments.rental;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.widget.LoadingMoreRecyclerView;

public class RentalFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment while its views are bound; unbind() sets it to null, and that null is how
     * a repeated unbind is detected.
     */
    private RentalFragment target;

    /**
     * The source is the root view searched for every id. Each lookup is required, so a missing id
     * throws at once and leaves the fields after it unassigned.
     */
    public RentalFragment_ViewBinding(RentalFragment target, View source) {
        this.target = target;

        // A plain lookup with no cast, because the field only needs View behaviour; containerTime
        // below is bound the same way.
        target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
        // findRequiredViewAsType also casts the found view to the given class and fails with a
        // message naming the field if the view is missing or of another type.
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
        target.clToolbarNormal = Utils.findRequiredViewAsType(source, R.id.cl_toolbar_normal, "field 'clToolbarNormal'", ConstraintLayout.class);
        target.clToolbarCollapsed = Utils.findRequiredViewAsType(source, R.id.cl_toolbar_collapsed, "field 'clToolbarCollapsed'", ConstraintLayout.class);
        target.clCarListFilterBar = Utils.findRequiredViewAsType(source, R.id.cl_car_list_filter_bar, "field 'clCarListFilterBar'", ConstraintLayout.class);
        // The car list is bound as the custom LoadingMoreRecyclerView type, so the fragment can
        // use its added behaviour without casting.
        target.xrcCarList = Utils.findRequiredViewAsType(source, R.id.xrc_car_list, "field 'xrcCarList'", LoadingMoreRecyclerView.class);
        target.txtCarListFilterCityMain = Utils.findRequiredViewAsType(source, R.id.txt_car_list_filter_city_main, "field 'txtCarListFilterCityMain'", TextView.class);
        target.txtCarListTitle = Utils.findRequiredViewAsType(source, R.id.txt_car_list_title, "field 'txtCarListTitle'", TextView.class);
        target.imgSearchIcon = Utils.findRequiredViewAsType(source, R.id.img_search_icon, "field 'imgSearchIcon'", ImageView.class);
        target.txtCarListFilterCity = Utils.findRequiredViewAsType(source, R.id.txt_car_list_filter_city, "field 'txtCarListFilterCity'", TextView.class);
        target.containerTime = Utils.findRequiredView(source, R.id.container_time, "field 'containerTime'");
        target.tvSelectTime = Utils.findRequiredViewAsType(source, R.id.tv_select_time, "field 'tvSelectTime'", TextView.class);
        target.txtCarPickupTime = Utils.findRequiredViewAsType(source, R.id.txt_car_pickup_time, "field 'txtCarPickupTime'", TextView.class);
        target.txtCarReturnTime = Utils.findRequiredViewAsType(source, R.id.txt_car_return_time, "field 'txtCarReturnTime'", TextView.class);
        target.txtSearchField = Utils.findRequiredViewAsType(source, R.id.txt_search_field, "field 'txtSearchField'", TextView.class);
        target.imgSearchClear = Utils.findRequiredViewAsType(source, R.id.img_search_clear, "field 'imgSearchClear'", ImageView.class);
        // Two pairs of pickup and return time labels are bound, one pair in the time container and
        // one in this main time container, which are separate views with separate ids.
        target.containerMainTime = Utils.findRequiredViewAsType(source, R.id.container_main_time, "field 'containerMainTime'", ConstraintLayout.class);
        target.txtCarMainPickupTime = Utils.findRequiredViewAsType(source, R.id.txt_car_main_pickup_time, "field 'txtCarMainPickupTime'", TextView.class);
        target.txtCarMainReturnTime = Utils.findRequiredViewAsType(source, R.id.txt_car_main_return_time, "field 'txtCarMainReturnTime'", TextView.class);
        target.clCarFilters = Utils.findRequiredViewAsType(source, R.id.cl_car_filters, "field 'clCarFilters'", ConstraintLayout.class);
        target.txtCarFilterOrderBy = Utils.findRequiredViewAsType(source, R.id.txt_car_filter_order_by, "field 'txtCarFilterOrderBy'", TextView.class);
        target.imgArrowCarFilterOrderBy = Utils.findRequiredViewAsType(source, R.id.img_arrow_car_filter_order_by, "field 'imgArrowCarFilterOrderBy'", ImageView.class);
        target.txtCarFilterPrice = Utils.findRequiredViewAsType(source, R.id.txt_car_filter_price, "field 'txtCarFilterPrice'", TextView.class);
        target.imgArrowCarFilterPrice = Utils.findRequiredViewAsType(source, R.id.img_arrow_car_filter_price, "field 'imgArrowCarFilterPrice'", ImageView.class);
        target.txtCarFilterModel = Utils.findRequiredViewAsType(source, R.id.txt_car_filter_model, "field 'txtCarFilterModel'", TextView.class);
        target.imgArrowCarFilterModel = Utils.findRequiredViewAsType(source, R.id.img_arrow_car_filter_model, "field 'imgArrowCarFilterModel'", ImageView.class);
        target.txtCarFilterShop = Utils.findRequiredViewAsType(source, R.id.txt_car_filter_shop, "field 'txtCarFilterShop'", TextView.class);
        target.imgArrowCarFilterShop = Utils.findRequiredViewAsType(source, R.id.img_arrow_car_filter_shop, "field 'imgArrowCarFilterShop'", ImageView.class);
        target.clCarTags = Utils.findRequiredViewAsType(source, R.id.cl_car_tags, "field 'clCarTags'", ConstraintLayout.class);
        target.txtCarFilterTagsTitle = Utils.findRequiredViewAsType(source, R.id.txt_car_filter_tags_title, "field 'txtCarFilterTagsTitle'", TextView.class);
        target.imgCarFilterTagsNone = Utils.findRequiredViewAsType(source, R.id.img_car_filter_tags_none, "field 'imgCarFilterTagsNone'", ImageView.class);
        // The id is looked up under an img_ name but cast to TextView, so the view in the layout
        // must really be a TextView or the bind fails.
        target.txtCarFilterTagsCount = Utils.findRequiredViewAsType(source, R.id.img_car_filter_tags_count, "field 'txtCarFilterTagsCount'", TextView.class);
        target.rcvCarTags = Utils.findRequiredViewAsType(source, R.id.rcv_car_tags, "field 'rcvCarTags'", RecyclerView.class);
        target.imageMask = Utils.findRequiredViewAsType(source, R.id.image_mask, "field 'imageMask'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copies the target into a local so the field can be cleared before the views are
        // released.
        RentalFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field first makes any later unbind() hit the exception above instead of
        // nulling the fields again.
        this.target = null;

        // Nulling each view field keeps the fragment from holding onto a view hierarchy that is no
        // longer shown; the fields are cleared in the same order they were bound.
        target.fakeStatusBar = null;
        target.appBarLayout = null;
        target.clToolbarNormal = null;
        target.clToolbarCollapsed = null;
        target.clCarListFilterBar = null;
        target.xrcCarList = null;
        target.txtCarListFilterCityMain = null;
        target.txtCarListTitle = null;
        target.imgSearchIcon = null;
        target.txtCarListFilterCity = null;
        target.containerTime = null;
        target.tvSelectTime = null;
        target.txtCarPickupTime = null;
        target.txtCarReturnTime = null;
        target.txtSearchField = null;
        target.imgSearchClear = null;
        target.containerMainTime = null;
        target.txtCarMainPickupTime = null;
        target.txtCarMainReturnTime = null;
        target.clCarFilters = null;
        target.txtCarFilterOrderBy = null;
        target.imgArrowCarFilterOrderBy = null;
        target.txtCarFilterPrice = null;
        target.imgArrowCarFilterPrice = null;
        target.txtCarFilterModel = null;
        target.imgArrowCarFilterModel = null;
        target.txtCarFilterShop = null;
        target.imgArrowCarFilterShop = null;
        target.clCarTags = null;
        target.txtCarFilterTagsTitle = null;
        target.imgCarFilterTagsNone = null;
        target.txtCarFilterTagsCount = null;
        target.rcvCarTags = null;
        target.imageMask = null;
    }
}
