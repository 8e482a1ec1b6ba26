/*
 * Shows the signed-in member's garage cars and lets the user open one, delete one, make one the
 * default or add a new one. Every server call goes through one presenter, and requestCode records
 * which kind was sent last. onSuccess uses it to either parse the list or, after a delete or
 * default change, just fetch the list again. Adapter item events reach the activity through a
 * static callback that holds it weakly. Starting an add or opening a detail sets isReset, so
 * onResume reloads the list once when the user returns.
 */
package com.elvevex.tonghui.ui.activitys.garage;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.MyCarList;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.activitys.financeBuy.SelectBrandActivity;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.adapter.GarageCarListAdapter;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;
import com.elvevex.tonghui.widget.CommomDialog;

import java.lang.ref.WeakReference;
import java.util.List;

public class GarageListActivity extends BaseFullScreenActivity implements AppView, View.OnClickListener {

    /**
     * Request kinds stored in requestCode and matched in onSuccess.
     */
    private static final int REQUEST_CODE_MY_CAR_LIST = 1;
    private static final int REQUEST_CODE_MY_CAR_REMOVE = 2;
    private static final int REQUEST_CODE_MY_CAR_DEFAULT = 3;

    @BindView(R.id.layout_list_empty)       RelativeLayout layoutEmptyList;

    @BindView(R.id.layout_list)             RelativeLayout layoutList;
    @BindView(R.id.list_garage_car)         RecyclerView lvCar;

    @BindView(R.id.txt_add_car)             TextView txtAddCar;
    @BindView(R.id.txt_add_car2)            TextView txtAddCar2;

    /**
     * Set before leaving for the add or detail flow; onResume clears it and refreshes once.
     */
    private boolean isReset;

    private Gson gson;

    private AppPresenter<GarageListActivity> presenter;
    private GarageCarListAdapter adapter;
    private List<MyCarList.MyCarIntro> myCarList;

