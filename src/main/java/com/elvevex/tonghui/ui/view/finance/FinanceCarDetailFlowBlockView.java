package com.elvevex.tonghui.ui.view.finance;

import android.content.Context;
import android.view.View;

import com.elvevex.tonghui.model.entity.RuleCarTypeGet;
import com.elvevex.tonghui.ui.view.trial.CarDetailFlowBlockView;

/**
 * 金融计划-车辆详情-流程block: the trial flow block filled from the finance car's notices.
 */
public class FinanceCarDetailFlowBlockView extends CarDetailFlowBlockView {

    public FinanceCarDetailFlowBlockView(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected String getBlockTitle() {
        return "购车流程";
    }

    @Override
    protected void updateViewByData() {
        // Reads the finance car info instead of the trial car info, which is null on this page.
        RuleCarTypeGet.Notice notice = data.getRuleCarInfo().getNoticeList();
        showFlow(notice == null ? null : notice.getFlowUrl());
    }
}
