/*
 * Shows the hot-list entries of a FinanceCarBean in a three-column grid and opens a detail screen
 * for the tapped entry. getInstance stores the bean in the fragment arguments under "news".
 * onCreateView inflates the layout and finds the RecyclerView. onActivityCreated then reads the
 * bean back, copies its hot list into hotlistBeanList and attaches the adapter. The lifecycle runs
 * onCreateView first, so the RecyclerView field is set before onActivityCreated uses it.
 */
package com.elvevex.tonghui.ui.fragments.finance_buy;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.FinanceCarBean;
import com.elvevex.tonghui.ui.activitys.financeBuy.FinanceCarDetailActivity;
import com.elvevex.tonghui.ui.adapter.FinaReBrandItemAdapter;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class FianceReBrandFragment  extends Fragment {
    private FinanceCarBean newsBean;
    private RecyclerView xrc_fina_re_brand;
    private FinaReBrandItemAdapter adapter;
    /**
     * The adapter gets this same list instance and the click handler indexes into it, so it is
     * refilled in place rather than replaced.
     */
    private List<FinanceCarBean.HotlistBean> hotlistBeanList = new ArrayList<>();

    public static  FianceReBrandFragment getInstance(FinanceCarBean newsBean){
        FianceReBrandFragment newsInfoFragment = new FianceReBrandFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read back in onActivityCreated, and putSerializable needs the
        // bean to be Serializable.
        bundle.putSerializable("news", newsBean);
        newsInfoFragment.setArguments(bundle);
        return newsInfoFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.xrc_fina_re_brand,container,false);
        xrc_fina_re_brand = view.findViewById(R.id.xrc_fina_re_brand);
        return view;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null) {//接收数据
            newsBean = (FinanceCarBean) getArguments().getSerializable("news");
            // Clearing first stops a repeated call, such as after the view is recreated, from
            // doubling the entries.
            hotlistBeanList.clear();
            hotlistBeanList.addAll(newsBean.getHotlistBeanList());
        }
        xrc_fina_re_brand.setLayoutManager(new LinearLayoutManager(getContext()));
        // Three items per row, so seven entries lay out as rows of 3, 3 and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),3);
        xrc_fina_re_brand.setLayoutManager(layoutManager);
        // When the view is recreated the adapter is reused, since it already points at
        // hotlistBeanList.
        if (adapter ==null){
            adapter = new FinaReBrandItemAdapter(getContext(), hotlistBeanList);
        }
        adapter.setOnItemClickListener(new FinaReBrandItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Falls back to "3101" when no city id is stored.
                String cityId = SharedPreferencesUtils.getString(getContext(), "cityInfo", "cityId", "3101");
                Intent intent = new Intent(getContext(), FinanceCarDetailActivity.class);
                intent.putExtra("cityId",cityId);
                // position indexes the same list the adapter shows, so it picks the tapped entry.
                intent.putExtra("carTypeId",hotlistBeanList.get(position).getObjectid());
                startActivity(intent);
            }
        });
        xrc_fina_re_brand.setAdapter(adapter);

    }
}
