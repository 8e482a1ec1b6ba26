/*
 * Shows a list of material files as image tiles; setData replaces the list and refreshes the whole
 * view. Each row loads its image from the file's local uri if there is one, else from
 * Constant.URL_IMAGE plus its link, else a placeholder add icon. A tap on the row root goes
 * through ClickProxy to the holder's onClick, which passes the bound file to the callback.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.model.entity.MaterialGet;
import com.elvevex.tonghui.utils.ClickProxy;
import com.elvevex.tonghui.widget.ProgressImageView;

import java.util.List;

public class MaterialFileItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;

    /**
     * Stays null until setData is called; getItemCount treats null as an empty list.
     */
    private List<MaterialGet.Material.File> fileList;

    private MaterialFileItemCallback callback;

    public MaterialFileItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_material_file, parent, false);
        return new MaterialItemView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MaterialItemView v = (MaterialItemView) holder;
        // apply stores the file in the holder, which is what onClick later passes to the callback.
        v.apply(this.context, this.fileList.get(position));
        // Set on every bind, so a callback registered later reaches rows as they are bound again.
        v.setCallback(callback);
    }

    @Override
    public int getItemCount() {
        return fileList != null ? fileList.size() : 0;
    }

    public void setData(List<MaterialGet.Material.File> list) {
        fileList = list;
        // Redraws every row, since nothing tells which entries changed.
        notifyDataSetChanged();
    }

    public void setMaterialFileItemCallback(MaterialFileItemCallback callback) {
        this.callback = callback;
    }

    private static class MaterialItemView extends RecyclerView.ViewHolder implements View.OnClickListener {

        private MaterialGet.Material.File file;
        private MaterialFileItemCallback callback;

        /**
         * The holder is the target of this proxy, so taps reach onClick only through ClickProxy.
         */
        private final ClickProxy CLICK_PROXY = new ClickProxy(this);

        private MaterialItemView(View itemView) {
            super(itemView);
            // 初始化控件
            itemView.findViewById(R.id.rl_material_file_root).setOnClickListener(CLICK_PROXY);
            imgFile = itemView.findViewById(R.id.img_file);
        }

        private ProgressImageView imgFile;

        private void apply(Context context, MaterialGet.Material.File file) {
            this.file = file;
            // The uri is checked only for null, while the link must be non-empty. For example, a
            // file with no uri and link "a.jpg" loads Constant.URL_IMAGE + "a.jpg".
            if (file.getUri() != null) {
                imgFile.load(context, Uri.parse(file.getUri()));
            } else if (!TextUtils.isEmpty(file.getLink())) {
                String path = Constant.URL_IMAGE + file.getLink();
                imgFile.load(context, path);
            } else {
                imgFile.load(context, R.drawable.image_add_icon);
            }
        }

        private void setCallback(MaterialFileItemCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onClick(View v) {
            // Taps before a callback is set are ignored.
            if (this.callback == null) {
                return;
            }

            final int id = v.getId();
            // Only the root layout has this proxy attached, so this id check is the one path that
            // reports a file.
            if (id == R.id.rl_material_file_root) {
                this.callback.onSelectedMaterialFile(this.file);
            }
        }
    }

    public interface MaterialFileItemCallback {

        void onSelectedMaterialFile(MaterialGet.Material.File file);

    }
}
