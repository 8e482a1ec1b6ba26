/*
 * Shows a message list whose rows are swipeable SlidingButtonView items, each with a delete button
 * beside the content. The context passed to the constructor must implement
 * IonSlidingViewClickListener. Row taps and delete taps are sent to it with the row's layout
 * position read at tap time. The adapter is also the sliding listener of every row and remembers
 * in mMenu the row whose menu opened last. A tap on the content, or a touch on another row,
 * therefore closes that menu first. removeData drops an item and refreshes the rows that follow
 * it.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.TestMessageInfo;
import com.elvevex.tonghui.utils.ClickProxy;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.widget.SlidingButtonView;

import java.util.List;

public class MessageXRecyclerAdapter extends RecyclerView.Adapter implements SlidingButtonView.IonSlidingButtonListener{
    private List<TestMessageInfo.DataBean.MessagelistBean> items;
    private Context mcontext;
    private OnItemClickListener onItemClickListener;
    private OnItemFooterClickListener onItemFooterClickListener;
    private IonSlidingViewClickListener mIDeleteBtnClickListener;
    private List<String> unread;
    //头部个数
    private int mHeaderCount = 0;
    //底部个数
    private int mBottomCount = 0;

    /**
     * The row whose delete menu is open, or null when none is recorded; menuIsOpen and closeMenu
     * both depend on it.
     */
    private SlidingButtonView mMenu = null;

    public MessageXRecyclerAdapter(Context mcontext, List<TestMessageInfo.DataBean.MessagelistBean> items){
        this.mcontext = mcontext;
        this.items = items;
        // The cast throws ClassCastException unless the context implements
        // IonSlidingViewClickListener, which every click handler below uses.
        mIDeleteBtnClickListener = (IonSlidingViewClickListener)mcontext;

    }
    public static final int ITEM_TYPE_CONTENT = 0;
    public static final int ITEM_TYPE_HEAD = 1;
    public static final int ITEM_TYPE_BOTTOM = 2;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        // viewType is ignored, so every row, whatever its type, uses the same message layout.
        view = LayoutInflater.from(mcontext).inflate(R.layout.test_dr_message, parent,false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final MyViewHolder myHolder;
        myHolder = (MyViewHolder) holder;
        // The content area's width is set to the full screen width on every bind, by editing its
        // layout params in place.
        myHolder.ll_remove_content.getLayoutParams().width = CommonUtil.getScreenWidth(mcontext);
        myHolder.text_remove_te_dr_mess_title.setText(items.get(position).getTitle());
        myHolder.text_remove_te_dr_message_detail.setText(items.get(position).getContent());
        myHolder.text_remove_te_dr_message_date.setText(items.get(position).getCreatetime());
        // Readflag "1" gives a white marker with grey text, and "0" gives a red marker with dark
        // text. Any other value changes nothing, so the holder keeps the colours of the item it
        // showed before.
        if (TextUtils.equals(items.get(position).getReadflag(),"1")){
            myHolder.image_message_show_icon.setBackground(mcontext.getResources().getDrawable(R.color.white_color));
            myHolder.text_remove_te_dr_mess_title.setTextColor(mcontext.getResources().getColor(R.color.gray_88));
            myHolder.text_remove_te_dr_message_date.setTextColor(mcontext.getResources().getColor(R.color.gray_88));
        }else if (TextUtils.equals(items.get(position).getReadflag(),"0")){
            myHolder.image_message_show_icon.setBackground(mcontext.getResources().getDrawable(R.drawable.shape_round_red));
            myHolder.text_remove_te_dr_mess_title.setTextColor(mcontext.getResources().getColor(R.color.back_01));;
            myHolder.text_remove_te_dr_message_date.setTextColor(mcontext.getResources().getColor(R.color.back_01));;
        }

        // A tap while any menu is open only closes that menu; it does not open the item.
        myHolder.ll_remove_content.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (menuIsOpen()) {
                    closeMenu();
                } else {
                    // The position is read at tap time, so it still matches the row after
                    // removeData has shifted the items.
                    int n = holder.getLayoutPosition();
                    mIDeleteBtnClickListener.onItemClick(view, n);
                }
            }
        }));
        // The delete button reports the same tap-time position. The context decides whether to
        // call removeData.
        myHolder.btn_remove_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int n = holder.getLayoutPosition();
                    mIDeleteBtnClickListener.onDeleteBtnCilck(v, n);

            }
        });

    }



    @Override
    public int getItemCount() {
        // items must be non-null, since its size is read directly.
        return items.size();
    }



    public interface OnItemClickListener {
        void onItemClick(int positon);
    }

    public interface OnItemFooterClickListener {
        void onClickFooter(View view);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener, OnItemFooterClickListener onItemFooterClickListener) {
        this.onItemClickListener = onItemClickListener;
        this.onItemFooterClickListener = onItemFooterClickListener;
    }

    /**
     * A non-static inner class, so it can register the enclosing adapter as the row's sliding
     * listener. The root of test_dr_message must be a SlidingButtonView, otherwise the cast below
     * throws.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView text_remove_te_dr_mess_title;
        private TextView text_remove_te_dr_message_date;
        private TextView text_remove_te_dr_message_detail;
        private LinearLayout ll_remove_content;
        private LinearLayout item_remove_layout;
        private TextView btn_remove_delete;
        private ImageView image_message_show_icon;

        public MyViewHolder(View view) {
            super(view);

            text_remove_te_dr_mess_title = (TextView) view.findViewById(R.id.text_remove_te_mess_title);
            text_remove_te_dr_message_date = (TextView) view.findViewById(R.id.text_remove_te_dr_message_date);
            text_remove_te_dr_message_detail = (TextView) view.findViewById(R.id.text_remove_te_dr_message_detail);
            ll_remove_content = (LinearLayout) view.findViewById(R.id.ll_remove_content);
            btn_remove_delete = (TextView) view.findViewById(R.id.btn_remove_delete);
            image_message_show_icon = (ImageView) view.findViewById(R.id.image_message_show_icon);
            ((SlidingButtonView) view).setSlidingButtonListener(MessageXRecyclerAdapter.this);

        }

    }


    @Override
    public void onMenuIsOpen(View view) {
        // Called by a row when its menu opens; only the latest row is remembered.
        mMenu = (SlidingButtonView)view;
    }

    @Override
    public void onDownOrMove(SlidingButtonView slidingButtonView) {
        // A touch on any row other than the open one closes the open menu first. A touch on the
        // open row itself leaves it alone.
        if(menuIsOpen()){
            if(mMenu!=slidingButtonView){
                closeMenu();
            }
        }
    }

    public void closeMenu(){
        // mMenu must be non-null here; callers check menuIsOpen before calling.
        mMenu.closeMenu();
        mMenu = null;
    }


    /**
     * Example: with 5 items, removing position 2 leaves 4. Since 2 differs from 4, rows 2 to 3 are
     * rebound (start 2, count 2). Removing position 4 leaves size 4, which equals the position, so
     * only the removal itself is announced.
     */
    public void removeData(int position) {
        LogUtil.e("111111",position);
        items.remove(position);
        notifyItemRemoved(position);
        //如果移除是位置是已经在列表中排第几个则需要做如下更新，觉得不保险的话 可以全部更新
        if(position!=items.size()){
            notifyItemRangeChanged(position, items.size()-position);
        }
    }

    /**
     * Returns a boxed Boolean that is true exactly while mMenu holds a row.
     */
    public Boolean menuIsOpen(){
        if(mMenu!=null){
            return true;
        }
        return false;
    }

    /**
     * Implemented by the context given to the constructor. Both methods receive the clicked view
     * and its tap-time layout position.
     */
    public interface IonSlidingViewClickListener {
        void onItemClick(View view, int position);
        void onDeleteBtnCilck(View view, int position);
    }

}
