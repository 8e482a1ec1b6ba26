/*
 * Shows how much is still owed on an order and starts a payment of a chosen amount. With type 2 it
 * loads a finance order and offers one down-payment row. Otherwise it loads deposit data for two
 * rows, a vehicle bond and an overdue-fee bond, each with its own paid or payable state. getData
 * posts through AppPresenter, whose results come back through the AppView callbacks onSuccess and
 * showMsg; onSuccess stores the figures and setView renders them. A pay press checks the typed
 * amount against the unpaid figure, sets isReset and opens RefundPayActivity, so returning here
 * reloads the figures.
 */
package com.elvevex.tonghui.ui.activitys.testDrive;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.FinanceOrderDetialInfo;
import com.elvevex.tonghui.model.entity.FundInfo;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.pay.RefundPayActivity;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;

import java.util.Map;

public class PayDepositActivity extends BaseActivity implements AppView {

    @BindView(R.id.image_test_back)
    ImageView imageTestBack;
    @BindView(R.id.tv_depo_car_count)
    EditText tvDepoCarCount;
    @BindView(R.id.tv_depo_car_count_no)
    TextView tvDepoCarCountNo;
    @BindView(R.id.tv_depo_over_count)
    EditText tvDepoOverCount;
    @BindView(R.id.tv_depo_over_count_no)
    TextView tvDepoOverCountNo;
    @BindView(R.id.btn_depo_pay_car)
    Button btnDepoPayCar;
    @BindView(R.id.btn_depo_pay_over)
    Button btnDepoPayOver;
    @BindView(R.id.line_pay_car)
    LinearLayout linePayCar;
    @BindView(R.id.line_pay_over)
    LinearLayout linePayOver;
    @BindView(R.id.line_depo)
    LinearLayout line_depo;
    @BindView(R.id.tv_pay_deposit_tip)
    TextView tv_pay_deposit_tip;
    @BindView(R.id.tv_pay_deposit_title)
    TextView tv_pay_deposit_title;
    @BindView(R.id.tv_pay_first_title)
    TextView tv_pay_first_title;
    /**
     * bond1 and bond2 hold the amount shown or typed in each row. The unpaid fields hold the caps
     * used by validation and stay empty until onSuccess fills them.
     */
    private String bond1 = "";
    private String bond1unpaid = "";
    private String bond2unpaid = "";
    private String bond2 = "";
    private String orderid = "";
    /**
     * setView treats "1" as payable and "2" as paid and locked. Any other value, including the
     * initial "3", leaves that row as the layout defines it.
     */
    private String bond1status = "2";
    private String bond2status = "3";
    /**
     * One Intent is reused for every pay press, so extras from an earlier press stay on it unless
     * a later press writes the same key.
     */
    private Intent intent;
    private AppPresenter presenter;
    private FundInfo.DataBean data = new FundInfo.DataBean();
    private int fundtype = -1;//1-支付车辆保证金、2-支付超期使用费保证金
    /**
     * Set just before a pay screen is launched, so the next onResume fetches fresh figures.
     */
    private boolean isReset = false;
    /**
     * 2 selects down-payment mode; any other value, 1 by default, selects deposit mode.
     */
    private int type = 1;
    /**
     * Filled only in type 2, by onSuccess; the pay button reads its case id from here.
     */
    private FinanceOrderDetialInfo.DataBean dataFinace;


    @Override
    protected int getLayoutId() {
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_pay_deposit;
    }

