/*
 * Binds a list of coupon entries into RecyclerView rows, where the first itemCanUse.size()
 * positions are drawn as usable coupons with a selectable check icon and the rest are drawn greyed
 * out. The caller supplies the full list, the usable list, a per-position selection map and a
 * status code, and the adapter reads them on every bind without changing them. Taps on the check
 * icon and on the text_tecI view go out through the two listener interfaces, so the caller keeps
 * and updates the selection state. When every entry is usable, one extra trailing row is added to
 * the count.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.TestCuoponInfo;
import com.elvevex.tonghui.utils.LogUtil;

import java.util.List;
import java.util.Map;

public class TestCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private List<TestCuoponInfo.DataBean.CouponlistBean> items;


    /**
     * Compared with 2, where every row's status label first gets a fixed text, and with 4, where
     * the check icon is hidden; other values take neither branch.
     */
    private int couponStatus;

    private OnItemClickListener onItemClickListener;
    private OnItemAddClickListener onItemAddClickListener;
    private boolean isSelect;

    /**
     * One map per usable position, read by key "isSelect"; a missing map or key makes the Boolean
     * unboxing in the bind and click code throw NullPointerException.
     */
    private List<Map<String, Boolean>> mapSelect;
    /**
     * Only the size of this list is read: row data always comes from items, so positions below
     * itemCanUse.size() are drawn as usable using the entries of items.
     */
    private List<TestCuoponInfo.DataBean.CouponlistBean> itemCanUse;


    /**
     * The lists are kept by reference, so changes the caller makes to them show on the next count
     * or bind.
     */
    public TestCouponAdapter(Context context, List<TestCuoponInfo.DataBean.CouponlistBean> items, List<TestCuoponInfo.DataBean.CouponlistBean> itemCanUse, List<Map<String, Boolean>> objectList, int couponStatus) {
        this.context = context;
        this.items = items;
        this.mapSelect = objectList;
        this.couponStatus = couponStatus;
        this.itemCanUse = itemCanUse;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context != null) {


            // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
            return new TeCouponHolder(
                    LayoutInflater.from(context).inflate(
                            R.layout.test_coupon_list_item, parent, false
                    ));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof TeCouponHolder) {
            final TeCouponHolder teCouponHolder = (TeCouponHolder) holder;

            // Holders are recycled, so the status label's yellow background and white text are
            // reset on each bind; rows past the usable range switch it to grey further down.
            teCouponHolder.text_select_tecI.setBackground(context.getResources().getDrawable(R.drawable.shape_cron_yellow));
            teCouponHolder.text_select_tecI.setTextColor(context.getResources().getColor(R.color.white));
            // In the other branch the bounds check skips the trailing extra row, whose position
            // equals items.size() and has no entry.
            if (couponStatus == 2) {
                teCouponHolder.text_select_tecI.setText("不可用");
            } else if (position < items.size()) {
                teCouponHolder.text_select_tecI.setText(items.get(position).getStatusnm());
            }


            // Sizes differ when some coupons are not usable; then every position is a real entry
            // and all text fields are filled. When sizes match, the position check below skips the
            // extra trailing row.
            if (itemCanUse.size() != items.size()) {
                teCouponHolder.text_tecI_title.setText(items.get(position).getCouponname());
                teCouponHolder.text_coup_count.setText("¥" + items.get(position).getCouponvalue());
                // Removing "00:00:00" drops a midnight time part from each bound, leaving the date
                // followed by a space; any other time is kept.
                teCouponHolder.text_tcI_validity_scope.setText(context.getResources().getString(R.string.validity_scope) + items.get(position).getValidfrom().replace("00:00:00", "") + " 到 " + items.get(position).getValidto().replace("00:00:00", ""));
                teCouponHolder.text_coup_de.setText(items.get(position).getCoupontypenm());
                teCouponHolder.text_tcI_car_type.setText(items.get(position).getBrandnm() + " " + items.get(position).getTypenm());
                LogUtil.e("1111111327", teCouponHolder.text_tcI_car_type.getText().toString());
            } else {
                if (position < itemCanUse.size()) {
                    teCouponHolder.text_tecI_title.setText(items.get(position).getCouponname());
                    teCouponHolder.text_coup_count.setText("¥" + items.get(position).getCouponvalue());

                    teCouponHolder.text_coup_de.setText(items.get(position).getCoupontypenm());

                    teCouponHolder.text_tcI_validity_scope.setText(context.getResources().getString(R.string.validity_scope) + items.get(position).getValidfrom().replace("00:00:00", "") + " 到 " + items.get(position).getValidto().replace("00:00:00", ""));
                    teCouponHolder.text_tcI_car_type.setText(items.get(position).getBrandnm() + " " + items.get(position).getTypenm());
                }

            }


            // Usable rows get dark text, a hidden text_tecI, and the status label set from the
            // entry again, which also replaces the fixed status-2 label.
            if (position < itemCanUse.size()) {
                teCouponHolder.text_tecI_title.setTextColor(context.getResources().getColor(R.color.gray_393d3f));
                teCouponHolder.text_tecI.setVisibility(View.GONE);
                teCouponHolder.text_tcI_service_restrictions.setTextColor(context.getResources().getColor(R.color.gray_393d3f));
                teCouponHolder.text_tcI_validity_scope.setTextColor(context.getResources().getColor(R.color.gray_393d3f));
                teCouponHolder.text_tcI_car_type.setTextColor(context.getResources().getColor(R.color.gray_393d3f));
                teCouponHolder.text_select_tecI.setText(items.get(position).getStatusnm());
                // The icon mirrors the caller's map: with mapSelect.get(0) holding isSelect=true,
                // row 0 shows the checked drawable.
                if (mapSelect.get(position).get("isSelect")) {
                    teCouponHolder.image_select_tecI.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.checkture));
                } else {
                    teCouponHolder.image_select_tecI.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.circle_no_select));
                }
                teCouponHolder.image_select_tecI.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the flag at click time and hands it to the caller; the adapter
                        // never writes mapSelect, so the icon changes only after the caller
                        // updates the map and the row is bound again. onItemClickListener must
                        // already be set.
                        isSelect = mapSelect.get(position).get("isSelect");

                        onItemClickListener.onItemClick(((TeCouponHolder) holder).image_select_tecI, position, isSelect);
                    }
                });
            } else {
                // The grey outline and grey text on the status label apply only when some coupons
                // are not usable; in the all-usable case the only row reaching this branch is the
                // extra trailing one.
                if (itemCanUse.size() != items.size()) {
                    teCouponHolder.text_select_tecI.setVisibility(View.VISIBLE);
                    teCouponHolder.text_select_tecI.setBackground(context.getResources().getDrawable(R.drawable.shape_corn_gray_line));
                    teCouponHolder.text_select_tecI.setTextColor(context.getResources().getColor(R.color.gray_88));
                }
                // text_tecI is shown only on the row at index itemCanUse.size(): with 5 items and
                // 2 usable that is row 2, the first unusable row; with 3 of 3 usable it is the
                // extra row 3.
                if (position == itemCanUse.size() && items.size() > 0) {
                    teCouponHolder.text_tecI.setVisibility(View.VISIBLE);

                } else {
                    teCouponHolder.text_tecI.setVisibility(View.GONE);
                }
                teCouponHolder.text_tecI_title.setTextColor(context.getResources().getColor(R.color.gray_bb));
                teCouponHolder.text_tcI_car_type.setTextColor(context.getResources().getColor(R.color.gray_bb));
                teCouponHolder.text_tcI_service_restrictions.setTextColor(context.getResources().getColor(R.color.gray_bb));
                teCouponHolder.text_tcI_validity_scope.setTextColor(context.getResources().getColor(R.color.gray_bb));

                // Rows in this branch always show the empty circle.
                teCouponHolder.image_select_tecI.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.circle_no_select));

                // Passes the row position to the add listener; attached on every row in this
                // branch, though the view is visible on one row only.
                teCouponHolder.text_tecI.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemAddClickListener.onItemClick(position);
                    }
                });


            }
            LogUtil.e("1111111328",teCouponHolder.text_tcI_car_type.getText().toString());

            // Applied last, so status 4 hides the icon on every row regardless of the usable or
            // unusable drawing above.
            if (couponStatus == 4) {

                teCouponHolder.image_select_tecI.setVisibility(View.GONE);
            } else {

                teCouponHolder.image_select_tecI.setVisibility(View.VISIBLE);
            }


        }


    }


    @Override
    public int getItemCount() {
        // One extra row when all entries are usable and the list is non-empty: 3 usable of 3 gives
        // 4 rows, 2 usable of 5 gives 5, and an empty list gives 0.
        if (itemCanUse.size() == items.size() && items.size() != 0)
            return items.size() + 1;
        else
            return items.size();
    }


    /**
     * Looks up each row view once at creation so binding only sets values.
     */
    public static class TeCouponHolder extends RecyclerView.ViewHolder {
        TextView text_tecI_title;
        TextView text_tecI;

        TextView text_select_tecI;
        TextView text_tcI_validity_scope;
        TextView text_tcI_service_restrictions;
        TextView text_tcI_car_type;


        TextView text_coup_count;
        TextView text_coup_de;

        ImageView image_select_tecI;


        public TeCouponHolder(View view) {
            super(view);
            text_tecI_title = (TextView) view.findViewById(R.id.text_tecI_title);
            text_tecI = (TextView) view.findViewById(R.id.text_tecI);
            text_select_tecI = (TextView) view.findViewById(R.id.text_select_tecI);
            text_tcI_validity_scope = (TextView) view.findViewById(R.id.text_tcI_validity_scope);
            text_tcI_service_restrictions = (TextView) view.findViewById(R.id.text_tcI_service_restrictions);
            text_tcI_car_type = (TextView) view.findViewById(R.id.text_tcI_car_type);
            text_coup_count = (TextView) view.findViewById(R.id.text_coup_count);
            text_coup_de = (TextView) view.findViewById(R.id.text_coup_de);
            image_select_tecI = (ImageView) view.findViewById(R.id.image_select_tecI);

        }
    }

    /**
     * Sets both listeners together; the click handlers call them without null checks.
     */
    public void setOnItemClickListener
            (OnItemClickListener onItemClickListener, OnItemAddClickListener onItemAddClickListener) {
        this.onItemClickListener = onItemClickListener;
        this.onItemAddClickListener = onItemAddClickListener;
    }


    /**
     * Receives the position of the row whose text_tecI view was tapped.
     */
    public interface OnItemAddClickListener {

        void onItemClick(int posotion);
    }


    /**
     * Receives the check icon, its position and the selection flag as read from mapSelect before
     * the tap.
     */
    public interface OnItemClickListener {

        void onItemClick(ImageView view, int position, boolean isSelect);
    }
}
