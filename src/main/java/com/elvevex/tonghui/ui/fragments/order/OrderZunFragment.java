/*
 * Lists the member's trip orders and opens their detail screen on a tap. The inherited
 * xrcOrderList pages the orders through a presenter whose view is the widget, so replies reach the
 * adapter callbacks here instead of this fragment. Each reply is unwrapped to its orderlist, a
 * null response or missing data gives a null list, and errors go to the fragment's showMsg.
 */
package com.elvevex.tonghui.ui.fragments.order;

import android.content.Intent;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.been.IndexedData;
import com.elvevex.tonghui.model.entity.NOrderListInfo;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.activitys.nobleDrive.order.OrderDetailsActivity;
import com.elvevex.tonghui.ui.adapter.BaseXRecyclerViewAdapter;
import com.elvevex.tonghui.ui.adapter.NOrderListAdapter;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.widget.LoadingMoreRecyclerView;

import java.util.List;

/**
 * 我的订单-行程订单
 */
public class OrderZunFragment extends BaseOrderListFragment {

	/**
	 * Kept after first creation so the row click listener is set once.
	 */
	private NOrderListAdapter adapter;

	public static OrderZunFragment newInstance() {
		return new OrderZunFragment();
	}

	@Override
	protected BaseXRecyclerViewAdapter getOrderListAdapter() {
		if (adapter == null) {
			adapter = new NOrderListAdapter();
			adapter.setOnItemClickListener((holder, view, bean) -> {
				// The inherited isReset flag is set before the detail screen opens, with the row's
				// order id as the "orderid" extra.
				isReset = true;
				String orderId = bean.getOrderid();
				Intent intent = new Intent(getContext(), OrderDetailsActivity.class);
				intent.putExtra("orderid", orderId);
				ActivityUtil.getInstance().onNext(getContext(), intent);
			});
		}
		return adapter;
	}

	@Override
	protected void initOrderListRecyclerView() {
		// Bound to the list widget, so the list replies are handled by the callbacks below.
		final AppPresenter2 mPresenter2 = new AppPresenter2<>( getActivity(), xrcOrderList);
		xrcOrderList.setEmptyDataText(R.string.no_order_2);
		xrcOrderList.setEmptyDataImage(R.drawable.img_empty_data_order_trip);
		xrcOrderList.setAdapter(new LoadingMoreRecyclerView.Adapter() {
			@Override
			public void onRequestListData() {
				String memberId = SharedPreferencesUtils.getString(getContext(),
						"userInfo", "memberId", "");
				// Built without a Gson instance; the member id comes from the "userInfo"
				// preferences, or an empty string if none is stored.
				RequestParams params = new RequestParams(getContext());
				params.setRequestUrl("service/viplimo/api/m.order.list.php");
				params.addParam("memberid", memberId);
				// Page size and the rows already loaded come from the widget, so each request
				// continues after the rows already shown.
				params.addParam("showrows", xrcOrderList.getShowRows());
				params.addParam("prevrows", xrcOrderList.getPreviousRow());
				mPresenter2.doPost(params, NOrderListInfo.class);
			}

			@Override
			public List<? extends IndexedData> onRequestedDataLoaded(String url, Object obj) {
				NOrderListInfo orderListBeen = (NOrderListInfo) obj;
				// Both the response and its data are checked, so either one missing yields a null
				// list.
				if (orderListBeen != null && orderListBeen.getData() != null) {
					return orderListBeen.getData().getOrderlist();
				}
				return null;
			}

			@Override
			public void showMsg(String url, int requestCode, String msg) {
				// Errors go through the fragment's own handler.
				OrderZunFragment.this.showMsg(url, requestCode, msg);
			}
		});
	}
}