    @Override
    protected void initView() {
        intent = new Intent(this, RefundPayActivity.class);
        orderid = getIntent().getStringExtra("orderid");
        type = getIntent().getIntExtra("type", 1);

        // Down-payment mode retitles the screen and hides the tip and the line_depo section.
        if (type == 2) {
            tv_pay_deposit_title.setText("首期款支付");
            tv_pay_first_title.setText("首期款剩余金额");
            tv_pay_deposit_tip.setVisibility(View.GONE);
            line_depo.setVisibility(View.GONE);

        }
        presenter = new AppPresenter(this, this);
        getData();
        // The shared back button gets a close icon on this screen.
        imageTestBack.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_close_black));
        imageTestBack.setOnClickListener(this);
        btnDepoPayCar.setOnClickListener(this);
        btnDepoPayOver.setOnClickListener(this);
        linePayCar.setOnClickListener(this);
        linePayOver.setOnClickListener(this);

        // Before each edit is applied, the cursor is moved to the end of the current text.
        tvDepoOverCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                tvDepoOverCount.setSelection(tvDepoOverCount.getText().length());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvDepoCarCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                tvDepoCarCount.setSelection(tvDepoCarCount.getText().length());

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void getData() {
        // Both requests send the shared base parameters plus the order id, under "apporderid" for
        // type 2 and "orderid" otherwise, each to its own endpoint.
        Map<String, String> requestParams = RequestParams.getRequestParams(this);
        if (type == 2) {
            requestParams.put("apporderid", orderid);
            presenter.doPost(requestParams, "service/nbs/api/m.apporder.get.php");
        } else {
            requestParams.put("orderid", orderid);
            presenter.doPost(requestParams, "service/deepdriving/api/m.order.fund.query.php");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initView already does the first load, so this reload happens only after a pay screen was
        // opened. The flag is cleared first so that later resumes skip the request.
        if (isReset) {
            isReset = false;
            getData();
        }

    }


    @Override
    protected void initListening() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_test_back:
                finish();
                break;
            case R.id.line_pay_car:
                // Tapping a row makes its field focusable again, which is needed because every pay
                // press removes focusability from both fields.
                tvDepoCarCount.setFocusable(true);
                tvDepoCarCount.setFocusableInTouchMode(true);
                tvDepoCarCount.setSelection(tvDepoCarCount.getText().length());
                break;
            case R.id.line_pay_over:
                tvDepoOverCount.setFocusable(true);
                tvDepoOverCount.setFocusableInTouchMode(true);
                tvDepoOverCount.setSelection(tvDepoOverCount.getText().length());
                break;
            case R.id.btn_depo_pay_car:
                // Both fields are locked before validation runs, so even a rejected amount leaves
                // them locked until a row is tapped.
                tvDepoCarCount.setFocusable(false);
                tvDepoCarCount.setFocusableInTouchMode(false);
                tvDepoOverCount.setFocusable(false);
                tvDepoOverCount.setFocusableInTouchMode(false);

                bond1 = tvDepoCarCount.getText().toString().trim();
                if (TextUtils.isEmpty(bond1)) {
                    ToastUtil.showToast("支付金额不能为空");
                    return;
                }
                try {
                    // Commas are stripped before parsing, so "1,500.00" parses as 1500.0, while
                    // text that is not numeric stops here with a toast.
                    Double.parseDouble(bond1.replace(",", ""));
                } catch (NumberFormatException e) {
                    ToastUtil.showToast("支付金额格式不正确");
                    return;
                }
                if (Double.parseDouble(bond1.replace(",", "")) <= 0) {
                    ToastUtil.showToast("支付金额不能小于0");
                    return;
                }
                // An empty cap means onSuccess has not supplied data yet, and the press is dropped
                // without a message. In type 2 this also ensures dataFinace has been set.
                if (TextUtils.isEmpty(bond1unpaid)) {
                    return;
                }
                // With unpaid "1,500" and input "2000", the check compares 2000.0 > 1500.0 and
                // rejects the press, while input equal to the cap passes.
                if (Double.parseDouble(bond1.replace(",", "")) > Double.parseDouble(bond1unpaid.replace(",", ""))) {
                    ToastUtil.showToast("支付金额不能大于未支付金额");
                    return;
                }
                isReset = true;
                // Type 2 sends fundtype 5 with case id, stage "1" and payamount; otherwise it
                // sends fundtype 1 with order id and fundamount. The amount is passed as the raw
                // trimmed text, commas included.
                if (type == 2) {
                    fundtype = 5;
                    intent.putExtra("fundtype", 5);
                    intent.putExtra("caseid", dataFinace.getCaseid());
                    intent.putExtra("stage", "1");
                    intent.putExtra("payamount", bond1);
                } else {
                    fundtype = 1;
                    intent.putExtra("fundtype", 1);
                    intent.putExtra("orderid", orderid);
                    intent.putExtra("fundamount", bond1);
                }
                startActivity(intent);
                break;
            case R.id.btn_depo_pay_over:
                tvDepoCarCount.setFocusable(false);
                tvDepoCarCount.setFocusableInTouchMode(false);
                tvDepoOverCount.setFocusable(false);
                tvDepoOverCount.setFocusableInTouchMode(false);
                bond2 = tvDepoOverCount.getText().toString().trim();
                if (TextUtils.isEmpty(bond2)) {
                    ToastUtil.showToast("支付金额不能为空");
                    return;
                }
                try {
                    Double.parseDouble(bond2.replace(",", ""));
                } catch (NumberFormatException e) {
                    ToastUtil.showToast("支付金额格式不正确");
                    return;
                }
                if (Double.parseDouble(bond2.replace(",", "")) <= 0) {
                    ToastUtil.showToast("支付金额不能小于0");
                    return;
                }
                if (TextUtils.isEmpty(bond2unpaid)) {
                    return;
                }
                if (Double.parseDouble(bond2.replace(",", "")) > Double.parseDouble(bond2unpaid.replace(",", ""))) {
                    ToastUtil.showToast("支付金额不能大于未支付金额");
                    return;
                }
                // This runs only after the same checks as the vehicle row, made against
                // bond2unpaid, and it always sends fundtype 2 with order id and fundamount.
                fundtype = 2;
                isReset = true;
                intent.putExtra("fundtype", 2);
                intent.putExtra("orderid", orderid);
                intent.putExtra("fundamount", bond2);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onSuccess(BaseModel model) {
        LogUtil.e("1111142", model);
        Gson gson = new Gson();
        CommonUtil util = new CommonUtil();
        if (type == 2) {
            // The type 2 response gives one sign-pay amount, used both as the shown amount and as
            // the cap, so the field starts at the full amount due.
            dataFinace = gson.fromJson(util.getObjectStr(gson, model), FinanceOrderDetialInfo.class).getData();
            bond1 = dataFinace.getSignpayamount();
            bond1unpaid = dataFinace.getSignpayamount();
        } else {
            // Deposit mode copies the amount, cap and status of both rows, replacing the field
            // defaults.
            FundInfo fundInfo = gson.fromJson(util.getObjectStr(gson, model), FundInfo.class);
            data = fundInfo.getData();
            bond1 = data.getBond1();
            bond1unpaid = data.getBond1unpaid();
            bond2 = data.getBond2();
            bond2unpaid = data.getBond2unpaid();
            bond1status = data.getBond1status();
            bond2status = data.getBond2status();
        }
        setView();
    }

    private void setView() {
        // Type 2 reads no status, so the down-payment button is always styled as payable.
        if (type == 2) {
            tvDepoCarCount.setText(bond1);
            btnDepoPayCar.setText("支付首期款");
            tvDepoCarCountNo.setText("¥" + bond1unpaid);
            btnDepoPayCar.setTextColor(getResources().getColor(R.color.gold_ccba));
            btnDepoPayCar.setBackground(getResources().getDrawable(R.drawable.shape_corn_back));
        } else {
            tvDepoCarCountNo.setText("¥" + bond1unpaid);
            tvDepoOverCountNo.setText("¥" + bond2unpaid);

            // A payable row prefills the field with the unpaid amount, so paying in full needs no
            // typing, while a paid row shows the total bond and locks both button and row.
            if (TextUtils.equals(bond1status, "1")) {
                btnDepoPayCar.setEnabled(true);
                linePayCar.setEnabled(true);
                tvDepoCarCount.setText(bond1unpaid);
                btnDepoPayCar.setTextColor(getResources().getColor(R.color.gold_ccba));
                btnDepoPayCar.setBackground(getResources().getDrawable(R.drawable.shape_corn_back));
                btnDepoPayCar.setText("押金支付");
            } else if (TextUtils.equals(bond1status, "2")) {
                btnDepoPayCar.setEnabled(false);
                linePayCar.setEnabled(false);
                tvDepoCarCount.setText(bond1);
                btnDepoPayCar.setText("已支付");
                tvDepoCarCount.setFocusable(false);
                tvDepoCarCount.setFocusableInTouchMode(false);
                btnDepoPayCar.setTextColor(getResources().getColor(R.color.gray_bb));
                btnDepoPayCar.setBackground(getResources().getDrawable(R.drawable.shape_corn_gray_line));
            }

            // The overdue-fee row follows the same rules, using bond2, bond2unpaid and
            // bond2status.
            if (TextUtils.equals(bond2status, "1")) {
                btnDepoPayOver.setEnabled(true);
                tvDepoOverCount.setText(bond2unpaid);
                btnDepoPayOver.setTextColor(getResources().getColor(R.color.gold_ccba));
                linePayOver.setEnabled(true);
                btnDepoPayOver.setText("押金支付");
                btnDepoPayOver.setBackground(getResources().getDrawable(R.drawable.shape_corn_back));
            } else if (TextUtils.equals(bond2status, "2")) {
                btnDepoPayOver.setEnabled(false);
                linePayOver.setEnabled(false);
                tvDepoOverCount.setText(bond2);
                btnDepoPayOver.setText("已支付");
                tvDepoOverCount.setFocusable(false);
                tvDepoOverCount.setFocusableInTouchMode(false);
                btnDepoPayOver.setTextColor(getResources().getColor(R.color.gray_bb));
                btnDepoPayOver.setBackground(getResources().getDrawable(R.drawable.shape_corn_gray_line));
            }
        }


    }

    @Override
    public void showMsg(int what, String msg) {

        if (!TextUtils.isEmpty(msg)) {
            if (what == 5) {//token已过期
                // The login screen replaces the toast for code 5, but only when a message is
                // present.
                ActivityUtil.getInstance().onNext(this, LoginVerActivity.class);
            } else {
                ToastUtil.showToast(msg);
            }
        } else {
            // With no message, the numeric code itself is shown as the toast.
            ToastUtil.showToast(String.valueOf(what));
        }

    }
}
