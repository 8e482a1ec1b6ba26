/*
 * Loads the member's VIP card offer and shows its name, value text, price and rights list. Tapping
 * the activate button creates an order for that card and opens the payment screen with the order
 * id. Both requests go through one presenter and arrive in the same onSuccess, so requestCode
 * records which request was sent last and chooses how the reply is parsed. After an order is
 * created or the user is sent to login, isReset makes onResume reload the card. isReloading then
 * blocks new orders until that reload succeeds or fails.
 */
package com.elvevex.tonghui.ui.activitys.nobleDrive.member;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.MemberVipCard;
import com.elvevex.tonghui.model.entity.OrderDetailList;
import com.elvevex.tonghui.model.entity.PreOrderResultInfo;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.activitys.nobleDrive.pay.PayActivity;
import com.elvevex.tonghui.ui.adapter.MemberVipCardIntroAdapter;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;
import com.elvevex.tonghui.widget.LinearLayoutManagerWrapperManager;
import com.elvevex.tonghui.widget.wheelUtil.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MemberActivateActivity extends BaseFullScreenActivity implements AppView {

    @BindView(R.id.txt_member_card_name)
    TextView txtMemberCardName;
    @BindView(R.id.txt_member_card_info)
    TextView txtMemberCardInfo;
    @BindView(R.id.txt_member_price_desc)
    TextView txtMemberPriceDesc;
    @BindView(R.id.txt_rights_title)
    TextView txtRightsTitle;
    @BindView(R.id.rcv_member_rights)
    RecyclerView rcvMemberRights;
    @BindView(R.id.btn_activate)
    ImageView btnActivate;
    @BindView(R.id.txt_member_price)
    TextView txtMemberPrice;

    /**
     * Sends the POST requests; results come back through this activity's AppView callbacks,
     * onSuccess and showMsg.
     */
    private AppPresenter<MemberActivateActivity> presenter;

    private MemberVipCardIntroAdapter adapter;
    private MemberVipCard.MemberVipCardData memberVipCard;
    private Gson gson;

    //---order params------
    private boolean isReset = false;
    /**
     * These three values are filled by createOrder and passed as extras to the payment screen;
     * goodsnm is replaced in onSuccess by the displayed card info text.
     */
    private String goodsnm = "";
    private String viplevel = "";
    private String goodprice = "";
    /**
     * True from the onResume reload until its reply reaches onSuccess or showMsg; while it is set,
     * createOrder ignores taps.
     */
    private boolean isReloading = false;
    //----------------------

    //------request code----------
    private static final int REQUEST_CODE_MEMBER_INFO = 1;
    /**
     * Values for requestCode; onSuccess switches on them to tell a card reply from an order reply.
     */
    private static final int REQUEST_CODE_ORDER_CREATE = 2;
    /**
     * Set just before each doPost and read when the reply arrives, so every reply is parsed as
     * whichever request was sent most recently.
     */
    private int requestCode;
    //-----------------------------

    @Override
    protected void initView() {
        presenter = new AppPresenter<>(this, this);
        gson = new Gson();
        txtAppBarCenter.setText(R.string.memeber_list);
        setAppBarStyle(AppBarStyle.GRAY_34);
        // ORs in the strike-through flag so the other paint flags are kept; the price description
        // is drawn crossed out.
        txtMemberPriceDesc.getPaint().setFlags(txtMemberPriceDesc.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        adapter = new MemberVipCardIntroAdapter(this);
        LinearLayoutManagerWrapperManager manager = new LinearLayoutManagerWrapperManager(this, LinearLayoutManager.VERTICAL, false);
        rcvMemberRights.setLayoutManager(manager);
        rcvMemberRights.setHasFixedSize(true);
        rcvMemberRights.setNestedScrollingEnabled(false);
        rcvMemberRights.setAdapter(adapter);
        // Set before the first fetch so that its reply is parsed as card data.
        requestCode = REQUEST_CODE_MEMBER_INFO;
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_activate;
    }

    private void getData(){
        Map<String, String> requestParams=RequestParams.getRequestParams(this);
        // The member id comes from the "userInfo" preferences; it is an empty string when nothing
        // is stored.
        requestParams.put("memberid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
        presenter.doPost(requestParams, "service/viplimo/api/m.vip.card.php");
    }

    @Override
    protected void initListening() {
        btnActivate.setOnClickListener(CLICK_PROXY);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_activate:
                createOrder();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isReset is set after an order or a login redirect; clearing it first means one return
        // triggers exactly one reload.
        if (isReset) {
            isReset = false;
            isReloading = true;
            requestCode = REQUEST_CODE_MEMBER_INFO;
            getData();
        }
    }

    private void createOrder(){
        // Ignores the tap while no card has been loaded (first fetch pending or failed) or while a
        // reload is running.
        if(memberVipCard == null || isReloading) {
            return;
        }
        requestCode = REQUEST_CODE_ORDER_CREATE;
        goodsnm = memberVipCard.getGoodsName();
        viplevel = String.valueOf(memberVipCard.getVipLevel());
        goodprice = String.valueOf(memberVipCard.getPrice());
        // Two decimals with a '.' separator; for example, a price of 1999.5 becomes "1999.50". The
        // same string fills refprice, price, amount and payamount because the order has one line
        // of quantity 1.
        String amount = String.format(Locale.CHINA, "%.2f", memberVipCard.getPrice());
        List<OrderDetailList.OrderDetailListBean> detailListBeans = new ArrayList<>();
        OrderDetailList.OrderDetailListBean detailList = new OrderDetailList.OrderDetailListBean();
        detailList.setSeqid("1");
        detailList.setItemtype(String.valueOf(memberVipCard.getGoodsType()));
        detailList.setItemcode(memberVipCard.getGoodsId());
        detailList.setRefprice(amount);
        detailList.setRatio(String.valueOf(memberVipCard.getPriceRatio()));
        detailList.setPrice(amount);
        detailList.setQuantity("1");
        detailList.setAmount(amount);
        detailList.setPayamount(amount);
        detailListBeans.add(detailList);
        CommonUtil util = new CommonUtil();
        // The one-item detail list is serialized to a JSON string and sent as a single form field.
        String orderdetaillist = util.getObjectStr(gson, detailListBeans);
        Map<String, String>  requestParams=RequestParams.getRequestParams(this);
        // The city comes from the "cityInfo" preferences, with a fixed fallback id when none is
        // stored.
        requestParams.put("cityid", SharedPreferencesUtils.getString(this, "cityInfo", "cityId", "3101"));
        requestParams.put("memberid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
        requestParams.put("ordertype", "3");
        requestParams.put("orderdate", DateUtils.currentTimehalf());
        requestParams.put("ordertime", DateUtils.currentTime());
        requestParams.put("businesstype", "0");
        requestParams.put("orderdetaillist", orderdetaillist);
        requestParams.put("createuserid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
        requestParams.put("updateuserid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
        presenter.doPost(requestParams, "service/viplimo/api/m.order.normal.create.php");
    }

    @Override
    public void onSuccess(BaseModel model) {
        CommonUtil util = new CommonUtil();
        Gson gson = new Gson();
        // The model is re-serialized to JSON so that it can be parsed again as the typed class
        // that requestCode selects.
        String result = util.getObjectStr(gson, model);
        switch (requestCode) {
            case REQUEST_CODE_MEMBER_INFO:
                isReloading = false;
                // getData may yield null; updateViewWithData then returns without touching the
                // views.
                memberVipCard = gson.fromJson(result, MemberVipCard.class).getData();
                updateViewWithData();
                break;
            case REQUEST_CODE_ORDER_CREATE:
                // Marks the screen for a reload, so coming back from payment shows fresh card
                // data.
                isReset = true;
                PreOrderResultInfo data = gson.fromJson(result, PreOrderResultInfo.class);
                PreOrderResultInfo.DataBean dataBean = data.getData();
                String orderid = dataBean.getOrderid();
                Intent intent = new Intent(this, PayActivity.class);
                intent.putExtra("orderid", orderid);
                intent.putExtra("type", 1);
                intent.putExtra("viplevel", viplevel);
                // The assignment inside the call stores and sends the visible card info text, not
                // the goods name set in createOrder.
                intent.putExtra("goodsnm", goodsnm=txtMemberCardInfo.getText().toString());
                intent.putExtra("goodprice", goodprice);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showMsg(int code, String msg) {
        // Clearing the flag on any error lets the user try ordering again after a failed reload.
        isReloading = false;
        if (!TextUtils.isEmpty(msg)) {
            // Code 5 with a message opens login and schedules a reload on return. Other codes with
            // a message show that message, and an empty message shows the numeric code.
            if (code == 5) {
                isReset = true;
                ActivityUtil.getInstance().onNext(this, LoginVerActivity.class);
            } else {
                ToastUtil.showToast(msg);
            }
        } else {
            ToastUtil.showToast(String.valueOf(code));
        }
    }

    private void updateViewWithData() {
        if(memberVipCard == null){
            return;
        }
        txtMemberCardName.setText(memberVipCard.getGoodsName());
        String memberInfo = getResources().getString(R.string.format_member_card_info, memberVipCard.getGoodsValue());
        txtMemberCardInfo.setText(memberInfo);
        // Rounds to a whole number for display; for example, 199.6 shows as "200".
        String priceStr = String.format(Locale.CHINA, "%.0f", memberVipCard.getPrice());
        txtMemberPrice.setText(priceStr);
        MemberVipCard.VipIntro vipIntro = memberVipCard.getVipIntro();
        // The rights title and list change only when an intro is present; otherwise the previous
        // contents stay.
        if(vipIntro != null){
            txtRightsTitle.setText(vipIntro.getTitle());
            List<MemberVipCard.VipIntroSub> rights = vipIntro.getIntro();
            adapter.setData(rights);
        }
    }

}
