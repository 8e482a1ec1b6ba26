/*
 * Shows the car parameter block as two nested lists: a vertical list of title and content rows and
 * a three-column grid of feature icons, with a separator line between them. init runs once from
 * the base constructor; it sets up both lists with their layout managers and adapters and hides
 * them. Each bind then shows the list that has data and pushes that data into its adapter. The
 * separator and the bottom space depend on both lists, so they are decided after the parameter
 * list is handled.
 */
package com.elvevex.tonghui.ui.view.trial;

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
import com.elvevex.tonghui.model.entity.CarDetailsBeen;
import com.elvevex.tonghui.ui.adapter.BaseRecyclerViewAdapter;
import com.elvevex.tonghui.ui.view.BaseRecyclerViewHolder;
import com.elvevex.tonghui.widget.CustomDividerItemDecoration;

import java.util.List;
import java.util.regex.Pattern;

/**
 * 车型参数配置
 */
public class CarDetailCarParamsBlockView2 extends CarDetailBlockViewHolder {

    @BindView(R.id.scroll_root)
    NestedScrollView nestedScrollView;
    @BindView(R.id.rcv_params)
    RecyclerView rcvParams;
    @BindView(R.id.v_h_line)
    View vHLine;
    @BindView(R.id.rcv_features)
    RecyclerView rcvFeatures;
    @BindView(R.id.space_15)
    Space space15;

    /**
     * Both adapters are created in init and then reused for every bind, which only replaces their
     * data.
     */
    private ParamAdapter paramsAdapter;
    private FeatureAdapter featureAdapter;

    public CarDetailCarParamsBlockView2(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void init(Context context) {
        super.init(context);

        // Nested scrolling is turned off so the inner scroll view does not take part in nested
        // scrolling with the page's list.
        nestedScrollView.setNestedScrollingEnabled(false);

        rcvParams.setVisibility(View.GONE);
        rcvParams.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        CustomDividerItemDecoration itemDecoration = new CustomDividerItemDecoration(context, LinearLayoutManager.VERTICAL);
        itemDecoration.setDelegate(CustomDividerItemDecoration.OMIT_LAST);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.shape_rectangle_gray_e6);
        // A null drawable is never passed to the decoration. If the resource does not resolve, the
        // divider drawable is simply left unset here.
        if (drawable != null) {
            itemDecoration.setDrawable(drawable);
        }
        rcvParams.addItemDecoration(itemDecoration);
        // The shared pool is used only if one is present when init runs.
        if (parentRecycledViewPool != null) {
            rcvParams.setRecycledViewPool(parentRecycledViewPool);
        }
        paramsAdapter = new ParamAdapter();
        rcvParams.setAdapter(paramsAdapter);

        vHLine.setVisibility(View.GONE);

        rcvFeatures.setVisibility(View.GONE);
        rcvFeatures.setLayoutManager(new GridLayoutManager(context, 3));
        // Fixed size tells the grid that changes in adapter content do not change its own size, so
        // it can skip relayout of itself.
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

        CarDetailsBeen.Data.Carinfo carinfo = data.getCarInfo();
        List<CarDetailsBeen.Param> paramList = carinfo.getParamList();
        // A list is made visible only when its data is non-empty. Both lists start hidden from
        // init.
        if (paramList != null && !paramList.isEmpty()) {
            rcvParams.setVisibility(View.VISIBLE);
            paramsAdapter.setData(paramList);
        }

        List<CarDetailsBeen.Feature> featureList = carinfo.getFeaturesList();
        if (featureList != null && !featureList.isEmpty()) {
            // The separator appears only when the parameter list has items, so the features are
            // not divided from an empty area. Example: three parameters and two features show the
            // line, while no parameters and two features hide it.
            vHLine.setVisibility(paramsAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
            rcvFeatures.setVisibility(View.VISIBLE);
            featureAdapter.setData(featureList);
            // The bottom space is shown only when features are present.
            space15.setVisibility(View.VISIBLE);
        } else {
            // Without features, both the separator and the bottom space are hidden.
            vHLine.setVisibility(View.GONE);
            space15.setVisibility(View.GONE);
        }
    }

    /**
     * Every parameter uses the same row layout whatever the view type, and each row is bound by a
     * ParamHolder.
     */
    private static class ParamAdapter extends BaseRecyclerViewAdapter<CarDetailsBeen.Param, ParamHolder> {

        @Override
        protected int getItemLayoutResource(int viewType) {
            return R.layout.view_order_detail_block_car_params_params;
        }

        @Override
        protected ParamHolder getViewHolder(Context context, View itemView, int viewType) {
            return new ParamHolder(context, itemView);
        }
    }

    static class ParamHolder extends BaseRecyclerViewHolder<CarDetailsBeen.Param> {

        /**
         * Matches either a CR LF pair or a literal backslash followed by the letter n. Content
         * typed as A\nB with a real backslash therefore displays as two lines, A and B.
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
        public void bindData(CarDetailsBeen.Param param, int position) {
            super.bindData(param, position);
            txtTiTle.setText(param.getTitle());
            if (!TextUtils.isEmpty(param.getContent())) {
                // Both kinds of line-break marker become a plain newline before display. Null or
                // empty content shows as empty text, so no old text remains.
                txtContent.setText(PATTERN_EOF.matcher(param.getContent()).replaceAll("\n"));
            } else {
                txtContent.setText("");
            }
        }
    }

    /**
     * Every feature uses the same grid cell layout, and each cell is bound by a FeatureHolder.
     */
    private static class FeatureAdapter extends BaseRecyclerViewAdapter<CarDetailsBeen.Feature, FeatureHolder> {

        @Override
        protected int getItemLayoutResource(int viewType) {
            return R.layout.view_order_detail_block_car_params_feature;
        }

        @Override
        protected FeatureHolder getViewHolder(Context context, View itemView, int viewType) {
            return new FeatureHolder(context, itemView);
        }
    }

    static class FeatureHolder extends BaseRecyclerViewHolder<CarDetailsBeen.Feature> {

        @BindView(R.id.img_car_param_feature_image)
        ImageView imgFeature;
        @BindView(R.id.txt_car_param_feature_title)
        TextView txtFeature;

        private FeatureHolder(Context context, View itemView) {
            super(context, itemView);
        }

        @Override
        public void bindData(CarDetailsBeen.Feature feature, int position) {
            super.bindData(feature, position);

            if (!TextUtils.isEmpty(feature.getIconUrl())) {
                // The icon URL is appended to the image base URL, in the same way as the banner
                // links.
                Glide.with(context).load(Constant.URL_IMAGE + feature.getIconUrl()).into(imgFeature);
            } else {
                // Clearing the image keeps a reused cell from showing the previous feature's icon
                // when this feature has no icon URL.
                imgFeature.setImageDrawable(null);
            }
            txtFeature.setText(feature.getFeatureName());
        }
    }
}
