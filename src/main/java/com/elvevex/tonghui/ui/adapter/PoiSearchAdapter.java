/*
 * Adapts a list of Baidu map POI search results to a ListView, showing each result's name and
 * address. getView inflates a row only when no recycled view is offered, and stores a ViewHolder
 * in the view's tag so later reuses skip findViewById. addObject swaps in a new result list and
 * refreshes the view.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.elvevex.tonghui.R;

import java.util.List;

/**
 * 百度地图检索的搜索的适配器
 */
public class PoiSearchAdapter extends BaseAdapter {
    private Context context;

    private List<PoiInfo> list;

    public PoiSearchAdapter(Context context, List<PoiInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null here and for every later lookup.
        return list.size();
    }

    /**
     * This single field is overwritten by each getView call and only ever holds the holder of the
     * row currently being filled.
     */
    private ViewHolder holder;

    @Override
    public Object getItem(int position) {

        return list.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The position serves as the id, so ids are not stable once the list is replaced.
        return position;
    }


    /**
     * 替换列表数据并刷新
     *
     * @param listsa
     */

    public void addObject(List<PoiInfo> listsa) {
        // Keeps the caller's list by reference; a null list would make getCount throw on the next
        // refresh.
        this.list = listsa;
        notifyDataSetChanged();
    }

    /**
     * 　@param position item的索引；convertView 复用的view；parent itemView的父级View，即整个ListView
     *
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the layout_ attributes on the row's root element
            // are not applied.
            convertView = LayoutInflater.from(context).inflate
                    (R.layout.map_place_suggest_item, null);

            holder.mpoi_name = (TextView) convertView.findViewById(R.id.item_content);

            holder.mpoi_address = (TextView) convertView.findViewById(R.id.item_content2);

            // The holder is tagged so a reused view can find its text views without searching
            // again.
            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        // Reads PoiInfo's public name and address fields directly.
        holder.mpoi_name.setText(list.get(position).name);

        holder.mpoi_address.setText(list.get(position).address);

        return convertView;
    }

    // ViewHolder静态类
    public static class ViewHolder {
        public TextView mpoi_name;

        public TextView mpoi_address;
    }
}
