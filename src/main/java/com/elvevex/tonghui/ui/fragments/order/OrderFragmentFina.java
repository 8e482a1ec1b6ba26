/*
 * Lists the member's finance orders and opens the finance detail screen for a tapped row. The
 * inherited xrcOrderList pages them through a presenter bound to the widget. Unlike the other
 * order lists, the response's data is itself the list of rows, so it is returned directly, and
 * errors go to the fragment's showMsg.
 */
package com.elvevex.tonghui.ui.fragments.order;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.been.IndexedData;
import com.elvevex.tonghui.model.entity.FinanceOrderInfo;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.activitys.financeBuy.FinanceOrderDetailActivity;
import com.elvevex.tonghui.ui.adapter.BaseXRecyclerViewAdapter;
import com.elvevex.tonghui.ui.adapter.FOrderListAdapter2;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.widget.LoadingMoreRecyclerView;

import java.util.List;

/**
 * 金融订单-我的订单
 */
public class OrderFragmentFina extends BaseOrderListFragment {

	/**
	 * Created lazily once, so its click listener is set a single time.
	 */
	private FOrderListAdapter2 adapter;

	public static OrderFragmentFina newInstance() {
		return new OrderFragmentFina();
	}

	@Override
	protected BaseXRecyclerViewAdapter getOrderListAdapter() {
		if (adapter == null) {
			adapter = new FOrderListAdapter2();
			adapter.setOnItemClickListener((holder, view, bean) -> {
				// The inherited isReset flag is set before leaving; the row's apporderid is passed
				// as the "apporderid" extra.
				isReset = true;
				ActivityUtil.getInstance().onNext(getActivity(),
						FinanceOrderDetailActivity.class, "apporderid", bean.getApporderid());
			});
		}
		return adapter;
	}

	@Override
	protected void initOrderListRecyclerView() {
		// This presenter's view is the list widget, so replies arrive in the callbacks below
		// rather than in this fragment.
		final AppPresenter2 mPresenter2 = new AppPresenter2<>( getActivity(), xrcOrderList);
		xrcOrderList.setEmptyDataText(R.string.no_order_2);
		xrcOrderList.setEmptyDataImage(R.drawable.img_empty_data_order_finance);
		xrcOrderList.setAdapter(new LoadingMoreRecyclerView.Adapter() {
			@Override
			public void onRequestListData() {
				String memberId = SharedPreferencesUtils.getString(getContext(),
						"userInfo", "memberId", "");
				// memberid is read from the "userInfo" preferences for each page; an empty string
				// is sent when none is stored.
				RequestParams params = new RequestParams(getContext());
				params.setRequestUrl("service/nbs/api/m.apporder.list.php");
				params.addParam("memberid", memberId);
				params.addParam("showrows", xrcOrderList.getShowRows());
				params.addParam("prevrows", xrcOrderList.getPreviousRow());
				mPresenter2.doPost(params, FinanceOrderInfo.class);
			}

			@Override
			public List<? extends IndexedData> onRequestedDataLoaded(String url, Object obj) {
				FinanceOrderInfo orderListBeen = (FinanceOrderInfo) obj;
				// Only a null response gives a null list; otherwise getData() is already the row
				// list and is returned directly.
				if (orderListBeen != null) {
					return orderListBeen.getData();
				}

				return null;
			}

			@Override
			public void showMsg(String url, int requestCode, String msg) {
				// Errors are forwarded so the fragment's own handler deals with them.
				OrderFragmentFina.this.showMsg(url, requestCode, msg);
			}
		});
	}
}
