/*
 * Lists map choices given as numeric strings. Each code is parsed to an int: codes 1 to 4 each set
 * an icon and a name, and code 5 hides the icon and shows a message in its place. A tap anywhere
 * on the row reports its position to the registered listener.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.StringUtil;

import java.util.List;

public class MapListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private OnItemClickListener onItemClickListener;
    private List<String> items;

    public MapListAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
        // Logs the list that was passed in.
        LogUtil.e("111111323", items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = new MapListHolder(LayoutInflater.from(context).inflate(R.layout.map_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MapListHolder) {
            // Codes outside 1 to 5 match no case, so a recycled holder keeps whatever it showed
            // before.
            switch (StringUtil.toInt(items.get(position))) {
                case 1:
                    ((MapListHolder) holder).map_image.setImageDrawable(context.getResources().getDrawable(R.drawable.navi_icon));
                    ((MapListHolder) holder).map_text.setText("高德");
                    break;
                case 2:
                    ((MapListHolder) holder).map_image.setImageDrawable(context.getResources().getDrawable(R.drawable.google_icon));
                    ((MapListHolder) holder).map_text.setText("谷歌");
                    break;
                case 3:
                    ((MapListHolder) holder).map_image.setImageDrawable(context.getResources().getDrawable(R.drawable.baidu_icon));
                    ((MapListHolder) holder).map_text.setText("百度");
                    break;
                case 4:
                    ((MapListHolder) holder).map_image.setImageDrawable(context.getResources().getDrawable(R.drawable.ten_icon));
                    ((MapListHolder) holder).map_text.setText("腾讯");
                    break;
                case 5:
                    ((MapListHolder) holder).map_image.setVisibility(View.GONE);
                    ((MapListHolder) holder).map_text.setText("您手机里还未安装任何地图软件，请安装！");
                    break;
            }
            ((MapListHolder) holder).map_line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when the row was bound.
                    onItemClickListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Logs the list each time RecyclerView asks for the count.
        LogUtil.e("111111328", items);
        return items.size();
    }

    public static class MapListHolder extends RecyclerView.ViewHolder {
        TextView map_text;
        ImageView map_image;
        LinearLayout map_line;

        public MapListHolder(View itemView) {
            super(itemView);
            map_text = itemView.findViewById(R.id.map_text);
            map_image = itemView.findViewById(R.id.map_image);
            map_line = itemView.findViewById(R.id.map_line);
        }
    }

    /**
     * item点击监听器（接口）
     */
    public interface OnItemClickListener {
        void onItemClick(int postion);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
