/*
 * Renders a car's parameter and feature block inside a parent list. init wires two nested
 * RecyclerViews once, and updateViewByData fills them from the inherited data on every bind.
 * Parameters appear as a vertical list trimmed to the first six, and features as a three-column
 * grid trimmed to nine. The separator line and bottom space depend on which sections have content.
 * Each section has a small adapter whose holder binds one entry: parameter text gets its
 * line-break markers turned into real newlines, and feature icons load through Glide from a base
 * URL plus the entry's path.
 */
package com.elvevex.tonghui.ui.view.finance;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.model.entity.RuleCarTypeGet;
import com.elvevex.tonghui.ui.adapter.BaseRecyclerViewAdapter;
import com.elvevex.tonghui.ui.view.BaseRecyclerViewHolder;
import com.elvevex.tonghui.ui.view.trial.CarDetailBlockViewHolder;
import com.elvevex.tonghui.widget.CustomDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 金融车辆详情页，配置参数 BlockView
 */
public class FinanceCarDetailCarParamsBlockView extends CarDetailBlockViewHolder {

    @BindView(R.id.scroll_root)
    NestedScrollView nestedScrollView;
    @BindView(R.id.txt_block_title)
    TextView txtBlockTitle;
    @BindView(R.id.rcv_params)
    RecyclerView rcvParams;
    @BindView(R.id.v_h_line)
    View vHLine;
    @BindView(R.id.rcv_features)
    RecyclerView rcvFeatures;
    @BindView(R.id.space_15)
    Space space15;

    private ParamAdapter paramsAdapter;
    private FeatureAdapter featureAdapter;

    public FinanceCarDetailCarParamsBlockView(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void init(Context context) {
        super.init(context);

        // Stops this block's scroll container from dispatching nested scroll events to its parent,
        // so scrolling stays with the enclosing list.
        nestedScrollView.setNestedScrollingEnabled(false);

        // 配置参数 header
        txtBlockTitle.setText("车辆信息");

        // 配置参数
        rcvParams.setVisibility(View.GONE);
        // Both lists start hidden, and updateViewByData shows each one only when it has entries.
        rcvParams.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        CustomDividerItemDecoration decoration = new CustomDividerItemDecoration(context, LinearLayoutManager.VERTICAL);
        // 隐藏最后一条数据的分割线
        decoration.setDelegate(CustomDividerItemDecoration.OMIT_LAST);
        // 分割线
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.shape_rectangle_gray_e6);
        if (drawable != null) {
            decoration.setDrawable(drawable);
        }
        rcvParams.addItemDecoration(decoration);
        // The parent's view pool is shared when one exists, so rows can be reused instead of
        // inflated; the parameter and feature lists both use this same pool.
        if (parentRecycledViewPool != null) {
            rcvParams.setRecycledViewPool(parentRecycledViewPool);
        }

        paramsAdapter = new ParamAdapter();
        rcvParams.setAdapter(paramsAdapter);

        // 参数&功能分割线
        vHLine.setVisibility(View.GONE);

        rcvFeatures.setVisibility(View.GONE);
        // Three columns; with the nine-entry cap below, the grid never has more than three rows.
        rcvFeatures.setLayoutManager(new GridLayoutManager(context, 3));
        rcvFeatures.setHasFixedSize(true);
        if (parentRecycledViewPool != null) {
            rcvFeatures.setRecycledViewPool(parentRecycledViewPool);
        }

        featureAdapter = new FeatureAdapter();
        rcvFeatures.setAdapter(featureAdapter);
    }

