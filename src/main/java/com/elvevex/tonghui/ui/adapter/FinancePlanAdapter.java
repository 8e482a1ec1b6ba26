/*
 * Shows finance rule search results, one item_finance_plan row each, and reports a tap on a row to
 * a FinancePlanItemCallback. setData replaces the list and redraws everything. onBindViewHolder
 * fills the holder through apply and then passes it the current callback, so a callback set later
 * reaches a row only when that row is next bound. The root view's click listener is a ClickProxy
 * built around the holder, and the holder's onClick forwards the rule last applied to it.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.model.entity.RuleSearch;
import com.elvevex.tonghui.utils.ClickProxy;

import java.util.List;

public class FinancePlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private List<RuleSearch.Rule> ruleList;
    /**
     * May stay null, in which case holders ignore clicks.
     */
    private FinancePlanItemCallback callback;

    public FinancePlanAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context rather than the parent's, and without attaching,
        // because RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_finance_plan, parent, false);
        return new FinancePlanItemView(itemView);
    }

    /**
     * Casts each holder to FinancePlanItemView, the only type onCreateViewHolder creates, then
     * binds the rule at this position and hands over the current callback.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((FinancePlanItemView) holder).apply(context, ruleList.get(position));
        ((FinancePlanItemView) holder).setCallback(callback);
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setData, counts as empty, so the RecyclerView shows
        // nothing instead of failing.
        return ruleList != null ? ruleList.size() : 0;
    }

    public void setData(List<RuleSearch.Rule> ruleList) {
        this.ruleList = ruleList;
        notifyDataSetChanged();
    }

    public void setFinancePlanItemCallback(FinancePlanItemCallback callback) {
        this.callback = callback;
    }

    private static class FinancePlanItemView extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        /**
         * Built around this holder and set below as the listener of the row's root view.
         */
        private final ClickProxy CLICK_PROXY = new ClickProxy(this);
        private ImageView imgLogo;
        private TextView txtRuleName;
        private TextView txtRuleDesc;
        private TextView txtRentShort;
        /**
         * The rule this holder currently shows, kept so that a click on a recycled row reports its
         * current item.
         */
        private RuleSearch.Rule rule;
        private FinancePlanItemCallback callback;

        private FinancePlanItemView(View itemView) {
            super(itemView);
            imgLogo = itemView.findViewById(R.id.img_logo);
            txtRuleName = itemView.findViewById(R.id.txt_rule_name);
            txtRuleDesc = itemView.findViewById(R.id.txt_rule_desc);
            txtRentShort = itemView.findViewById(R.id.txt_rent_short);
            // Only ll_item_root gets the listener, and onClick checks for that same id.
            itemView.findViewById(R.id.ll_item_root).setOnClickListener(CLICK_PROXY);
        }

        private void apply(Context context, RuleSearch.Rule rule) {
            this.rule = rule;
            txtRuleName.setText(rule.getRuleName());
            txtRuleDesc.setText(rule.getRuleDesc());
            txtRentShort.setText(rule.getRentShort());

            List<String> tags = rule.getTags();
            int tagSize = tags != null ? tags.size() : 0;
            // Fills at most three tag views, txt_rule_tag1 to txt_rule_tag3, and stops at the
            // first one missing from the layout. With two tags the third view is hidden; any tags
            // beyond three are not shown.
            for (int i = 0; i < 3; ++i) {
                TextView txt = itemView.findViewWithTag("txt_rule_tag" + (i + 1));
                if (txt == null) break;
                if (i < tagSize) {
                    txt.setVisibility(View.VISIBLE);
                    txt.setText(tags.get(i));
                } else {
                    txt.setVisibility(View.GONE);
                }
            }

            // The logo path from getRuleLink is appended to Constant.URL_IMAGE, and the launcher
            // icon shows while loading and on error.
            String imageUrl = Constant.URL_IMAGE + rule.getRuleLink();
            Glide.with(context).load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_launcher_ycwy)
                    .error(R.drawable.ic_launcher_ycwy)
                    .into(imgLogo);
        }

        private void setCallback(FinancePlanItemCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onClick(View v) {
            // Without a callback the tap is ignored.
            if (callback == null) return;
            if (v.getId() == R.id.ll_item_root) {
                callback.onSelectedFinancePlan(rule);
            }
        }
    }

    /**
     * Receives the rule of a tapped row through onSelectedFinancePlan.
     */
    public interface FinancePlanItemCallback {

        void onSelectedFinancePlan(RuleSearch.Rule ruleDetail);

        void onApplyPlan(RuleSearch.Rule ruleDetail);

        void onRequestConsultPlan(RuleSearch.Rule ruleDetail);
    }
}
