/*
 * A RelativeLayout serves as dialog content for entering a car price and a decoration fee, and it
 * shows the estimated tax, insurance and total taken from a FinanceFakePlan. Text edits and taps
 * on the tick icons write into the plan, call calculate(), and then redraw the fields from the
 * plan. updateView detaches the text watcher while it writes, so its own setText calls do not
 * re-enter afterTextChanged. The host must call setFakePlan before any tap, edit or refresh,
 * because every handler dereferences the plan. The confirm and back buttons report to the dialog's
 * listener, and shouldDismissDialog validates the input before the dialog closes.
 */
package com.elvevex.tonghui.ui.view.finance;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.FinanceFakePlan;
import com.elvevex.tonghui.ui.view.DialogView;
import com.elvevex.tonghui.ui.view.OnDialogContentClickListener;
import com.elvevex.tonghui.utils.PlanCalc;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.widget.CommomDialog;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * @description: 购车花费-用来当做dialog的内容显示
 */
public class CarExpenseView extends RelativeLayout implements View.OnClickListener, TextWatcher, DialogView {

    /**
     * The pattern has no grouping separator and fixes two decimals, so 123456.7 is shown as
     * "123456.70".
     */
    private static final DecimalFormat DF = new DecimalFormat("0.00");

    @BindView(R.id.tv_back_dialog)
    TextView tv_back_dialog;
    @BindView(R.id.tv_title_dialog)
    TextView tv_title_dialog;
    @BindView(R.id.tv_clear_dialog)
    TextView tv_clear_dialog;

    @BindView(R.id.txt_ref_price_car)
    TextView txtCarRefPrice;
    @BindView(R.id.edit_expense_car)
    EditText editExpenseCar;
    @BindView(R.id.edit_expense_decorate)
    EditText editExpenseDecorate;
    @BindView(R.id.tv_expense_tax)
    TextView tvExpenseTax;
    @BindView(R.id.tv_expense_ins)
    TextView tvExpenseIns;
    @BindView(R.id.tv_ex_plan)
    TextView tvExPlan;
    @BindView(R.id.im_ex_tax_select)
    ImageView imExTaxSelect;
    @BindView(R.id.im_ex_ins_select)
    ImageView imExInsSelect;
    @BindView(R.id.image_ex_tax)
    ImageView imageExTax;
    @BindView(R.id.image_ex_ins)
    ImageView imageExIns;
    @BindView(R.id.btn_define_expense)
    Button btnDefineExpense;

    /**
     * This is the shared model that every handler reads and writes. It stays null until
     * setFakePlan is called.
     */
    private FinanceFakePlan fakePlan;
    /**
     * The constructor's context is kept because the toasts and tip dialogs need it.
     */
    private Context context;

    public CarExpenseView(Context context) {
        this(context, null);
    }

