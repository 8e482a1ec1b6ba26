package com.elvevex.tonghui.ui.view.finance;

import android.content.Context;
import android.view.View;

import com.elvevex.tonghui.model.entity.RuleCarTypeGet;
import com.elvevex.tonghui.ui.view.trial.CarDetailCommentBlockView;

import java.util.List;

/**
 * 金融计划-车辆详情-评价block: the trial comment block filled from the finance car's comments. The
 * top comment is the first of the comment list.
 */
public class FinanceCarDetailCommentBlockView extends CarDetailCommentBlockView {

    public FinanceCarDetailCommentBlockView(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void updateViewByData() {
        // Reads the finance car info instead of the trial car info, which is null on this page.
        RuleCarTypeGet.Comment comments = data.getRuleCarInfo().getCommentList();
        if (comments == null) {
            showRating("0", null, new String[4], new String[4]);
            showTopComment(null, null, null, null);
            return;
        }
        showRating(comments.getTotal(), comments.getStars(),
                new String[]{comments.getTag1Name(), comments.getTag2Name(), comments.getTag3Name(), comments.getTag4Name()},
                new String[]{comments.getTag1Stars(), comments.getTag2Stars(), comments.getTag3Stars(), comments.getTag4Stars()});
        List<RuleCarTypeGet.Comment.Top> top = comments.getTop();
        if (top == null || top.isEmpty()) {
            showTopComment(null, null, null, null);
        } else {
            RuleCarTypeGet.Comment.Top first = top.get(0);
            showTopComment(first.getMemberName(), first.getPhoto(), first.getCreateTime(), first.getContent());
        }
    }

    @Override
    protected void showAllComments() {
        onCarDetailBlockClickListener.onShowAllFinanceComments(data);
    }
}
