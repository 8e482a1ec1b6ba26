/*
 * Binds the two address rows, their labels and their "more" buttons into a FavoriteAddressActivity
 * and nulls them on unbind. Each field is looked up by id in the given root at construction, and
 * unbind can run only once.
 */
package com.elvevex.tonghui.ui.activitys.personal_setting;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class FavoriteAddressActivity_ViewBinding implements Unbinder {
    private FavoriteAddressActivity target;

    public FavoriteAddressActivity_ViewBinding(FavoriteAddressActivity target) {
        // Without an explicit root, the whole window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public FavoriteAddressActivity_ViewBinding(FavoriteAddressActivity target, View source) {
        this.target = target;

        // The row with id stub_home is bound as a LinearLayout; a missing id or another view type
        // throws at bind time with the field named in the message.
        target.layoutHome = Utils.findRequiredViewAsType(source, R.id.stub_home, "field 'layoutHome'", LinearLayout.class);
        target.txtAddressHome = Utils.findRequiredViewAsType(source, R.id.txt_address_home, "field 'txtAddressHome'", TextView.class);
        target.btnAddrHomeMore = Utils.findRequiredViewAsType(source, R.id.ib_addr_home_more, "field 'btnAddrHomeMore'", ImageButton.class);
        target.layoutCompany = Utils.findRequiredViewAsType(source, R.id.stub_company, "field 'layoutCompany'", LinearLayout.class);
        target.txtAddressCompany = Utils.findRequiredViewAsType(source, R.id.txt_address_company, "field 'txtAddressCompany'", TextView.class);
        target.btnAddrCompanyMore = Utils.findRequiredViewAsType(source, R.id.ib_addr_company_more, "field 'btnAddrCompanyMore'", ImageButton.class);
    }

    @Override
    public void unbind() {
        FavoriteAddressActivity target = this.target;
        // A repeated unbind throws; the target reference is cleared before its fields so this
        // binding no longer holds the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutHome = null;
        target.txtAddressHome = null;
        target.btnAddrHomeMore = null;
        target.layoutCompany = null;
        target.txtAddressCompany = null;
        target.btnAddrCompanyMore = null;
    }
}
