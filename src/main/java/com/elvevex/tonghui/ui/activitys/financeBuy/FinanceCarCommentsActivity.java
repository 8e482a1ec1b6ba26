/*
 * Shows a paged list of comments for one car type, whose id arrives as an intent extra. initView
 * wires a LoadingMoreRecyclerView to callbacks that post a paged request through AppPresenter2 and
 * take the comment list out of the parsed response. It then starts the first load.
 */
package com.elvevex.tonghui.ui.activitys.financeBuy;

import butterknife.BindView;

import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.been.IndexedData;
import com.elvevex.tonghui.model.entity.CarTypeCommentList;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.adapter.FinanceCarCommentAdapter;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.widget.LoadingMoreRecyclerView;

import java.util.List;

public class FinanceCarCommentsActivity extends BaseFullScreenActivity {

    public static final String EXTRA_CAR_TYPE_ID = "carTypeId";

    private Gson gson;
    private String carTypeId;
    @BindView(R.id.lmr_comments)
    LoadingMoreRecyclerView lmrComments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finance_car_comments;
    }

    @Override
    protected void initListening() {

    }

    @Override
    protected void setStatusBarMode() {
        StatusBarUtils.StatusBarLightMode(this);
    }

    @Override
    protected void initView() {
        setAppBarTitle("评论");
        setAppBarStyle(AppBarStyle.GRAY_F7F7FB);
        gson = new Gson();
        // Null when the extra is missing; it is still sent as the cartypeid parameter on each
        // request.
        carTypeId = getIntent().getStringExtra(EXTRA_CAR_TYPE_ID);
        FinanceCarCommentAdapter adapter = new FinanceCarCommentAdapter();
        // The list view itself is passed to the presenter as its view, so responses go back to
        // lmrComments rather than to this activity.
        AppPresenter2<LoadingMoreRecyclerView> presenter = new AppPresenter2<>(this, lmrComments);
        lmrComments.setRecyclerViewAdapter( adapter);
        lmrComments.setEmptyDataImage(0);
        lmrComments.setEmptyDataText("");
        lmrComments.setAdapter(new LoadingMoreRecyclerView.Adapter() {
            @Override
            public void onRequestListData() {
                RequestParams params = new RequestParams(FinanceCarCommentsActivity.this, gson);
                params.setRequestUrl("service/base/api/m.cartype.comment.list.php");
                params.addParam("cartypeid", carTypeId);
                // Page size and the count of rows already shown come from the list view, so each
                // later request continues after the rows loaded so far.
                params.addParam("showrows", lmrComments.getShowRows());
                params.addParam("prevrows", lmrComments.getPreviousRow());
                presenter.doPost(params, CarTypeCommentList.class);
            }

            @Override
            public List<? extends IndexedData> onRequestedDataLoaded(String requestUrl, Object response) {
                CarTypeCommentList carTypeCommentList = (CarTypeCommentList) response;
                if (carTypeCommentList != null && carTypeCommentList.getData() != null) {
                    return carTypeCommentList.getData().getCommentList();
                }
                return null;
            }
        });
        // Runs after setAdapter, so the request callbacks are in place when loading starts.
        lmrComments.requestData();
    }

}
