/*
 * Lets the user pick entries from a list of selectable rows and hands the picks back to the
 * starting activity as a result. The tag extra picks the mode. With tag 5, getData turns the bonus
 * list in the payInfo JSON extra into coupon rows and restores an earlier pick from
 * redPacketSelect. Row and header clicks update mapSelect through BrandAndAddreInfo, and the
 * adapter reads mapSelect when redrawn. mapSelect has one more entry than couponlist: index 0
 * belongs to the header, and setBack reads that layout when it encodes the result.
 */
package com.elvevex.tonghui.ui.activitys.personal;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.model.entity.BrandAndAddreInfo;
import com.elvevex.tonghui.model.entity.NewCoupListInfo;
import com.elvevex.tonghui.model.entity.ZunOrderPreInfo;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.adapter.CouponXRecyclerAdapter;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.ClickUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;
import com.elvevex.tonghui.widget.LinearLayoutManagerWrapperManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @describe 优惠券
 */

public class CouponActivity extends BaseActivity
        implements AppView {

    @BindView(R.id.btn_red_packet)
    Button btnRedPacket;
    @BindView(R.id.rcv_coupon)
    XRecyclerView rcvCoupon;
    @BindView(R.id.image_test_back)
    ImageView imageTestBack;
    @BindView(R.id.text_test_title)
    TextView textTestTitle;

    private CouponXRecyclerAdapter adapter;
    /**
     * Per-row selection flags under the key "isSelect", shared with the adapter; index 0 is the
     * header entry, and rows follow from index 1.
     */
    private List<Map<String, Boolean>> mapSelect = new ArrayList<>();
    private List<NewCoupListInfo.DataBean.CouponlistBean> couponlist = new ArrayList<>();

    private Gson gson;
    /**
     * Comma-separated selected indexes, read from the redPacketSelect extra in tag 5 mode and
     * parsed by getData.
     */
    private String redPacketPosition;
    /**
     * Mode from the tag extra, defaulting to 5; only 5 and 6 are handled.
     */
    private int tag = 5;
    private boolean useCoupon = false;
    private CommonUtil commonUtil;
    /**
     * -1 until something is picked; header taps set it to 0 and row taps set it to the tapped
     * position.
     */
    private int positonSelect = -1;//默认选择不使用 else 红包使用
    /**
     * JSON of a ZunOrderPreInfo whose bonus list getData turns into rows.
     */
    private String payInfo = "";
    /**
     * Cleared and refilled from payInfo on each getData call.
     */
    private List<ZunOrderPreInfo.DataBean.BonuslistBean> bonuslistInfo = new ArrayList<>();

    @Override
    protected void initView() {
        tag = getIntent().getIntExtra("tag", 5);

        commonUtil = new CommonUtil();
        gson = new Gson();

        rcvCoupon.setLayoutManager(new LinearLayoutManagerWrapperManager(this, LinearLayoutManager.VERTICAL, false));
        rcvCoupon.setHasFixedSize(true);
        rcvCoupon.setLoadingMoreProgressStyle(25);
        rcvCoupon.setRefreshProgressStyle(25);
        rcvCoupon.setPullRefreshEnabled(false);
        rcvCoupon.setLoadingMoreEnabled(false);

        payInfo = getIntent().getStringExtra("payInfo");

        if (tag == 5) {
            // Must be read before getData, which parses it to restore the earlier selection.
            redPacketPosition = getIntent().getStringExtra("redPacketSelect");
            btnRedPacket.setVisibility(View.VISIBLE);

        } else if (tag == 6) {
            // useCoupon is never assigned in this class, so tag 6 always starts with setSelect(-1,
            // 6, mapSelect).
            if (!useCoupon) {
                BrandAndAddreInfo.setSelect(positonSelect, 6, mapSelect);
            }
            btnRedPacket.setVisibility(View.GONE);
        }
        if (adapter == null) {
            adapter = new CouponXRecyclerAdapter(this, couponlist, tag, mapSelect);
        }
        textTestTitle.setText(R.string.select_coupon);
        // getData calls adapter.notifyDataSetChanged, so it has to run after the adapter is
        // created above.
        getData();
        rcvCoupon.setAdapter(adapter);

        adapter.setOnItemClickListener(new CouponXRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, boolean isSelect) {
                if (tag == 5) {
                    // Tag 5 passes the tapped position to setAllSelect, while tag 6 goes through
                    // setSelect.
                    BrandAndAddreInfo.setAllSelect(position, couponlist.size() + 1, mapSelect);
                    LogUtil.e("11111", mapSelect);
                    adapter.notifyDataSetChanged();

                } else if (tag == 6) {
                    // Tapping a row that is already selected leaves positonSelect unchanged, so
                    // setSelect receives the previous position again.
                    if (!isSelect){
                        positonSelect = position;
                    }

                    BrandAndAddreInfo.setSelect(positonSelect, couponlist.size() + 1, mapSelect);
                    LogUtil.e("11111", mapSelect);
                    adapter.notifyDataSetChanged();
                }


            }
        }, new CouponXRecyclerAdapter.OnItemHeadClickListener() {
            @Override
            public void onClickHeader(View v, boolean isSelect) {
                // Taps that ClickUtil.isFastClick flags are dropped before any selection change.
                if (ClickUtil.isFastClick()) {
                    return;
                }

                if (tag == 5 || tag == 6) {
                    if (!isSelect){
                        // The header owns index 0 of mapSelect, which is why its position is 0.
                        positonSelect = 0;
                    }

                    BrandAndAddreInfo.setSelect(positonSelect, couponlist.size() + 1, mapSelect);
                    adapter.notifyDataSetChanged();
                }

            }
        }, new CouponXRecyclerAdapter.OnItemHeadClickListenerInput() {
            @Override
            public void onClickHeader(String data) {

            }
        });

        imageTestBack.setOnClickListener(this);
        btnRedPacket.setOnClickListener(this);

    }


    @Override
    protected void initListening() {

    }

    @Override
    protected int getLayoutId() {

        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_coupon;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().killActivity(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_test_back:
                finish();
                break;

            case R.id.btn_red_packet:
                setBack();
                break;
        }
    }

    /**
     * Encodes the selection as indexes into mapSelect and returns it under the "postion" extra on
     * the intent that started this activity, so its original extras go back too. If index 0 is
     * selected the result is empty; otherwise, e.g. entries 2 and 4 selected give "2,4".
     */
    private void setBack() {
        redPacketPosition = "";
        Intent intent = getIntent();
        StringBuilder redPacketPositionBuilder = new StringBuilder(redPacketPosition);
        for (int i = 0; i < mapSelect.size(); i++) {
            // Index 0 is checked on the first pass, so a selected header ends the loop with the
            // builder still empty.
            if (mapSelect.get(0).get("isSelect")) {
                redPacketPosition = "";
                break;
            } else if (mapSelect.get(i).get("isSelect"))
                if (!TextUtils.isEmpty(redPacketPositionBuilder.toString()))
                {
                    redPacketPositionBuilder.append("," + i);
                }else{
                    redPacketPositionBuilder.append(i);
                }
        }

        LogUtil.e("11111111", mapSelect);
        intent.putExtra("postion", redPacketPositionBuilder.toString());
        LogUtil.e("11111166", redPacketPositionBuilder.toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * This activity sends no request of its own, so whatever arrives here is only logged.
     */
    @Override
    public void onSuccess(BaseModel result) {
        LogUtil.e("111111132",result);
    }

    @Override
    public void showMsg(int type, String msg) {
        // Same rule as elsewhere: type 5 with a message opens LoginVerActivity, other messages are
        // toasted, and an empty message toasts the type number.
        if (!TextUtils.isEmpty(msg)) {
            if (type == 5) {
                ActivityUtil.getInstance().onNext(this, LoginVerActivity.class);
            } else {
                ToastUtil.showToast(msg);
            }
        } else {
            ToastUtil.showToast(String.valueOf(type));
        }
    }

    /**
     * Only tag 5 loads anything; in tag 6 mode couponlist stays empty.
     */
    private void getData() {
        if (tag == 5) {//获取红包
            try{
                // A null payInfo makes fromJson return null and getData throw, which lands in the
                // catch below.
                ZunOrderPreInfo.DataBean bonuslist = gson.fromJson(payInfo, ZunOrderPreInfo.class).getData();
                bonuslistInfo.clear();
                bonuslistInfo.addAll(bonuslist.getBonuslist());

                List<String> redPacket = new ArrayList<>();

                if (!TextUtils.isEmpty(redPacketPosition)){
                    String selects[] = redPacketPosition.split(",");
                    for (String select : selects) {
                        redPacket.add(select);
                    }
                }

                // Each bonus becomes a row named "红包" with ruletype 1; with couponlist empty,
                // adding at index i keeps the bonus list order.
                for (int i=0;i<bonuslistInfo.size();i++){
                    NewCoupListInfo.DataBean.CouponlistBean selectCoupon = new NewCoupListInfo.DataBean.CouponlistBean();
                    selectCoupon.setCouponname("红包");
                    selectCoupon.setValidfrom(bonuslistInfo.get(i).getValidfrom());
                    selectCoupon.setValidto(bonuslistInfo.get(i).getValidto());
                    selectCoupon.setRuletype(1);
                    selectCoupon.setDiscountdesc(bonuslistInfo.get(i).getCouponvalue());
                    selectCoupon.setLimitdesc(bonuslistInfo.get(i).getLimitdesc());
                    selectCoupon.setRuletypedesc(bonuslistInfo.get(i).getRuletypedesc());
                    couponlist.add(i,selectCoupon);
                }


                // With no earlier pick, setSelect(-1, ...) fills the flags; otherwise each saved
                // index, e.g. "2,4" giving 2 and 4, goes through setAllSelect.
                if (redPacket.size()<1){
                    BrandAndAddreInfo.setSelect(-1,couponlist.size()+1,mapSelect);
                }else{
                    for (int i= 0;i<redPacket.size();i++){
                        BrandAndAddreInfo.setAllSelect(StringUtil.toInt(redPacket.get(i)),couponlist.size()+1,mapSelect);
                    }
                }

                adapter.notifyDataSetChanged();
            }catch (Exception e){
                // On any parse or data error the confirm button is hidden, so no result can be
                // returned from this screen.
                LogUtil.e("CouponActivity", e.toString());
                btnRedPacket.setVisibility(View.GONE);
            }
        }
    }

    private void getSelectData() {

    }
}
