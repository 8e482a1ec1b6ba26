/*
 * Lists coupons in a RecyclerView with an optional header row at position 0. The tag passed to the
 * constructor decides whether that header exists and how each coupon row is decorated. Coupon rows
 * read their data from items at position minus mHeaderCount, while selection flags come from
 * mapSelect indexed by the raw adapter position. The header offers a code entry field, a scan
 * button and a no-coupon choice whose check image follows mapSelect entry 0. Clicks change no
 * state here: the current flag is read from mapSelect when tapped and handed to the listeners
 * given to setOnItemClickListener.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.NewCoupListInfo;
import com.elvevex.tonghui.utils.ToastUtil;

import java.util.List;
import java.util.Map;

public class CouponXRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 头部View Type
     */
    public static final int ITEM_TYPE_HEAD = 1;
    /**
     * 内容View Type
     */
    public static final int ITEM_TYPE_CONTENT = 0;

    /**
     * 头标签显示
     */
    private int mHeaderCount = 1;
    /**
     * 尾标签显示
     */
    private int mBottomCount = 0;

    /**
     * Scratch value shared by every click handler: each one overwrites it from mapSelect just
     * before calling its listener, so it only holds the flag of the most recent click.
     */
    private boolean isSelect=false;

    private Context context;
    private List<NewCoupListInfo.DataBean.CouponlistBean> items;
    /**
     * Screen mode: 1 and 2 get a header, 3 and 7 do not, and 5 and 6 get a header plus tappable
     * rows; any other value keeps the default of one header.
     */
    private int tag;
    /**
     * Per-position selection flags under the key "isSelect". Bind and click code index this list
     * by adapter position, so entry 0 belongs to the header when one is shown, and there must be
     * an entry for every position that is read.
     */
    private List<Map<String,Boolean>> mapSelect;

    public CouponXRecyclerAdapter(Context context, List<NewCoupListInfo.DataBean.CouponlistBean> items,int tag,
                                  List<Map<String,Boolean>> mapSelect) {

        this.context = context;
        this.items = items;
        this.tag=tag;
        this.mapSelect=mapSelect;
        // The header count is fixed here for the adapter's lifetime; for example tag 3 with 4
        // coupons gives 4 rows, while tag 1 with 4 coupons gives 5, with row 0 as the header.
        if (tag==1||tag==2){
            this.mHeaderCount=1;
        }else if (tag==3){
            this.mHeaderCount=0;
        }else if (tag==5||tag==6){
            this.mHeaderCount=1;
        }else if (tag==7){
            this.mHeaderCount=0;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context!=null){
            if (viewType==ITEM_TYPE_CONTENT){
                return new Couponholder(LayoutInflater.from(context).inflate(R.layout.coupon_item,parent,false));
            }else if (viewType == ITEM_TYPE_HEAD) {
                return new CouponHeadholder(LayoutInflater.from(context).inflate(R.layout.head_xr_coupon,parent,false));
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The status stamp and divider are hidden first because a recycled holder keeps whatever
        // an earlier bind made visible.
        if (holder instanceof Couponholder){
            ((Couponholder) holder).im_select_status.setVisibility(View.GONE);
            ((Couponholder) holder).view_line.setVisibility(View.GONE);
            //tag 1 优惠券列表
            if (tag==1){

                ((Couponholder) holder).im_select_tip.setVisibility(View.GONE);
            }else if (tag==3){
                //已使用
                ((Couponholder) holder).im_select_status.setVisibility(View.VISIBLE);
                // Tag 3 has no header, so position 0 is the first coupon and is the one that gets
                // the top divider.
                if (position==0){
                    ((Couponholder) holder).view_line.setVisibility(View.VISIBLE);
                }
                ((Couponholder) holder).im_select_tip.setVisibility(View.GONE);
                ((Couponholder) holder).im_select_status.setImageDrawable(context.getResources().getDrawable(R.drawable.coun_done_icon));
            }else if (tag==5||tag==6){
                // Tags 5 and 6 look up the flag by raw position, while the coupon data below uses
                // position minus the header, so here mapSelect entry n pairs with items entry n-1.
                if (mapSelect.get(position).get("isSelect")) {
                    ((Couponholder) holder).im_select_tip.setVisibility(View.VISIBLE);
                } else {
                    ((Couponholder) holder).im_select_tip.setVisibility(View.GONE);
                }
                ((Couponholder) holder).rela_coup_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The flag is read when the row is tapped, not at bind time, so the
                        // listener sees whatever the caller has stored since; the adapter itself
                        // never toggles it.
                        isSelect = mapSelect.get(position).get("isSelect");
                        // The raw adapter position is passed, header included, so the callback
                        // must subtract one to reach the coupon in items.
                        onItemClickListener.onItemClick(position,isSelect);


                    }
                });
            }else if (tag==7){
                // Tag 7 also has no header, so row 0 is the first coupon; it gets the divider plus
                // a different stamp drawable from tag 3.
                if (position==0){
                    ((Couponholder) holder).view_line.setVisibility(View.VISIBLE);
                }
                ((Couponholder) holder).im_select_tip.setVisibility(View.GONE);
                ((Couponholder) holder).im_select_status.setVisibility(View.VISIBLE);
                ((Couponholder) holder).im_select_status.setImageDrawable(context.getResources().getDrawable(R.drawable.coun_over_icon));
            }

            // Rule types 1 and 3 show the price unit, type 2 shows the discount unit, and any
            // other type hides both; for example, adapter position 2 with one header reads
            // items.get(1).
            if (items.get(position-mHeaderCount).getRuletype()==1||items.get(position-mHeaderCount).getRuletype()==3){
                ((Couponholder) holder).tv_coup_discount_un.setVisibility(View.GONE);
                ((Couponholder) holder).tv_coup_price_un.setVisibility(View.VISIBLE);
            }else if (items.get(position-mHeaderCount).getRuletype()==2){
                ((Couponholder) holder).tv_coup_discount_un.setVisibility(View.VISIBLE);
                ((Couponholder) holder).tv_coup_price_un.setVisibility(View.GONE);
            }else {
                ((Couponholder) holder).tv_coup_discount_un.setVisibility(View.GONE);
                ((Couponholder) holder).tv_coup_price_un.setVisibility(View.GONE);

            }
            // Types 1, 2 and 3 take both texts from the coupon, type 4 shows a fixed free label
            // with an empty rule text, and any other type leaves both views unchanged.
            if (items.get(position-mHeaderCount).getRuletype()==1||items.get(position-mHeaderCount).getRuletype()==3){
                ((Couponholder) holder).text_coupon_define.setText(items.get(position-mHeaderCount).getRuletypedesc());
                ((Couponholder) holder).text_coupon_name.setText(items.get(position-mHeaderCount).getDiscountdesc());
            }else if (items.get(position-mHeaderCount).getRuletype()==2){
                ((Couponholder) holder).text_coupon_define.setText(items.get(position-mHeaderCount).getRuletypedesc());
                ((Couponholder) holder).text_coupon_name.setText(items.get(position-mHeaderCount).getDiscountdesc());
            }else if (items.get(position-mHeaderCount).getRuletype()==4){
                ((Couponholder) holder).text_coupon_name.setText("免费");
                ((Couponholder) holder).text_coupon_define.setText("");
            }

            // Only the first ten characters of each date are shown, so both strings must have at
            // least ten characters or substring throws. Without a start date only the end date
            // appears; otherwise start and end are joined by the 到 separator.
            if (TextUtils.isEmpty(items.get(position-mHeaderCount).getValidfrom())){
                ((Couponholder) holder).text_coupon_time.setText("有效日期:"+items.get(position-mHeaderCount).getValidto().substring(0,10));
            }else {
                ((Couponholder) holder).text_coupon_time.setText("有效日期:"+items.get(position-mHeaderCount).getValidfrom().substring(0,10)+"到"+items.get(position-mHeaderCount).getValidto().substring(0,10));
            }

            ((Couponholder) holder).text_coupon_num.setText(items.get(position-mHeaderCount).getCouponname());
            // Coupon type 20 replaces the coupon name set just above with a fixed red-packet
            // label.
            if (items.get(position-mHeaderCount).getCoupontype()==20){
                ((Couponholder) holder).text_coupon_num.setText("红包");
            }
            ((Couponholder) holder).text_coupon_factor.setText(items.get(position-mHeaderCount).getLimitdesc());



        }

        // Tag 1 shows the coupon-list part of the header, and tags 5 and 6 show the no-coupon
        // choice instead; other tags keep the layout's own visibility.
        if (holder instanceof CouponHeadholder) {
            //tag 1 优惠券列表
            if (tag==1){
                ((CouponHeadholder) holder).rela_coupon_list.setVisibility(View.VISIBLE);
                ((CouponHeadholder) holder).text_no_select.setVisibility(View.GONE);
                ((CouponHeadholder) holder).image_no_select_quan.setVisibility(View.GONE);
            }else if (tag==5||tag==6){
                ((CouponHeadholder) holder).rela_coupon_list.setVisibility(View.GONE);
                ((CouponHeadholder) holder).text_no_select.setVisibility(View.VISIBLE);
                ((CouponHeadholder) holder).image_no_select_quan.setVisibility(View.VISIBLE);
            }


            // A header is always bound at position 0, so this reads the same entry that the header
            // click handlers read.
            if (mapSelect.get(position).get("isSelect")) {
                ((CouponHeadholder) holder).image_no_select_quan.setImageDrawable(context.getResources().getDrawable(R.drawable.checkture));
            } else {
                ((CouponHeadholder) holder).image_no_select_quan.setImageDrawable(context.getResources().getDrawable(R.drawable.coup_no_select));
            }

            // All three header handlers, including the code submit, are attached only when this
            // listener is already set at bind time.
            if (onItemHeadClickListener!=null){

                ((CouponHeadholder) holder).image_into_scan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Both image handlers report entry 0's flag. The scan handler passes the
                        // scan image and the other passes the clicked view, which lets the
                        // callback tell the two apart.
                        isSelect = mapSelect.get(0).get("isSelect");
                        onItemHeadClickListener.onClickHeader(((CouponHeadholder) holder).image_into_scan,isSelect);
                    }
                });

                ((CouponHeadholder) holder).image_no_select_quan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isSelect = mapSelect.get(0).get("isSelect");
                        onItemHeadClickListener.onClickHeader(v,isSelect);
                    }
                });

                ((CouponHeadholder) holder).text_post_code.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The input is trimmed before the empty check and before it is passed on,
                        // so a code made only of spaces shows the prompt toast instead.
                        if (TextUtils.isEmpty(((CouponHeadholder) holder).edit_input_code.getText().toString().trim())){
                            ToastUtil.showToast("请输入优惠码");
                        }else {
                            onItemHeadClickListenerInput.onClickHeader(((CouponHeadholder) holder).edit_input_code.getText().toString().trim());
                        }

                    }
                });
            }
        }


    }

    @Override
    public int getItemViewType(int position) {
        // With no header every row is content; otherwise only rows below mHeaderCount, which means
        // position 0 here, are the header.
        if (mHeaderCount==0){
            return ITEM_TYPE_CONTENT;

        }
        if (position<mHeaderCount){
            return ITEM_TYPE_HEAD;
        } else {
            return ITEM_TYPE_CONTENT;
        }
    }

    @Override
    public int getItemCount() {
        // mBottomCount stays 0, so the count is coupons plus header; for example 3 coupons with
        // tag 5 give 4 rows.
        return items.size() +mBottomCount+mHeaderCount;
    }

    /**
     * Holds one coupon row's views, looked up once in the constructor so that binding does not
     * search the layout again.
     */
    public static class Couponholder extends RecyclerView.ViewHolder{

        View view_line;
        TextView text_coupon_num;
        TextView text_coupon_factor;
        TextView tv_coup_price_un;
        TextView tv_coup_discount_un;
        TextView text_coupon_name;
        TextView text_coupon_time;
        TextView text_coupon_define;
        ImageView image_no_select_quan_list;
        ImageView im_select_tip,im_select_status;
        RelativeLayout rela_coup_select;

        public Couponholder(@NonNull View itemView) {
            super(itemView);
            view_line=itemView.findViewById(R.id.view_line);
            text_coupon_num=itemView.findViewById(R.id.text_coupon_num);
            text_coupon_factor=itemView.findViewById(R.id.text_coupon_factor);
            tv_coup_price_un=itemView.findViewById(R.id.tv_coup_price_un);
            tv_coup_discount_un=itemView.findViewById(R.id.tv_coup_discount_un);
            text_coupon_name=itemView.findViewById(R.id.text_coupon_name);
            text_coupon_time=itemView.findViewById(R.id.text_coupon_time);
            text_coupon_define=itemView.findViewById(R.id.text_coupon_define);
            image_no_select_quan_list=itemView.findViewById(R.id.image_no_select_quan_list);
            im_select_tip=itemView.findViewById(R.id.im_select_tip);
            im_select_status=itemView.findViewById(R.id.im_select_status);
            rela_coup_select=itemView.findViewById(R.id.rela_coup_select);
        }
    }

    /**
     * Header row views: a code field with its submit button, a scan image, the coupon-list
     * section, and the no-coupon text with its check image.
     */
    public static class CouponHeadholder extends RecyclerView.ViewHolder{

        RelativeLayout rela_add_coupon,rela_coupon_list;
        TextView text_post_code,text_no_select;
        EditText edit_input_code;
        ImageView image_into_scan,image_no_select_quan;

        public CouponHeadholder(@NonNull View itemView) {
            super(itemView);
            rela_add_coupon=itemView.findViewById(R.id.rela_add_coupon);
            rela_coupon_list=itemView.findViewById(R.id.rela_coupon_list);

            text_post_code=itemView.findViewById(R.id.text_post_code);
            text_no_select=itemView.findViewById(R.id.text_no_select);

            edit_input_code=itemView.findViewById(R.id.edit_input_code);
            image_into_scan=itemView.findViewById(R.id.image_into_scan);
            image_no_select_quan=itemView.findViewById(R.id.image_no_select_quan);
        }
    }

    private OnItemClickListener onItemClickListener;
    private OnItemHeadClickListener onItemHeadClickListener;
    private OnItemHeadClickListenerInput onItemHeadClickListenerInput;

    public interface OnItemClickListener{

        void onItemClick(int position,boolean isSelect);
    }

    public interface OnItemHeadClickListener{
        void onClickHeader(View view,boolean isSelect);
    }

    public interface OnItemHeadClickListenerInput{
        void onClickHeader(String inputCode);
    }

    /**
     * Sets all three callbacks at once. The head callbacks are checked while the header binds, so
     * setting them after the header is bound takes effect only after a rebind such as
     * notifyDataSetChanged.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener, OnItemHeadClickListener onItemHeadClickListener, OnItemHeadClickListenerInput onItemHeadClickListenerInput){

        this.onItemClickListener = onItemClickListener;
        this.onItemHeadClickListener=onItemHeadClickListener;
        this.onItemHeadClickListenerInput=onItemHeadClickListenerInput;
    }
}
