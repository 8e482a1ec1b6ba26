/*
 * Finance calculator screen for one car taken from the page cache. onCreate seeds four editable
 * amounts from the cached car data. Text watchers keep a read-only total equal to their sum, and
 * editing the first amount also rewrites the second as that amount divided by 11.7. A term chosen
 * by three radio buttons and a 0–100 percentage set by a seek bar or step buttons feed the
 * calculate button, which writes four results derived from the total. The top-bar share button
 * sends the on-screen inputs and results as plain text, and reset zeroes every field.
 */
package com.elvevex.tonghui.product;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.activity.BaseActivity;
import com.elvevex.tonghui.cache.ProductDetailCache;
import com.elvevex.tonghui.common.ClickCallback;
import com.elvevex.tonghui.widgets.TopActionBar;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The activity is its own OnClickListener, so one onClick handles the step, reset and calculate
 * buttons and the three radio buttons.
 */
public class CalaActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Page cache cast once in onCreate; its carData supplies the title and the seeded amounts.
     */
    private ProductDetailCache mProductDetailCache;

    /**
     * The four amounts below are parsed on every edit, and an empty or unparsable entry counts as
     * 0. The first has its own watcher; the other three share one.
     */
    EditText chengjiaochejia = null;
    EditText gouzhishui = null;
    EditText paizhaofei = null;
    EditText baoxianfei = null;
    /**
     * Read-only total, written only by calaShenqingjine as two-decimal Locale.US text and by
     * resetData as "0", so jisuanButtonPressed can parse it with Double.parseDouble.
     */
    TextView shenqingjine = null;

    /**
     * Term choice, read only at calculate time as index 0, 1 or 2 into the rate lists, giving 12,
     * 24 or 36 months.
     */
    RadioButton nianxian1 = null;
    RadioButton nianxian2 = null;
    RadioButton nianxian3 = null;

    /**
     * Percentage label for the seek bar, rewritten by the seek bar listener, the step buttons and
     * reset.
     */
    TextView shoufukuanbilixianshi = null;
    Button jian_btn = null;
    SeekBar shoufukuanbili = null;
    Button jia_btn = null;
    Button reset_btn = null;
    Button jisuan_btn = null;

    TextView result_shoufukuan = null;
    TextView result_baozhengjin = null;
    TextView result_meiyuezujin = null;
    TextView result_shouxufei = null;

    /**
     * Passed to the top action bar in onCreate as the share button's callback.
     */
    protected ClickCallbackImplShare mCallbackShare = new ClickCallbackImplShare();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cala);

        // Must run before the values below are written, so the watchers are attached and each
        // setText recomputes the total.
        setControll();
        mProductDetailCache = (ProductDetailCache) mPageCache;
        mTopActionBar = (TopActionBar) findViewById(R.id.top_action_bar);
        mTopActionBar.setParams("金融计算器  " + mProductDetailCache.carData.getPinpai()
                + mProductDetailCache.carData.getChexing(), mCallbackReturn,
                R.drawable.btn_headbar_share, mCallbackShare);

        double shichangjia = mProductDetailCache.carData.getShichangjia();
        double caigouzhekou = mProductDetailCache.carData.getCaigouzhekou();
        double baoxian = mProductDetailCache.carData.getBaoxian();
        double gouzhi = mProductDetailCache.carData.getGouzhishui();
        double yuegong3 = mProductDetailCache.carData.getYuegong3();

        // Price after the percentage discount, e.g. 200000 with a discount of 5 gives 200000 × 95
        // / 100 = 190000.
        double chejia = shichangjia * (100.0 - caigouzhekou) / 100.0;

        nianxian3.setChecked(true);
        // Order matters: this write fires mTextWatcher1, which overwrites the second field with
        // price / 11.7, and the cached value written on the next line then replaces that derived
        // figure.
        chengjiaochejia.setText(String.format("%.0f", chejia));
        gouzhishui.setText(String.format("%.0f", gouzhi));
        paizhaofei.setText("0");
        // Three times the cached value, e.g. 3000 is shown as "9000".
        baoxianfei.setText(String.format("%.0f", 3.0 * baoxian));

        // Leaves the total matching all four seeded fields.
        calaShenqingjine();
    }

    /**
     * Looks up every view and wires its listener; findViewById only finds these views after
     * setContentView has inflated the layout.
     */
    private void setControll() {
        chengjiaochejia = (EditText) findViewById(R.id.chengjiaochejia);
        chengjiaochejia.addTextChangedListener(mTextWatcher1);

        gouzhishui = (EditText) findViewById(R.id.gouzhishui);

        gouzhishui.addTextChangedListener(mTextWatcher2);

        paizhaofei = (EditText) findViewById(R.id.paizhaofei);

        paizhaofei.addTextChangedListener(mTextWatcher2);

        baoxianfei = (EditText) findViewById(R.id.baoxianfei);

        baoxianfei.addTextChangedListener(mTextWatcher2);

        shenqingjine = (TextView) findViewById(R.id.shenqingjine);

        nianxian1 = (RadioButton) findViewById(R.id.nianxian1);
        nianxian1.setOnClickListener(this);

        nianxian2 = (RadioButton) findViewById(R.id.nianxian2);
        nianxian2.setOnClickListener(this);

        nianxian3 = (RadioButton) findViewById(R.id.nianxian3);
        nianxian3.setOnClickListener(this);

        shoufukuanbilixianshi = (TextView) findViewById(R.id.shoufukuanbilixianshi);
        jian_btn = (Button) findViewById(R.id.jian_btn);
        jian_btn.setOnClickListener(this);
        shoufukuanbili = (SeekBar) findViewById(R.id.shoufukuanbili);
        shoufukuanbili.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        jia_btn = (Button) findViewById(R.id.jia_btn);
        jia_btn.setOnClickListener(this);

        reset_btn = (Button) findViewById(R.id.reset_btn);
        reset_btn.setOnClickListener(this);
        jisuan_btn = (Button) findViewById(R.id.jisuan_btn);
        jisuan_btn.setOnClickListener(this);

        result_shoufukuan = (TextView) findViewById(R.id.result_shoufukuan);
        result_baozhengjin = (TextView) findViewById(R.id.result_baozhengjin);
        result_meiyuezujin = (TextView) findViewById(R.id.result_meiyuezujin);
        result_shouxufei = (TextView) findViewById(R.id.result_shouxufei);

    }

    /**
     * Setting the first field to "0" fires its watcher, which writes "0.00" into the second field
     * just before that field is set to "0" too.
     */
    private void resetData() {
        chengjiaochejia.setText("0");
        gouzhishui.setText("0");
        paizhaofei.setText("0");
        baoxianfei.setText("0");
        shenqingjine.setText("0");

        nianxian1.setChecked(true);
        nianxian2.setChecked(false);
        nianxian3.setChecked(false);

        // Set directly because setProgress(0) fires no change callback when the progress is
        // already 0.
        shoufukuanbilixianshi.setText("0%");
        shoufukuanbili.setProgress(0);

        result_shoufukuan.setText("0");
        result_baozhengjin.setText("0");
        result_meiyuezujin.setText("0");
        result_shouxufei.setText("0");

    }

    @Override
    public void onClick(View v) {

            // Runs for every click, including the radio buttons, which have no case below.
            hiddenKeyboard();

            switch (v.getId()) {
                // Steps down by one, stopping at 0. The label is written here too because
                // setProgress fires no callback when the value does not change.
                case R.id.jian_btn:
                    int bili = shoufukuanbili.getProgress();

                    if (bili > 0) {
                        bili--;
                    }

                    shoufukuanbili.setProgress(bili);
                    shoufukuanbilixianshi.setText(bili + "%");
                    break;
                // Steps up by one, stopping at 100: 99 becomes 100, and 100 stays 100.
                case R.id.jia_btn:
                    int bili1 = shoufukuanbili.getProgress();

                    if (bili1 < 100) {
                        bili1++;
                    }

                    shoufukuanbili.setProgress(bili1);
                    shoufukuanbilixianshi.setText(bili1 + "%");
                    break;
                case R.id.reset_btn:
                    resetData();
                    break;
                case R.id.jisuan_btn:
                    jisuanButtonPressed();
                    break;
                default:
                    break;
            }

    }

	/*
     * 隐藏软键盘
	 */

    private void hiddenKeyboard() {
        // 隐藏软键盘
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // With no focused view there is no window token, so nothing is hidden.
        View focus = CalaActivity.this.getCurrentFocus();
        if (focus != null) {
            inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Builds the summary from whatever the fields show now. Nothing is recalculated, so results
     * from an earlier calculation are shared as displayed.
     */
    private class ClickCallbackImplShare implements ClickCallback {

        @Override
        public void doClick() {
            StringBuffer shareValue = new StringBuffer();
            shareValue.append("====用车无忧====\n");
            shareValue.append("成交车价：");
            shareValue.append(chengjiaochejia.getText().toString());
            shareValue.append("元\n");
            shareValue.append("购置税：");
            shareValue.append(gouzhishui.getText().toString());
            shareValue.append("元\n");
            shareValue.append("牌照费：");
            shareValue.append(paizhaofei.getText().toString());
            shareValue.append("元\n");
            shareValue.append("保险费：");
            shareValue.append(baoxianfei.getText().toString());
            shareValue.append("元\n");
            shareValue.append("年限：");
            // Defaults to 1 unless the second or third button is checked, matching the index 0
            // default in jisuanButtonPressed.
            int nianxianvalue = 1;
            if (nianxian2.isChecked()) {
                nianxianvalue = 2;
            } else if (nianxian3.isChecked()) {
                nianxianvalue = 3;
            }
            shareValue.append(nianxianvalue);
            shareValue.append("年\n");
            shareValue.append("首付比例：");
            shareValue.append(shoufukuanbilixianshi.getText().toString());
            shareValue.append("\n");
            shareValue.append("====方案结果====\n");
            shareValue.append("首付款：");
            shareValue.append(result_shoufukuan.getText().toString());
            shareValue.append("元\n");
            shareValue.append("保证金：");
            shareValue.append(result_baozhengjin.getText().toString());
            shareValue.append("元\n");
            shareValue.append("每月租金：");
            shareValue.append(result_meiyuezujin.getText().toString());
            shareValue.append("元\n");
            shareValue.append("手续费：");
            shareValue.append(result_shouxufei.getText().toString());
            shareValue.append("元\n");

            // ACTION_SEND with text/plain lets the user pick any app that accepts shared text.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareValue.toString());
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        }

    }

    /**
     * 电话咨询对话框
     */
    protected void callPhone() {
        // Confirmation dialog; only the positive button places the call.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否打电话咨询？");
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // ACTION_CALL dials at once instead of opening the dialer, and requires the
                // CALL_PHONE permission.
                Intent myIntentDial = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
                startActivity(myIntentDial);
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    /**
     * Only onProgressChanged does work. It fires both for drags and for setProgress calls from the
     * step buttons, keeping the label in step with the bar.
     */
    private SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            shoufukuanbilixianshi.setText(progress + "%");
        }
    };

    /**
     * Watcher for the first amount: each change rewrites the second amount and then the total.
     */
    TextWatcher mTextWatcher1 = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            double chengjiaochejiavalue = 0.0;
            if (!chengjiaochejia.getText().toString().equals("")) {
                chengjiaochejiavalue = parseField(chengjiaochejia
                        .getText().toString());
            }

            // E.g. 117000 gives 10000.00, and an empty field gives 0.00. Locale.US keeps a dot
            // separator so parseField can read the text back. A hand edit of the second field is
            // lost the next time this field changes.
            double gouzhishuivalue = chengjiaochejiavalue / 11.7;
            String result = String.format(Locale.US, "%.2f", gouzhishuivalue);

            // This write fires mTextWatcher2, so the total is computed there and again just below.
            gouzhishui.setText(result);

            calaShenqingjine();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Shared by the other three amounts: any change recomputes the total.
     */
    TextWatcher mTextWatcher2 = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            calaShenqingjine();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Returns 0.0 for anything Double.parseDouble rejects, such as "", "." or "-" while the user
     * is still typing.
     */
    private double parseField(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    /**
     * Sums the four amounts, counting an empty or unparsable entry as 0, e.g. 190000 + 16239.32 +
     * 0 + 9000 = 215239.32.
     */
    private void calaShenqingjine() {
        double chengjiaochejiavalue = 0.0;
        if (!chengjiaochejia.getText().toString().equals("")) {
            chengjiaochejiavalue = parseField(chengjiaochejia.getText()
                    .toString());
        }

        double gouzhishuivalue = 0.0;
        if (!gouzhishui.getText().toString().equals("")) {
            gouzhishuivalue = parseField(gouzhishui.getText()
                    .toString());
        }

        double paizhaofeivalue = 0.0;
        if (!paizhaofei.getText().toString().equals("")) {
            paizhaofeivalue = parseField(paizhaofei.getText().toString());
        }

        double baoxianfeivalue = 0.0;
        if (!baoxianfei.getText().toString().equals("")) {
            baoxianfeivalue = parseField(baoxianfei.getText().toString());
        }

        double shenqingjinevalue = chengjiaochejiavalue + gouzhishuivalue
                + paizhaofeivalue + baoxianfeivalue;
        String result = String.format(Locale.US, "%.2f", shenqingjinevalue);
        shenqingjine.setText(result);
    }

    /**
     * Level annuity payment: q = (1 + r)^n and payment = (q × loan + futureValue) × r / ((q − 1)(1
     * + type × r)), with type 0 for payments at period end and 1 for the start. A zero rate makes
     * the denominator 0. E.g. r = 0.01, n = 12, loan 1000, futureValue 0, type 0: q ≈ 1.126825,
     * payment ≈ 11.268 / 0.126825 ≈ 88.85.
     */
    private double calculatPMTWithRatePerPeriod(double ratePerPeriod,
                                                int numberOfPayments, double loanAmount, double futureValue,
                                                int type) {
        double q = Math.pow(1.0 + ratePerPeriod, numberOfPayments);

        return (q * loanAmount + futureValue) * ratePerPeriod
                / ((-1.0 + q) * (1.0 + type * ratePerPeriod));
    }

    private void jisuanButtonPressed() {

        // 保证金比例 参数
        ArrayList<Double> baozhengjinbiliarray = new ArrayList<Double>();
        // Three parallel lists indexed by term index 0–2. The first two hold one value for every
        // term, while the third rises with the term.
        baozhengjinbiliarray.add(0.2d);
        baozhengjinbiliarray.add(0.2d);
        baozhengjinbiliarray.add(0.2d);

        ArrayList<Double> nianlilvarray = new ArrayList<Double>();
        nianlilvarray.add(0.075d);
        nianlilvarray.add(0.075d);
        nianlilvarray.add(0.075d);

        ArrayList<Double> shouxufeiarray = new ArrayList<Double>();
        shouxufeiarray.add(0.030d);
        shouxufeiarray.add(0.060d);
        shouxufeiarray.add(0.080d);

        // Only the first empty field in this order is reported, and nothing is computed until all
        // four hold text. Unparsable text passes this check and counts as 0 in the total.
        if (chengjiaochejia.getText().toString().equals("")) {
            Toast.makeText(CalaActivity.this, "请输入成交车价!", Toast.LENGTH_SHORT)
                    .show();
            // setSelected only changes the view's selected state; it does not move focus.
            chengjiaochejia.setSelected(true);
        } else if (gouzhishui.getText().toString().equals("")) {
            Toast.makeText(CalaActivity.this, "请输入购置税!", Toast.LENGTH_SHORT).show();
            gouzhishui.setSelected(true);
        } else if (paizhaofei.getText().toString().equals("")) {
            Toast.makeText(CalaActivity.this, "请输入牌照费!", Toast.LENGTH_SHORT).show();
            paizhaofei.setSelected(true);
        } else if (baoxianfei.getText().toString().equals("")) {
            Toast.makeText(CalaActivity.this, "请输入保险费!", Toast.LENGTH_SHORT).show();
            baoxianfei.setSelected(true);
        } else {
            // Parsed from the displayed total rather than summed again, so it reflects the last
            // watcher run.
            double shenqingjinevalue = Double.parseDouble(shenqingjine
                    .getText().toString());

            // 计算首付款
            double shoufukuanbilivalue = shoufukuanbili.getProgress();
            // Percentage of the total, e.g. 215239.32 at 30 gives 64571.80.
            double shoufukuanvalue = shenqingjinevalue * shoufukuanbilivalue
                    / 100.0;
            // Results use default-locale formatting. They are only shown and shared, never parsed
            // back.
            result_shoufukuan.setText(String.format("%.2f", shoufukuanvalue));

            // Index 0 when the first button or none is checked.
            int nianxianvalue = 0;
            if (nianxian2.isChecked()) {
                nianxianvalue = 1;
            } else if (nianxian3.isChecked()) {
                nianxianvalue = 2;
            }

            double baozhengjinbili = baozhengjinbiliarray.get(nianxianvalue);
            double nianlilv = nianlilvarray.get(nianxianvalue);
            double shouxufeibilv = shouxufeiarray.get(nianxianvalue);

            // 计算保证金
            double baozhengjin = shenqingjinevalue * baozhengjinbili;
            // Taken on the whole total, not the financed part, e.g. 215239.32 × 0.2 = 43047.86.
            result_baozhengjin
                    .setText(String.format("%.2f", baozhengjin));

            // 计算每月租金
            double daikuanjine = shenqingjinevalue - shoufukuanvalue;
            // The financed amount above is the total minus the first result, e.g. 215239.32 −
            // 64571.80 = 150667.52. The monthly rate is the annual rate over 12, scaled by 1.0175:
            // 0.075 / 12 = 0.00625, and × 1.0175 ≈ 0.0063594.
            double yuelilv = nianlilv / 12.0 * 1.0175;
            // 12, 24 or 36 monthly payments for term index 0, 1 or 2.
            int yuezongshu = (nianxianvalue + 1) * 12;
            // The positive-rate test keeps the payment formula off its zero denominator; at a zero
            // rate the amount is split evenly. E.g. 100000 financed over 36 months at 0.0063594
            // gives about 3117 per month.
            double meiyuezujin =
                    yuelilv > 0 ? calculatPMTWithRatePerPeriod(yuelilv, yuezongshu,
                            daikuanjine, 0, 0) : daikuanjine / yuezongshu;

            result_meiyuezujin.setText(String.format("%.2f",
                    meiyuezujin));

            // 计算手续费
            double shouxufei = shenqingjinevalue * shouxufeibilv;
            // Fee on the whole total, at 3, 6 or 8 percent by term, e.g. 215239.32 × 0.08 =
            // 17219.15.
            result_shouxufei.setText(String.format("%.2f", shouxufei));
        }

    }
}