    public CarExpenseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarExpenseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            throw new RuntimeException("inflater == null");
        }
        // Inflating with this view as the root attaches the layout's children directly to it; bind
        // then fills the @BindView fields from that tree.
        View contentView = inflater.inflate(R.layout.activity_expense, this);
        ButterKnife.bind(this, contentView);

        // The dialog header's clear action is hidden, and the title is set to the expense label.
        tv_clear_dialog.setVisibility(GONE);
        tv_title_dialog.setText(R.string.expense);
        // Only the four icons are routed to onClick here. The text watchers are not attached yet;
        // that first happens at the end of updateView.
        imageExIns.setOnClickListener(this);
        imageExTax.setOnClickListener(this);
        imExTaxSelect.setOnClickListener(this);
        imExInsSelect.setOnClickListener(this);
    }

    /**
     * Storing the plan does not redraw anything. Call refresh afterwards to show its values and to
     * start listening to the two input fields.
     */
    public void setFakePlan(FinanceFakePlan fakePlan) {
        this.fakePlan = fakePlan;
    }

    public FinanceFakePlan getFakePlan() {
        return fakePlan;
    }

    @Override
    public void setOnDialogContentClickListener(OnDialogContentClickListener onDialogContentClickListener) {
        // The confirm button and the back text go to the dialog's listener, not to this view's
        // onClick, which handles only the icon ids.
        btnDefineExpense.setOnClickListener(onDialogContentClickListener);
        tv_back_dialog.setOnClickListener(onDialogContentClickListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_ex_tax_select:
                // Flips whether tax is counted, recalculates, and redraws every field, so the tax
                // tick and the total change together.
                fakePlan.setIncludeTax(!fakePlan.isIncludeTax());
                fakePlan.calculate();
                refresh();
                break;
            case R.id.im_ex_ins_select:
                fakePlan.setIncludeIns(!fakePlan.isIncludeIns());
                fakePlan.calculate();
                refresh();
                break;
            case R.id.image_ex_tax:
                // Shows an explanatory tip about the tax estimate; nothing in the plan changes.
                CommomDialog dialog = new CommomDialog(context, R.style.dialog, "1.购置税金额为预估计价格,实际费用以真实发生的为准;\n" +
                        "2.勾选框选中后,将打包购置税金额纳入购车花费.", "2", "2",
                        null);
                dialog.setTitle("提示信息").show();
                break;
            case R.id.image_ex_ins:
                // Shows the matching tip about what the insurance estimate covers; like the tax
                // tip, it leaves the plan untouched.
                CommomDialog dialogIns = new CommomDialog(context, R.style.dialog, "1.保险费用为预估价格,实际费用以真实发生为准;\n" +
                        "2.本栏保险费用包含交强险,机动车损失险,第三方责任险,全车盗抢损失险,基本险不计入理赔;\n" +
                        "3.勾选框选中后,将打包保险费用纳入购车花费;", "2", "2",
                        null);
                dialogIns.setTitle("提示信息").show();
                break;
            default:
        }
    }

    /**
     * 点击 返回按钮、确定按钮 、 X 的触发方法
     * 返回false表示不关闭当前的dialog
     * 进行 购车花费装潢费的合法性校验
     */
    @Override
    public boolean shouldDismissDialog() {
        // An empty car price blocks closing; returning false keeps the dialog open after the
        // toast.
        if (TextUtils.isEmpty(editExpenseCar.getText())) {
            Toast.makeText(context, "请输入车辆价格", Toast.LENGTH_SHORT).show();
            return false;
        }

        // The fee limits apply only to a positive fit fee, so zero passes without any check.
        if (fakePlan.getFitFee().compareTo(BigDecimal.ZERO) > 0) {
            // The fixed cap is checked first. For example, a 40000 fee on a 500000 car gets the
            // cap message even though it is below a tenth of the price.
            if (fakePlan.getFitFee().compareTo(new BigDecimal(30000)) > 0) {
                Toast.makeText(context, "装潢费最大值为3万！", Toast.LENGTH_SHORT).show();
                return false;
            }
            // This is the second limit, computed by PlanCalc.rateToAmount from the car price with
            // rate 10, which the message presents as 10% of the car price. If that gives 10000 for
            // a 100000 car, a 12000 fee is rejected.
            BigDecimal fee = PlanCalc.rateToAmount(fakePlan.getCarPrice(), BigDecimal.TEN);
            if (fakePlan.getFitFee().compareTo(fee) > 0) {
                Toast.makeText(context, "装潢费不能超过车辆价格的10%！", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    private void updateView(boolean editCarPrice, boolean editDecorate) {
        // Removing the watchers first keeps the setText calls below from firing afterTextChanged,
        // which would recalculate and call updateView again in a loop.
        editExpenseCar.removeTextChangedListener(this);
        editExpenseDecorate.removeTextChangedListener(this);

        txtCarRefPrice.setText(DF.format(fakePlan.getRefPrice()));

        // The field the user is typing in is passed as false, so their text and cursor are not
        // overwritten. Fields that are rewritten get the cursor moved to the end.
        if (editCarPrice) {
            String carPrice = DF.format(fakePlan.getCarPrice());
            editExpenseCar.setText(carPrice);
            editExpenseCar.setSelection(carPrice.length());
        }
        tvExpenseTax.setText(DF.format(fakePlan.getTax()));
        if (fakePlan.isIncludeTax()) {
            imExTaxSelect.setImageDrawable(getResources().getDrawable(R.drawable.checkture));
        } else {
            imExTaxSelect.setImageDrawable(getResources().getDrawable(R.drawable.circle_no_select));
        }
        tvExpenseIns.setText(DF.format(fakePlan.getInsFee()));
        if (fakePlan.isIncludeIns()) {
            imExInsSelect.setImageDrawable(getResources().getDrawable(R.drawable.checkture));
        } else {
            imExInsSelect.setImageDrawable(getResources().getDrawable(R.drawable.circle_no_select));
        }
        if (editDecorate) {
            String fitFee = DF.format(fakePlan.getFitFee());
            editExpenseDecorate.setText(fitFee);
            editExpenseDecorate.setSelection(fitFee.length());
        }
        tvExPlan.setText(DF.format(fakePlan.getTotal()));

        // Re-attaching the watchers here is also what first starts listening to the inputs, since
        // init never adds them.
        editExpenseCar.addTextChangedListener(this);
        editExpenseDecorate.addTextChangedListener(this);
    }

    /**
     * 车辆价格与装潢费用输入框的监听
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Cleared input is treated as "0", so the plan receives zero instead of an empty string.
        String strExp = StringUtil.getStringFromEditable(s);
        if (TextUtils.isEmpty(strExp)) {
            strExp = "0";
        }
        // The Editable's identity shows which field changed. An Editable from neither field
        // changes nothing.
        if (s == editExpenseCar.getText()) {
            //车辆价格的EditText发生变化
            fakePlan.setCarPrice(strExp);

            //重新计算
            fakePlan.calculate();

            //刷新显示
            updateView(false, true);
        } else if (s == editExpenseDecorate.getText()) {
            //装潢费的EditText发生变化
            fakePlan.setFitFee(strExp);

            //重新计算
            fakePlan.calculate();

            //刷新显示
            updateView(true, false);
        }
    }

    /**
     * Redraws both input fields as well as the computed values; it is used after a tick toggle and
     * to show a newly set plan.
     */
    public void refresh() {
        updateView(true, true);
    }
}
