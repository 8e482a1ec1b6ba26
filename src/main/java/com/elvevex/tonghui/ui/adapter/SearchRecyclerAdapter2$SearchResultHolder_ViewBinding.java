/*
 * Butter Knife binding that sets the search holder's title view on construction and clears it,
 * once, in unbind.
 */
package com.elvevex.tonghui.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class SearchRecyclerAdapter2$SearchResultHolder_ViewBinding implements Unbinder {
    private SearchRecyclerAdapter2.SearchResultHolder target;

    public SearchRecyclerAdapter2$SearchResultHolder_ViewBinding(SearchRecyclerAdapter2.SearchResultHolder target,
            View source) {
        this.target = target;

        // Throws if text_search_result_title is missing from the layout or is not a TextView.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.text_search_result_title, "field 'txtTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchRecyclerAdapter2.SearchResultHolder target = this.target;
        // A second unbind throws, because the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
    }
}