    /**
     * Kind of the latest request; each new request overwrites it, so a reply is handled as the
     * most recently sent kind.
     */
    private int requestCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_garage_list;
    }

    @Override
    protected void initView() {
        gson = new Gson();
        presenter = new AppPresenter<>(this, this);

        setAppBarTitle(R.string.garage);
        showViewAppearance(false);

        txtAddCar.setOnClickListener(CLICK_PROXY);
        txtAddCar2.setOnClickListener(CLICK_PROXY);

        adapter = new GarageCarListAdapter(this);
        adapter.setGarageCarItemCallback(new GarageCarItemCallbackImpl(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        lvCar.setLayoutManager(layoutManager);
        // With fixed size set, adapter changes do not make the RecyclerView measure itself again.
        lvCar.setNestedScrollingEnabled(false);
        lvCar.setHasFixedSize(true);
        lvCar.addItemDecoration(new CustomItemDecoration(this));
        lvCar.setAdapter(adapter);

        // First load; the empty or filled layout is chosen when the reply arrives.
        requestMyCarList();
    }

    /**
     * Switches the app bar to GRAY_34 once cars exist; false changes nothing, so whatever style is
     * set stays.
     */
    private void showViewAppearance(boolean hasCars) {

        if (hasCars) {
            setAppBarStyle(BaseFullScreenActivity.AppBarStyle.GRAY_34);
        }

    }

    @Override
    protected void initListening() {

    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first; only the two add buttons are handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.txt_add_car:
            case R.id.txt_add_car2:
                isReset = true;
                onActionAddCar();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isReset) {
            isReset = false;
            requestMyCarList();
        }
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getInstance().killActivity(this);
        super.onDestroy();
    }

    /**
     * The model is turned back into a JSON string once and then handled by request kind; a delete
     * or default change only triggers a new list request.
     */
    @Override
    public void onSuccess(BaseModel model) {
        String dataJsonStr = new CommonUtil().getObjectStr(gson, model);


        if (requestCode == REQUEST_CODE_MY_CAR_LIST) {
            MyCarList myCarList = gson.fromJson(dataJsonStr, MyCarList.class);
            MyCarList.MyCarListData resData = myCarList.getData();
            List<MyCarList.MyCarIntro> dataList = resData.getCarList();
            // A non-empty list switches the app bar style, and updateViewWithCarList then chooses
            // between the empty layout and the list.
            if (dataList.size() > 0) {
                showViewAppearance(true);
            } else {
                showViewAppearance(false);
            }
            updateViewWithCarList(dataList);
        }

        else if (requestCode == REQUEST_CODE_MY_CAR_REMOVE) {
            requestMyCarList();
        }

        else if (requestCode == REQUEST_CODE_MY_CAR_DEFAULT) {
            requestMyCarList();
        }
    }

    /**
     * Flag 5 with a message opens LoginVerActivity instead of a toast; otherwise the message, or
     * the flag number when the message is empty, is shown.
     */
    @Override
    public void showMsg(int flag, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if (flag == 5) {
                ActivityUtil.getInstance().onNext(this, LoginVerActivity.class);
            } else {
                ToastUtil.showToast(msg);
            }
        } else {
            ToastUtil.showToast(String.valueOf(flag));
        }
    }

    /**
     * Sends showrows 100 and prevrows 0 in a single request; no further pages are requested.
     */
    private void requestMyCarList() {
        requestCode = REQUEST_CODE_MY_CAR_LIST;
        String memberId = SharedPreferencesUtils.getString(this, "userInfo",
                "memberId", "");
        RequestParams params = new RequestParams(this, gson);
        params.addParam("memberid", memberId);
        params.addParam("showrows", "100");
        params.addParam("prevrows", "0");
        presenter.doPost(params.getParams(), "service/base/api/m.mycar.list.php");
    }

    /**
     * The dialog is dismissed on either button, and only a confirm sends the remove request.
     */
    private void prepareMyCarRemove(final String carSeqId) {
        new CommomDialog(this, R.style.dialog, "删除后不可恢复，请确定删除该车辆？", "我再想想", "确定", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (confirm) {
                    requestMyCarRemove(carSeqId);
                }
            }
        }).setTitle("确认删除").show();
    }

    /**
     * On success onSuccess reloads the list, so the removed car disappears only after the server
     * replies.
     */
    private void requestMyCarRemove(String carSeqId) {
        requestCode = REQUEST_CODE_MY_CAR_REMOVE;
        String memberId = SharedPreferencesUtils.getString(this, "userInfo",
                "memberId", "");
        RequestParams params = new RequestParams(this, gson);
        params.addParam("memberid", memberId);
        params.addParam("carseqid", carSeqId);
        presenter.doPost(params.getParams(), "service/base/api/m.mycar.remove.php");
    }

    /**
     * Like removal, the list is fetched again after success so the adapter shows the new default.
     */
    private void requestMyCarDefault(String carSeqId) {
        requestCode = REQUEST_CODE_MY_CAR_DEFAULT;
        String memberId = SharedPreferencesUtils.getString(this, "userInfo",
                "memberId", "");
        RequestParams params = new RequestParams(this, gson);
        params.addParam("memberid", memberId);
        params.addParam("carseqid", carSeqId);
        presenter.doPost(params.getParams(), "service/base/api/m.mycar.default.php");
    }

    /**
     * A null or empty list shows the empty layout without updating the adapter, so the hidden list
     * keeps its earlier items.
     */
    private void updateViewWithCarList(List<MyCarList.MyCarIntro> myCarList) {
        if (myCarList == null || myCarList.isEmpty()) {
            layoutEmptyList.setVisibility(View.VISIBLE);
            layoutList.setVisibility(View.GONE);
        } else {
            layoutEmptyList.setVisibility(View.GONE);
            layoutList.setVisibility(View.VISIBLE);

            adapter.setData(myCarList);
        }
    }

    /**
     * isReset makes onResume reload the list after the detail screen, where the car may have
     * changed.
     */
    private void gotoCarDetailActivity(String carSeqId) {
        isReset= true;
        Intent intent = new Intent(this, MyCarDetailActivity.class);
        intent.putExtra("carSeqId", carSeqId);
        ActivityUtil.getInstance().onNext(this, intent);
    }

    /**
     * Clears the stored pick and index the same way AddCarActivity does, then opens
     * SelectBrandActivity with mode 3.
     */
    private void onActionAddCar() {
        isReset = true;
        SharedPreferencesUtils.saveString(this, "garage", "carInfo", "");
        SharedPreferencesUtils.saveInt(this, "garage", "postion", -1);
        ActivityUtil.getInstance().onNext(this, SelectBrandActivity.class, "mode", 3);
    }

    /**
     * Adds 10dp below every item and 10dp above the first; for three items that gives 10dp at the
     * top, 10dp between items and 10dp after the last.
     */
    private static class CustomItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Pixel value of 10dp, converted once when the decoration is created.
         */
        private final int DP_10;

        private CustomItemDecoration(Context context) {
            DP_10 = CommonUtil.dip2px(context, 10);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            outRect.set(0, position == 0 ? DP_10 : 0, 0, DP_10);
        }
    }

    /**
     * Forwards adapter item events to the activity through a WeakReference so the adapter does not
     * keep the activity alive; events that arrive after the activity is collected are dropped.
     */
    private static class GarageCarItemCallbackImpl implements GarageCarListAdapter.GarageCarItemCallback {
        private WeakReference<GarageListActivity> weakActivity;

        private GarageCarItemCallbackImpl(GarageListActivity activity) {
            this.weakActivity = new WeakReference<>(activity);
        }

        @Override
        public void onSelectGarageCar(MyCarList.MyCarIntro car) {
            GarageListActivity activity = weakActivity.get();
            if (activity != null) {
                activity.gotoCarDetailActivity(car.getCarSeqId());
            }
        }

        @Override
        public void onSetDefaultGarageCar(MyCarList.MyCarIntro car) {
            GarageListActivity activity = weakActivity.get();
            if (activity != null) {
                activity.requestMyCarDefault(car.getCarSeqId());
            }
        }

        @Override
        public void onDeleteGarageCar(MyCarList.MyCarIntro car) {
            GarageListActivity activity = weakActivity.get();
            if (activity != null) {
                activity.prepareMyCarRemove(car.getCarSeqId());
            }
        }
    }

}