    @Override
    protected void updateViewByData() {
        super.updateViewByData();

        // Both data and its rule car info must be non-null here; a null rule car info throws on
        // the next line.
        RuleCarTypeGet.Data ruleCarInfo = data.getRuleCarInfo();
        List<RuleCarTypeGet.Param> paramList = ruleCarInfo.getParamList();
        if (paramList != null && !paramList.isEmpty()) {
            rcvParams.setVisibility(View.VISIBLE);

            List<RuleCarTypeGet.Param> paramSubList = new ArrayList<>();
            // The list is capped at six and copied into a new ArrayList: a list of 10 shows
            // entries 0 to 5, and a list of 4 shows all 4.
            int showParamCount = Math.min(6, paramList.size());
            for (int index = 0; index < showParamCount; index++) {
                paramSubList.add(paramList.get(index));
            }
            paramsAdapter.setData(paramSubList);
        } else {
            rcvParams.setVisibility(View.GONE);
            // Resetting to an empty list keeps the adapter in step with the hidden list, because
            // the feature check below reads its item count.
            paramsAdapter.setData(new ArrayList<>());
        }

        List<RuleCarTypeGet.Feature> featureList = ruleCarInfo.getFeaturesList();
        if (featureList != null && !featureList.isEmpty()) {
            // The separator appears only when parameters are also shown, which is why parameters
            // are processed first. For example, 0 params and 3 features leaves the line hidden and
            // the grid visible.
            vHLine.setVisibility(paramsAdapter.getItemCount() != 0 ? View.VISIBLE : View.GONE);
            rcvFeatures.setVisibility(View.VISIBLE);
            space15.setVisibility(View.VISIBLE);

            List<RuleCarTypeGet.Feature> featureSubList = new ArrayList<>();
            // Capping at nine fills the three-column grid to at most 3×3.
            int showFeatureCount = Math.min(9, featureList.size());
            for (int index = 0; index < showFeatureCount; index++) {
                featureSubList.add(featureList.get(index));
            }
            featureAdapter.setData(featureSubList);
        } else {
            vHLine.setVisibility(View.GONE);
            rcvFeatures.setVisibility(View.GONE);
            space15.setVisibility(View.GONE);
        }
    }

    /**
     * Adapter for parameter rows. The view type is ignored, so every row uses the same layout and
     * a ParamHolder.
     */
    private static class ParamAdapter extends BaseRecyclerViewAdapter<RuleCarTypeGet.Param, ParamHolder> {
        @Override
        protected ParamHolder getViewHolder(Context context, View convertView, int type) {
            return new ParamHolder(context, convertView);
        }

        @Override
        protected int getItemLayoutResource(int type) {
            return R.layout.view_order_detail_block_car_params_params;
        }
    }

    static class ParamHolder extends BaseRecyclerViewHolder<RuleCarTypeGet.Param> {

        /**
         * Matches either a CR LF pair or the two-character text of a backslash followed by n. So
         * content written as front\nrear, with a literal backslash, shows on two lines. A lone CR
         * or LF is left unchanged.
         */
        private static final Pattern PATTERN_EOF = Pattern.compile("\r\n|\\\\n");

        @BindView(R.id.txt_car_param_title)
        TextView txtTiTle;
        @BindView(R.id.txt_car_param_content)
        TextView txtContent;

        private ParamHolder(Context context, View itemView) {
            super(context, itemView);
        }

        @Override
        public void bindData(RuleCarTypeGet.Param data, int position) {
            super.bindData(data, position);

            txtTiTle.setText(data.getTitle());
            // Null or empty content produces empty text, so a reused holder never keeps the
            // previous row's content.
            if (!TextUtils.isEmpty(data.getContent())) {
                //字符串中"\r\n"与"\\n"及时换行
                Matcher matcher = PATTERN_EOF.matcher(data.getContent());
                txtContent.setText(matcher.replaceAll("\n"));
            } else {
                txtContent.setText("");
            }
        }
    }

    /**
     * Same shape as ParamAdapter: one layout for every item, with FeatureHolder as the holder.
     */
    private static class FeatureAdapter extends BaseRecyclerViewAdapter<RuleCarTypeGet.Feature, FeatureHolder> {
        @Override
        protected FeatureHolder getViewHolder(Context context, View convertView, int type) {
            return new FeatureHolder(context, convertView);
        }

        @Override
        protected int getItemLayoutResource(int type) {
            return R.layout.view_order_detail_block_car_params_feature;
        }
    }

    static class FeatureHolder extends BaseRecyclerViewHolder<RuleCarTypeGet.Feature> {

        @BindView(R.id.img_car_param_feature_image)
        ImageView imgFeature;
        @BindView(R.id.txt_car_param_feature_title)
        TextView txtFeature;

        private FeatureHolder(Context context, View itemView) {
            super(context, itemView);
        }

        @Override
        public void bindData(RuleCarTypeGet.Feature feature, int position) {
            super.bindData(feature, position);

            // The icon path is appended to Constant.URL_IMAGE. With no path the image is cleared,
            // so a reused cell does not show the previous feature's icon.
            if (!TextUtils.isEmpty(feature.getIconUrl())) {
                Glide.with(context)
                        .load(Constant.URL_IMAGE + feature.getIconUrl())
                        .into(imgFeature);
            } else {
                imgFeature.setImageDrawable(null);
            }
            txtFeature.setText(feature.getFeatureName());
        }
    }
}
