/*
 * Lists car comments. The base adapter inflates item_finance_car_comment for each row and hands it
 * to a CommentHolder, whose bindData fills in the name, content, star rating, date and avatar. The
 * views are injected through the BindView annotations, so their ids must match the layout.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.model.entity.CarTypeCommentList;
import com.elvevex.tonghui.ui.view.BaseRecyclerViewHolder;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.widget.StarBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FinanceCarCommentAdapter extends BaseXRecyclerViewAdapter<CarTypeCommentList.Comment, FinanceCarCommentAdapter.CommentHolder> {

    @Override
    protected CommentHolder getViewHolder(Context context, View itemView, int viewType) {
        return new CommentHolder(context, itemView);
    }

    @Override
    protected int getItemLayoutResource(int viewType) {
        return R.layout.item_finance_car_comment;
    }


    static class CommentHolder extends BaseRecyclerViewHolder<CarTypeCommentList.Comment> {
        @BindView(R.id.image_eva_head)
        CircleImageView imageEvaHead;
        @BindView(R.id.text_eva_name)
        TextView txtEvaName;
        @BindView(R.id.star_evaluate_car_rank)
        StarBar starEvaluateCarRank;
        @BindView(R.id.text_eva_time)
        TextView txtEvaTime;
        @BindView(R.id.text_eva_content)
        TextView txtEvaContent;

        /**
         * Each holder keeps its own pair of formatters. The first reads the comment time in the
         * format it arrives in, and the second writes it back as a date-only string with no hours,
         * minutes or seconds.
         */
        private final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        private final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy\u5E74MM\u6708dd\u65E5", Locale.CHINA);

        CommentHolder(Context context, View itemView) {
            super(context, itemView);
        }

        @Override
        public void bindData(CarTypeCommentList.Comment entity, int position) {
            super.bindData(entity, position);
            txtEvaName.setText(entity.getMemberName());
            txtEvaContent.setText(entity.getContent());
            starEvaluateCarRank.setStarMark(StringUtil.toFloat(entity.getStars()));
            Date d;
            // A time string that lacks its clock part, or is otherwise not in yyyy-MM-dd HH:mm:ss
            // form, makes parse throw, and the row then shows the current date instead of failing.
            try {
                d = DATE_TIME_FORMAT.parse(entity.getCommentTime());
            } catch (ParseException e) {
                d = new Date();
            }
            txtEvaTime.setText(DATE_FORMAT.format(d));

            // An empty or null photo value shows the bundled avatar; setting it explicitly also
            // replaces any image left over from a recycled row.
            if (!TextUtils.isEmpty(entity.getPhoto())) {
                // The photo value is appended to Constant.URL_IMAGE to form the address Glide
                // loads into the circular avatar.
                Glide.with(context).load(Constant.URL_IMAGE + entity.getPhoto()).into(imageEvaHead);
            } else {
                imageEvaHead.setImageResource(R.drawable.avatar);
            }
        }
    }
}
