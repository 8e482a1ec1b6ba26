/*
 * Shows the member's card balances (total, available and locked) and their card list, loaded by
 * posting the stored member id to the card-list endpoint through AppPresenter2. initView wires the
 * RecyclerView to an adapter over arrayList and starts the first load, and pull-to-refresh loads
 * again with action set to 2. Tapping either pay-card button sets isReset, so onResume reloads
 * once when the user comes back. onSuccess rebuilds the list and the balance texts, and
 * showViewAppearance then switches between the data and empty layouts and recolours the app bar to
 * match.
 */
package com.elvevex.tonghui.ui.activitys.personal;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.PreCarListInfo;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.adapter.CardXRecyclerAdapter;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.widget.LinearLayoutManagerWrapperManager;

import java.util.ArrayList;
import java.util.List;

public class PreBalanceActivity extends BaseFullScreenActivity implements AppView2, View.OnClickListener {

  @BindView(R.id.swipe_root) SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.btn_into_pay_card) Button btnIntoPayCard;
  @BindView(R.id.btn_into_pay_card_2) Button btnIntoPayCard2;
  @BindView(R.id.txt_total_balance) TextView txtTotalBalance;
  @BindView(R.id.txt_available_balance) TextView txtAvailableBalance;
  @BindView(R.id.txt_lock_balance) TextView txtLockBalance;
  @BindView(R.id.ll_balance_detail) LinearLayout llBalanceDetail;
  @BindView(R.id.rcv_card) RecyclerView rcvCard;
  @BindView(R.id.group_valid_data) Group groupValidData;
  @BindView(R.id.group_empty_data) Group groupEmptyData;

  private AppPresenter2<PreBalanceActivity> presenter;
  private Gson gson;
  /**
   * Set by the pay-card buttons and consumed once in onResume, so returning from the pay screen
   * triggers exactly one reload.
   */
  private boolean isReset = false;
  /**
   * 1 for the first load and 2 for pull-to-refresh; onSuccess stops the refresh spinner only when
   * it is 2. Reloads from onResume do not change it.
   */
  private int action = 1;
  private CardXRecyclerAdapter adapter;
  /**
   * Cards shown by the adapter; every change here is followed by notifyDataSetChanged.
   */
  private List<PreCarListInfo.DataBean.CardlistBean> arrayList = new ArrayList<>();

  @Override protected void initView() {
    setAppBarTitle(R.string.my_card);
    // The list is still empty at this point, so the empty-data layout and grey app bar show until
    // the first response arrives.
    showViewAppearance(!arrayList.isEmpty());
    presenter = new AppPresenter2<PreBalanceActivity>(this, this);
    gson = new Gson();
    btnIntoPayCard.setOnClickListener(CLICK_PROXY);
    btnIntoPayCard2.setOnClickListener(CLICK_PROXY);
    llBalanceDetail.setOnClickListener(CLICK_PROXY);
    LinearLayoutManagerWrapperManager linearLayoutManager = new LinearLayoutManagerWrapperManager(this,
        LinearLayoutManager.VERTICAL,
        false);
    rcvCard.setLayoutManager(linearLayoutManager);
    rcvCard.setHasFixedSize(true);
    rcvCard.setItemAnimator(new DefaultItemAnimator());
    rcvCard.setNestedScrollingEnabled(false);
    // The adapter is built only once and keeps using arrayList afterwards.
    if (adapter == null) {
      adapter = new CardXRecyclerAdapter(this, arrayList);
    }
    rcvCard.setAdapter(adapter);
    action = 1;
    getData();
    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        action = 2;
        getData();
      }
    });
  }

  @Override protected void initListening() {

  }

  @SuppressLint("NonConstantResourceId") @Override public void onClick(View view) {
    super.onClick(view);
    switch (view.getId()) {
      case R.id.btn_into_pay_card:
      case R.id.btn_into_pay_card_2:
        // Marks that a reload is needed when this screen resumes after the pay-card screen.
        isReset = true;
        ActivityUtil.getInstance().onNext(PreBalanceActivity.this, PayCardActivity.class);
        break;
      case R.id.ll_balance_detail:
        ActivityUtil.getInstance().onNext(getApplicationContext(), ConsDetailActivity.class);
        break;
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_pre_balance;
  }

  @Override protected void onResume() {
    super.onResume();
    // The flag is cleared before loading so that each return causes a single request.
    if (isReset) {
      isReset = false;
      getData();
    }
  }
  private void getData() {
    // The id is read from the "userInfo" preferences with "" as default, and the request is still
    // sent when it is empty.
    String memberId = SharedPreferencesUtils.getString(this, "userInfo", "memberId", "");
    RequestParams params = new RequestParams(this, gson);
    params.setRequestUrl("service/viplimo/api/m.member.card.list.php");
    params.addParam("memberid", memberId);
    presenter.doPost(params, PreCarListInfo.class);
  }

  /**
   * The tag is ignored because this screen makes only one kind of request. The list is cleared
   * first, so old cards disappear even when the new total turns out to be zero.
   */
  @Override public void onSuccess(String tag, Object response) {
    PreCarListInfo.DataBean data = ((PreCarListInfo) response).getData();
    String totalBalance = data.getTotalbal();
    String lockBalance = StringUtil.nullToZero(data.getTotallock());
    String availableBalance = StringUtil.nullToZero(data.getTotalava());
    arrayList.clear();
    adapter.notifyDataSetChanged();
    // An empty total, or one that StringUtil.splitZero turns into "0", counts as no balance: the
    // detail link is hidden, all three amounts read "0.0" and no cards are added. Cards are listed
    // only for a non-zero total.
    if (TextUtils.isEmpty(totalBalance)) {
      llBalanceDetail.setVisibility(View.GONE);
      txtTotalBalance.setText("0.0");
      txtAvailableBalance .setText("0.0");
      txtLockBalance.setText("0.0");
    } else if (TextUtils.equals(StringUtil.splitZero(totalBalance), "0")){
      llBalanceDetail.setVisibility(View.GONE);
      txtTotalBalance.setText("0.0");
      txtAvailableBalance .setText("0.0");
      txtLockBalance.setText("0.0");
    } else {
      llBalanceDetail.setVisibility(View.VISIBLE);
      txtTotalBalance.setText(totalBalance);
      txtAvailableBalance .setText(availableBalance);
      txtLockBalance.setText(lockBalance);
      arrayList.addAll(data.getCardlist());
      adapter.notifyDataSetChanged();
    }
    // Only a pull-to-refresh load stops the spinner here. Any failure stops it in showMsg.
    if (action == 2) {
      swipeRefreshLayout.setRefreshing(false);
    }
    // Decided after the list is filled, so a zero balance always leads to the empty layout.
    showViewAppearance(!arrayList.isEmpty());
  }

  /**
   * Stops the spinner whatever started the load. Code 5 with a message opens login verification
   * and shows no toast, and an empty message shows the bare code instead.
   */
  @Override public void showMsg(String tag, int code, String msg) {
    swipeRefreshLayout.setRefreshing(false);
    if (!TextUtils.isEmpty(msg)) {
      if (code == 5) {
        ActivityUtil.getInstance().onNext(PreBalanceActivity.this, LoginVerActivity.class);
        return;
      }
      ToastUtil.showToast(msg);
    } else {
      ToastUtil.showToast(String.valueOf(code));
    }
  }

  /**
   * With data, the app bar uses a white back arrow, a putty bar colour and white title text.
   * Otherwise the GRAY_34 style is used and the empty group is shown in place of the data group.
   */
  private void showViewAppearance(boolean isValidData) {
    if (isValidData) {
      imgAppBarLeft.setImageResource(R.drawable.icon_app_bar_arrow_left_white_18);
      setNavigationBarBackgroundColor(this.getResources().getColor(R.color.putty_e6c887));
      txtAppBarCenter.setTextColor(this.getResources().getColor(R.color.white));
      groupEmptyData.setVisibility(View.GONE);
      groupValidData.setVisibility(View.VISIBLE);
    } else {
      setAppBarStyle(AppBarStyle.GRAY_34);
      groupEmptyData.setVisibility(View.VISIBLE);
      groupValidData.setVisibility(View.GONE);
    }
  }
}
