package com.elvevex.tonghui.ui.view.trial;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.model.entity.CarDetailsBeen;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.widget.StarBar;

/**
 * 详情页评价: the overall rating with its stars, up to four rated aspects, the top comment and a
 * link to all comments. The page adds this block only when there are comments. The finance
 * detail page uses the same block through FinanceCarDetailCommentBlockView, which only changes the
 * data it reads and the callback of the link.
 */
public class CarDetailCommentBlockView extends CarDetailBlockViewHolder {

    @BindView(R.id.txt_block_title)
    TextView txtBlockTitle;
    @BindView(R.id.star_bar_comment)
    StarBar starBarComment;
    @BindView(R.id.txt_comment_stars)
    TextView txtCommentStars;
    @BindView(R.id.txt_comment_tag_1)
    TextView txtCommentTag1;
    @BindView(R.id.txt_comment_tag_2)
    TextView txtCommentTag2;
    @BindView(R.id.txt_comment_tag_3)
    TextView txtCommentTag3;
    @BindView(R.id.txt_comment_tag_4)
    TextView txtCommentTag4;
    @BindView(R.id.img_comment_avatar)
    ImageView imgCommentAvatar;
    @BindView(R.id.txt_comment_name)
    TextView txtCommentName;
    @BindView(R.id.txt_comment_time)
    TextView txtCommentTime;
    @BindView(R.id.txt_comment_content)
    TextView txtCommentContent;
    @BindView(R.id.txt_comment_more)
    TextView txtCommentMore;

    public CarDetailCommentBlockView(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        txtBlockTitle.setText("用户评价");
        // The stars only show the rating.
        starBarComment.setClick(false);
        txtCommentMore.setOnClickListener(clickProxy);
    }

    @Override
    protected void updateViewByData() {
        super.updateViewByData();
        CarDetailsBeen.Data.CommentlistBean comments = data.getCarInfo().getCommentlist();
        if (comments == null) {
            showRating("0", null, new String[4], new String[4]);
            showTopComment(null, null, null, null);
            return;
        }
        showRating(comments.getTotal(), comments.getStars(),
                new String[]{comments.getTagname1(), comments.getTagname2(), comments.getTagname3(), comments.getTagname4()},
                new String[]{comments.getCarstars(), comments.getServicestars(), comments.getCleanstars(), comments.getDrivestars()});
        CarDetailsBeen.Data.CommentlistBean.ToponeBean top = comments.getTopone();
        if (top == null) {
            showTopComment(null, null, null, null);
        } else {
            showTopComment(top.getMembername(), top.getPhoto(), top.getCreatetime(), top.getContent());
        }
    }

    /**
     * Overall rating, e.g. stars "4.5" gives 4.5 stars and "4.5分", and the aspects as "车况 4.8";
     * an aspect without a name is hidden. The link reads "查看全部N条评价".
     */
    protected void showRating(String total, String stars, String[] tagNames, String[] tagStars) {
        starBarComment.setStarMark(StringUtil.toFloat(stars));
        txtCommentStars.setText(StringUtil.join("", StringUtil.nullToZero(stars), "分"));
        TextView[] tags = {txtCommentTag1, txtCommentTag2, txtCommentTag3, txtCommentTag4};
        for (int i = 0; i < tags.length; i++) {
            if (TextUtils.isEmpty(tagNames[i])) {
                tags[i].setVisibility(View.GONE);
            } else {
                tags[i].setVisibility(View.VISIBLE);
                tags[i].setText(StringUtil.join(" ", tagNames[i], StringUtil.nullToZero(tagStars[i])));
            }
        }
        txtCommentMore.setText(StringUtil.join("", "查看全部", StringUtil.nullToZero(total), "条评价"));
    }

    /**
     * The top comment with its author's photo (a path on the image server); all texts are cleared
     * when there is none.
     */
    protected void showTopComment(String memberName, String photo, String createTime, String content) {
        txtCommentName.setText(StringUtil.nullToEmpty(memberName));
        txtCommentTime.setText(StringUtil.nullToEmpty(createTime));
        txtCommentContent.setText(StringUtil.nullToEmpty(content));
        if (!TextUtils.isEmpty(photo)) {
            Glide.with(context).load(Constant.URL_IMAGE + photo).error(R.drawable.avatar).into(imgCommentAvatar);
        } else {
            imgCommentAvatar.setImageResource(R.drawable.avatar);
        }
    }

    @Override
    public void onClick(View v) {
        if (onCarDetailBlockClickListener != null) {
            showAllComments();
        }
    }

    /**
     * Asks the page to show every comment.
     */
    protected void showAllComments() {
        onCarDetailBlockClickListener.onShowAllComments(data);
    }
}
