/*
 * Lists the supplementary materials for one order and stage, and opens an upload screen for a
 * chosen item. initView reads the order id, stage and editable flag from the intent, sets up the
 * list, and posts the first material request through the presenter. The presenter answers through
 * onSuccess or showMsg. Opening an item sets isReset, so onResume fetches the list again when the
 * user comes back from the upload screen.
 */
package com.elvevex.tonghui.ui.activitys.financeBuy;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.MaterialGet;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.adapter.MaterialListAdapter;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.ui.view.BaseRecyclerViewHolder;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.widget.CustomItemDecoration;

import java.util.List;

public class SuppleConditeActivity extends BaseFullScreenActivity implements AppView2 {
    /**
     * Intent extra keys callers use to start this screen; the title is optional, and the order id
     * and stage are sent as the request parameters.
     */
    public static final String EXTRA_APP_BAR_TITLE = "appBarTitle";
    public static final String EXTRA_APP_ORDER_ID = "apporderid";
    public static final String EXTRA_STAGE = "stage";
    public static final String EXTRA_EDITABLE = "editable";
    @BindView(R.id.lv_material)
    RecyclerView lvMaterial;

    private String stage;
    private boolean editable;
    private String appOrderId;
    /**
     * True only between opening an upload screen and the next onResume, which then reloads the
     * list.
     */
    private boolean isReset = false;

    private MaterialListAdapter adapter;
    private AppPresenter2<SuppleConditeActivity> presenter;
    private Gson gson;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supple_condite;
    }

    @Override
    protected void setStatusBarMode() {
        StatusBarUtils.StatusBarLightMode(this);
    }

    @Override
    protected void initListening() {

    }

    @Override
    protected void initView() {
        presenter = new AppPresenter2<>(this, this);
        gson = new Gson();
        // An empty or absent title extra falls back to the default string resource.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_APP_BAR_TITLE))){
            setAppBarTitle(getIntent().getStringExtra(EXTRA_APP_BAR_TITLE));
        }else{
            setAppBarTitle(R.string.supple_order);
        }
        setAppBarStyle(BaseFullScreenActivity.AppBarStyle.GRAY_F7F7FB);
        appOrderId = getIntent().getStringExtra(EXTRA_APP_ORDER_ID);
        stage = getIntent().getStringExtra(EXTRA_STAGE);
        // Defaults to read-only when the caller passes no flag.
        editable = getIntent().getBooleanExtra(EXTRA_EDITABLE, false);

        adapter = new MaterialListAdapter();
        adapter.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener<MaterialGet.Material>() {
            @Override
            public void onItemClick(BaseRecyclerViewHolder holder, View view, MaterialGet.Material item) {
                // && binds tighter than ||, so a tap opens the item whenever the screen is
                // editable, but in read-only mode only when the item already has at least one
                // file; read-only items with a null or empty file list ignore the tap.
                if (editable || item.getFileList() != null && !item.getFileList().isEmpty()) {
                    gotoMaterialUploadActivity(item);
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        lvMaterial.setLayoutManager(layoutManager);
        lvMaterial.setNestedScrollingEnabled(false);
        lvMaterial.setHasFixedSize(true);
        CustomItemDecoration itemDecoration = new CustomItemDecoration(this, LinearLayoutManager.VERTICAL);
        itemDecoration.setInset(getResources().getDimensionPixelOffset(R.dimen.dp_1));
        lvMaterial.addItemDecoration(itemDecoration);
        lvMaterial.setAdapter(adapter);

        requestMaterialGet();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first load is requested in initView, so this reload runs only on a return after
        // gotoMaterialUploadActivity set the flag.
        if (isReset){
            isReset = false;
            requestMaterialGet();
        }
    }

    @Override
    public void onSuccess(String url, Object data) {
        // The url is not checked because the only request this screen posts is the MaterialGet
        // one.
        MaterialGet materialGet = (MaterialGet) data;
        updateViewWithData(materialGet.getData());
    }

    @Override
    public void showMsg(String url, int errCode, String errMsg) {
        if (!TextUtils.isEmpty(errMsg)) {
            // Error code 5 with a message opens the login verification screen instead of a toast;
            // with no message the bare code is shown.
            if (errCode == 5) {
                ActivityUtil.getInstance().onNext(this, LoginVerActivity.class);
            } else {
                ToastUtil.showToast(errMsg);
            }
        } else {
            ToastUtil.showToast(String.valueOf(errCode));
        }
    }

    private void requestMaterialGet() {
        RequestParams params = new RequestParams(this, gson);
        params.setRequestUrl("service/nbs/api/m.apporder.material.get.php");
        params.addParam("apporderid", appOrderId);
        params.addParam("stage", stage);

        presenter.doPost(params, MaterialGet.class);
    }

    private void updateViewWithData(List<MaterialGet.Material> materials) {
        // Each item gets the screen's editable flag before the adapter receives the list, so rows
        // can read it per item.
        for (MaterialGet.Material item : materials) {
            item.setEditable(editable);
        }
        adapter.setData(materials);
    }

    private void gotoMaterialUploadActivity(MaterialGet.Material starter) {
        // Set before launching so that onResume refreshes the list once the upload screen closes.
        isReset = true;
        Intent intent = new Intent(this, MaterialUploadActivity.class);
        // The item is passed whole as an extra, so MaterialGet.Material must be Parcelable or
        // Serializable for this putExtra call to compile.
        intent.putExtra("material", starter);
        intent.putExtra("stage", stage);
        intent.putExtra("editable", editable);

        ActivityUtil.getInstance().onNext(this, intent);
    }
}
