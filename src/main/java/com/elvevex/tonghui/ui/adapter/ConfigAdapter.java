/*
 * Lists the parameters of a car as title and value rows, taken by position from the caller's
 * parameter list. Each row's value falls back to the fixed text "暂无" when its content is empty, so
 * no value line is ever blank.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.CarDetaiInfo;

import java.util.List;

public class ConfigAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Held by reference; getItemCount returns its size, so there is one row per parameter.
     */
    private List<CarDetaiInfo.DataBean.CarinfoBean.ParamlistBean> paramlist;


    public ConfigAdapter(Context context, List<CarDetaiInfo.DataBean.CarinfoBean.ParamlistBean> paramlist) {
        super();
        this.context = context;
        this.paramlist = paramlist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation needs the stored context; without one, null is returned.
        if (context != null)
            return new ConfigHolder(LayoutInflater.from(context).inflate(R.layout.config_item, parent, false));
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ConfigHolder) {
            ((ConfigHolder) holder).text_config_title.setText(paramlist.get(position).getTitle());

            // Both null and "" count as empty for TextUtils.isEmpty, so either one shows "暂无" in
            // place of the value.
            if (TextUtils.isEmpty(paramlist.get(position).getContent())) {
                ((ConfigHolder) holder).text_config_des.setText("暂无");
            } else {
                ((ConfigHolder) holder).text_config_des.setText(paramlist.get(position).getContent());

            }
        }
    }

    @Override
    public int getItemCount() {
        return paramlist.size();
    }

    /**
     * Looks up the title and value views once, when the row is first inflated.
     */
    public static class ConfigHolder extends RecyclerView.ViewHolder {
        TextView text_config_title;
        TextView text_config_des;

        public ConfigHolder(View itemView) {
            super(itemView);
            text_config_title = (TextView) itemView.findViewById(R.id.text_config_title);
            text_config_des = (TextView)itemView.findViewById(R.id.text_config_des);
        }
    }
}
