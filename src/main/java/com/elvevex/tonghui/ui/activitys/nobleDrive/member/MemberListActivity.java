/*
 * Lists purchasable membership goods and turns a tap into an order, then opens the payment screen.
 * Both requests share one presenter, so postMode records which one is in flight and onSuccess
 * parses either a goods list (1) or an order result (2). The action field separately marks an
 * initial load (1) or a pull-to-refresh (2), so the refresh indicator gets stopped. A tap builds a
 * one-line order detail, serialises it to JSON and posts it. On success, the order id goes to
 * PayActivity and isReset makes onResume reload the list. Error code 5 opens the login screen and
 * also sets isReset.
 */
package com.elvevex.tonghui.ui.activitys.nobleDrive.member;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.MemberListInfo;
import com.elvevex.tonghui.model.entity.OrderDetailList;
import com.elvevex.tonghui.model.entity.PreOrderResultInfo;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.activitys.nobleDrive.pay.PayActivity;
import com.elvevex.tonghui.ui.adapter.MemberListAdapter;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;
import com.elvevex.tonghui.widget.wheelUtil.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MemberListActivity extends BaseActivity implements XRecyclerView.LoadingListener, AppView {

    @BindView(R.id.image_test_back)
    ImageView imageTestBack;
    @BindView(R.id.text_test_title)
    TextView textTestTitle;
    @BindView(R.id.xrv_member)
    XRecyclerView xrvMember;

    private AppPresenter presenter;

    /**
     * The level the user already holds, read from the intent with default 1. setIshow compares
     * each item's level against it.
     */
    private int useViplevel = 1;
    private String orderid = "";//订单ID
    private String goodsnm = "";//商品名称
    private String viplevel = "";//会员等级
    private String goodprice = "";//商品价格
    private String ordertype = "3";//订单类型
    //先转Json串
    private String orderdetailliststr = "";
    private List<OrderDetailList.OrderDetailListBean> paydetaillist = new ArrayList<>();
    /**
     * Date and time are captured once, when the activity is created, so every order from this
     * screen carries that moment rather than the tap time.
     */
    private String orderdate = DateUtils.currentTimehalf();//订单日期
    private String ordertime = DateUtils.currentTime();//订单时间
    /**
     * Must be set before each post, because both replies arrive at the same onSuccess.
     */
    private int postMode = 1;//1商品列表，2下单
    private String cityid = "3101";
    private String goodstype = "8";//商品类型

    private MemberListInfo memberListInfo = null;
    private MemberListAdapter adapter;
    /**
     * Shared with the adapter by reference, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<MemberListInfo.DataBean> data = new ArrayList<>();
    private int action = 1;//1初始化，2刷新

    @Override
    protected int getLayoutId() {
        // The activity registers with ActivityManager here and is removed again in onDestroy.
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_member_list;
    }


    @Override
    protected void initView() {
        presenter = new AppPresenter(this, this);
        textTestTitle.setText(R.string.memeber_list);
        useViplevel = getIntent().getIntExtra("viplevel",1);

        initXRC();

        imageTestBack.setOnClickListener(this);

        action = 1;
        getData();
    }


    private void initXRC() {
        xrvMember.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        xrvMember.setHasFixedSize(true);
        xrvMember.setItemAnimator(new DefaultItemAnimator());
        xrvMember.setLoadingMoreProgressStyle(25);
        xrvMember.setRefreshProgressStyle(25);
        xrvMember.setPullRefreshEnabled(true);
        // Pull-to-refresh is enabled and load-more is disabled, so refreshing goes through
        // onRefresh while onLoadMore stays empty.
        xrvMember.setLoadingMoreEnabled(false);
        xrvMember.setLoadingListener(this);
        if (adapter == null) {
            adapter = new MemberListAdapter(this, data);
        }
        xrvMember.setAdapter(adapter);
        adapter.setOnItemClickListener(new MemberListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The detail list is rebuilt on every tap, so an order holds only the tapped item
                // with quantity "1". For example, price "98" sets refprice, price, amount and
                // payamount all to "98".
                paydetaillist.clear();
                goodsnm = data.get(position).getGoodsnm();
                viplevel = data.get(position).getViplevel();
                goodprice = data.get(position).getPrice();
                OrderDetailList.OrderDetailListBean dbean = new OrderDetailList.OrderDetailListBean();
                dbean.setSeqid("1");
                dbean.setItemtype(data.get(position).getGoodstype());
                dbean.setItemcode(data.get(position).getGoodsid());
                dbean.setRefprice(data.get(position).getPrice());
                dbean.setRatio(data.get(position).getPriceratio());
                dbean.setPrice(data.get(position).getPrice());
                dbean.setQuantity("1");
                dbean.setAmount(data.get(position).getPrice());
                dbean.setPayamount(data.get(position).getPrice());
                paydetaillist.add(dbean);
                LogUtil.e("111111142", paydetaillist);
                CommonUtil commonUtil = new CommonUtil();
                Gson gson = new Gson();
                // The list is sent as a JSON string in the orderdetaillist form field, not as
                // separate fields.
                orderdetailliststr = commonUtil.getObjectStr(gson, paydetaillist);
                creatOrder();
            }
        });
    }

    private void creatOrder() {
        postMode = 2;
        Map<String, String> params = RequestParams.getRequestParams(MemberListActivity.this);
        // The city id comes from stored city info, with "3101" as the default when none is saved.
        cityid = SharedPreferencesUtils.getString(this, "cityInfo", "cityId", "3101");
        params.put("ordertype", ordertype);
        params.put("orderdate", orderdate);
        params.put("ordertime", ordertime);
        params.put("cityid", cityid);
        params.put("businesstype", "0");
        params.put("orderdetaillist", orderdetailliststr);
        // The same stored member id is sent as creator, member and updater.
        params.put("createuserid", SharedPreferencesUtils.getString(MemberListActivity.this, "userInfo", "memberId", ""));
        params.put("memberid", SharedPreferencesUtils.getString(MemberListActivity.this, "userInfo", "memberId", ""));
        params.put("updateuserid", SharedPreferencesUtils.getString(MemberListActivity.this, "userInfo", "memberId", ""));
        presenter.doPost(params, "service/viplimo/api/m.order.normal.create.php");
        LogUtil.e("111111142", params);
    }

    private void getData() {
        postMode = 1;
        Map<String, String> paramsmd = RequestParams.getRequestParams(this);
        paramsmd.put("goodstype", goodstype);
        paramsmd.put("memberid", SharedPreferencesUtils.getString(MemberListActivity.this, "userInfo", "memberId", ""));
        presenter.doPost(paramsmd, "service/viplimo/api/m.goods.list.php");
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
        }
    }

    private boolean isReset = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (isReset) {
            isReset = false;
            action = 1;
            getData();
        }
    }

    @Override
    protected void initListening() {

    }

    @Override
    public void onRefresh() {
        action = 2;
        getData();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onSuccess(BaseModel baseModel) {
        LogUtil.e("111111132", baseModel);
        CommonUtil commonUtil = new CommonUtil();
        Gson gson = new Gson();
        switch (postMode) {
            case 1:
                memberListInfo = gson.fromJson(commonUtil.getObjectStr(gson, baseModel), MemberListInfo.class);
                data.clear();
                // memberListInfo comes straight from the parse, and its items replace the old rows
                // before visibility is recomputed.
                data.addAll(memberListInfo.getData());
                setIshow();//设置是否显示
                // Both cases notify the adapter, and only a refresh also has to end the pull
                // indicator.
                switch (action) {
                    case 1:
                        adapter.notifyDataSetChanged();
                        break;
                    case 2:
                        adapter.notifyDataSetChanged();
                        xrvMember.refreshComplete();
                        break;
                }
                break;
            case 2:
                PreOrderResultInfo preOrderResultInfo = gson.fromJson(commonUtil.getObjectStr(gson, baseModel), PreOrderResultInfo.class);
                // This local data shadows the list field within this case only.
                PreOrderResultInfo.DataBean data = preOrderResultInfo.getData();
                orderid = data.getOrderid();
                // Set before leaving, so that returning from payment reloads the list and the show
                // flags.
                isReset=true;
                Intent intent = new Intent(this, PayActivity.class);//去支付
                intent.putExtra("orderid", orderid);
                intent.putExtra("type", 1);
                intent.putExtra("goodsnm",goodsnm);
                startActivity(intent);
                break;
        }
    }

    private void setIshow() {
        for (int q = 0; q < data.size(); q++) {
            // The level string is compared numerically. With useViplevel 2, levels "1" and "2" get
            // show false and "3" gets show true.
            if (StringUtil.toDouble(data.get(q).getViplevel()) <= useViplevel) {
                data.get(q).setShow(false);
            } else {
                data.get(q).setShow(true);
            }
        }
    }

    @Override
    public void showMsg(int code, String message) {
        // A failed refresh still ends the pull indicator, otherwise it would keep spinning.
        if (postMode == 1 && action == 2) {
            xrvMember.refreshComplete();
        }
        if (!TextUtils.isEmpty(message)) {
            // Code 5 with a message opens the login screen instead of a toast, and sets isReset so
            // the list reloads on return.
            if (code == 5) {
                isReset = true;
                ActivityUtil.getInstance().onNext(this, LoginVerActivity.class);
            }else {
                ToastUtil.showToast(message);
            }
        } else {
            ToastUtil.showToast(String.valueOf(code));
        }
    }


}
