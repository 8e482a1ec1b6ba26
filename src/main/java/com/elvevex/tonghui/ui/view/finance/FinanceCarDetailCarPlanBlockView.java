/*
 * Shows the finance plan block: a rule note, the first two rules as cards, a show-all link and the
 * car expense total. init attaches listeners that forward taps, together with the current data, to
 * the inherited onCarDetailBlockClickListener. updateViewByData refreshes the views on each bind.
 */
package com.elvevex.tonghui.ui.view.finance;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.RuleList;
import com.elvevex.tonghui.model.entity.FinanceFakePlan;
import com.elvevex.tonghui.model.entity.RuleCarTypeGet;
import com.elvevex.tonghui.ui.adapter.FinanceCarPlanAdapter;
import com.elvevex.tonghui.ui.view.trial.CarDetailBlockViewHolder;
import com.elvevex.tonghui.utils.ClickProxy;
import com.elvevex.tonghui.widget.CustomItemDecoration;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 金融车辆详情页，规则方案 BlockView
 */
public class FinanceCarDetailCarPlanBlockView extends CarDetailBlockViewHolder {

    /**
     * Formats the expense total with at most two decimals and no trailing zeros: 12.0 prints "12",
     * 12.5 prints "12.5" and 3.456 prints "3.46".
     */
    private static final DecimalFormat DF = new DecimalFormat("0.##");

    @BindView(R.id.scroll_root)
    NestedScrollView nestedScrollView;
    @BindView(R.id.txt_block_desc)
    TextView txtBlockDesc;
    @BindView(R.id.txt_car_expense)
    TextView txtCarExpense;
    @BindView(R.id.btn_car_expense_edit)
    Button btnCarExpenseEdit;
    @BindView(R.id.rcv_plans)
    RecyclerView rcvPlans;
    @BindView(R.id.txt_show_all)
    TextView txtShowAll;

    private FinanceCarPlanAdapter adapter;

    public FinanceCarDetailCarPlanBlockView(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        nestedScrollView.setNestedScrollingEnabled(false);
        // 费用相关
        btnCarExpenseEdit.setOnClickListener(clickProxy);

        rcvPlans.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rcvPlans.setHasFixedSize(true);
        // item 间隔
        CustomItemDecoration decoration = new CustomItemDecoration(context, LinearLayoutManager.VERTICAL);
        // Adds an 8dp gap between plan cards.
        decoration.setInset(context.getResources().getDimensionPixelOffset(R.dimen.dp_8));
        rcvPlans.addItemDecoration(decoration);
        if (parentRecycledViewPool != null) {
            rcvPlans.setRecycledViewPool(parentRecycledViewPool);
        }

        adapter = new FinanceCarPlanAdapter();
        adapter.setItemBackgroundRes(R.drawable.shape_gray_f7f8fa_corn_4);
        // Tapping a plan card reports both the block data and the tapped rule. The listener is
        // optional, so each callback checks it for null.
        adapter.setOnItemClickListener((holder, v, item) -> {
            if (onCarDetailBlockClickListener != null) {
                onCarDetailBlockClickListener.onShowFinancePlan(data, item);
            }
        });
        rcvPlans.setAdapter(adapter);

        // Show-all passes only the block data and leaves the choice of rule to the listener.
        txtShowAll.setOnClickListener(new ClickProxy(v -> {
            if (onCarDetailBlockClickListener != null) {
                onCarDetailBlockClickListener.onShowAllFinancePlan(data);
            }
        }));
    }

    @Override
    protected void updateViewByData() {
        super.updateViewByData();

        RuleCarTypeGet.Data ruleCarInfo = data.getRuleCarInfo();

        // 规则列表&描述
        List<RuleList.Rule> ruleList = data.getRuleList();
        // The rule note is shown only when a rule list exists and the note is non-empty.
        if (ruleList != null) {
            if (!TextUtils.isEmpty(ruleCarInfo.getRuleNote())) {
                txtBlockDesc.setVisibility(View.VISIBLE);
                txtBlockDesc.setText(ruleCarInfo.getRuleNote());
            } else {
                txtBlockDesc.setVisibility(View.GONE);
            }

            // Only the first two rules are shown; for example, 5 rules show indices 0 and 1.
            // subList returns a view over ruleList, not a copy. Show-all stays visible whenever
            // the list exists, whatever its size.
            adapter.setData(ruleList.subList(0, Math.min(2, ruleList.size())));
            txtShowAll.setVisibility(View.VISIBLE);
        } else {
            txtBlockDesc.setVisibility(View.GONE);
            txtShowAll.setVisibility(View.GONE);
        }

        // 费用方案
        FinanceFakePlan fakePlan = data.getFakePlan();
        // The total is written only when a plan exists.
        if (fakePlan != null) {
            txtCarExpense.setText(DF.format(fakePlan.getTotal()));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The edit button is registered through the inherited clickProxy in init, and its id is
        // matched here. Any other id is ignored once the superclass has handled it.
        switch (v.getId()) {
            case R.id.btn_car_expense_edit:
                if (onCarDetailBlockClickListener != null) {
                    onCarDetailBlockClickListener.onEditCarExpense(data);
                }
                break;
            default:
                break;
        }
    }
}
